/*
 * Draws a camera focus indicator: a stroked ring around a chosen point, with a radial-gradient
 * ring behind it, driven by a chain of four animators. startFocus resets everything, stores the
 * center, and starts the shrink and ring-color animators together. When the shrink ends, its
 * listener starts the color pulse; when the pulse ends, the fade starts; when the fade ends,
 * drawing stops. With the durations set in init, the shrink runs 0–360 ms, the ring 40–200 ms, the
 * pulse 360–760 ms and the fade 760–1160 ms. The listeners share radius, center and both paints,
 * change them, and call invalidate so that onDraw repaints from that shared state.
 */
package com.bytedance.corecamera.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bytedance.corecamera.util.ScreenInfo;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;

public class CameraFocusView extends View {
    /**
     * Each listener below reads its animator's value as a progress fraction that reaches 1.0 at
     * the end; all four animators are created and wired in init.
     */
    ValueAnimator expandAnimator;       // 展开动画
    ValueAnimator ringAnimator;         // 细圈动画
    ValueAnimator colorAnimator;        // 主色调的变化动画
    ValueAnimator fadeAnimator;         // 消失动画

    RadialGradient gradient;            // 渐变
    /**
     * This is the inner edge of the drawn ring: onDraw adds half the stroke width, so the stroke
     * lies just outside this radius.
     */
    float radius;                       // 当前半径
    float centerX; // 焦点的坐标
    float centerY;

    Paint strokePaint;
    Paint gradientPaint;
    int[] gradientColors;               // 渐变色颜色
    float[] gradientPositions;          // 渐变色位置

    int translucentWhiteColor;          // 半透明白色
    int whiteNinetyColor;               // 透明度为0.9的白色
    int whiteSeventyColor;              // 透明度为0.7的白色
    int blackTwentyFiveColor;           // 透明度为0.25的黑色

    /**
     * Gates all drawing in onDraw. It is set true only by startFocus and cleared by the fade's end
     * listener, which also runs when reset cancels a running fade.
     */
    boolean showing;

    /**
     * Both radii are whole pixel counts from the dp conversion; the shrink animation moves radius
     * from maxRadius down to minRadius.
     */
    int minRadius = ScreenInfo.INSTANCE.dpToPxApp(23.0f);        // 最小展开时半径
    int maxRadius = ScreenInfo.INSTANCE.dpToPxApp(34.0f);        // 最大展开时半径
    /**
     * This is also a whole pixel count widened to float; strokeWidth can copy it because field
     * initializers run in declaration order.
     */
    float defaultStrokeWidth = ScreenInfo.INSTANCE.dpToPxApp(1.25f); // 默认抗锯齿线的宽度
    float strokeWidth = defaultStrokeWidth;

