/*
 * Overlay that draws the drag gesture over the image. After a touch-down it can show a dashed
 * circle at the start point. Once a move arrives SLIP_DURATION ms or more after the down, it draws
 * a filled arrow from the start to the current point, with mRadius circles at both ends. Callers
 * must pass touch events to onTouch, which updates the points and flags, invalidates, and tells
 * the OnSlipListener whether the drag is being drawn. setRadius with canFade runs a one-second
 * alpha animation, which onDraw shows as a fading preview circle at the view centre while no drag
 * is drawn. Up, cancel or a second pointer stops drawing until the next down.
 */
package com.draletro.beauty.liquify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.file.DebugSwitch;

public class CanvasPaintView extends View {

    private static final int LINE_WIDTH;
    private static final int DASH_LENGTH;

    static {
        MethodCollector.i(84314);
        // Pixel sizes are fixed once, at class load, from dp values.
        LINE_WIDTH = DebugSwitch.dpToPx(1f);
        DASH_LENGTH = DebugSwitch.dpToPx(5f);
        MethodCollector.o(84314);
    }

    /**
     * A move within this many ms of the down does not start drawing; a later move in the same
     * gesture can.
     */
    private final long SLIP_DURATION = 100L;

    private final long FADE_DURATION = 1000L;


    public interface OnSlipListener {
        void onSlip(boolean canDraw, float x, float y);
    }

    /**
     * True while the arrow is drawn. It is set by a late enough move and cleared by up, cancel or
     * a second pointer.
     */
    private boolean mCanBeDraw;

    private long mDownTime;

    private PointF mStartPoint;
    private PointF mEndPoint;

    private Paint mLinePaint;
    private Paint mEndCyclePaint;
    private Paint mStartCyclePaint;
    private Paint mShowCyclePaint;
    private Paint fillPaint;

    private Paint mMongolianLayerPaint;

    private ValueAnimator mShowRadiuFadeAnimator;

    private float mRadius;
    /**
     * Alpha, 0..255, of the centre preview circle, driven by the fade animator; 0 hides the
     * circle.
     */
    public int mAlpha;

    private OnSlipListener slipListener;
    /**
     * Set when a gesture ends, so moves that arrive without a new down cannot switch drawing back
     * on.
     */
    private boolean mCancelSlip;

    private boolean showStartCircle = true;
    /**
     * Starts true and turns false on the first drawn drag and is never set back. So the start-only
     * circle on a down appears only after one drag has been drawn.
     */
    private boolean wasDrawn = true;

    public CanvasPaintView(Context context) {
        super(context);
        MethodCollector.i(84306);
        init();
        MethodCollector.o(84306);
    }

