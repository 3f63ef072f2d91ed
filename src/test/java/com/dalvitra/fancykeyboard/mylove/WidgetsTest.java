/*
 * Checks the custom views by hand: the flat button's label, size and ripple-held click in the lock
 * dialog, and the dots progress bar's bouncing highlight. It also checks that the splash stops its
 * animation, the aspect-ratio image view and the position helpers. touch feeds raw motion events.
 * drawFrames runs many draw passes so that timed effects like the ripple reach their end.
 */
package com.dalvitra.fancykeyboard.mylove;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import com.dalvitra.fancykeyboard.basetheme.OnHeightMeasuredListener;
import com.dalvitra.fancykeyboard.basetheme.ThemeFGImageView;
import com.gc.materialdesign.utils.Utils;
import com.gc.materialdesign.views.ButtonFlat;
import com.nineoldandroids.view.ViewPositionCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    static void touch(View view, int action, float x) {
        // obtain takes down time, event time, action, x, y and meta state; y is fixed at 5.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }

    static void drawFrames(View view) {
        // Draws into an off-screen bitmap the view's size; createBitmap throws if the width or
        // height is zero.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        // The ripple grows on each draw, and 100 passes carry it to its end, after which a click
        // held for the ripple fires.
        for (int i = 0; i < 100; i++) {
            view.draw(canvas);
        }
    }

    @Test
    public void lockDialogButtonShowsUpperCaseAndClicksOnlyAfterItsRipple() {
        Activity start = StartTest.openStart();
        start.findViewById(R.id.ivsettheme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ButtonFlat ok = (ButtonFlat) ShadowDialog.getLatestDialog().findViewById(R.id.ok);
        assertEquals("OK", ok.getText());
        // The minimum width is 88 dp converted to pixels for the current density.
        assertEquals(Utils.dpToPx(88, ok.getResources()), ok.getMinimumWidth());
        // A button with a colour and no text has no label.
        AttributeSet colourOnly = Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#ff0000").build();
        assertNull(new ButtonFlat(start, colourOnly).getTextView());

        touch(ok, MotionEvent.ACTION_DOWN, 5);
        // Up 50 px past the right edge is outside the bounds, so Button.onTouchEvent clears the
        // ripple centre to -1 and no click follows, even after drawing.
        touch(ok, MotionEvent.ACTION_UP, ok.getWidth() + 50);
        drawFrames(ok);
        assertNull(shadowOf(start).getNextStartedActivity());

        touch(ok, MotionEvent.ACTION_DOWN, 5);
        // Up inside the bounds grows the radius past height / rippleSize; with clickAfterRipple
        // the click waits.
        touch(ok, MotionEvent.ACTION_UP, 5);
        assertNull(shadowOf(start).getNextStartedActivity());
        // Only after the ripple has drawn to its end does the click run and start the store page.
        drawFrames(ok);
        assertEquals("market://details?id=com.dalvitra.fancykeyboard",
                shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void dotsBounceBackFromTheLastDot() {
        DotsProgressBar dots = new DotsProgressBar(RuntimeEnvironment.getApplication());
        // Exactly 200 px wide, height left to the bar.
        dots.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        // drawn[0] counts circles in the current draw; drawn[1] keeps the index of the white
        // circle, -1 until one is drawn.
        final int[] drawn = {0, -1};
        // A canvas without a bitmap that only records drawCircle calls.
        Canvas canvas = new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                if (paint.getColor() == Color.WHITE) {
                    drawn[1] = drawn[0];
                }
                drawn[0]++;
            }
        };
        int[] active = new int[8];
        for (int i = 0; i < active.length; i++) {
            // The first frame is at time 0, then 300 ms between frames, one step of the active dot
            // each.
            shadowOf(Looper.getMainLooper()).idleFor(i == 0 ? 0 : 300, TimeUnit.MILLISECONDS);
            drawn[0] = 0;
            dots.draw(canvas);
            active[i] = drawn[1];
        }
        // The highlight runs 0 to 3, turns at the last dot back to 0, then starts forward again.
        assertArrayEquals(new int[] {0, 1, 2, 3, 2, 1, 0, 1}, active);
    }

    @Test
    public void splashDotsStopOnceTheSplashCloses() {
        ActivityController<ThemeSplashActivity> splash = Robolectric.buildActivity(ThemeSplashActivity.class).setup();
        // Runs the splash's two-second wait, so its timed work has been posted and run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Duration.ZERO means nothing is left scheduled on the main looper, so the dots posted no
        // further frames after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void imageViewKeepsItsRatioAndCapsItsHeight() {
        ThemeFGImageView image = new ThemeFGImageView(RuntimeEnvironment.getApplication());
        final int[] told = {0};
        image.setOnHeightMeasuredListener(new OnHeightMeasuredListener() {
            @Override
            public void onHeightMeasured(int height) {
                told[0] = height;
            }
        });
        // Ratio 2 is width over height: 400 wide gives 200 high, within the 1000 limit.
        image.setAspectRatio(2f);
        image.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        assertEquals(400, image.getMeasuredWidth());
        assertEquals(200, image.getMeasuredHeight());
        // With at most 100 allowed, the height caps at 100 and the width shrinks to keep the
        // ratio: 100 × 2 = 200.
        image.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.AT_MOST));
        assertEquals(200, image.getMeasuredWidth());
        assertEquals(100, image.getMeasuredHeight());
        // The listener gets the capped height from the last measure.
        assertEquals(100, told[0]);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void positionHelpersCountFromTheContentView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Context context = activity;
        FrameLayout parent = new FrameLayout(context);
        View child = new View(context);
        parent.addView(child);
        activity.setContentView(parent);
        View content = activity.findViewById(android.R.id.content);
        // Laid out by hand; the helpers add up the offsets through the parents, the content view's
        // own included: top 10 + 40 + 30 and left 5 + 20 + 0.
        content.layout(0, 30, 300, 400);
        parent.layout(20, 40, 200, 300);
        child.layout(5, 10, 50, 60);
        assertEquals(10 + 40 + 30, Utils.getRelativeTop(child));
        assertEquals(5 + 20, Utils.getRelativeLeft(child));
        // xhdpi has density 2, so 36 dp is 72 px.
        assertEquals(72, Utils.dpToPx(36, activity.getResources()));

        ViewPositionCompat.setX(child, 42);
        ViewPositionCompat.setY(child, 7);
        assertEquals(42f, ViewPositionCompat.getX(child), 0);
        assertEquals(7f, ViewPositionCompat.getY(child), 0);
        // setX sets the translation so that left plus translation equals x: left 5 and x 42 give
        // translationX 37.
        assertEquals(37f, child.getTranslationX(), 0);
    }
}
