/*
 * Draws the tap-to-focus ring on a camera preview at a given point and plays a chained animation
 * on it. startAt resets all state, stores the centre, and starts the shrink animator together with
 * the glow fade-in. When the shrink ends, its listener starts the colour pulse; when the pulse
 * ends, the hide animation starts; when that ends, the ring turns transparent and visible is
 * cleared. Update listeners only change radius, the ring colour and the glow shader, then
 * invalidate, and onDraw draws from those fields.
 */
package com.draletro.beauty.uimodule.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lemon.faceu.common.utils.DimenUtils;
import com.draletro.beauty.uimodule.R;

public class CameraFocusView extends View {
    float centerX;//圆心的X坐标
    float centerY;//圆心的Y坐标
    Paint ringPaint;//画初圆环的paint
    Paint glowPaint;//动态圆环的paint
    /**
     * Current ring radius in pixels, between minRadius and maxRadius; reset sets it to minRadius
     * and radiusUpdateListener drives it.
     */
    float radius;
    int minRadius = DimenUtils.dpToPx(23);
    int maxRadius = DimenUtils.dpToPx(34);
    //半透明白色
    int colorTranslucentWhite;
    int colorNinetyPercent;
    /**
     * Rebuilt on every blend: the glow's inner colour followed by translucent white.
     */
    int[] gradientColors;
    RadialGradient radialGradient;
    /**
     * Gradient stops paired with gradientColors, fixed in init.
     */
    float[] gradientPositions;
    int colorSeventyPercent;
    int colorBlackTwentyFive;
    /**
     * Gates all drawing in onDraw; startAt sets it and hideEndListener clears it.
     */
    boolean visible;//是否可见
    ValueAnimator expandAnimator;//动态圆缩放动画
    ValueAnimator fadeAnimator;//动态圆透明度动画
    ValueAnimator pulseAnimator;//边框颜色动画
    ValueAnimator hideAnimator;//动态圆隐藏动画

    float STROKE_WIDTH = DimenUtils.dpToPx(1.25f);
    /**
     * Used both as the stroke width and as the outward offset of the drawn circle, so the two must
     * stay equal.
     */
    float strokeWidthValue = STROKE_WIDTH;

    public CameraFocusView(Context context) {
        super(context);
        init(context);
    }

    public CameraFocusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CameraFocusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    void init(Context context) {
        colorTranslucentWhite = ContextCompat.getColor(context, R.color.translucent_white);
        colorNinetyPercent = ContextCompat.getColor(context, R.color.white_ninety_percent);
        colorSeventyPercent = ContextCompat.getColor(context, R.color.white_seventy_percent);
        colorBlackTwentyFive = ContextCompat.getColor(context, R.color.black_twenty_five_percent);
        //默认的边框
        ringPaint = new Paint();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidthValue);
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(colorNinetyPercent);
        //动态圆环
        glowPaint = new Paint();
        glowPaint.setStyle(Paint.Style.STROKE);
        // The glow stroke is half a dp wider than the ring stroke.
        glowPaint.setStrokeWidth(strokeWidthValue + DimenUtils.dpToPx(1f) / 2f);
        glowPaint.setAntiAlias(true);

        // The inner glow colour holds until 40% of the gradient radius, then fades to translucent
        // white at the edge.
        gradientPositions = new float[]{0.4f, 1f};
        //动画效果
        expandAnimator = ValueAnimator.ofFloat(1);
        expandAnimator.setDuration(360);
        expandAnimator.addUpdateListener(radiusUpdateListener);
        expandAnimator.addListener(expandEndListener);

        fadeAnimator = ValueAnimator.ofFloat(1f);
        fadeAnimator.setDuration(160);
        fadeAnimator.setStartDelay(40);
        fadeAnimator.addUpdateListener(gradientUpdateListener);

        pulseAnimator = ValueAnimator.ofFloat(1f);
        pulseAnimator.setDuration(400);
        pulseAnimator.addUpdateListener(ringColorUpdateListener);
        pulseAnimator.addListener(pulseEndListener);

