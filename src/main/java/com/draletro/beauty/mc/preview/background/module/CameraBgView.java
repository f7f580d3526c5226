/*
 * Paints white bands over the top and bottom of the camera surface so only a middle window of the
 * preview stays visible. The band heights follow a ratio mode: 0 shows no bands, 1 leaves a window
 * the width times 4/3 tall, and 2 leaves a square window. setCameraRatio jumps straight to a
 * mode's heights, while setCameraRatioAnimated moves the current heights toward them through
 * RatioAnimator, which calls updateRectBounds on each frame to move the rectangles and redraw.
 * onLayout reapplies the current mode whenever the view's size changes. Outside code reads the
 * target heights to learn the final window, even mid-animation.
 */
package com.draletro.beauty.mc.preview.background.module;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lemon.faceu.common.info.CommonInfo;
import com.lm.components.utils.ScreenUtils;
import com.lorsavia.liteinternational.R;

/**
 * 摄像头背后的背景view，使用白色，通过填充与遮挡让Surface / Texture显示不同的显示效果
 * ---------
 *       0
 * -----------
 *    1 / 2
 * -----------
 *      0
 * ---------
 */
public class CameraBgView extends View {

    static final int ANIM_DURATION = 200;
    /**
     * Pixel sizes are computed once, at class load, from the screen density.
     */
    public static final int TOP_RECT_HEIGHT = ScreenUtils.dpToPx(64f);
    public static final int BOTTOM_BAR_HEIGHT = ScreenUtils.dpToPx(135f);

    RectF topRect;
    RectF bottomRect;

    Paint paint;
    /**
     * These start at the screen size so heights can be computed before the first layout; onLayout
     * replaces them with the laid-out size.
     */
    int viewWidth = ScreenUtils.getScreenWidth();
    int viewHeight = ScreenUtils.getScreenHeight();

    /**
     * Heights currently drawn; during an animation they change frame by frame.
     */
    int topRectHeight;
    int bottomRectHeight;

    /**
     * Heights the current mode settles at; they differ from the drawn heights only while an
     * animation runs.
     */
    int targetBottomHeight;
    int targetTopHeight;

    int cameraRatio;

    /**
     * Extra height added to the top band in modes 1 and 2.
     */
    private int topOffset = 0;

    public CameraBgView(Context context) {
        super(context);
        init();
    }

