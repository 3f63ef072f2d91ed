/*
 * Supplies the third intro slide, inflated from themecustom_slide3, using backnextcolor for both
 * background and buttons. canMoveFurther always returns true, so the slide never holds the user
 * back.
 */
package com.dalvitra.fancykeyboard.mylove;

import agency.tango.materialintroscreen.SlideFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CustomThemeSlideThreeFragment extends SlideFragment {
    @Override
    public int backgroundColor() {
        return R.color.backnextcolor;
    }

    @Override
    public int buttonsColor() {
        return R.color.backnextcolor;
    }

    @Override
    public boolean canMoveFurther() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
         // The view is not added to the container here, because the caller attaches the returned
         // view.
         return inflater.inflate(R.layout.themecustom_slide3, container, false);
    }


}
