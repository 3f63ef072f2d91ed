/*
 * Exercises the start screen reached after the splash once the intro counts as seen: the set-theme
 * control, the more menu and the exit prompt on back. Its helpers openStart and startedClass are
 * reused by other tests. They reach this screen and name the activity a screen started.
 */
package com.dalvitra.fancykeyboard.mylove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvitra.fancykeyboard.store.ThemeChangeThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    static Activity openStart() {
        // Marking the intro as seen makes the splash hand off to the start screen instead of the
        // intro.
        RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", 0).edit()
                .putBoolean("AppIntro", true).commit();
        Activity start = AppStart.next(AppStart.launch());
        assertTrue(start instanceof ThemeStartActivity);
        // The banner is loaded into the bottom of the screen.
        assertEquals("Ad", ((TextView) ((ViewGroup) start.findViewById(R.id.bottom)).getChildAt(0)).getText());
        return start;
    }

    static String startedClass(Activity activity) {
        // Takes the next started intent off the shadow's queue, so each call consumes one; with
        // nothing started the call fails with a NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void setThemeOpensTheLockDialogWithoutTheKeyboardAppAndTheThemeScreenWithIt() {
        Activity start = openStart();
        // Without the keyboard app, set theme shows the lock dialog rather than starting an
        // activity.
        start.findViewById(R.id.ivsettheme).performClick();
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        // Tapping the dialog's top part starts the keyboard app's store page.
        lock.findViewById(R.id.top_parent).performClick();
        assertEquals("market://details?id=com.dalvitra.fancykeyboard",
                shadowOf(start).getNextStartedActivity().getDataString());

        // Once the app is installed, the same control starts the theme screen instead.
        AppStart.installKeyboardApp();
        start.findViewById(R.id.ivsettheme).performClick();
        assertEquals(ThemeChangeThemeActivity.class.getName(), startedClass(start));
    }

    static void chooseMenuItem(Activity start, int position) {
        // The click opens the more popup; idle runs whatever the click posted to the main looper
        // before the latest popup is read.
        start.findViewById(R.id.btnmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView();
        // Clicks the list row at position, passing the same value as id and no view; rows 0, 1 and
        // 2 are privacy policy, rate us and the intro, as the test below checks.
        items.performItemClick(null, position, position);
    }

    @Test
    public void moreMenuOpensPrivacyPolicyRateUsAndIntro() {
        Activity start = openStart();
        chooseMenuItem(start, 0);
        assertEquals(ThemePrivacyPolicyActivity.class.getName(), startedClass(start));
        chooseMenuItem(start, 1);
        assertEquals("market://details?id=com.dalvitra.fancykeyboard.mylove",
                shadowOf(start).getNextStartedActivity().getDataString());
        chooseMenuItem(start, 2);
        assertEquals(ThemeAppIntroActivity.class.getName(), startedClass(start));
    }

    @Test
    public void backAsksBeforeExit() {
        Activity start = openStart();
        start.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
        // Dialog button clicks reach their listener through the main looper, so idle runs before
        // each check; the negative button leaves the screen open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());

        start.onBackPressed();
        // The positive button confirms the exit and finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
    }
}