    public CameraBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CameraBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This overwrites any value passed to setTopOffset before attachment, so a custom offset
        // only counts if it is set after attachment and before the next ratio change.
        topOffset = CommonInfo.getNavigationBarHeight(getContext()) / 2;
    }

    public void setCameraBgAnimLsn(AnimationListener animListener) {
        this.animListener = animListener;
    }

    public void setOnNegativeBarListener(NegativeBarListener negativeBarListener) {
        this.negativeBarListener = negativeBarListener;
    }

    void init() {
        topRect = new RectF();
        bottomRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true); //设置抗锯齿
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (topRect == null || bottomRect == null || paint == null)
            return;

        // A band of height zero is skipped instead of being drawn as an empty rectangle.
        if (topRectHeight != 0) {
            canvas.drawRect(topRect, paint);
        }
        if (bottomRectHeight != 0) {
            canvas.drawRect(bottomRect, paint);
        }
    }

    public void setCameraRatio(int ratio) {
        cameraRatio = ratio;
        switch (ratio) {
            case 0: {
                topRectHeight = 0;
                bottomRectHeight = 0;
                break;
            }
            case 1: {
                // In mode 1 the top band appears only when there is an offset; otherwise the 4:3
                // window starts at the top edge.
                if (topOffset > 0)
                    topRectHeight = TOP_RECT_HEIGHT + topOffset;
                else
                    topRectHeight = 0;
                // Example on a 1080 by 2340 view with no offset: the window is 1080 / 3 * 4 = 1440
                // tall, so the bottom band is 2340 - 1440 = 900; the integer division happens
                // before the multiply.
                bottomRectHeight = viewHeight - ScreenUtils.getScreenWidth() / 3 * 4 - topRectHeight;
                break;
            }
            case 2: {
                topRectHeight = TOP_RECT_HEIGHT + topOffset;
                // Example with no offset and a 192 px top band (64 dp at density 3): the bottom
                // band is 2340 - 1080 - 192 = 1068, leaving a 1080 square.
                bottomRectHeight = viewHeight - ScreenUtils.getScreenWidth() - TOP_RECT_HEIGHT - topOffset;
                break;
            }
        }

        // Only the fixed edges are set here; updateRectBounds sets the moving edges (the top
        // band's bottom and the bottom band's top) from the heights.
        topRect.left = 0;
        topRect.top = 0;
        topRect.right = viewWidth;
        bottomRect.right = viewWidth;
        bottomRect.bottom = viewHeight;
        bottomRect.left = 0;

        // An instant change also resets the targets, so getContentViewHeight matches what is
        // drawn.
        targetBottomHeight = bottomRectHeight;
        targetTopHeight = topRectHeight;
        updateRectBounds();
    }

    public void updateRectBounds(){
        topRect.bottom = topRectHeight;
        // The bottom band is anchored to the view's bottom edge and grows upward.
        bottomRect.top = viewHeight - bottomRectHeight;
        invalidate();
    }

    AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // The finish callback is posted to the main thread 50 ms later instead of being called
            // directly.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (animListener != null) {
                        animListener.onAnimationFinished();
                    }
                }
            }, 50L);
        }
    };

    ValueAnimator animator;
    RatioAnimator ratioAnimator;
    AnimationListener animListener;
    NegativeBarListener negativeBarListener;

    class RatioAnimator implements ValueAnimator.AnimatorUpdateListener {

        int topStart;
        int bottomStart;
        int topDelta;
        int bottomDelta;

        RatioAnimator(int topStart, int bottomStart, int topDelta, int bottomDelta) {
            this.topStart = topStart;
            this.bottomStart = bottomStart;
            this.topDelta = topDelta;
            this.bottomDelta = bottomDelta;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float ratio = (float) animation.getAnimatedValue();
            // Height = start - delta * fraction, so fraction 0 gives the start and 1 gives the
            // target; e.g. a top band going from 0 to 192 has delta -192 and is 96 at fraction
            // 0.5.
            topRectHeight = topStart - (int) (topDelta * ratio);
            bottomRectHeight = bottomStart - (int) (bottomDelta * ratio);
            updateRectBounds();
        }
    }

    public void setCameraRatioAnimated(int ratio) {
        // Asking for the mode already set does nothing, even if the offset or size has changed
        // since.
        if (this.cameraRatio == ratio)
            return;
        this.cameraRatio = ratio;
        int targetTop, targetBottom;
        switch (cameraRatio) {
            case 1: {
                if (topOffset > 0)
                    targetTop = TOP_RECT_HEIGHT + topOffset;
                else
                    targetTop = 0;
                targetBottom = viewHeight - ScreenUtils.getScreenWidth() / 3 * 4 - targetTop;
                break;
            }
            case 2: {
                targetTop = TOP_RECT_HEIGHT + topOffset;
                targetBottom = viewHeight - ScreenUtils.getScreenWidth()  - TOP_RECT_HEIGHT - topOffset;
                break;
            }
            case 0:
            // Any unknown mode animates to no bands, as mode 0 does.
            default:{
                targetTop = 0;
                targetBottom = 0;
                break;
            }
        }
        int topDelta = topRectHeight - targetTop;
        int bottomDelta = bottomRectHeight - targetBottom;
        // Starting from the drawn heights lets a new animation take over mid-way through one it
        // interrupts.
        int topStart = topRectHeight;
        int bottomStart = bottomRectHeight;

        this.targetBottomHeight = targetBottom;
        this.targetTopHeight = targetTop;

        // Listeners are removed before cancel because cancel fires onAnimationEnd; otherwise the
        // superseded animation would report completion to animListener.
        if (animator != null && ratioAnimator != null) {
            animator.removeUpdateListener(ratioAnimator);
            animator.removeAllListeners();
            animator.cancel();
        }
        // With a single value, the animated fraction runs up to 1 over 200 ms.
        animator = ValueAnimator.ofFloat(1f);
        animator.setDuration(200L);
        ratioAnimator = new RatioAnimator(topStart, bottomStart, topDelta, bottomDelta);
        animator.addUpdateListener(ratioAnimator);
        animator.addListener(animatorListener);
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (right > 0 && bottom > 0 && (this.viewWidth != right || this.viewHeight != bottom)) {
            // Delta is positive when the view shrank; e.g. going from 2340 to 2200 reports 140 to
            // the listener.
            int delta = viewHeight - bottom;
            viewWidth = right;
            viewHeight = bottom;
            setCameraRatio(cameraRatio);
            if (negativeBarListener != null) {
                negativeBarListener.onViewHeightChanged(delta);
            }
        }
    }

    public int getBottomRectHeight() {
        return bottomRectHeight;
    }

    public int getTargetRectBottomHeight() {
        return targetBottomHeight;
    }

    public int getTargetRectTopHeight() {
        return targetTopHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }
    public int getViewHeight() {
        return viewHeight;
    }

    public int getContentViewHeight() {
        // This uses the target heights, so mid-animation it already gives the final window; in the
        // 1080 by 2340 mode 1 example it is 2340 - 0 - 900 = 1440.
        return viewHeight - getTargetRectTopHeight() - getTargetRectBottomHeight();
    }

    public int getCurCameraRatio() {
        return cameraRatio;
    }

    public interface AnimationListener {
        void onAnimationFinished();
    }

    public interface NegativeBarListener  {
        void onViewHeightChanged(int negativeHeight);
    }
}
