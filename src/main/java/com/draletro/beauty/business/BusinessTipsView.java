/*
 * Draws a tip banner bitmap that can fold into a round button. In TIPS_SHOW it draws the whole
 * tip, and in BUTTON_SHOW only the button in a square. In ANIM_ING it slides the tip right beneath
 * a button pinned at the right end. startAnimation moves TIPS_SHOW to ANIM_ING. When the animator
 * ends, the status becomes BUTTON_SHOW and the view shrinks. Each state change resizes the view's
 * layout params to match what is drawn, so the view needs layout params before setBitmaps,
 * setBitmap or setStatus is called.
 */
package com.draletro.beauty.business;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.lemon.faceu.common.utils.DimenUtils;
import com.lm.components.utils.BitmapUtils;

public class BusinessTipsView extends View {

    Bitmap tipBitmap;
    Bitmap buttonBitmap;
    /**
     * Stays -1 until a bitmap supplies the real width. height starts at 40dp and is then replaced
     * by the bitmap height.
     */
    int width = -1;
    int height = DimenUtils.dpToPx(40f);
    Paint mPaint;
    Paint clearPaint;
    TipsStatus status = TipsStatus.TIPS_SHOW;
    ValueAnimator animator;
    int animOffset;
    //是否使用小按钮
    private boolean smallButton = false;

    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // As the animated value moves toward 1, the offset approaches width, pushing the tip
            // rectangle fully off the right edge.
            animOffset = (int) (value * width);
            invalidate();
        }
    };

    AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            status = TipsStatus.BUTTON_SHOW;
            updateLayoutParams();
            invalidate();
        }
    };

    public BusinessTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BusinessTipsView(Context context) {
        this(context, null);
    }

    public BusinessTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        switch (status) {
            case TIPS_SHOW:
                if (tipBitmap != null && !tipBitmap.isRecycled()) {
                    RectF rect = new RectF(0, 0, width, height);
                    canvas.drawBitmap(tipBitmap, null, rect, mPaint);
                }
                break;
            case BUTTON_SHOW:
                if (buttonBitmap != null && !buttonBitmap.isRecycled()) {
                    int size = height;
                    if (smallButton) {
                        // Example: height 40 gives a 30-pixel button.
                        size = height * 3 / 4;
                    }
                    RectF dstR = new RectF(0, 0, size, size);
                    canvas.drawBitmap(buttonBitmap, null, dstR, mPaint);
                }
                break;
            case ANIM_ING:
                if (tipBitmap == null || tipBitmap.isRecycled() || buttonBitmap == null || buttonBitmap.isRecycled()) {
                    return;
                }
                RectF tipRect = new RectF(animOffset, 0, width + animOffset, height);
                canvas.drawBitmap(tipBitmap, null, tipRect, mPaint);
                // With width 300 and height 60, this clears x 270 to 300 and the oval from 241.5
                // to 300. The button is then drawn over 240 to 300, so no tip pixels show around
                // its round edge.
                RectF clearHalfSquare = new RectF(width - height / 2, 0, width, height);
                canvas.drawRect(clearHalfSquare, clearPaint);
                RectF clearCircle = new RectF(width - height + 1.5f, 0, width, height);
                canvas.drawOval(clearCircle, clearPaint);
                RectF dstR = new RectF(width - height, 0, width, height);
                canvas.drawBitmap(buttonBitmap, null, dstR, mPaint);
                break;
        }
        super.onDraw(canvas);
    }

    public void setBitmaps(Bitmap tip, Bitmap button, boolean isSmallButtonType) {
        tipBitmap = tip;
        // tip must be non-null. The view takes that bitmap's size.
        width = tipBitmap.getWidth();
        height = tipBitmap.getHeight();
        smallButton = isSmallButtonType;
        mPaint.setDither(false);
        buttonBitmap = button;
        updateLayoutParams();
        invalidate();
    }

    public void setBitmap(Bitmap bitmap) {
        tipBitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        // the button is made from the square at the right end of the tip
        buttonBitmap = BitmapUtils.toCircle(Bitmap.createBitmap(bitmap,
                bitmap.getWidth() - bitmap.getHeight(), 0,
                bitmap.getHeight(), bitmap.getHeight()
        ));

        updateLayoutParams();
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // With a single value the animator ends at 1. It runs for 300 ms, and the end listener
        // commits BUTTON_SHOW.
        animator = ValueAnimator.ofFloat(1);
        animator.setDuration(300);
        animator.addUpdateListener(updateListener);
        animator.addListener(animationEndListener);
    }

    public void setStatus(TipsStatus status) {
        // Switches instantly with no animation, resizing right away.
        this.status = status;
        updateLayoutParams();
        invalidate();
    }

    public void startAnimation() {
        // Only TIPS_SHOW can start the animation, so repeated calls do nothing.
        if (status == TipsStatus.BUTTON_SHOW || status == TipsStatus.ANIM_ING) {
            return;
        }
        status = TipsStatus.ANIM_ING;
        animOffset = width;
        animator.start();
    }

    private void updateLayoutParams() {
        // getLayoutParams must not be null here, or the field writes below fail.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (status == TipsStatus.BUTTON_SHOW) {
            int size = height;
            if (smallButton) {
                size = height * 3 / 4;
            }
            params.width = size;
            params.height = size;
        } else {
            params.width = width;
            params.height = height;
        }

        setLayoutParams(params);
    }

    public enum TipsStatus {
        TIPS_SHOW,
        BUTTON_SHOW,
        ANIM_ING
    }

}
