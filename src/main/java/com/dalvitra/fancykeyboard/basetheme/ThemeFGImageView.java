/*
 * An ImageView that keeps a fixed width-to-height ratio. It takes the offered width, derives the
 * height from it, and shrinks both if that height is larger than the offered height. The ratio is
 * set through setAspectRatio, which asks for a new layout. Each measure pass reports the final
 * height to an optional listener.
 */
package com.dalvitra.fancykeyboard.basetheme;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ThemeFGImageView extends ImageView {

    float aspectRatio;
    OnHeightMeasuredListener heightListener;
    Context context;

    public ThemeFGImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ThemeFGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ThemeFGImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is width divided by the ratio, rounded up; width 376 with ratio 2.0 gives 188.
        // While the ratio is still its default 0, the float division gives infinity and the int
        // cast turns it into Integer.MAX_VALUE.
        int height = (int) Math.ceil((float) width / aspectRatio);
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Measure modes are ignored: the height-spec size is an upper bound whatever its mode, and
        // a size of 0 means no limit. When clamped, the width is recomputed to keep the shape;
        // ratio 2, width 400 and max height 150 give 300 by 150.
        if(maxHeight!=0 && height>maxHeight){
            height=maxHeight;
            width=(int)Math.ceil(height*aspectRatio);
        }
        setMeasuredDimension(width, height);

        // Called on every measure pass, so a listener may receive the same height several times.
        if(heightListener!=null)
            heightListener.onHeightMeasured(height);
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setOnHeightMeasuredListener(OnHeightMeasuredListener listener)
    {
        this.heightListener = listener;
    }
}
