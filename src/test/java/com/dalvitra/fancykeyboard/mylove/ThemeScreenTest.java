/*
 * Checks the theme screen itself: its three tabs, the stored screen height and the banner. It also
 * checks the apply broadcast, and how back and a closed interstitial choose between finishing and
 * opening a store page. openThemeScreen reaches the screen through the start screen with the
 * keyboard app installed, so set theme starts it directly. ThemeListsTest reuses it.
 */
package com.dalvitra.fancykeyboard.mylove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvitra.fancykeyboard.store.ThemeChangeThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeScreenTest {

    static ThemeChangeThemeActivity openThemeScreen() {
        // Must come before the click, or set theme shows the lock dialog instead.
        AppStart.installKeyboardApp();
        Activity start = StartTest.openStart();
        start.findViewById(R.id.ivsettheme).performClick();
        // The started intent is only recorded, so it is opened here to get a running activity.
        return (ThemeChangeThemeActivity) AppStart.open(shadowOf(start).getNextStartedActivity());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithItsTabsAndBackFinishesOnceTheInterstitialCloses() {
        ThemeChangeThemeActivity themes = openThemeScreen();
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) themes.findViewById(R.id.tabs)).getChildAt(0);
        String[] titles = {"Theme", "Online", "Recommended"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        // Opening the screen stores the display height in ThemeConstants.screenHeight.
        assertEquals(themes.getResources().getDisplayMetrics().heightPixels, ThemeConstants.screenHeight);
        // The bottom holds exactly one view, the banner.
        assertEquals(1, ((ViewGroup) themes.findViewById(R.id.bottom)).getChildCount());

        // Back first shows the interstitial, so the screen stays open; idle lets it close, and
        // that close finishes the screen.
        themes.onBackPressed();
        assertFalse(themes.isFinishing());
        idle();
        assertTrue(themes.isFinishing());
    }

    @Test
    public void applySendsTheSetThemeBroadcastAndBackWithoutAnAdFinishesAtOnce() {
        ThemeChangeThemeActivity themes = openThemeScreen();
        themes.findViewById(R.id.ivapply).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent is the apply one.
        Intent apply = sent.get(sent.size() - 1);
        assertEquals("com.dalvitra.fancykeyboard.ACTION_SET_THEME", apply.getAction());
        assertEquals("com.dalvitra.fancykeyboard.mylove", apply.getStringExtra("com.dalvitra.fancykeyboard.PACKAGE_NAME"));
        assertEquals("com.dalvitra.fancykeyboard.mylove", apply.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(apply.getBooleanExtra("APPLY", false));

        // The interstitial shown after applying closes without ending the screen.
        idle();
        assertFalse(themes.isFinishing());
        // With no ad left to show, the back control finishes the screen at once.
        themes.findViewById(R.id.ivback).performClick();
        assertTrue(themes.isFinishing());
    }

    @Test
    public void adClosedOpensThePendingStorePageElseFinishes() {
        ThemeChangeThemeActivity themes = openThemeScreen();
        // Static fields, shared by every instance, mark a store page to open once the ad closes.
        ThemeChangeThemeActivity.pendingPlayStore = true;
        ThemeChangeThemeActivity.pendingPackageName = "com.example.neon";
        themes.onAdClosed();
        assertEquals("market://details?id=com.example.neon", shadowOf(themes).getNextStartedActivity().getDataString());
        assertFalse(themes.isFinishing());
        // The pending package is cleared once its page opens, so the second close below finishes
        // the screen instead.
        assertNull(ThemeChangeThemeActivity.pendingPackageName);

        themes.onAdClosed();
        assertTrue(themes.isFinishing());
    }
}
