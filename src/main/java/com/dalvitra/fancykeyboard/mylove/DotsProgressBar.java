/*
 * An indeterminate progress indicator: a centred row of small circles with one drawn in the active
 * paint, the mark moving back and forth every 300 ms. A Handler on the constructing thread reposts
 * the animator Runnable, which advances currentDot and invalidates the view; onDraw reads that
 * index. The animation starts in the constructor and stops when the view is detached from its
 * window.
 */
package com.dalvitra.fancykeyboard.mylove;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {

    private int dotsCount = 4;
    private int dotSpacing = 7;
    private float dotRadius;
    private int width;
    private int height;

    private int step = 1;

    private Handler handler = new Handler();

    private int currentDot = 0;

    private Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Runnable animator = new DotsAnimator();

    public DotsProgressBar(Context context) {
        super(context);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }


    private void init(Context context) {
        dotRadius = 5f;
        activePaint.setStyle(Paint.Style.FILL);
        activePaint.setColor(Color.WHITE);

        inactivePaint.setStyle(Paint.Style.FILL);
        // Alpha 0x80 over black, so inactive dots are half-transparent black.
        inactivePaint.setColor(0x80000000);

        startAnimation();
    }

    public void startAnimation() {
        // With step at 1, -1 makes the next tick land on dot 0. Removing pending callbacks first
        // keeps a single loop running.
        currentDot = -1;
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Once detached, the loop stays stopped until startAnimation is called again.
        handler.removeCallbacks(animator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The free width is split on both sides of the row. Width 200, 4 dots of radius 5 and
        // spacing 7 need 4*10 + 3*7 = 61, so startX = (200 - 61) / 2 = 69.5.
        float startX = (width - (dotsCount * (dotRadius*2) + (dotsCount - 1) * dotSpacing)) / 2f;
        float startY = height/2;

        for (int i = 0; i < dotsCount; i++) {

            float radius;
            Paint paint;

            if (i == currentDot) {
                radius = dotRadius;
                paint = activePaint;
            } else {
                radius = dotRadius ;
                paint = inactivePaint;
            }

            canvas.drawCircle(startX, startY, radius, paint);

            startX += dotRadius*2 + dotSpacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        // The cast binds to dotRadius alone: (int) 5f * 2 = 10, plus top and bottom padding. The
        // height spec is ignored, and the width takes the spec size whatever its mode.
        height = (int) dotRadius*2 + getPaddingBottom() + getPaddingTop();

        setMeasuredDimension(width, height);
    }

    /**
     * The new count is read at the next draw and animator tick; this method neither invalidates
     * nor remeasures.
     */
    public void setDotsCount(int dotsCount) {
        this.dotsCount = dotsCount;
    }

    class DotsAnimator implements Runnable {

        @Override
        public void run() {
            // With 4 dots the active index runs 0,1,2,3,2,1,0,1 and so on. With a single dot the
            // else branch holds it at 0.
            currentDot = currentDot + step;

            // bounce back and forth between the first and last dot
            if (currentDot < 0) {
                currentDot = 1;
                step = 1;
            } else if (currentDot > (dotsCount-1)) {
                if(dotsCount-2>=0){
                    currentDot=dotsCount-2;
                    step=-1;
                }else {
                    currentDot = 0;
                    step = 1;
                }
            }

            invalidate();

            // Reposting itself keeps the loop alive until its callbacks are removed.
            handler.postDelayed(animator, 300);
        }
    }
}
