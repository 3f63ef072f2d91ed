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
public abstract class Button extends RelativeLayout {

    // Minimum height and width in dp
    protected int minHeight;
    protected int minWidth;
    // Background colour read from the attributes
    protected int background;
    // How much the ripple grows each frame
    protected float rippleSpeed = 10f;
    // The ripple starts at the height divided by this
    protected int rippleSize = 3;
    protected OnClickListener onClickListener;
    // Whether the click waits until the ripple ends
    protected boolean clickAfterRipple = true;
    // Background colour, and the colour kept while enabled
    protected int backgroundColor;
    protected int beforeBackground;
    // Ripple centre, -1 when there is none, and its radius
    protected float x = -1;
    protected float y = -1;
    protected float radius;

    /**
     * Defaults are set before the attributes are read, so attribute values override them. Both run
     * from this constructor, before the subclass's own field initializers.
     */
    public Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDefaultProperties();
        setAttributes(attrs);
    }

    // Sets the default sizes and background
    protected abstract void setDefaultProperties();

    // The ripple colour
    protected abstract int makePressColor();

    protected abstract void setAttributes(AttributeSet attrs);

    public abstract String getText();

    public abstract TextView getTextView();

    public abstract void setText(String text);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = event.getX();
                y = event.getY();
                // Integer division: a height of 50 with rippleSize 3 starts the radius at 16.
                radius = getHeight() / rippleSize;
                break;
            case MotionEvent.ACTION_UP:
                // A release inside the bounds counts as a click; one outside drops the ripple.
                if (event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight()) {
                    // Past height / rippleSize the ripple grows each frame until it ends.
                    radius++;
                    // With clickAfterRipple set, the listener is not called here.
                    if (onClickListener != null && !clickAfterRipple) {
                        onClickListener.onClick(this);
                    }
                } else {
                    x = -1;
                    y = -1;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                x = -1;
                y = -1;
                break;
        }
        invalidate();
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Kept here rather than passed to super, so clicks come only from onTouchEvent.
        onClickListener = listener;
    }
}
