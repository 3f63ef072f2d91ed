/*
 * Shows one apply button that broadcasts a request to use this app's theme. A click sends the
 * ThemeConstants set-theme action. It carries this app's package name in two extras plus an APPLY
 * flag. It then tries an interstitial ad and marks a Play Store step as pending on
 * ThemeChangeThemeActivity.
 */
package com.b;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvitra.fancykeyboard.mylove.AdsHelper;
import com.dalvitra.fancykeyboard.mylove.R;
import com.dalvitra.fancykeyboard.mylove.ThemeConstants;
import com.dalvitra.fancykeyboard.store.ThemeChangeThemeActivity;

public class ThemeApplyFragment extends Fragment {
    ImageView applyButton;

    public ThemeApplyFragment() {
    }

    public String getAppPackage() {
        // The package name of the app hosting this fragment, read from the current context.
        return getContext().getPackageName();
    }

    @Override
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState) {
        View view = inf.inflate(R.layout.thememine_fragment_scrollview_noheader, container, false);
        applyButton = (ImageView) view.findViewById(R.id.ivapply);
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(ThemeConstants.packageNameExtra, getAppPackage());
                // The package name is sent both under the ThemeConstants extra and under
                // EXTRA_TEXT, so a receiver reading either key gets it.
                intent.putExtra("APPLY", true);
                intent.putExtra(Intent.EXTRA_TEXT, getAppPackage());
                intent.setAction(ThemeConstants.actionSetTheme);
                getContext().sendBroadcast(intent);
                AdsHelper.showInterstitial(getActivity());
                // Set after the ad call whether or not an ad was shown, unlike ThemeAdapter, which
                // checks the result.
                ThemeChangeThemeActivity.pendingPlayStore = true;
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
