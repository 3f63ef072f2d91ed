/*
 * Checks the launch screen. It stores the token at once, then after a two-second wait opens the
 * intro on a first run, or the start screen once the AppIntro flag is set. Pressing back during
 * the wait stops the hand-off.
 */
package com.dalvitra.fancykeyboard.mylove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void storesTokenAndOpensIntroOnFirstRunThenStartScreen() {
        Activity splash = AppStart.launch();
        assertTrue(splash instanceof ThemeSplashActivity);
        assertEquals("1561452214564545632", splash.getSharedPreferences("THEME_PREFS", 0).getString("tokenid", null));
        // Two virtual seconds on the paused main looper let the splash's delayed hand-off run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(ThemeAppIntroActivity.class.getName(), StartTest.startedClass(splash));
        assertTrue(splash.isFinishing());

        // commit writes synchronously, so the second launch already reads the flag.
        splash.getSharedPreferences("THEME_PREFS", 0).edit().putBoolean("AppIntro", true).commit();
        splash = AppStart.launch();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(ThemeStartActivity.class.getName(), StartTest.startedClass(splash));
    }

    @Test
    public void backDuringTheWaitCancelsTheHandOff() {
        Activity splash = AppStart.launch();
        splash.onBackPressed();
        // Three seconds, past the two-second wait, so a hand-off still queued would have run by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
