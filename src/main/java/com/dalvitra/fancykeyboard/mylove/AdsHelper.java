package com.dalvitra.fancykeyboard.mylove;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.e_2;

public class AdsHelper {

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

    public static boolean showInterstitial(Activity activity) {
        boolean isLoaded = false;
        try {
            if (interstitialAd != null && interstitialAd.a()) {
                interstitialAd.b();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void a() {
                        super.a();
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

            e_2 adView = new e_2(context);
            c_2 adRequest = new c_2.a().a();
            adView.setAdSize(AdSize.g);
            adView.setAdUnitId(context.getString(R.string.banner));

            adView.loadAd(adRequest);
            adViewLayout.addView(adView);

        } catch (Exception e) {
        }
    }

    public static void prepareInterstitial(Context context, AdCloseListener closeListener) {
        AdsHelper.adCloseListener = closeListener;

        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.full));
            c_2 adRequest = new c_2.a().a();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }
}
