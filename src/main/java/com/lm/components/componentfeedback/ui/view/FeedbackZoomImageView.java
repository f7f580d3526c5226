/*
 * An ImageView that zooms with a pinch or a double tap and pans with a drag, all by editing
 * drawMatrix, which onDraw applies on every frame. setBitmap stores the bitmap and calls reset,
 * which fits the image to the view and records that fitted scale as minScale. Before layout reset
 * only sets needsReset, and onDraw repeats it. Each touch goes first to the tap detector, then to
 * the pinch detector, then to the view's own drag code, which pans and clamps the matrix. A double
 * tap posts ZoomAnimator, which rescales in steps every 16 ms while isAnimating blocks further
 * double taps.
 */
package com.lm.components.componentfeedback.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.ImageView;

import com.lm.components.componentfeedback.util.FeedbackLog;

public class FeedbackZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    public static final String TAG = FeedbackZoomImageView.class.getSimpleName();
    protected Bitmap mBitmap;
    /**
     * Set by reset to the fitted scale; a pinch cannot shrink below it, and the double-tap cycle
     * returns to it.
     */
    public float minScale = 1.0f;
    private ScaleGestureDetector mScaleGestureDetector;
    public boolean isAnimating;
    private final float[] matrixValues = new float[9];
    public final Matrix drawMatrix = new Matrix();
    /**
     * Set when reset ran before the view had a size or a bitmap, so onDraw knows to repeat it.
     */
    private boolean needsReset;

    public FeedbackZoomImageView(Context context) {
        this(context, null);
    }

    public FeedbackZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The MATRIX scale type is needed for setImageMatrix in onDraw to take effect.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isAnimating) {
                    return true;
                }

                float anchorX = e.getX();
                float anchorY = e.getY();
                float maxScale = 4f;
                float mediumScale = 2f;

                FeedbackLog.i(TAG, getScale() + " , " + minScale);
                // Double tap cycles medium, max, then back to minScale. With minScale 1.5, medium
                // is 3 and max is 6: a tap at 1.5 goes to 3, at 3 goes to 6, and at 6 returns to
                // 1.5. When minScale is 1 or less the steps stay at 2 and 4.
                if (minScale > 1f) {
                    mediumScale = mediumScale * minScale;
                    maxScale = maxScale * minScale;
                }

                float targetScale;
                if (getScale() < mediumScale) {
                    targetScale = mediumScale;
                } else if (getScale() >= mediumScale && getScale() < maxScale) {
                    targetScale = maxScale;
                } else {
                    targetScale = minScale;
                }
                // The animation first runs 16 ms later, so the flag set on the next line is
                // already true when it starts.
                postDelayed(new ZoomAnimator(targetScale, anchorX, anchorY), 16);
                isAnimating = true;
                return true;
            }

            // Fires only once the double-tap window has passed, so the listener stored by
            // setOnClickListener runs here rather than through the View's normal click handling.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (FeedbackZoomImageView.this.onClickListener != null) {
                    onClickListener.onClick(FeedbackZoomImageView.this);
                    return true;
                }
                return false;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    /**
     * Squared distance is compared with squared slop, so no square root is needed.
     */
    private boolean exceedsSlop(float dx, float dy) {
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return (dx*dx + dy*dy) >= touchSlop * touchSlop;
    }

    /**
     * Shifts the image so no gap shows at a view edge on axes the drag allows; if both edges of
     * one axis show a gap, the bottom or right correction wins because it is applied second.
     */
    private void clampTranslation() {
        RectF bounds = getMatrixRectF();
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        float translateX = 0f;
        float translateY = 0f;
        if (bounds.top > 0 && allowVerticalTranslate) {
            translateY = -bounds.top;
        }
        if (bounds.bottom < viewHeight && allowVerticalTranslate) {
            translateY = viewHeight - bounds.bottom;
        }
        if (bounds.left > 0 && allowHorizontalTranslate) {
            translateX = -bounds.left;
        }
        if (bounds.right < viewWidth && allowHorizontalTranslate) {
            translateX = viewWidth - bounds.right;
        }
        drawMatrix.postTranslate(translateX, translateY);
    }

    /**
     * Returns the image bounds in view coordinates by mapping the drawable's intrinsic size
     * through drawMatrix, or an empty rect when there is no drawable.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = drawMatrix;
        RectF rect = new RectF();

        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }


    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        reset();
        this.setImageBitmap(bitmap);
        invalidate();
    }

    /**
     * On each axis, an image at least as large as the view has its edge gaps pulled closed, while
     * a smaller image is centered. For example, with view width 1000 and bounds 100 to 500,
     * translateX = 500 - 500 + 200 = 200, which moves the image to 300 to 700.
     */
    public void centerImage() {
        RectF bounds = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        float translateX = 0;
        float translateY = 0;
        if (bounds.width() >= viewWidth) {
            translateX = bounds.left > 0 ? -bounds.left : 0;
            translateX= bounds.right < viewWidth ? viewWidth - bounds.right : translateX;
        }
        if (bounds.height() >= viewHeight) {
            translateY = bounds.top > 0 ? -bounds.top : 0;
            translateY = bounds.bottom < viewHeight ? viewHeight - bounds.bottom : translateY;
        }
        if (bounds.width() < viewWidth) {
            translateX = viewWidth * 0.5f - bounds.right + bounds.width() * 0.5f;
        }
        if (bounds.height() < viewHeight) {
            translateY = viewHeight * 0.5f - bounds.bottom + bounds.height() * 0.5f;
        }
        drawMatrix.postTranslate(translateX, translateY);
    }

    /**
     * Reads only the X scale; every postScale in this class scales X and Y equally.
     */
    public final float getScale() {
        drawMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsReset) {
            reset();
        }
        // The matrix is applied on every draw, so code that edits drawMatrix only needs to call
        // invalidate.
        setImageMatrix(drawMatrix);
        super.onDraw(canvas);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float oldScale = getScale();

        float scaleBy = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Zooms only when pushing in below 4 or out above minScale, and clamps the factor to stay
        // within that range. For example, at scale 3.5 a factor of 1.2 would give 4.2, so the
        // factor becomes 4/3.5, about 1.143.
        if ((oldScale < 4 && scaleBy > 1f) || (oldScale > minScale && scaleBy < 1f)) {
            if (oldScale * scaleBy < minScale) {
                scaleBy = minScale / oldScale;
            }
            if (oldScale * scaleBy > 4) {
                scaleBy = 4 / oldScale;
            }
            drawMatrix.postScale(scaleBy, scaleBy, detector.getFocusX(), detector.getFocusY());
            centerImage();
            invalidate();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    /**
     * Recomputed on each drag step and read by clampTranslation; an axis turns false when the
     * image is smaller than the view along it.
     */
    private boolean allowHorizontalTranslate = true;
    private boolean allowVerticalTranslate = true;
    private boolean isDragStarted;
    private GestureDetector gestureDetector;

    /**
     * The focus is the average of all pointers, so a two-finger pinch also pans by the motion of
     * its midpoint.
     */
    private int lastPointerCount;
    private float lastFocusX;
    private float lastFocusY;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events the tap detector reports as handled go no further, so they neither scale nor
        // drag.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        mScaleGestureDetector.onTouchEvent(event);

        int pointerCount = event.getPointerCount();
        float sumX = 0;
        float sumY = 0;
        for (int i = 0; i < pointerCount; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        float focusX = sumX / pointerCount;
        float focusY = sumY / pointerCount;

        // When the finger count changes the average point jumps, so the baseline is reset and the
        // touch slop must be crossed again before panning resumes.
        if (pointerCount != lastPointerCount) {
            isDragStarted = false;
            lastFocusX = focusX;
            lastFocusY = focusY;
        }

        lastPointerCount = pointerCount;

        float dx;
        float dy;
        RectF bounds = getMatrixRectF();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // While the image overflows the view, the parent is told not to intercept, so the
                // drag pans the image instead of scrolling the parent.
                if (bounds.width() > getWidth() || bounds.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (bounds.width() > getWidth() || bounds.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                dx = focusX - lastFocusX;
                dy = focusY - lastFocusY;
                // The baseline only moves once dragging has begun, so small moves add up until
                // they pass the slop.
                if (!isDragStarted) {
                    isDragStarted = exceedsSlop(dx, dy);
                }
                if (isDragStarted && getDrawable() != null) {
                    // When the image edge is already at the view edge and the finger keeps moving
                    // that way, the touch stream is handed back to the parent so it can scroll.
                    if (getMatrixRectF().left >= 0 && dx > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (getMatrixRectF().right <= getWidth() && dx < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    allowVerticalTranslate = true;
                    allowHorizontalTranslate = true;
                    if (bounds.width() < getWidth()) {
                        dx = 0;
                        allowHorizontalTranslate = false;
                    }
                    if (bounds.height() < getHeight()) {
                        dy = 0;
                        allowVerticalTranslate = false;
                    }
                    drawMatrix.postTranslate(dx, dy);
                    clampTranslation();
                    invalidate();
                }
                if (isDragStarted) {
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                }
                break;
            }
            // Clearing the count makes the next gesture start from a fresh baseline.
            case MotionEvent.ACTION_CANCEL:
                lastPointerCount = 0;
                break;
            case MotionEvent.ACTION_UP: {
                lastPointerCount = 0;
                break;
            }
        }
        return true;
    }

    /**
     * Rules for the start scale: 1.5 when the bitmap is under half the view in both dimensions;
     * fit, the smaller of the two ratios, when it exceeds the view in either dimension or is
     * smaller in both; otherwise 1. For example, a 2160x1000 bitmap in a 1080x1920 view gives
     * min(0.5, 1.92) = 0.5.
     */
    public void reset() {
        drawMatrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (mBitmap == null || viewWidth == 0 || viewHeight == 0) {
            needsReset = true;
            return;
        }
        needsReset = false;

        int drawableWidth = mBitmap.getWidth();
        int drawableHeight = mBitmap.getHeight();

        float initScale = 1f;
        if (drawableWidth < viewWidth / 2 && drawableHeight < viewHeight / 2) {
            initScale = 1.5f;
        } else if (drawableWidth > viewWidth || drawableHeight > viewHeight
                    || drawableWidth < viewWidth && drawableHeight < viewHeight ) {
            initScale = Math.min(viewWidth * 1.0f / drawableWidth, viewHeight * 1.0f
                    / drawableHeight);
        }
        minScale = initScale;
        FeedbackLog.i(TAG, "initScale = " + initScale);
        // The image is centered first and then scaled about the view center, so it stays centered
        // after scaling.
        drawMatrix.postTranslate((viewWidth - drawableWidth) / 2, (viewHeight - drawableHeight) / 2);
        drawMatrix.postScale(initScale, initScale, getWidth() / 2, getHeight() / 2);
    }
    public View.OnClickListener onClickListener;

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Multiplies the scale by 1.07 or 0.93 per 16 ms frame until it passes the target, then
     * applies one exact correction. Going from 1.5 to 3, eleven steps reach 1.5*2.105, about
     * 3.157, and deltaScale 3/3.157 brings it back to exactly 3.
     */
    private class ZoomAnimator implements Runnable {

        private float targetScale;
        private float x;
        private float y;
        private float scaleStep;

        public ZoomAnimator(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            // The direction is fixed once, from the scale at the moment the animator is created.
            if (getScale() < targetScale) {
                scaleStep = 1.07f;
            } else {
                scaleStep = 0.93f;
            }
        }

        @Override
        public void run() {
            drawMatrix.postScale(scaleStep, scaleStep, x, y);
            centerImage();

            float scale = getScale();
            if ((scaleStep > 1f && scale < targetScale)
                    || (scaleStep < 1f && targetScale < scale)) {
                postDelayed(this, 16);
            } else {
                float deltaScale = targetScale / scale;
                drawMatrix.postScale(deltaScale, deltaScale, x, y);
                centerImage();
                isAnimating = false;
            }
            invalidate();
        }
    }
}
