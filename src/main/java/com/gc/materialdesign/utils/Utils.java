package com.gc.materialdesign.utils;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class Utils {


    // Converts dp to pixels
    public static int dpToPx(float dp, Resources r){
        // For example, 36 dp at density 2.0 gives 72 px, and the cast truncates any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }



    // Top of the view measured from the content view
    public static int getRelativeTop(View v) {
        // Offsets are summed up to and including the content view, e.g. 10 inside a parent at 40
        // gives 50.
        if(v.getId() == android.R.id.content){
            return v.getTop();
        }
        // The climb stops only at the content view, so v must lie inside it.
        return v.getTop() + getRelativeTop((View) v.getParent());
    }

    // Left of the view measured from the content view
    public static int getRelativeLeft(View v) {
        // Same walk as getRelativeTop, summing left offsets: 10 inside a parent at 40 gives 50.
        if(v.getId() == android.R.id.content){
            return v.getLeft();
        }
        return v.getLeft() + getRelativeLeft((View) v.getParent());
    }
    
}
