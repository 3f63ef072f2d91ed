/*
 * Opens the privacy policy screen directly and checks which page its web view loads online and
 * offline. It also checks the dialog shown while loading, the back control, and that the bundled
 * page is in the assets.
 */
package com.dalvitra.fancykeyboard.mylove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    static Activity open() {
        return AppStart.open(new Intent(RuntimeEnvironment.getApplication(), ThemePrivacyPolicyActivity.class));
    }

    static String loadedUrl(Activity policy) {
        // Reads the URL last handed to the WebView's shadow, which records it rather than fetching
        // the page.
        return shadowOf((WebView) policy.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    @Test
    public void onlineLoadsTheWebPageAndBackGoesBack() {
        Activity policy = open();
        assertEquals("https://blog.example/2018/10/privacy-policy.html", loadedUrl(policy));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        policy.findViewById(R.id.fback).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void offlineLoadsTheBundledPage() throws Exception {
        // Clears the active network before the screen opens, so the screen's connectivity check
        // finds none.
        AppStart.goOffline();
        Activity policy = open();
        assertEquals("file:///android_asset/Privacypolicy.html", loadedUrl(policy));
        assertEquals("Please connect to internet! ", ShadowToast.getTextOfLatestToast());
        // Opening the asset throws if the bundled file is absent, so this proves the offline URL
        // names a real asset.
        policy.getAssets().open("Privacypolicy.html").close();
    }
}
