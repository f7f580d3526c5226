/*
 * Draws a ring that, in two chained animations, shrinks while its stroke thickens and its color
 * blends from srcColor to desColor, and then grows an arrow bitmap over the center. Both
 * ValueAnimators share one update listener and one end listener, and these branch on state:
 * circleScale updates the ring values and arrowShow updates arrowSize. When the scale animator
 * ends, the end listener switches state and starts the arrow animator; when the arrow animator
 * ends, it reports to statusListener and resets the ring. maxRadius is taken from half the width
 * on the first draw, and the ring is centered at (maxRadius, maxRadius).
 */
package com.draletro.beauty.uiwidget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorsavia.liteinternational.R;

import com.lemon.faceu.common.utils.ExceptionLogger;
import com.lemon.faceu.common.utils.DimenUtils;

/**
 * 外环缩小后显示箭头图片的动画View
 */
public class CameraAnimCircleView extends View {

    /**
     * 外环动画
     */
    public ValueAnimator scaleAnimator;

    /**
     * 箭头动画
     */
    public ValueAnimator arrowAnimator;


    /**
     * 最大半径
     */
    public int maxRadius;
    /**
     * 当前从最大值向desRadius变化
     */
    public int currentRadius;

    /**
     * 当前从srcOutCircleWidth向desRadius变化
     */
    public int strokeWidth;

    /**
     * 结束的半径
     */
    public int desRadius;

    /**
     * 起始颜色
     */
    public int srcColor;

    /**
     * 当前换成颜色
     */
    public int strokeColor;   // 描边颜色

    /**
     * 结束颜色
     */
    public int desColor;
    /**
     * 起始外环画笔大小
     */
    public int srcOutCircleWidth;

    /**
     * 箭头的大小
     */
    public int arrowSize;

    public Paint strokePaint;

    /**
     * 是否在运行状态
     */
    public boolean isRunning;

    public Paint bitmapPaint;

    public RectF arrowRect;

    public Bitmap arrowBitmap;

    public AnimState state = AnimState.circleScale;

    public AnimEndListener statusListener;


    public enum AnimState {
        circleScale,  // 缩放
        arrowShow     // 箭头出现
    }

