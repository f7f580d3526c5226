/*
 * Lets the user drag, pinch-scale and rotate a bitmap that the TouchImageView base draws, and
 * places that bitmap at fixed spots on request. Touch input goes through onTouchEvent. It keeps a
 * gesture mode, a snapshot matrix and start values between events. On each move it rebuilds
 * currentMatrix from the snapshot and copies it into the drawn matrix. The placement methods reset
 * or shift the same currentMatrix and then copy it, so hit tests and drawing stay in step. Call
 * setUpLayoutHeight before centerInLayout and before setLimit, because both read layoutHeight.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;

public class TextTouchView extends TouchImageView {
    /**
     * Horizontal and vertical moves of the top-left corner recorded by setStartLocation, each as
     * old position minus new; both stay 0 until it runs.
     */
    float distanceX;
    float distanceY;

    public TextTouchView(Context context) {
        super(context);
        // Every constructor runs the base setup first and then init, so init's values override the
        // base defaults.
        MethodCollector.i(81848);
        init();
        MethodCollector.o(81848);
    }

    public TextTouchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        MethodCollector.i(81847);
        init();
        MethodCollector.o(81847);
    }

    public TextTouchView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        MethodCollector.i(81849);
        init();
        MethodCollector.o(81849);
    }

    public void centerInLayout() {
        MethodCollector.i(81850);
        // A square layout (height equal to the view width) puts the bitmap's centre at 75% of the
        // layout height; any other layout puts it at 61.8%.
        float ratio = layoutHeight == viewWidth ? 0.75f : 0.618f;
        // Without a bitmap the left edge sits 16dp in and the vertical offset uses a height of 0.
        int screenWidth = DebugSwitch.dpToPx(16.0f);
        int n = 0;
        if (mBitmap != null) {
            // Centres horizontally on the full screen width, not on the view's own width.
            screenWidth = (DebugSwitch.getScreenWidth() - mBitmap.getWidth()) / 2;
            n = mBitmap.getHeight();
        }
        // The bitmap's half height uses integer division. E.g. a 1080-pixel-wide screen, a 400x200
        // bitmap and a non-square 1600-high layout give x 340 and y (int)(988.8 - 100) = 888.
        int n3 = (int) (ratio * (float) layoutHeight - n / 2);
        // setTranslate drops any scale or rotation from earlier gestures, and the new drawn matrix
        // is then set equal to currentMatrix.
        matrix = new Matrix();
        currentMatrix.setTranslate((float)screenWidth, (float)n3);
        matrix.set(currentMatrix);
        invalidate();
        MethodCollector.o(81850);
    }

    public float getDistanceX() {
        return distanceX;
    }

    public float getDistanceY() {
        return distanceY;
    }

    /**
     * Runs after the base constructor has set limitRatio to 0.75, so in this view up to 60% of the
     * image may go past an edge before moves that way are refused.
     */
    void init() {
        limitRatio = 0.6f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        MethodCollector.i(81853);
        // Returning false while disabled leaves the touch to the parent or to views beneath.
        if (!touchEnabled) {
            MethodCollector.o(81853);
            return false;
        }
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Mode 1 is a one-finger drag; the down point and savedMatrix are the base that
                // every later move is measured from.
                mode = 1;
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                savedMatrix.set(matrix);
                // A down outside the padded image is refused, so this view gets none of the rest
                // of that gesture.
                if (!isPointInImage(motionEvent.getX(), motionEvent.getY())) {
                    MethodCollector.o(81853);
                    return false;
                }
                // Stops scrolling parents from taking over once a drag starts on the image.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // onTouchUp fires on every finger lift, including the lift of one finger during a
                // pinch.
                if (touchListener != null) {
                    touchListener.onTouchUp();
                }
                // A click needs a one-finger gesture that ended within 2dp of its start on both
                // axes and still inside the padded image; onClick always gets 0.
                if (mode == 1 && Math.abs(motionEvent.getX()-downX) < DebugSwitch.dpToPx(2.0f) && Math.abs(motionEvent.getY()-downY) < DebugSwitch.dpToPx(2.0f) && isPointInImage(motionEvent.getX(), motionEvent.getY()) && touchListener != null) {
                    touchListener.onClick(0);
                }
                // Lifting either finger of a pinch also ends the gesture, so the remaining
                // finger's moves change nothing until a new down.
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction runs from the gesture start to pointer 0 now. Once the image
                // already lies past the limit on that side, the move is dropped and not consumed.
                if (isOutOfBounds(downX, downY, motionEvent.getX(0), motionEvent.getY(0))) {
                    MethodCollector.o(81853);
                    return false;
                }
                if (mode == 2) {
                    float currentSpacing = spacing(motionEvent);
                    float rotation = rotation(motionEvent);
                    // Scale and rotation pivot on pointer 0's current position, not on the point
                    // between the fingers.
                    midPoint.set(motionEvent.getX(0), motionEvent.getY(0));
                    // Each move rebuilds from savedMatrix, so changes never compound across
                    // events. E.g. fingers that started 200px apart and are now 300px apart give
                    // scale 1.5 relative to the pinch start.
                    currentMatrix.set(savedMatrix);
                    float rotationDelta = rotation - startRotation;
                    float scale = currentSpacing / startSpacing;
                    currentMatrix.postTranslate(motionEvent.getX(0) - downX, motionEvent.getY(0) - downY);
                    currentMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentMatrix.postRotate(rotationDelta, midPoint.x, midPoint.y);
                    matrix.set(currentMatrix);
                    invalidate();
                    break;
                }
                if (mode == 1) {
                    currentMatrix.set(savedMatrix);
                    currentMatrix.postTranslate(motionEvent.getX()-downX, motionEvent.getY()-downY);
                    outOfRange = isScaleOutOfRange();
                    matrix.set(currentMatrix);
                    invalidate();
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to mode 2 and restarts the base: pointer 0 becomes the
                // new down point, and the spacing and angle between pointers 0 and 1 become the
                // reference for scale and rotation.
                mode = 2;
                downX = motionEvent.getX(0);
                downY = motionEvent.getY(0);
                startSpacing = spacing(motionEvent);
                startRotation = rotation(motionEvent);
                // The snapshot makes the pinch apply on top of any drag done so far.
                savedMatrix.set(matrix);
                break;
        }
        MethodCollector.o(81853);
        return true;
    }

    public void setLocation(float y) {
        MethodCollector.i(81852);
        // Centres the bitmap across the stored screen width at height y and drops any scale or
        // rotation; a bitmap must be set.
        float abs = (float) Math.abs(screenWidth - mBitmap.getWidth()) / 2.0f;
        currentMatrix.setTranslate(abs, y);
        matrix.set(currentMatrix);
        invalidate();
        MethodCollector.o(81852);
    }

    /**
     * Pins the top-left corner 16dp from the left edge and offset pixels plus the stored int 20003
     * above the bitmap's bottom position on screen. It records how far the corner moved in
     * distanceX and distanceY.
     */
    public void setStartLocation(int offset) {
        MethodCollector.i(81851);
        float marginLeft = DebugSwitch.dpToPx(16.0f);
        float targetY = DebugSwitch.getScreenHeight() - SysConfigStorage.getInstance().getInt(20003, 0) - getBitmapHeight() - offset;
        float[] values = new float[9];
        currentMatrix.getValues(values);
        // Mapping (0,0) through the matrix leaves only the translation terms, which gives the
        // image's top-left corner on screen.
        float originX = (values[0] * 0.0f) + (values[1] * 0.0f) + values[2];
        float originY = (values[3] * 0.0f) + (values[4] * 0.0f) + values[5];
        distanceX = originX - marginLeft;
        distanceY = originY - targetY;
        // Post-translating by the gap puts the corner exactly on the target whatever the scale or
        // rotation. E.g. a corner at (100, 500) with a target of (48, 1200) gives distanceX 52 and
        // distanceY -700.
        currentMatrix.postTranslate(marginLeft - originX, targetY - originY);
        matrix.set(currentMatrix);
        invalidate();
        MethodCollector.o(81851);
    }

    /**
     * Read by centerInLayout, setLimit and the lower move limit in isOutOfBounds; it is 0 until
     * set.
     */
    public void setUpLayoutHeight(int height) {
        layoutHeight = height;
    }
}