    // 展开动画的监听
    ValueAnimator.AnimatorUpdateListener expandUpdateListener = new ValueAnimator.AnimatorUpdateListener() {// 展开时控件变化的变化
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            MethodCollector.i(73484);
            if (strokePaint == null) {
                MethodCollector.o(73484);
                return;
            }
            float progress = (float) animation.getAnimatedValue();
            // Linear step from the largest to the smallest radius: with 34 dp and 23 dp, progress
            // 0.5 gives 34 - 11 × 0.5 = 28.5 dp, so the ring contracts toward the focus point.
            radius = maxRadius - (maxRadius - minRadius) * progress;
            invalidate();
            MethodCollector.o(73484);
        }
    };
    ValueAnimator.AnimatorUpdateListener ringUpdateListener = new ValueAnimator.AnimatorUpdateListener() {// 细圈颜色的变化
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            MethodCollector.i(73485);
            if (strokePaint == null) {
                MethodCollector.o(73485);
                return;
            }
            float progress = (float) animation.getAnimatedValue();
            // While the ring animator runs, the stroke moves from translucentWhiteColor to
            // whiteNinetyColor. The gradient's inner stop stays at blackTwentyFiveColor because
            // its from and to colors are the same. The gradient is rebuilt on each frame with the
            // current radius, which the shrink animator changes at the same time.
            updateRing(translucentWhiteColor, whiteNinetyColor, blackTwentyFiveColor, blackTwentyFiveColor, progress);

            // 稍有点延时，所以细圈会稍慢一点
            MethodCollector.o(73485);
        }
    };
    AnimatorListenerAdapter expandEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            MethodCollector.i(73486);
            super.onAnimationEnd(animation);
            if (colorAnimator != null) {
                // Chains the pulse after the shrink only. The ring animator is not awaited, but
                // with a 40 ms delay and a 160 ms duration it ends before the 360 ms shrink does.
                colorAnimator.start();
            }
            MethodCollector.o(73486);
        }
    };
    ValueAnimator.AnimatorUpdateListener colorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            MethodCollector.i(73487);
            if (strokePaint == null) {
                MethodCollector.o(73487);
                return;
            }
            float progress = (float) animation.getAnimatedValue();
            int color;
            // The pulse is split into two halves so the stroke dims to whiteSeventyColor and comes
            // back. Progress 0.25 gives weight 0.5 on the way down, and 0.75 gives weight 0.5 on
            // the way back. At 1.0 the stroke is whiteNinetyColor again, which is the color the
            // fade starts from.
            if (progress < 0.5f) {
                color = blendColor(whiteNinetyColor, whiteSeventyColor, progress * 2);
            } else {
                color = blendColor(whiteSeventyColor, whiteNinetyColor, (progress - 0.5f) * 2);
            }
            strokePaint.setColor(color);
            invalidate();
            MethodCollector.o(73487);
        }
    };
    AnimatorListenerAdapter colorEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            MethodCollector.i(73488);
            super.onAnimationEnd(animation);
            if (fadeAnimator != null) {
                fadeAnimator.start();
            }
            MethodCollector.o(73488);
        }
    };
    ValueAnimator.AnimatorUpdateListener fadeUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            MethodCollector.i(73489);
            if (strokePaint == null) {
                MethodCollector.o(73489);
                return;
            }
            float progress = (float) animation.getAnimatedValue();
            // Fades the stroke from whiteNinetyColor to translucentWhiteColor and the gradient's
            // inner stop from blackTwentyFiveColor to translucentWhiteColor, so at progress 1 both
            // gradient stops are the same color.
            updateRing(whiteNinetyColor, translucentWhiteColor, blackTwentyFiveColor, translucentWhiteColor, progress);
            MethodCollector.o(73489);
        }
    };
    AnimatorListenerAdapter fadeEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            MethodCollector.i(73490);
            super.onAnimationEnd(animation);
            if (strokePaint == null) {
                MethodCollector.o(73490);
                return;
            }
            // Zero alpha together with showing = false ends the indicator until the next
            // startFocus.
            strokePaint.setAlpha(0);
            showing = false;
            invalidate();
            MethodCollector.o(73490);
        }
    };

    /**
     * 颜色渐变
     *
     * @param fromColor 渐变的起始颜色
     * @param toColor   渐变的目标颜色
     * @param weight    该参数为渐变权重，其有效范围为[0~1]
     * @return 混合后的颜色
     */
    public static int blendColor(int fromColor, int toColor, float weight) {
        MethodCollector.i(73499);
        int fromRed = Color.red(fromColor);
        int fromBlue = Color.blue(fromColor);
        int fromGreen = Color.green(fromColor);
        int fromAlpha = Color.alpha(fromColor);
        // Each channel is interpolated linearly, and 0.5 is added before the int cast to round to
        // nearest. Red from 0 to 255 at weight 0.5 gives 0 + 127.5 + 0.5 = 128; from 255 to 0 it
        // gives 255 - 127.5 + 0.5 = 128.
        double r = fromRed + ((Color.red(toColor) - fromRed) * weight + 0.5d);
        double g = fromGreen + ((Color.green(toColor) - fromGreen) * weight + 0.5d);
        double b = fromBlue + ((Color.blue(toColor) - fromBlue) * weight + 0.5d);
        double a = fromAlpha + ((Color.alpha(toColor) - fromAlpha) * weight + 0.5d);
        int finalColor = Color.argb((int) a, (int) r,
                (int) g, (int) b);
        MethodCollector.o(73499);
        return finalColor;
    }

    /**
     * Shared by the ring and fade listeners. It blends the stroke color and builds a new two-stop
     * radial gradient whose inner color is blended and whose outer color is translucentWhiteColor,
     * at 40% and 100% of the radius. The gradient radius matches the drawn circle only at the
     * moment of the call. It needs init to have created gradientPaint and gradientPositions.
     */
    void updateRing(int fromRingColor, int toRingColor, int fromGradientColor, int toGradientColor, float weight) {
        MethodCollector.i(73498);
        int color = blendColor(fromRingColor, toRingColor, weight);
        strokePaint.setColor(color);
        gradientColors = new int[]{blendColor(fromGradientColor, toGradientColor, weight), translucentWhiteColor};
        gradient = new RadialGradient(centerX, centerY, radius + strokeWidth / 2.0f, gradientColors, gradientPositions, Shader.TileMode.MIRROR);

        gradientPaint.setShader(gradient);
        invalidate();
        MethodCollector.o(73498);
    }

    public CameraFocusView(Context context) {
        super(context);
        MethodCollector.i(73491);
        init(context);
        MethodCollector.o(73491);
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MethodCollector.i(73492);
        init(context);
        MethodCollector.o(73492);
    }

    public CameraFocusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MethodCollector.i(73493);
        init(context);
        MethodCollector.o(73493);
    }

    /**
     * 初始化各种动画、画笔和颜色
     *
     * @param context 用于读取颜色资源的上下文
     */
    void init(Context context) {
        // The radius and stroke-width field initializers have already run here, because they
        // execute before the constructor body that calls init.
        MethodCollector.i(73494);
        translucentWhiteColor = ContextCompat.getColor(context, R.color.translucent_white);
        whiteNinetyColor = ContextCompat.getColor(context, R.color.white_ninety_percent);
        whiteSeventyColor = ContextCompat.getColor(context, R.color.white_seventy_percent);
        blackTwentyFiveColor = ContextCompat.getColor(context, R.color.black_twenty_five_percent);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(whiteNinetyColor);

        gradientPaint = new Paint();
        gradientPaint.setStyle(Paint.Style.STROKE);
        // The gradient ring is half of 1 dp wider than the stroke and is drawn on the same circle,
        // so it extends a quarter dp past each edge of the stroke.
        gradientPaint.setStrokeWidth(strokeWidth + ScreenInfo.INSTANCE.dpToPxApp(1.0f) / 2.0f);
        gradientPaint.setAntiAlias(true);
        gradientPositions = new float[]{0.4f, 1.0f};

        // With a single value given, that value is the end value, so the progress read by the
        // listeners reaches 1.0 when the animator finishes.
        expandAnimator = ValueAnimator.ofFloat(1.0f);
        expandAnimator.setDuration(360);
        expandAnimator.addUpdateListener(expandUpdateListener);
        expandAnimator.addListener(expandEndListener);

        ringAnimator = ValueAnimator.ofFloat(1.0f);
        // The ring runs in parallel with the 360 ms shrink, because startFocus starts both
        // together.
        ringAnimator.setDuration(160);
        ringAnimator.setStartDelay(40);  // 延时开始
        ringAnimator.addUpdateListener(ringUpdateListener);

        colorAnimator = ValueAnimator.ofFloat(1.0f);
        colorAnimator.setDuration(400);
        colorAnimator.addUpdateListener(colorUpdateListener);
        colorAnimator.addListener(colorEndListener);

        fadeAnimator = ValueAnimator.ofFloat(1.0f);
        fadeAnimator.setDuration(400);
        fadeAnimator.addUpdateListener(fadeUpdateListener);
        fadeAnimator.addListener(fadeEndListener);
        MethodCollector.o(73494);
    }

    /**
     * 开始置入，外面调用的方法
     *
     * @param inCenterX 焦点的 x
     * @param inCenterY 焦点的 y
     */
    public void startFocus(float inCenterX, float inCenterY) {
        MethodCollector.i(73497);
        // reset must come first: the end listeners it triggers can set showing to false, and that
        // has to happen before showing is set true below.
        reset();
        centerX = inCenterX;
        centerY = inCenterY;
        if (expandAnimator != null && ringAnimator != null) {
            showing = true;
            expandAnimator.start();
            ringAnimator.start();
        }
        MethodCollector.o(73497);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        MethodCollector.i(73496);
        super.onDraw(canvas);
        if (showing) {
            // The shader stays null from reset until the ring listener's first update, so during
            // the 40 ms start delay only the stroke ring is drawn.
            if (gradientPaint.getShader() != null) {
                // The gradient ring is drawn first so the stroke ring paints over it; both use
                // radius plus half the stroke width, which puts the stroke's inner edge on radius.
                canvas.drawCircle(centerX, centerY, radius + strokeWidth / 2.0f, gradientPaint);
            }
            canvas.drawCircle(centerX, centerY, radius + strokeWidth / 2.0f, strokePaint);
        }
        MethodCollector.o(73496);
    }

    /**
     * 重置状态，去掉所有动画
     */
    void reset() {
        MethodCollector.i(73495);
        // The cancel order follows the chain because cancel also delivers onAnimationEnd.
        // Cancelling a running shrink starts the pulse, cancelling the pulse starts the fade, and
        // cancelling the fade runs its end listener; each follow-up is cancelled by the next line.
        expandAnimator.cancel();
        ringAnimator.cancel();
        colorAnimator.cancel();
        fadeAnimator.cancel();
        radius = minRadius;
        // setColor also overwrites the alpha channel, which undoes the setAlpha(0) left by a
        // finished fade.
        strokePaint.setColor(translucentWhiteColor);
        gradientPaint.setShader(null);
        invalidate();
        MethodCollector.o(73495);
    }
}
