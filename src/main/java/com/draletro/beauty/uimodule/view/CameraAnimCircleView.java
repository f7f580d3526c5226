/*
 * Plays a two-step animation centred on a square taken from the view's width. First a 150 ms
 * animator turns a thin ring at the view's edge into a solid disc of radius targetRadius while its
 * colour blends from srcColor to desColor. Then a 50 ms animator grows the bitmap from the centre
 * up to a square of side 2 x targetRadius. Both animators share one update listener and one end
 * listener, which branch on animPhase: the end of the ring step switches the phase and starts the
 * bitmap step, and the end of the bitmap step notifies AnimEndListener and restores the start
 * state.
 */
package com.draletro.beauty.uimodule.view;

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

import com.draletro.beauty.uimodule.R;
import com.lemon.faceu.common.utils.DimenUtils;
import com.lemon.faceu.common.utils.ExceptionLogger;

public class CameraAnimCircleView extends View {

    /**
     * Both animators' listeners read this to tell which step is running, and onDraw uses it to
     * decide whether the bitmap is drawn.
     */
    private static enum AnimPhase {
        circleScale,
        arrowShow

    }

    boolean mRunning = false;
    private int halfSize = 0;
    //动画起始变化的值
    private int startRingWidth;
    //初始颜色，结束颜色
    private int srcColor;
    private int desColor;
    //结束的目标半径
    private int targetRadius;
    //当前环的宽度
    private int ringWidth;
    //当前环的外半径
    private int outerRadius;
    //当前环的颜色
    private int ringColor;
    //当前arrowview大小
    private int arrowSize;
    //画内环的画笔
    private Paint mCirclePaint;
    //画arrow的画笔
    private Paint bitmapPaint;
    //动画结束回调接口
    private AnimEndListener statusListener;
    private Bitmap mBitmap;
    private AnimPhase animPhase = AnimPhase.circleScale;
    //控制动画的ValueAnimator
    ValueAnimator scaleAnimator;
    ValueAnimator arrowAnimator;

    private RectF bitmapRect;
    /**
     * Treats the animated value as a fraction p. Example with halfSize 100, targetRadius 30,
     * startRingWidth 2 and p 0.5: ringWidth = 2 + (int)(28 x 0.5) = 16 and outerRadius = 100 -
     * (int)(70 x 0.5) = 65. At p 1 both reach 30, so a stroke 30 wide centred at radius 15 fills a
     * disc of radius 30.
     */
    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            if (animPhase == AnimPhase.circleScale) {
                float pecent = (float) animation.getAnimatedValue();
                ringWidth = startRingWidth + (int)((targetRadius - startRingWidth) * pecent);
                outerRadius = halfSize - (int)((halfSize - targetRadius) * pecent);
                ringColor = DimenUtils.evaluateColor(pecent, srcColor, desColor);
            } else {
                float pecent = (float) animation.getAnimatedValue();
                arrowSize = (int) (targetRadius * pecent);
            }

            invalidate();
        }
    };

    /**
     * Chains the two steps: the ring animator ending starts the bitmap animator, and the bitmap
     * animator ending closes the run.
     */
    AnimatorListenerAdapter endListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (animPhase == AnimPhase.circleScale) {
                if (arrowAnimator != null) {
                    animPhase = AnimPhase.arrowShow;
                    arrowAnimator.start();
                }
            } else {
                mRunning = false;
                if (statusListener != null) {
                    statusListener.end();
                    // Runs after the listener is told, putting ring width, radius, colour and
                    // phase back to their start values; halfSize is kept from the first draw.
                    reset();
                }
            }
        }
    };


    public CameraAnimCircleView(Context context) {
        this(context, null);
    }


    /**
     * 此种方式可以支持xml和layout方式实例化
     *
     * @param context
     * @param attrs
     */
    public CameraAnimCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public CameraAnimCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // If reading throws, the exception is logged, and fields not yet reached keep zero or
        // null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CameraAnimCircleView, defStyleAttr, 0);
        try {
            // desWidth is a diameter, so it is halved into a radius; with no value it is 0.
            targetRadius = (int)(typedArray.getDimension(R.styleable.CameraAnimCircleView_desWidth, 0f) / 2);
            srcColor = typedArray.getColor(R.styleable.CameraAnimCircleView_srcColor, 0xFFFFFFFF);
            desColor = typedArray.getColor(R.styleable.CameraAnimCircleView_desColor, Color.parseColor("#32DAC3"));
            startRingWidth = (int) typedArray.getDimension(R.styleable.CameraAnimCircleView_srcOutCircleWidth, 1f);

            Drawable imageDrawable = typedArray.getDrawable(R.styleable.CameraAnimCircleView_imageInnerResource);
            if (imageDrawable != null) {
                mBitmap = DimenUtils.drawableToBitmap(imageDrawable);
            } else {
                // Falls back to the edit_ic_down drawable when no imageInnerResource is given.
                mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.edit_ic_down);
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        } finally {
            typedArray.recycle();
        }

        // Runs after the attributes are read because the ring paint takes srcColor here.
        initAnimators();
    }


    private void initAnimators() {
        scaleAnimator = ValueAnimator.ofFloat(1);
        scaleAnimator.setDuration(150);
        scaleAnimator.addUpdateListener(updateListener);
        scaleAnimator.addListener(endListener);

        arrowAnimator = ValueAnimator.ofFloat(1);
        arrowAnimator.setDuration(50);
        arrowAnimator.addUpdateListener(updateListener);
        arrowAnimator.addListener(endListener);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(srcColor);

        bitmapPaint = new Paint();

        bitmapRect = new RectF(0, 0, 0, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // halfSize comes from the width on the first draw with a positive width and is then kept.
        // The centre is therefore (halfSize, halfSize) on both axes, and later size changes are
        // not picked up.
        if (halfSize <= 0) {
            halfSize = getWidth() / 2;
            ringWidth = startRingWidth;
            outerRadius = halfSize;
            ringColor = srcColor;
        }

        if (animPhase == AnimPhase.circleScale || animPhase == AnimPhase.arrowShow) {
            //画圆环
            mCirclePaint.setColor(ringColor);
            mCirclePaint.setStyle(Paint.Style.STROKE);
            mCirclePaint.setAntiAlias(true);
            mCirclePaint.setStrokeWidth(ringWidth);
            // A stroke is centred on its path, so the path sits half a stroke inside outerRadius
            // to keep the ring's outer edge at outerRadius.
            int circleR = outerRadius - ringWidth / 2;
            canvas.drawCircle(halfSize, halfSize, circleR, mCirclePaint);

        }

        //画箭头
        if (animPhase == AnimPhase.arrowShow) {
            if (bitmapRect == null) {
                bitmapRect = new RectF(halfSize - arrowSize, halfSize - arrowSize, halfSize + arrowSize, halfSize + arrowSize);
            } else {
                bitmapRect.set(halfSize - arrowSize, halfSize - arrowSize, halfSize + arrowSize, halfSize + arrowSize);
            }
            canvas.drawBitmap(mBitmap, null, bitmapRect, bitmapPaint);
        }

    }

    /**
     * The end listener calls this listener once the bitmap step finishes.
     */
    public void setStautsLinstener(AnimEndListener listener) {
        statusListener = listener;
    }

    public interface AnimEndListener {
        void end();
    }

    private void reset() {
        ringWidth = startRingWidth;
        outerRadius = halfSize;
        ringColor = srcColor;
        animPhase = AnimPhase.circleScale;
    }

}
