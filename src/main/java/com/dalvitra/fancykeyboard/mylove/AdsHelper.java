/*
 * Wraps the Google Mobile Ads calls the app uses: a banner added into a given layout, and one
 * interstitial held in static state. prepareInterstitial, or loadInterstitial, must run first to
 * create the interstitial, start loading it and store the close callback. showInterstitial later
 * displays it only once loading has finished, and sends its close event to that stored callback.
 * Exceptions are swallowed, so failures show only as a missing ad or a false return.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdsHelper {

    /**
     * Shared by all callers; each prepare call replaces it with a new instance whose loading
     * starts over.
     */
    static InterstitialAd interstitialAd;
    static AdCloseListener adCloseListener;

    public static void showBanner(Context context, RelativeLayout adViewLayout) {
        try {
            addBannerAd(context, adViewLayout);
        } catch (Exception ex) {
        }
    }

    public static void loadInterstitial(Context context, AdCloseListener adCloseListener) {
        try {
            prepareInterstitial(context, adCloseListener);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns true only when the ad had finished loading and show() ran without throwing. The
     * close listener is attached after show() and calls whichever callback is stored when the ad
     * closes.
     */
    public static boolean showInterstitial(Activity activity) {
        boolean isLoaded = false;
        try {
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        adCloseListener.onAdClosed();
                    }
                });
                isLoaded = true;
            }
        } catch (Exception ex) {
        }
        return isLoaded;
    }

    public static void addBannerAd(Context context, RelativeLayout adViewLayout) {
        try {

            // Each call builds and adds a new AdView, so calling it twice on one layout stacks two
            // banners. The ad unit id comes from the banner string resource.
            AdView adView = new AdView(context);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(context.getString(R.string.banner));

            adView.loadAd(adRequest);
            adViewLayout.addView(adView);

        } catch (Exception e) {
        }
    }

    public static void prepareInterstitial(Context context, AdCloseListener closeListener) {
        // Stored before the try, so the callback is replaced even if creating the ad then fails.
        AdsHelper.adCloseListener = closeListener;

        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}