    public CameraAnimCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each getX index below is a position in this array: 0 desColor, 1 desWidth, 2
        // imageInnerResource, 3 srcColor, 4 srcOutCircleWidth.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.desColor,
                R.attr.desWidth,
                R.attr.imageInnerResource,
                R.attr.srcColor,
                R.attr.srcOutCircleWidth,
        }, defStyleAttr, 0);
        try {
            // desWidth is a diameter, so it is halved; e.g. 40 px gives desRadius 20, and a
            // missing attribute gives 0.
            desRadius = (int) (array.getDimension(1, 0) / 2.0f);
            srcColor = array.getColor(3, 0xffffffff);
            desColor = array.getColor(0, Color.parseColor("#32DAC3"));

            srcOutCircleWidth = (int) array.getDimension(4, 1);

            // Falls back to a bundled arrow bitmap when no drawable is given.
            Drawable arrowDrawable = array.getDrawable(2);
            if (arrowDrawable != null) {
                arrowBitmap = DimenUtils.drawableToBitmap(arrowDrawable);
            } else {
                arrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_down);
            }
        } catch (Exception exception) {
            // On failure the exception is logged, and fields not yet read keep their Java defaults
            // (0 or null).
            ExceptionLogger.logException(exception);
        } finally {
            array.recycle();
        }

        // Must run after the attributes are read, since the stroke paint starts in srcColor.
        initAnimators();
    }

    public CameraAnimCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final void initAnimators() {
        // A single value makes the animator run from 0 to 1, so progress in the update listener is
        // a plain fraction; the ring phase lasts 150 ms and the arrow phase 50 ms.
        scaleAnimator = ValueAnimator.ofFloat(1.0f);
        scaleAnimator.setDuration(150);
        scaleAnimator.addUpdateListener(updateListener);
        scaleAnimator.addListener(animatorListener);

        arrowAnimator = ValueAnimator.ofFloat(1.0f);
        arrowAnimator.setDuration(50);
        arrowAnimator.addUpdateListener(updateListener);
        arrowAnimator.addListener(animatorListener);

        strokePaint = new Paint();
        strokePaint.setColor(srcColor);
        bitmapPaint = new Paint();

        arrowRect = new RectF(0, 0, 0, 0);
    }

    /**
     * Shared by both animators; which fields change depends on state, not on which animator fired.
     * Example with srcOutCircleWidth 4, desRadius 20 and maxRadius 50 at progress 0.5: strokeWidth
     * = 4 + 16*0.5 = 12 and currentRadius = 50 - 30*0.5 = 35. At progress 1 both equal desRadius.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (state == AnimState.circleScale) {
                        float progress = (Float) animation.getAnimatedValue();
                        strokeWidth = srcOutCircleWidth +
                                (int) ((desRadius - srcOutCircleWidth) * progress);
                        currentRadius = maxRadius -
                                (int) ((maxRadius - desRadius) * progress);
                        strokeColor = DimenUtils.evaluateColor(progress, srcColor, desColor);
                    } else {
                        float progress = (Float) animation.getAnimatedValue();
                        // arrowSize is half the side of the arrow square, so the arrow ends
                        // 2*desRadius wide, the same as desWidth.
                        arrowSize = (int) (desRadius * progress);
                    }
                    invalidate();
                }
            };

    /**
     * Chains the phases: the end of the scale animator switches to arrowShow and starts the arrow
     * animator, and the end of the arrow animator finishes the run.
     */
    public AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (state == AnimState.circleScale) {
                if (arrowAnimator != null) {
                    state = AnimState.arrowShow;
                    arrowAnimator.start();
                }
            } else {
                isRunning = false;
                // resetState runs only when a listener is set; without one, state stays arrowShow
                // and the ring keeps its end values.
                if (statusListener != null) {
                    statusListener.end();
                    resetState();
                }
            }
        }
    };

    /**
     * Restores the ring's start values so the next run begins from the full-size thin ring in
     * srcColor.
     */
    public void resetState() {
        strokeWidth = srcOutCircleWidth;
        currentRadius = maxRadius;
        strokeColor = srcColor;
        state = AnimState.circleScale;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until the view has a width, maxRadius stays 0 and this block runs again on each draw;
        // when it runs, it also seeds the ring's start values.
        if (maxRadius <= 0) {
            maxRadius = getWidth() / 2;
            strokeWidth = srcOutCircleWidth;
            currentRadius = maxRadius;
            strokeColor = srcColor;
        }

        // Both states draw the ring, so the finished disc stays behind the arrow.
        if (state == AnimState.circleScale || state == AnimState.arrowShow) {
            strokePaint.setColor(strokeColor);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setAntiAlias(true);
            strokePaint.setStrokeWidth(strokeWidth);
            // The stroke is centered on the path, so subtracting half its width keeps the outer
            // edge at currentRadius. At the end, stroke and radius both equal desRadius: with 20,
            // the path radius is 10 and the stroke covers 0..20, which is a filled disc of radius
            // desRadius.
            canvas.drawCircle(maxRadius, maxRadius, currentRadius - (strokeWidth / 2),
                    strokePaint);
        }

        if (state == AnimState.arrowShow) {
            if (arrowRect == null) {
                // The arrow bitmap is scaled into a square of side 2*arrowSize centered on the
                // ring.
                arrowRect = new RectF(maxRadius - arrowSize, maxRadius - arrowSize,
                        maxRadius + arrowSize, maxRadius + arrowSize);
            } else {
                arrowRect.set(maxRadius - arrowSize, maxRadius - arrowSize,
                        maxRadius + arrowSize, maxRadius + arrowSize);
            }
            canvas.drawBitmap(arrowBitmap, null, arrowRect, bitmapPaint);

        }
    }

    public interface AnimEndListener {
        void end();
    }

    public void setmDesColor(int mDesColor) {
        this.desColor = mDesColor;
    }

    /**
     * Sets the end radius directly, not a width to be halved as the attribute is; it applies from
     * the next animation update.
     */
    public void setmDesRaduis(int mDesRaduis) {
        this.desRadius = mDesRaduis;
    }

    /**
     * Takes effect when strokeColor is next derived: on the first draw, in resetState or in ring
     * updates.
     */
    public void setmSrcColor(int mSrcColor) {
        this.srcColor = mSrcColor;
    }

    /**
     * The listener is called after the arrow animation ends, just before resetState.
     */
    public void setStautsLinstener(AnimEndListener statusLinstener) {
        this.statusListener = statusLinstener;
    }

}
