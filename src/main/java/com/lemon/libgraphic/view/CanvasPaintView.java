/*
 * Draws a drag gesture as a line from a dashed start circle to a solid end circle. It can also
 * draw a second copy of that gesture inside a magnifier rectangle, with the distance from start to
 * end multiplied by the scale factor. onTouch keeps mStartPoint, mEndPoint and mCanBeDraw up to
 * date from pointer 0, and onDraw reads them on each invalidate. When the view is not drawing a
 * drag, onDraw only shows a centred circle of mRadius whose alpha the fade animation from
 * setRadius lowers from 255 to 0.
 */
package com.lemon.libgraphic.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class CanvasPaintView extends View {
    public interface OnSlipListener {
        void onSlip(boolean isSlipping, float x, float y);
    }

    /**
     * Minimum milliseconds between ACTION_DOWN and an ACTION_MOVE before drawing turns on, so a
     * short tap never shows the line.
     */
    private final long SLIP_DURATION = 100;
    private final long FADE_DURATION = 1000;

    /**
     * Truncates toward zero using the system display density; with density 3, dpToPx(2) gives 6
     * and pxToDp(5) gives 1.
     */
    static public int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    static public int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }

    private Paint mLinePaint;
    private Paint mMagnifierPaint;
    private float mRadius;
    private Paint mMongolianLayerPaint;
    private Paint mStartCyclePaint;
    private Paint mShowCyclePaint;
    private Paint mEndCyclePaint;
    private PointF mStartPoint;
    private PointF mEndPoint;
    private PointF mMagnifierStartPoint;
    private PointF mMagnifierEndPoint;
    private RectF mMagnifierStartPointRect;
    private RectF mMagnifierRect;
    private RectF mMagnifierClipRect;
    private float mScaleFactor;

    /**
     * mCanBeDraw selects the gesture branch of onDraw; mCancelSlip, once set by a second pointer,
     * up or cancel, keeps drawing off until the next ACTION_DOWN clears it.
     */
    private boolean mCanBeDraw;
    private boolean mCancelSlip;
    /**
     * Alpha from 0 to 255 for the idle centred circle, written by the fade animator and read only
     * while mCanBeDraw is false.
     */
    public int mAlpha;
    private long mDownTime;
    private OnSlipListener mOnSlipListener;
    private ValueAnimator mShowRadiuFadeAnimator;

    public CanvasPaintView(Context context) {
        super(context);
        init();
    }

    public CanvasPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CanvasPaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mCanBeDraw = false;
        mOnSlipListener = null;

        mStartPoint = new PointF();
        mEndPoint = new PointF();

        mMagnifierStartPoint = new PointF();
        mMagnifierEndPoint = new PointF();
        mMagnifierStartPointRect = new RectF();
        mScaleFactor = 1.f;

        mMagnifierRect = new RectF();
        mMagnifierClipRect = new RectF();
        mMagnifierPaint = new Paint();
        mMagnifierPaint.setColor(Color.WHITE);
        mMagnifierPaint.setStyle(Paint.Style.STROKE);
        mMagnifierPaint.setStrokeWidth(dpToPx(2));

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dpToPx(2));

        mMongolianLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMongolianLayerPaint.setStyle(Paint.Style.FILL);
        mMongolianLayerPaint.setColor(Color.parseColor("#3f000000"));

        mStartCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStartCyclePaint.setColor(Color.WHITE);
        mStartCyclePaint.setStyle(Paint.Style.STROKE);
        mStartCyclePaint.setStrokeWidth(dpToPx(2));
        mStartCyclePaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(2), dpToPx(2)}, 0));

        mEndCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEndCyclePaint.setColor(Color.WHITE);
        mEndCyclePaint.setStyle(Paint.Style.STROKE);
        mEndCyclePaint.setStrokeWidth(dpToPx(2));

        // A separate copy, so setAlpha in onDraw changes only the idle circle and not the end
        // circle.
        mShowCyclePaint = new Paint(mEndCyclePaint);
    }

    /**
     * Strict comparisons, so rectangles that only share an edge do not count as intersecting.
     */
    public boolean intersect(RectF rect1, float left1, float top1, float right1, float bottom1) {
        return rect1.left < right1 && left1 < rect1.right && rect1.top < bottom1 && top1 < rect1.bottom;
    }

    public boolean intersect(RectF rect1, RectF rect2) {
        return rect1.left < rect2.right && rect2.left < rect1.right && rect1.top < rect2.bottom && rect2.top < rect1.bottom;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (!mCanBeDraw) {
            if (mAlpha > 0) {
                mShowCyclePaint.setAlpha(mAlpha);
                canvas.drawCircle(width * 0.5f, height * 0.5f, mRadius, mShowCyclePaint);
            }
            return;
        }

        // 绘制放大区域
        if (mMagnifierRect.width() > 0 &&
                mMagnifierRect.height() > 0 &&
                intersect(mMagnifierRect, 0, 0, width, height)) {
            // The layer bounds the clip below, and restoreToCount removes it, so the unmagnified
            // line and circles drawn afterwards are not clipped.
            int save = canvas.saveLayer(0f, 0f, width, height, null, Canvas.ALL_SAVE_FLAG);

            // 放大区域
            canvas.clipRect(mMagnifierClipRect);
            canvas.drawRect(mMagnifierRect, mMagnifierPaint);

            mMagnifierEndPoint.x = mMagnifierRect.centerX();
            mMagnifierEndPoint.y = mMagnifierRect.centerY();

            // The magnified end sits at the magnifier centre and the start is offset by the scaled
            // drag vector; with start (100,200), end (150,260), scale 2 and centre (400,100), the
            // start lands at (300,-20).
            float magnifierSlipDx = mStartPoint.x - mEndPoint.x;
            float magnifierSlipDy = mStartPoint.y - mEndPoint.y;
            mMagnifierStartPoint.x = mMagnifierEndPoint.x + magnifierSlipDx * mScaleFactor;
            mMagnifierStartPoint.y = mMagnifierEndPoint.y + magnifierSlipDy * mScaleFactor;

            mMagnifierStartPointRect.set(
                    mMagnifierStartPoint.x - mRadius,
                    mMagnifierStartPoint.y - mRadius,
                    mMagnifierStartPoint.x + mRadius,
                    mMagnifierStartPoint.y + mRadius);
            canvas.drawLine(mMagnifierStartPoint.x, mMagnifierStartPoint.y, mMagnifierEndPoint.x, mMagnifierEndPoint.y, mLinePaint);
            // The magnified start circle is drawn only when its bounding box overlaps the
            // magnifier rectangle.
            if (intersect(mMagnifierRect, mMagnifierStartPointRect)) {
                canvas.drawCircle(mMagnifierStartPoint.x, mMagnifierStartPoint.y, mRadius, mMongolianLayerPaint);
                canvas.drawCircle(mMagnifierStartPoint.x, mMagnifierStartPoint.y, mRadius, mStartCyclePaint);
            }
            canvas.drawCircle(mMagnifierEndPoint.x, mMagnifierEndPoint.y, mRadius, mEndCyclePaint);

            canvas.restoreToCount(save);
        }

        canvas.drawLine(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, mLinePaint);
        canvas.drawCircle(mStartPoint.x, mStartPoint.y, mRadius, mMongolianLayerPaint);
        canvas.drawCircle(mStartPoint.x, mStartPoint.y, mRadius, mStartCyclePaint);

        canvas.drawCircle(mEndPoint.x, mEndPoint.y, mRadius, mEndCyclePaint);
    }

    /**
     * Tracks only pointer 0; a second finger disables drawing for the rest of the gesture. After
     * every event it reports mCanBeDraw and pointer 0's position to the listener and returns true.
     */
    public boolean onTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartPoint.x = event.getX(0);
                mStartPoint.y = event.getY(0);
                mEndPoint.x = event.getX(0);
                mEndPoint.y = event.getY(0);
                mCancelSlip = false;
                mDownTime = System.currentTimeMillis();
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mCanBeDraw = false;
                mCancelSlip = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drawing turns on only once SLIP_DURATION has passed since the down, but the end
                // point follows every move even before that.
                if (!mCancelSlip && System.currentTimeMillis() - mDownTime >= SLIP_DURATION) {
                    mCanBeDraw = true;
                }
                mEndPoint.x = event.getX(0);
                mEndPoint.y = event.getY(0);

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCanBeDraw = false;
                mCancelSlip = true;
                invalidate();
                break;
        }
        if (mOnSlipListener != null) {
            mOnSlipListener.onSlip(mCanBeDraw, event.getX(0), event.getY(0));
        }
        return true;
    }

    public void setMagnifierRect(float left, float top, float right, float bottom) {
        mMagnifierRect.set(left, top, right, bottom);
        // The 2dp stroke is centred on the rectangle's edges, so half of it lies outside the
        // rectangle; the 1dp margin keeps the whole frame inside the clip.
        int clipMargin = dpToPx(1);
        mMagnifierClipRect.set(
                mMagnifierRect.left - clipMargin,
                mMagnifierRect.top - clipMargin,
                mMagnifierRect.right + clipMargin,
                mMagnifierRect.bottom + clipMargin);
        // While nothing is being drawn, the new rectangle is simply picked up by the next draw.
        if (mCanBeDraw) {
            invalidate();
        }
    }

    public void setMagnifierRect(RectF rectF) {
        setMagnifierRect(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    public void setOnSlipListener(OnSlipListener listener) {
        mOnSlipListener = listener;
    }

    public void setRadius(float radius, boolean showRadiuFadeAnimation) {
        mRadius = radius;

        // The fade runs only while no drag is drawn; during a drag the new radius is stored
        // without animation.
        if (!mCanBeDraw && showRadiuFadeAnimation) {
            // A fade already running is rewound to full alpha instead of a second animator being
            // started.
            if (mShowRadiuFadeAnimator != null && mShowRadiuFadeAnimator.isRunning()) {
                mShowRadiuFadeAnimator.setCurrentPlayTime(0);
                return;
            }

            mShowRadiuFadeAnimator = ValueAnimator.ofInt(255, 0);
            mShowRadiuFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mAlpha = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mShowRadiuFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Ending or cancelling forces alpha to 0 so the idle circle disappears and
                    // does not stay on a partial value.
                    mAlpha = 0;
                    invalidate();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    mAlpha = 0;
                    invalidate();
                }
            });
            mShowRadiuFadeAnimator.setInterpolator(new DecelerateInterpolator());
            mShowRadiuFadeAnimator.setDuration(FADE_DURATION);
            mShowRadiuFadeAnimator.start();
        }
    }

    /**
     * Read only in onDraw and not followed by invalidate, so the new factor appears on the next
     * redraw.
     */
    public void setScaleFactor(float scaleFactor) {
        mScaleFactor = scaleFactor;
    }
}