    private void init() {
        MethodCollector.i(84307);
        mCanBeDraw = false;
        slipListener = null;

        mStartPoint = new PointF();
        mEndPoint = new PointF();
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(LINE_WIDTH);

        mMongolianLayerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mMongolianLayerPaint.setStyle(Paint.Style.FILL);
        mMongolianLayerPaint.setColor(Color.parseColor("#3f000000"));

        mStartCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStartCyclePaint.setColor(Color.parseColor("#99ffffff"));
        mStartCyclePaint.setStyle(Paint.Style.STROKE);
        mStartCyclePaint.setStrokeWidth(LINE_WIDTH);
        mStartCyclePaint.setPathEffect(new DashPathEffect(new float[]{DASH_LENGTH, DASH_LENGTH}, 0f));

        mEndCyclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mEndCyclePaint.setColor(Color.WHITE);
        mEndCyclePaint.setStyle(Paint.Style.STROKE);
        mEndCyclePaint.setStrokeWidth(LINE_WIDTH);

        // A copy of the end paint, so the setAlpha in onDraw fades only the preview ring and not
        // the end ring.
        mShowCyclePaint = new Paint(mEndCyclePaint);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.WHITE);
        MethodCollector.o(84307);
    }

    //绘制箭头
    public void drawArrow(Canvas canvas, float startX, float startY, float endX, float endY) {
        MethodCollector.i(84312);
        //箭头所在正方形的边长
        double len = DebugSwitch.dpToPx(5f);
        //箭头所在正方形的宽
        double wid = DebugSwitch.dpToPx(6f);

        // angle is the half-opening of the arrow head and arr_len is the length of each side from
        // the tip. With 5 dp and 6 dp, angle = atan(5/6) ≈ 0.695 rad (about 39.8°) and arr_len =
        // sqrt(61) ≈ 7.81 dp.
        double angle = Math.atan(len / wid);
        double arr_len = Math.sqrt(len * len + wid * wid);
        double x_3, y_3, x_4, y_4;
        // Rotates the start-to-end direction by +angle and scales it to arr_len. Subtracting that
        // from the tip steps back past the line, which gives one base corner. If start equals end,
        // the offset is {0, 0} and the corner falls on the tip.
        double[] point3 = rotateOffset(endX - startX,
                endY - startY,
                angle,
                true,
                arr_len);
        //(x_3,y_3)是第一端点
        x_3 = endX - point3[0];
        y_3 = endY - point3[1];
        // Same as above with -angle, which gives the opposite corner on the other side of the
        // line.
        double[] point4 = rotateOffset(endX - startX,
                endY - startY,
                -angle,
                true,
                arr_len);

        //(x_4,y_4)是第二端点
        x_4 = endX - point4[0];
        y_4 = endY - point4[1];
        // Corners are truncated toward zero to whole pixels, so the head can sit up to a pixel off
        // the line.
        int x3Int = Double.valueOf(x_3).intValue();
        int y3Int = Double.valueOf(y_3).intValue();
        int x4Int = Double.valueOf(x_4).intValue();
        int y4Int = Double.valueOf(y_4).intValue();
        //画直线
        canvas.drawLine(startX, startY, endX, endY, mLinePaint);

        //画箭头的三边
        Path triangle = new Path();
        triangle.moveTo(endX, endY);
        triangle.lineTo(x3Int, y3Int);
        triangle.lineTo(x4Int, y4Int);
        triangle.close();
        //填充箭头
        canvas.drawPath(triangle, fillPaint);
        MethodCollector.o(84312);
    }

    /**
     * 将向量(x3,y3)旋转 angle：x4=x3cos@-y3sin@，y4=x3sin@+y3cos@
     *
     * @param x3      向量x分量
     * @param y3      向量y分量
     * @param angle   需要旋转的角度
     * @param isAbs   是否将结果缩放到 new_len 长度，为 false 时返回 {0, 0}
     * @param new_len 旋转后的线段长度
     * @return 旋转后向量的x、y分量
     */
    public double[] rotateOffset(float x3, float y3, double angle, boolean isAbs, double new_len) {
        MethodCollector.i(84313);
        double[] offsetPoint = new double[2];
        double x4 = x3 * Math.cos(angle) - y3 * Math.sin(angle);
        double y4 = x3 * Math.sin(angle) + y3 * Math.cos(angle);
        if (isAbs) {
            // rate is the length of the rotated vector, which equals the input length because
            // rotation keeps length. Example: (3, 4) at angle 0 with new_len 10 gives rate 5 and
            // returns (6, 8).
            double rate = Math.sqrt(x4 * x4 + y4 * y4);
            // 零长度向量无法确定方向，保持 {0, 0}
            if (rate > 0) {
                offsetPoint[0] = (x4 / rate) * new_len;
                offsetPoint[1] = (y4 / rate) * new_len;
            }
        }
        MethodCollector.o(84313);
        return offsetPoint;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        MethodCollector.i(84308);
        // radiusFading is set by any touch event, so the first frame after a touch cancels the
        // fade; the cancel listener then sets mAlpha to 0.
        if (radiusFading && mShowRadiuFadeAnimator != null && mShowRadiuFadeAnimator.isRunning()) {
            mShowRadiuFadeAnimator.cancel();
        }

        int w = getWidth();
        int h = getHeight();

        if (!wasDrawn && showStartCircle) {
            // The color is set again because the preview branch changes this paint's alpha.
            mMongolianLayerPaint.setColor(Color.parseColor("#3f000000"));
            canvas.drawCircle(mStartPoint.x, mStartPoint.y, mRadius, mMongolianLayerPaint); //绘制背景
            canvas.drawCircle(mStartPoint.x, mStartPoint.y, mRadius, mStartCyclePaint); //绘制颜色圈圈
        }
        // Later draws cover earlier ones, so the shade at the end point lies over the arrow head,
        // and the dashed start ring sits above the line.
        if (mCanBeDraw) {
            // Records that a drag has been drawn, which enables the start-only circle on later
            // downs.
            wasDrawn = false;
            mMongolianLayerPaint.setColor(Color.parseColor("#3f000000"));
            canvas.drawCircle(mStartPoint.x, mStartPoint.y, mRadius, mMongolianLayerPaint); //绘制背景

            //起点和终点
            float arrowStartX = mStartPoint.x;
            float arrowStartY = mStartPoint.y;
            float arrowEndX = mEndPoint.x;
            float arrowEndY = mEndPoint.y;
            drawArrow(canvas, arrowStartX, arrowStartY, arrowEndX, arrowEndY);

            canvas.drawLine(mStartPoint.x, mStartPoint.y, mEndPoint.x, mEndPoint.y, mLinePaint); //绘制中间直线

            canvas.drawCircle(mStartPoint.x, mStartPoint.y, mRadius, mStartCyclePaint); //绘制颜色圈圈

            canvas.drawCircle(mEndPoint.x, mEndPoint.y, mRadius, mMongolianLayerPaint); //绘制背景

            canvas.drawCircle(mEndPoint.x, mEndPoint.y, mRadius, mEndCyclePaint); //绘制颜色圈圈
        } else {
            if (mAlpha > 0) {
                // 在视图中心显示渐隐的半径预览圈
                mShowCyclePaint.setAlpha(mAlpha);
                // The shade uses half the ring's alpha, with integer division; for example, 255
                // gives 127.
                mMongolianLayerPaint.setAlpha(mAlpha / 2);
                float cx = 0.5f * w;
                float cy = 0.5f * h;

                canvas.drawCircle(cx, cy, mRadius, mShowCyclePaint);
                // The shade is inset 2 px inside the ring.
                canvas.drawCircle(cx, cy, mRadius - 2, mMongolianLayerPaint); //绘制背景
            }
        }
        MethodCollector.o(84308);
    }

    public boolean onTouch(MotionEvent event) {
        MethodCollector.i(84311);
        // Only the first pointer's coordinates are read.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Start and end both begin at the down point, so the arrow starts at zero length.
                mStartPoint.x = event.getX(0);
                mStartPoint.y = event.getY(0);
                mEndPoint.x = event.getX(0);
                mEndPoint.y = event.getY(0);

                mCancelSlip = false;

                showStartCircle = true;
                mDownTime = System.currentTimeMillis();
                invalidate();

                break;
            case MotionEvent.ACTION_MOVE:
                if (!mCancelSlip) {
                    // Example: a move 80 ms after the down leaves drawing off, and one at 120 ms
                    // turns it on. It then stays on until up, cancel or a second pointer.
                    if (System.currentTimeMillis() - mDownTime >= SLIP_DURATION) {
                        mCanBeDraw = true;
                    }
                }
                // Any move hides the start-only circle, even when drawing has not begun.
                showStartCircle = false;
                mEndPoint.x = event.getX(0);
                mEndPoint.y = event.getY(0);
                invalidate();

                break;
            case MotionEvent.ACTION_UP:
                mCanBeDraw = false;
                mCancelSlip = true;
                showStartCircle = false;
                invalidate();

                break;
            case MotionEvent.ACTION_CANCEL:
                mCanBeDraw = false;
                mCancelSlip = true;
                showStartCircle = false;
                invalidate();

                break;
            // A second finger ends drawing for the rest of the gesture, because only a new down
            // clears mCancelSlip.
            case MotionEvent.ACTION_POINTER_DOWN:
                mCanBeDraw = false;
                mCancelSlip = true;
                showStartCircle = false;
                invalidate();

                break;
            default:
                break;
        }
        radiusFading = true;
        // The listener gets the state after this event, so an up reports false together with the
        // release point.
        if (slipListener != null) {
            slipListener.onSlip(mCanBeDraw, event.getX(0), event.getY(0));
        }
        MethodCollector.o(84311);
        // The event is reported as consumed in every case.
        return true;
    }

    public void setMagnifierRect(float left, float top, float right, float bottom) {
    }

    public void setMagnifierRect(RectF rectF) {
        MethodCollector.i(84309);
        setMagnifierRect(rectF.left, rectF.top, rectF.right, rectF.bottom);
        MethodCollector.o(84309);
    }

    public void setOnSlipListener(OnSlipListener slipListener) {
        this.slipListener = slipListener;
    }

    /**
     * Sets the size without a fade or an invalidate; the new size shows on the next draw.
     */
    public void setRadius(float radius) {
        mRadius = radius;
    }

    private boolean radiusFading;
    public void setRadius(float radius, boolean canFade) {
        MethodCollector.i(84310);
        mRadius = radius;
        // Clearing the flag lets the fade run until the next touch event.
        radiusFading = false; // reset
        // No preview fade is started while an arrow is being drawn.
        if (!mCanBeDraw && canFade) {
            if (mShowRadiuFadeAnimator != null && mShowRadiuFadeAnimator.isRunning()) {
                // A running fade is rewound to full opacity instead of starting a second animator.
                mShowRadiuFadeAnimator.setCurrentPlayTime(0);
                MethodCollector.o(84310);
                return;
            }
            // Alpha falls from 255 to 0 over FADE_DURATION ms, slowing toward the end.
            mShowRadiuFadeAnimator = ValueAnimator.ofInt(255, 0);
            mShowRadiuFadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    MethodCollector.i(84303);
                    mAlpha = (Integer) animation.getAnimatedValue();
                    invalidate();
                    MethodCollector.o(84303);
                }
            });
            mShowRadiuFadeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    MethodCollector.i(84304);
                    // Cancel and end both force alpha to 0, so the preview always ends hidden.
                    mAlpha = 0;
                    invalidate();
                    MethodCollector.o(84304);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    MethodCollector.i(84305);
                    mAlpha = 0;
                    invalidate();
                    MethodCollector.o(84305);
                }
            });
            mShowRadiuFadeAnimator.setInterpolator(new DecelerateInterpolator());
            mShowRadiuFadeAnimator.setDuration(FADE_DURATION);
            mShowRadiuFadeAnimator.start();
        }
        MethodCollector.o(84310);
    }
}
