/*
 * Reads and writes a view's X and Y position on any API level. Below API 11, where isLegacy is
 * true, each call goes through the ViewTransformAnimation proxy attached to the view. Otherwise it
 * calls the View methods directly through HoneycombViewPosition.
 */
package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.view.animation.ViewTransformAnimation;

public final class ViewPositionCompat {

    public static float getX(View view) {
        return ViewTransformAnimation.isLegacy ? ViewTransformAnimation.forView(view).getX() : HoneycombViewPosition.getX(view);
    }

    public static void setX(View view, float x) {
        if (ViewTransformAnimation.isLegacy) {
            ViewTransformAnimation.forView(view).setX(x);
        } else {
            HoneycombViewPosition.setX(view, x);
        }
    }

    public static float getY(View view) {
        return ViewTransformAnimation.isLegacy ? ViewTransformAnimation.forView(view).getY() : HoneycombViewPosition.getY(view);
    }

    public static void setY(View view, float y) {
        if (ViewTransformAnimation.isLegacy) {
            ViewTransformAnimation.forView(view).setY(y);
        } else {
            HoneycombViewPosition.setY(view, y);
        }
    }

    /**
     * Holds the direct View.getX/setX/getY/setY calls, which exist only from API 11; they are
     * reached only when isLegacy is false.
     */
    private static final class HoneycombViewPosition {
        static float getX(View view) {
            return view.getX();
        }

        static void setX(View view, float x) {
            view.setX(x);
        }

        static float getY(View view) {
            return view.getY();
        }

        static void setY(View view, float y) {
            view.setY(y);
        }
    }
}
