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
import com.gc.materialdesign.utils.Utils;

public class ButtonFlat extends Button {

    TextView textButton;


    public ButtonFlat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setDefaultProperties() {
        // These sizes are in dp and converted to px for the minimums; with rippleSize at 3 the
        // circle restarts at a third of the height.
        minHeight=36;
        minWidth=88;
        rippleSize=3;
        setMinimumHeight(Utils.dpToPx(minHeight, getResources()));
            setMinimumWidth(Utils.dpToPx(minWidth, getResources()));
            setBackgroundResource(R.drawable.background_transparent);

    }

    @Override
    protected int makePressColor() {
        return Color.parseColor("#88DDDDDD");
    }

    @Override
    public String getText() {
        return textButton.getText().toString();
    }

    @Override
    public TextView getTextView() {
        return textButton;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While x is not -1, the ripple's circle at (x, y) is drawn and invalidate keeps the
        // frames coming.
        if(x != -1){
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(makePressColor());
            canvas.drawCircle(x, y, radius, paint);

            // The radius grows by rippleSpeed only once it exceeds height/rippleSize.
            if(radius > getHeight()/rippleSize ){
                radius+=rippleSpeed;
            }

            // Once the radius reaches the width, x and y return to -1 and the radius resets, and
            // the listener runs only if it is set and clickAfterRipple is true, so the click fires
            // after the circle ends.
            if(radius >= getWidth()){
                x= -1;
                y= -1;
                radius = getHeight()/rippleSize;
                if(onClickListener !=null && clickAfterRipple){
                    onClickListener.onClick(this);
                }
            }

            invalidate();
        }
    }

    @Override
    protected void setAttributes(AttributeSet attrs) {
        // The text is read as a resource id first, else as a literal; with neither present no
        // TextView is made and textButton stays null.
        int textId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
        String text = null;
        if(textId!=-1){
            text = getResources().getString(textId);
        }else{
            text = attrs.getAttributeValue("http://schemas.android.com/apk/res/android","text");
        }
        if(text != null){
            textButton = new TextView(getContext());
            // The text is shown uppercased, and setText does the same.
            textButton.setText(text.toUpperCase());
            textButton.setTextColor(this.backgroundColor);
            textButton.setTypeface(null, Typeface.BOLD);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            textButton.setLayoutParams(params);
            addView(textButton);
        }


        // A colour resource is used first, else a raw int; an int equal to -1 counts as absent and
        // leaves the background unset.
        int backgroundColorId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "background", -1);
        int backgroundColor = -1;
        if(backgroundColorId!=-1){
            backgroundColor= getResources().getColor(backgroundColorId);
        }
        else{
            background = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "background",-1);
            backgroundColor = background;
            if(backgroundColor == -1){
                return;
            }
        }
        setBackgroundColor(backgroundColor);
    }
    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        // beforeBackground follows the colour only while the view is enabled.
        if(isEnabled()){
            beforeBackground = this.backgroundColor;
        }
        if(textButton != null){
            textButton.setTextColor(color);
        }
    }

    @Override
    public void setText(String text) {
        textButton.setText(text.toUpperCase());
    }


}
