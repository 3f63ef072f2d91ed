package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.R;

public class ButtonFlat extends a {

    TextView n;


    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void a() {
        // These sizes are in dp and converted to px for the minimums; with e at 3 the circle
        // restarts at a third of the height.
        b_3=36;
        a_4=88;
        e=3;
        setMinimumHeight(com.gc.materialdesign.a.a.a(b_3, getResources()));
            setMinimumWidth(com.gc.materialdesign.a.a.a(a_4, getResources()));
            setBackgroundResource(R.drawable.background_transparent);

    }

    @Override
    protected int b() {
        return Color.parseColor("#88DDDDDD");
    }

    @Override
    public String getText() {
        return n.getText().toString();
    }

    @Override
    public TextView getTextView() {
        return n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While k is not -1, a circle at (k, l) with radius m is drawn and invalidate keeps the
        // frames coming.
        if(k != -1){
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(b());
            canvas.drawCircle(k, l, m, paint);

            // m grows by d only once it exceeds height/e.
            if(m > getHeight()/e ){
                m+=d;
            }

            // Once m reaches the width, k and l return to -1 and m resets, and g.onClick runs only
            // if g is set and h is true, so the click fires after the circle ends.
            if(m >= getWidth()){
                k= -1;
                l= -1;
                m = getHeight()/e;
                if(g !=null && h){
                    g.onClick(this);
                }
            }

            invalidate();
        }
    }

    @Override
    protected void setAttributes(AttributeSet attrs) {
        // The text is read as a resource id first, else as a literal; with neither present no
        // TextView is made and n stays null.
        int textId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
        String text = null;
        if(textId!=-1){
            text = getResources().getString(textId);
        }else{
            text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android","text");
        }
        if(text != null){
            n = new TextView(getContext());
            // The text is shown uppercased, and setText does the same.
            n.setText(text.toUpperCase());
            n.setTextColor(i);
            n.setTypeface(null, Typeface.BOLD);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            n.setLayoutParams(params);
            addView(n);
        }


        // A colour resource is used first, else a raw int; an int equal to -1 counts as absent and
        // leaves the background unset.
        int backgroundColorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        int backgroundColor = -1;
        if(backgroundColorId!=-1){
            backgroundColor= getResources().getColor(backgroundColorId);
        }
        else{
            c = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background",-1);
            backgroundColor = c;
            if(backgroundColor == -1){
                return;
            }
        }
        setBackgroundColor(backgroundColor);
    }
    @Override
    public void setBackgroundColor(int color) {
        this.i = color;
        // p follows the colour only while the view is enabled.
        if(isEnabled()){
            p = this.i;
        }
        if(n != null){
            n.setTextColor(color);
        }
    }

    @Override
    public void setText(String text) {
        n.setText(text.toUpperCase());
    }


}
