/*
 * Drives the intro reached after the launch screen on a fresh run, with and without the keyboard
 * app installed. It finds controls by their text in the view tree and reads which slide fragment
 * is showing. It then checks what the next and install controls do. Each test opens the intro
 * through AppStart, so the splash's hand-off runs first.
 */
package com.dalvitra.fancykeyboard.mylove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /**
     * Depth-first search of the view tree for the first Button whose text equals the given text
     * exactly, case included; gives null when none matches.
     */
    static Button button(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Gives the first added fragment of the activity's support fragment manager, skipping null
     * entries, or null when none is added; the cast fails if the activity is not an
     * AppCompatActivity.
     */
    static Fragment slide(Activity intro) {
        for (Fragment fragment : ((AppCompatActivity) intro).getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.isAdded()) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * One hand-off from the launch: with no AppIntro flag stored, the splash leads straight to the
     * intro.
     */
    static Activity openIntro() {
        Activity intro = AppStart.next(AppStart.launch());
        assertTrue(intro instanceof ThemeAppIntroActivity);
        return intro;
    }

    @Test
    public void withoutTheKeyboardAppTheFirstSlideStaysAndItsButtonOpensTheStore() {
        Activity intro = openIntro();
        // Without the keyboard app the first slide cannot be left, so next shows the toast and the
        // slide stays.
        button(intro.getWindow().getDecorView(), "Next").performClick();
        assertTrue(slide(intro) instanceof InstallSlideFragment);
        assertEquals("Install Fancy Keyboard to move further", ShadowToast.getTextOfLatestToast());

        // The install control on that slide starts the keyboard app's store page.
        intro.findViewById(R.id.btn_install).performClick();
        assertEquals("market://details?id=com.dalvitra.fancykeyboard",
                shadowOf(intro).getNextStartedActivity().getDataString());
    }

    @Test
    public void withTheKeyboardAppTheFourSlidesLeadToTheStartScreenOnce() {
        // Installed before the intro opens, so the first slide sees the app and lets next move on.
        AppStart.installKeyboardApp();
        Activity intro = openIntro();
        intro.findViewById(R.id.btn_install).performClick();
        assertEquals("Already Installed..!", ShadowToast.getTextOfLatestToast());

        Button next = button(intro.getWindow().getDecorView(), "Next");
        // Four clicks: three move across the four slides and the fourth, on the last slide, ends
        // the intro.
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertTrue(slide(intro) instanceof CustomThemeSlideFourFragment);
        // Ending stores the AppIntro flag, which the splash reads to skip the intro on later
        // launches.
        assertTrue(intro.getSharedPreferences("THEME_PREFS", 0).getBoolean("AppIntro", false));
        assertTrue(AppStart.next(intro) instanceof ThemeStartActivity);
        assertTrue(intro.isFinishing());

        // Opened again from the start screen's menu, the intro just finishes at its end.
        intro = AppStart.open(new android.content.Intent(intro, ThemeAppIntroActivity.class));
        // The flag is still set from the run above, so this time the end starts no further screen.
        next = button(intro.getWindow().getDecorView(), "Next");
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertTrue(intro.isFinishing());
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }
}
