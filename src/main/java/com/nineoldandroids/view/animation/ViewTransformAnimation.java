/*
 * Emulates view position and transform properties below API 11. It attaches a zero-length,
 * fill-after Animation to a view and rebuilds that view's matrix from stored values. forView
 * returns one proxy per view, cached with weak keys. The translation setters record the old
 * bounds, change the value, then invalidate the union of old and new bounds in the parent so both
 * areas redraw. applyTransformation passes alpha and the matrix from pivot, rotation, scale and
 * translation to the drawing code.
 */
package com.nineoldandroids.view.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {

    /**
     * Computed once at class load; true below API 11.
     */
    public static final boolean isLegacy =
            Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.HONEYCOMB;

    /**
     * Weak keys let a view and its proxy be collected once nothing else refers to the view.
     */
    private static final WeakHashMap<View, ViewTransformAnimation> animators =
            new WeakHashMap<View, ViewTransformAnimation>();

    /**
     * Weak so the proxy does not keep the view alive; each method that reads it checks for null
     * first.
     */
    private final WeakReference<View> targetView;
    private final Camera camera = new Camera();

    private float alpha = 1.0f;
    private float translationX;
    private float translationY;
    private float scaleX = 1.0f, scaleY = 1.0f;
    private float rotationX, rotationY, rotationZ;
    private float pivotX, pivotY;
    private boolean usePivot;

    private final RectF oldBounds = new RectF();
    private final RectF newBounds = new RectF();
    private final Matrix matrix = new Matrix();

    private ViewTransformAnimation(View view) {
        // Duration 0 with fill-after keeps the transformation applied after the animation ends;
        // setAnimation makes the view draw through applyTransformation.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        targetView = new WeakReference<View>(view);
    }

    public static ViewTransformAnimation forView(View view) {
        ViewTransformAnimation animation = animators.get(view);
        // A cached proxy is replaced when the view's current animation is no longer it, for
        // example after another animation was set.
        if (animation == null || animation != view.getAnimation()) {
            animation = new ViewTransformAnimation(view);
            animators.put(view, animation);
        }
        return animation;
    }

    private void buildMatrix(Matrix matrix, View view) {
        float width = view.getWidth();
        float height = view.getHeight();

        // The pivot point is used during rotations and scales.
        float px = usePivot ? pivotX : (width / 2.0f);
        float py = usePivot ? pivotY : (height / 2.0f);

        // Handle rotation
        float rx = rotationX;
        float ry = rotationY;
        float rz = rotationZ;
        // Camera.getMatrix overwrites the passed matrix, so rotation comes first and scale and
        // translation are post-applied on top of it.
        if (rx != 0.0f || ry != 0.0f || rz != 0.0f) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rx);
            camera.rotateY(ry);
            camera.rotateZ(-rz);
            camera.getMatrix(matrix);
            camera.restore();

            // Center the pivot point around the view so the rotation is around
            // the pivot point.
            matrix.preTranslate(-px, -py);
            matrix.postTranslate(px, py);
        }

        // Handle scaling
        float sx = scaleX;
        float sy = scaleY;
        // Example: width 100, pivot 50, sx 2 gives diff 100 and a shift of -100 * 0.5 = -50, so
        // the pivot scales to 100 and is moved back to 50.
        if (sx != 1.0f || sy != 1.0f) {
            // Scale to the correct amount.
            matrix.postScale(sx, sy);

            // Keep the pivot point in place after scaling.
            float diffScaledWidth = (sx * width) - width;
            float diffScaledHeight = (sy * height) - height;
            matrix.postTranslate(-diffScaledWidth * (px / width), -diffScaledHeight * (py / height));
        }

        // Handle final translation
        matrix.postTranslate(translationX, translationY);
    }

    /**
     * The result is in parent coordinates: the view rectangle mapped through the matrix, then
     * offset by left/top. A view at left 10, width 100, translationX 20 spans 30 to 130.
     */
    private void computeBounds(RectF bounds, View view) {
        // Compute the bounds of the view transformed by its matrix.
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        buildMatrix(matrix, view);
        matrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());

        // Swap left/right or top/bottom when width/height are negative.
        if (bounds.right < bounds.left) {
            final float f = bounds.right;
            bounds.right = bounds.left;
            bounds.left = f;
        }
        if (bounds.bottom < bounds.top) {
            final float f = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = f;
        }
    }

    /**
     * Has to run before a value changes so oldBounds holds the area drawn before the change.
     */
    private void captureOldBounds() {
        final View view = targetView.get();
        if (view != null) {
            computeBounds(oldBounds, view);
        }
    }

    private void invalidateBounds() {
        final View view = targetView.get();
        // With no parent, nothing is invalidated.
        if (view != null && view.getParent() != null) {
            // Invalidate the union of the old and new bounds in the parent.
            computeBounds(newBounds, view);
            // Floor and ceil round the edges outward, so fractional edges stay inside the
            // invalidated rectangle.
            newBounds.union(oldBounds);
            ((View)view.getParent()).invalidate(
                    (int) Math.floor(newBounds.left),
                    (int) Math.floor(newBounds.top),
                    (int) Math.ceil(newBounds.right),
                    (int) Math.ceil(newBounds.bottom)
            );
        }
    }

    /**
     * Left plus translation, or 0 once the view has been collected.
     */
    public float getX() {
        View view = targetView.get();
        return view == null ? 0 : (view.getLeft() + translationX);
    }

    public void setTranslationX(float value) {
        // An unchanged value returns early, skipping the bounds work and the invalidation.
        if (translationX != value) {
            captureOldBounds();
            translationX = value;
            invalidateBounds();
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final View view = targetView.get();
        if (view != null) {
            t.setAlpha(alpha);
            buildMatrix(t.getMatrix(), view);
        }
    }

    public float getY() {
        View view = targetView.get();
        return view == null ? 0 : (view.getTop() + translationY);
    }

    public void setTranslationY(float value) {
        if (translationY != value) {
            captureOldBounds();
            translationY = value;
            invalidateBounds();
        }
    }

    public void setX(float x) {
        View view = targetView.get();
        if (view != null) {
            // Turns an absolute x into a translation: left 10 and x 30 give translationX 20, and
            // getX then returns 10 + 20 = 30.
            setTranslationX(x - view.getLeft());
        }
    }

    public void setY(float y) {
        View view = targetView.get();
        if (view != null) {
            // Same conversion for y: top 5 and y 25 give translationY 20.
            setTranslationY(y - view.getTop());
        }
    }
}
