package com.gc.materialdesign.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Base of the material buttons: a touch leaves a ripple at its point, and the subclass draws it
 * growing from there.
 */
public abstract class a extends RelativeLayout {

    // Minimum height and width in dp
    protected int b_3;
    protected int a_4;
    // Background colour read from the attributes
    protected int c;
    // How much the ripple grows each frame
    protected float d = 10f;
    // The ripple starts at the height divided by this
    protected int e = 3;
    protected OnClickListener g;
    // Whether the click waits until the ripple ends
    protected boolean h = true;
    // Background colour, and the colour kept while enabled
    protected int i;
    protected int p;
    // Ripple centre, -1 when there is none, and its radius
    protected float k = -1;
    protected float l = -1;
    protected float m;

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        a();
        setAttributes(attrs);
    }

    // Sets the default sizes and background
    protected abstract void a();

    // The ripple colour
    protected abstract int b();

    protected abstract void setAttributes(AttributeSet attrs);

    public abstract String getText();

    public abstract TextView getTextView();

    public abstract void setText(String text);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                k = event.getX();
                l = event.getY();
                m = getHeight() / e;
                break;
            case MotionEvent.ACTION_UP:
                if (event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight()) {
                    // Past height / e the ripple grows each frame until it ends.
                    m++;
                    if (g != null && !h) {
                        g.onClick(this);
                    }
                } else {
                    k = -1;
                    l = -1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                k = -1;
                l = -1;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        g = listener;
    }
}