        hideAnimator = ValueAnimator.ofFloat(1f);
        hideAnimator.setDuration(400);
        hideAnimator.addUpdateListener(fadeUpdateListener);
        hideAnimator.addListener(hideEndListener);
    }

    /**
     * Cancelling a running animator fires its onAnimationEnd, which starts the next stage in the
     * chain. Cancelling in chain order therefore stops each stage that has just been started on
     * the next line, and the last cancel runs hideEndListener.
     */
    void reset() {
        expandAnimator.cancel();
        fadeAnimator.cancel();
        pulseAnimator.cancel();
        hideAnimator.cancel();
        radius = minRadius;
        // setColor also sets alpha, which restores the ring after hideEndListener set its alpha to
        // 0.
        ringPaint.setColor(colorTranslucentWhite);
        // With no shader, onDraw skips the glow until a blend runs again.
        glowPaint.setShader(null);
        invalidate();
    }

    //动态圆动画监听器
    ValueAnimator.AnimatorUpdateListener radiusUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // ringPaint is created in init, which runs after these listener fields are
                    // initialised.
                    if (ringPaint == null) {
                        return;
                    }
                    float progress = (Float) valueAnimator.getAnimatedValue();
                    // Progress 0 gives maxRadius and 1 gives minRadius, so the ring shrinks from
                    // 34 dp to 23 dp; at 0.5 it is 28.5 dp.
                    radius = maxRadius - (maxRadius - minRadius) * progress;
                    invalidate();
                }
            };

    //边框颜色动画监听器
    ValueAnimator.AnimatorUpdateListener gradientUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (ringPaint == null) {
                        return;
                    }
                    float progress = (Float) valueAnimator.getAnimatedValue();
                    // Fade-in: the ring goes from translucent white to 90% white while the glow's
                    // inner colour stays 25% black. It runs during the shrink, so each gradient is
                    // built from the current radius.
                    blendRingColors(
                            colorTranslucentWhite,
                            colorNinetyPercent,
                            colorBlackTwentyFive,
                            colorBlackTwentyFive,
                            progress);
                }
            };

    //缩放动画结束监听器
    AnimatorListenerAdapter expandEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (pulseAnimator != null) {
                pulseAnimator.start();
            }
        }
    };

    //隐藏动画的视图效果
    ValueAnimator.AnimatorUpdateListener fadeUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (ringPaint == null) {
                        return;
                    }
                    float progress = (Float) valueAnimator.getAnimatedValue();
                    // Hide: the ring goes from 90% white back to translucent white, and the glow's
                    // inner colour goes from 25% black to translucent white, so the glow merges
                    // into its outer colour.
                    blendRingColors(
                            colorNinetyPercent,
                            colorTranslucentWhite,
                            colorBlackTwentyFive,
                            colorTranslucentWhite,
                            progress);
                }
            };

    //边框颜色变化动画监听器
    ValueAnimator.AnimatorUpdateListener ringColorUpdateListener =
            new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (ringPaint == null) {
                        return;
                    }
                    int ninetyColor;
                    float progress = (Float) valueAnimator.getAnimatedValue();
                    // The first half of the progress goes toward the 70% colour and the second
                    // half comes back. For example, progress 0.25 gives a blend of 0.5 toward
                    // seventy, and 0.75 gives a blend of 0.5 back toward ninety.
                    if (progress < 0.5f) {
                        //从ninety -> seventy -> ninety,透明度90%->70%(小于一半反方向递减）
                        // 动画时长之前设定了400 ，因此增减都在200ms
                        ninetyColor =
                                DimenUtils.blendColor(
                                        colorNinetyPercent, colorSeventyPercent, progress * 2);
                    } else {
                        ninetyColor =
                                DimenUtils.blendColor(
                                        colorSeventyPercent,
                                        colorNinetyPercent,
                                        (progress - 0.5f) * 2);
                    }
                    ringPaint.setColor(ninetyColor);
                    invalidate();
                }
            };

    //边框颜色动画结束监听器
    AnimatorListenerAdapter pulseEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (hideAnimator != null) {
                hideAnimator.start();
            }
        }
    };

    //动态圆隐藏动画监听器
    AnimatorListenerAdapter hideEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (ringPaint == null) {
                return;
            }
            // A zero alpha keeps the ring invisible on any later redraw until reset calls setColor
            // again.
            ringPaint.setAlpha(0);
            visible = false;
            invalidate();
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (visible) {
            // The glow is drawn only after a blend has set a shader, and it is drawn under the
            // ring.
            if (glowPaint.getShader() != null) {
                //动态圆,stroke的线条是以圆圈的半径往外加半边缘宽度[strokeWidthValue/2],内加半边宽
                canvas.drawCircle(centerX, centerY, radius + strokeWidthValue / 2f, glowPaint);
            }
            //默认圆
            canvas.drawCircle(centerX, centerY, radius + strokeWidthValue / 2f, ringPaint);
        }
    }

    /**
     * Moves the ring to the focus point and restarts the whole sequence from scratch, even if an
     * earlier one is still running.
     */
    public void startAt(float focusX, float focusY) {
        reset();
        centerX = focusX;
        centerY = focusY;
        // visible is set only when the animators exist, so nothing is drawn before init.
        if (expandAnimator != null && fadeAnimator != null) {
            visible = true;
            expandAnimator.start();
            fadeAnimator.start();
        }
    }

    /**
     * Blends the ring colour and the glow's inner colour by the same fraction (0 gives the from
     * colours, 1 gives the to colours). It then builds a new radial gradient centred on the focus
     * point, sized to the drawn circle and mirrored beyond it, and installs it as the glow shader.
     */
    void blendRingColors(int fromRing, int toRing, int fromGlow, int toGlow, float blendValue) {
        int color = DimenUtils.blendColor(fromRing, toRing, blendValue);
        ringPaint.setColor(color);
        gradientColors =
                new int[]{
                        DimenUtils.blendColor(fromGlow, toGlow, blendValue),
                        colorTranslucentWhite
                };
        radialGradient =
                new RadialGradient(
                        centerX,
                        centerY,
                        radius + strokeWidthValue / 2f,
                        gradientColors,
                        gradientPositions,
                        Shader.TileMode.MIRROR);
        glowPaint.setShader(radialGradient);
        invalidate();
    }
}
