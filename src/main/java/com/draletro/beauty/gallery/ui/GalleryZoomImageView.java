/*
 * Shows one bitmap through its own drawMatrix and turns touches into double-tap zoom steps, pinch
 * scaling and dragging. reset fits the bitmap to the view and records minScale, but waits through
 * needsReset until a bitmap and a view size both exist; onDraw retries it before copying
 * drawMatrix into the image matrix. onTouch feeds the tap detector first, then the scale detector,
 * then pans the image; pinches and ZoomRunnable scale about a focus point and call centerImage,
 * drags call constrainTranslation, and each change ends in invalidate. Pinches keep the scale
 * between minScale and 4, and double taps animate in 16 ms frames while isAnimating blocks further
 * taps.
 */
package com.draletro.beauty.gallery.ui;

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
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.lm.components.log.Logger;

/**
 * 这里实现单一图片控制的逻辑，主要是对touch的拦截
 */
public class GalleryZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
        View.OnTouchListener {
    public static final String TAG = GalleryZoomImageView.class.getSimpleName();
    /**
     * Scratch buffer reused by getScale so reading the scale allocates nothing; only the MSCALE_X
     * entry is read, as every scale applied here has equal x and y factors.
     */
    private final float[] matrixValues = new float[9];
    public final Matrix drawMatrix = new Matrix();
    public View.OnClickListener onClickListener;
    /**
     * Fit scale set by reset; pinches never go below it and a third double tap returns to it. It
     * stays 1.0 until a bitmap and a view size are both present.
     */
    public float minScale = 1.0f;

    /**
     * Cleared by onTouch while the image is smaller than the view on that axis, so
     * constrainTranslation leaves that axis alone instead of pinning an edge.
     */
    private boolean allowVerticalTranslate = true;
    private boolean allowHorizontalTranslate = true;

    private GestureDetector gestureDetector;
    /**
     * True once the focus has moved past the touch slop since the pointer count last changed;
     * until then moves do not pan.
     */
    private boolean isDragging;
    /**
     * Average of all pointer positions at the last applied pan step, or where the pointer count
     * last changed.
     */
    private float lastFocusX;
    private float lastFocusY;
    /**
     * Pointer count of the previous event; a change resets focus and drag so adding or lifting a
     * finger does not make the image jump.
     */
    private int lastPointerCount;
    /**
     * Set when reset ran before a bitmap or a non-zero size existed; onDraw calls reset again
     * while it stays set.
     */
    private boolean needsReset;

    /**
     * True from a double tap until ZoomRunnable reaches its target; while set, further double taps
     * are swallowed.
     */
    public boolean isAnimating;

    protected Bitmap mBitmap;

    private ScaleGestureDetector mScaleGestureDetector;

    public GalleryZoomImageView(Context context) {
        this(context, null);
    }

    public GalleryZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes ImageView draw with the matrix passed to setImageMatrix, which
        // onDraw supplies from drawMatrix.
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (isAnimating) {
                    return true;
                }
                float targetScale;
                float tapX = e.getX();
                float tapY = e.getY();
                Logger.d(TAG, getScale() + " , " + minScale);

                // Double taps cycle through three levels from the current scale: below 2x go to
                // 2x, from 2x up to 4x go to 4x, otherwise back to minScale, where x is minScale
                // if the fit enlarged the image, else 1. E.g. minScale 1.5: a scale of 1.5 goes to
                // 3, 3 goes to 6, 6 returns to 1.5.
                if (minScale > 1) {
                    targetScale = minScale * 2;
                    float tmpScale = minScale * 4;
                    if (getScale() < targetScale) {
                        targetScale = targetScale;
                    } else if (getScale() >= targetScale && getScale() < tmpScale) {
                        targetScale = tmpScale;
                    } else {
                        targetScale = minScale;
                    }
                } else {
                    if (getScale() < 2) {
                        targetScale = 2;
                    } else if (getScale() >= 2 && getScale() < 4) {
                        targetScale = 4;
                    } else {
                        targetScale = minScale;
                    }
                }

                // The runnable steps toward targetScale about the tap point; its first frame runs
                // 16 ms later, and isAnimating is set now so taps in between are ignored.
                ZoomRunnable runnable = new ZoomRunnable(targetScale, tapX, tapY);
                postDelayed(runnable, 16);
                isAnimating = true;
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Returning false when there is no listener lets the event count as unhandled by
                // the tap detector.
                if (onClickListener != null) {
                    onClickListener.onClick(GalleryZoomImageView.this);
                    return true;
                }
                return false;
            }
        });
        mScaleGestureDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(this);
    }

    /**
     * Compares the straight-line distance of the focus move with the system touch slop, e.g. a
     * move of (3, 4) is 5 px.
     */
    private boolean isPastTouchSlop(final float deltaX, final float deltaY) {
        return Math.sqrt(deltaX * deltaX + deltaY * deltaY) >= ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Pins image edges to the view after a drag: a gap at the top or left is closed by moving the
     * image back, a gap at the bottom or right by moving it forward, only on axes onTouch left
     * enabled.
     */
    private void constrainTranslation() {
        float deltaX = 0, deltaY = 0;
        RectF rect = getMatrixRectF();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (rect.top > 0 && allowVerticalTranslate) {
            deltaY = -rect.top;
        }
        if (rect.bottom < viewHeight && allowVerticalTranslate) {
            deltaY = viewHeight - rect.bottom;
        }
        if (rect.left > 0 && allowHorizontalTranslate) {
            deltaX = -rect.left;
        }
        if (rect.right < viewWidth && allowHorizontalTranslate) {
            deltaX = viewWidth - rect.right;
        }
        drawMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 根据当前图片的Matrix获得图片的范围
     *
     * @return RectF
     */
    private RectF getMatrixRectF() {
        Matrix matrix = drawMatrix;
        RectF rect = new RectF();
        Drawable d = getDrawable();
        // Without a drawable the rect stays empty at the origin, so callers see zero width and
        // height.
        if (null != d) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Runs after every scale step: an axis at least as large as the view has its edge gaps closed,
     * while a smaller axis is centred whatever the allow flags say.
     */
    public void centerImage() {
        RectF rect = getMatrixRectF();
        float deltaX = 0, deltaY = 0;

        int viewWidth = getWidth();
        int viewHeight = getHeight();

        if (rect.width() >= viewWidth) {
            if (rect.left > 0) {
                deltaX = -rect.left;
            }
            if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
        }

        if (rect.height() >= viewHeight) {
            if (rect.top > 0) {
                deltaY = -rect.top;
            }
            if (rect.bottom < viewHeight) {
                deltaY = viewHeight - rect.bottom;
            }
        }

        // 小于控件尺寸的情况下居中
        if (rect.width() < viewWidth) {
            // Right minus half the width is the rect's centre, so this moves that centre to the
            // view's. E.g. view 1000, rect 200..600: 500 - 600 + 200 = 100, giving 300..700.
            deltaX = viewWidth * 0.5f - rect.right + 0.5f * rect.width();
        }
        if (rect.height() < viewHeight) {
            deltaY = viewHeight * 0.5f - rect.bottom + 0.5f * rect.height();
        }
        drawMatrix.postTranslate(deltaX, deltaY);
    }

    public final float getScale() {
        drawMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A reset deferred for lack of a size or bitmap is retried here, after layout has run.
        if (needsReset) {
            reset();
        }
        // drawMatrix is copied on every draw, so code that changes it only needs invalidate.
        setImageMatrix(drawMatrix);
        super.onDraw(canvas);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Only zooms in below 4x or out above minScale, then clamps the factor so the product
        // lands between minScale and 4. E.g. scale 3.8 with factor 1.1 would give 4.18, so the
        // factor becomes 4 / 3.8 ≈ 1.053.
        if ((scale < 4 && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * scale < minScale) {
                scaleFactor = minScale / scale;
            }

            if (scaleFactor * scale > 4) {
                scaleFactor = 4 / scale;
            }
            drawMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            centerImage();
            invalidate();
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true makes the detector go on to deliver onScale calls for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {

        // 优先处理手势动作
        if (gestureDetector.onTouchEvent(e)) {
            // When the tap detector consumes the event, as a double tap does here, the event
            // neither scales nor pans.
            return true;
        }
        // 处理缩放手势动作
        mScaleGestureDetector.onTouchEvent(e);

        // Pan focus is the mean of all pointer positions, so a two-finger drag moves the image by
        // the midpoint's movement.
        float x = 0, y = 0;
        final int pointerCount = e.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += e.getX(i);
            y += e.getY(i);
        }
        x = x / pointerCount;
        y = y / pointerCount;

        // 当有新的手指按下或者抬起时，重置初始位置
        if (pointerCount != lastPointerCount) {
            isDragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;
        RectF rectF = getMatrixRectF();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While the image overflows the view, the parent is asked not to intercept so the
                // drag can pan the image.
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Zeroing makes the next gesture's first event count as a pointer-count change and
                // restart the focus.
                lastPointerCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Focus movement since the last applied step, or since the gesture began while
                // still within the slop.
                float mx = x - lastFocusX;
                float my = y - lastFocusY;

                if (!isDragging) {
                    isDragging = isPastTouchSlop(mx, my);
                }
                if (isDragging && getDrawable() != null) {
                    //已在边缘且继续向外滑动时，交还父控件处理
                    if (getMatrixRectF().left >= 0 && mx > 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    if (getMatrixRectF().right <= getWidth() && mx < 0) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // An axis where the image is smaller than the view is locked: its move is
                    // zeroed and constrainTranslation skips it.
                    allowVerticalTranslate = true;
                    allowHorizontalTranslate = true;
                    if (rectF.width() < getWidth()) {
                        mx = 0;
                        allowHorizontalTranslate = false;
                    }

                    if (rectF.height() < getHeight()) {
                        my = 0;
                        allowVerticalTranslate = false;
                    }

                    // Applies the move in view space, then pulls back any edge that came inside
                    // the view.
                    drawMatrix.postTranslate(mx, my);
                    constrainTranslation();
                    invalidate();
                }
                // Until the slop is passed the focus stays where the gesture began, so a slow
                // drag adds up to it.
                if (isDragging) {
                    lastFocusX = x;
                    lastFocusY = y;
                }
                break;
        }
        return true;
    }

    /**
     * 重置矩阵
     */
    public void reset() {
        // Rebuilds drawMatrix from identity: the bitmap is centred at its own size, then scaled
        // about the view centre by initScale.
        drawMatrix.reset();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        int drawableWidth;
        int drawableHeight;
        // With no bitmap or before layout there is nothing to fit; the matrix stays identity and
        // needsReset makes onDraw try again.
        if (null == mBitmap || viewWidth == 0 || viewHeight == 0) {
            needsReset = true;
            return;
        }

        needsReset = false;

        drawableWidth = mBitmap.getWidth();
        drawableHeight = mBitmap.getHeight();

        float initScale = 1.0f;
        // 图片小于控件一半尺寸时放大1.5倍
        if (drawableWidth < viewWidth / 2 && drawableHeight < viewHeight / 2) {
            initScale = 1.5f;
        } else if (drawableWidth > viewWidth || drawableHeight > viewHeight) {
            initScale = Math.min((1.0f * viewWidth) / drawableWidth, (1.0f * viewHeight) / drawableHeight);
        } else {
            // Between half and full view size it grows until one side touches the view, e.g.
            // 600x400 in 1000x1000 gives min(1.67, 2.5); if a side already equals the view it
            // stays at 1.0.
            if (drawableWidth < viewWidth && drawableHeight < viewHeight) {
                initScale = Math.min((1.0f * viewWidth) / drawableWidth, (1.0f * viewHeight) / drawableHeight);
            }
        }
        this.minScale = initScale;
        Logger.d(TAG, "initScale = " + minScale);

        // Centring the unscaled bitmap first means scaling about the view centre keeps it centred.
        drawMatrix.postTranslate((viewWidth - drawableWidth) / 2, (viewHeight - drawableHeight) / 2);
        drawMatrix.postScale(initScale, initScale, getWidth() / 2, getHeight() / 2);
    }

    /**
     * Shows the bitmap (null clears the view) and fits it again on the next layout or draw.
     */
    public void showBitmap(Bitmap bitmap) {
        // reset sizes the fit from mBitmap rather than the drawable, so the field must be set
        // before reset runs.
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        reset();
        invalidate();
    }

    /**
     * Drops the shown bitmap when the page is taken down.
     */
    public void uninit() {
        showBitmap(null);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Kept here rather than registered with View, so clicks come only from
        // onSingleTapConfirmed.
        onClickListener = l;
    }

    /**
     * Animates toward targetScale about a fixed point by multiplying the scale by 1.07 or 0.93 per
     * frame, then corrects the overshoot.
     */
    private class ZoomRunnable implements Runnable {
        private float targetScale;
        private float x;
        private float y;
        private float stepScale;

        public ZoomRunnable(float targetScale, float x, float y) {
            this.targetScale = targetScale;
            this.x = x;
            this.y = y;
            // Direction is chosen once, from the scale when the runnable is created.
            if (getScale() < this.targetScale) {
                stepScale = 1.07F;
            } else {
                stepScale = 0.93F;
            }
        }

        @Override
        public void run() {
            drawMatrix.postScale(stepScale, stepScale, x, y);

            centerImage();

            float currentScale = getScale();
            // Keeps stepping every 16 ms until the scale reaches or passes the target. E.g. 1.0 to
            // 2.0 takes 11 steps, 1.07^11 ≈ 2.105, then multiplies by 2.0 / 2.105 to land on 2.0.
            if ((stepScale > 1.0F && currentScale < this.targetScale) || (stepScale < 1.0F && this.targetScale < currentScale)) {
                postDelayed(this, 16);
            } else {
                float deltaScale = this.targetScale / currentScale;
                drawMatrix.postScale(deltaScale, deltaScale, x, y);
                centerImage();
                // Clearing the flag lets the next double tap start a new animation.
                isAnimating = false;
            }
            invalidate();
        }
    }
}
