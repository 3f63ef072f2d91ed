/*
 * Callback that receives a view's measured height, in pixels, each time it is measured.
 */
package com.dalvitra.fancykeyboard.basetheme;

public interface OnHeightMeasuredListener {
    void onHeightMeasured(int height);
}
