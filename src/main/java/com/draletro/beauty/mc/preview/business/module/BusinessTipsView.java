/*
 * Shows a tip banner bitmap that, once startAnimation is called, slides to the right and collapses
 * into a round button cut from the banner's right end. setBitmap sets the size and builds the
 * button, Status selects what onDraw paints, and updateLayoutParams resizes the view to the banner
 * or to a height-by-height square. A 300 ms ValueAnimator drives animOffset, and when it ends the
 * view switches to BUTTON_SHOW and shrinks.
 */
package com.draletro.beauty.mc.preview.business.module;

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
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lemon.faceu.common.utils.DimenUtils;
import com.lm.components.utils.BitmapUtils;

public class BusinessTipsView extends View {
    /**
     * width stays -1 and height keeps its 40 dp default until setBitmap replaces both with the
     * bitmap size.
     */
    int width = -1;
    int height = DimenUtils.dpToPx(40.0F);

    Bitmap tipsBitmap;
    Bitmap buttonBitmap;

    /**
     * 动画offset
     */
    int animOffset;
    Paint mPaint;
    Paint clearPaint;
    ValueAnimator animator;
    Status status = Status.TIPS_SHOW;

    ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // animOffset is the tip's rightward shift; it reaches width when the animated value
            // reaches 1, pushing the tip fully past the right edge.
            animOffset = (int)(value * width);
            invalidate();
        }
    };

    AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            status = Status.BUTTON_SHOW;
            updateLayoutParams();
            invalidate();
        }
    };

    public BusinessTipsView(Context context) {
        this(context, null);
    }

    public BusinessTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BusinessTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (status) {
            case TIPS_SHOW:
                if (tipsBitmap != null && !tipsBitmap.isRecycled()) {
                    RectF bound = new RectF(0, 0, width, height);
                    canvas.drawBitmap(tipsBitmap, null, bound, mPaint);
                }
                break;

            case BUTTON_SHOW:
                if (buttonBitmap != null && !buttonBitmap.isRecycled()) {
                    RectF bound = new RectF(0, 0, height, height);
                    canvas.drawBitmap(buttonBitmap, null, bound, mPaint);
                }
                break;

            case ANIM_ING:
                //外部view的宽高和tips动画之前的宽高一致

                if (tipsBitmap != null && !tipsBitmap.isRecycled()
                        && buttonBitmap != null && !buttonBitmap.isRecycled()) {

                    // With width 300 and height 40, an offset of 150 draws the tip from 150 to
                    // 450, so only its left half lies inside the view.
                    RectF tipBound = new RectF(animOffset, 0, width + animOffset, height);
                    canvas.drawBitmap(tipsBitmap, null, tipBound, mPaint);

                    // clear the area under the button before drawing it
                    //画一个长方型
                    RectF rectF = new RectF(width - (height / 2), 0,
                            width, height);
                    // The CLEAR paint makes pixels transparent: the rectangle covers the button's
                    // right half (280 to 300 in that example) and the oval, inset 1.5 px, rounds
                    // its left side, so the sliding tip does not show around the circular button.
                    canvas.drawRect(rectF, clearPaint);

                    //画一个椭圆
                    rectF = new RectF(width - height + 1.5f, 0,
                            width, height);
                    canvas.drawOval(rectF, clearPaint);

                    RectF buttonBound = new RectF(width - height, 0, width, height);
                    canvas.drawBitmap(buttonBitmap, null, buttonBound, mPaint);
                    break;
                }

                // If either bitmap is missing, nothing is drawn for this frame and super.onDraw is
                // skipped.
                return;

            default:
                break;
        }

        super.onDraw(canvas);
    }

    public void setBitmap(Bitmap bitmap) {
        tipsBitmap = bitmap;

        // The bitmap must be at least as wide as it is tall: the button is its rightmost
        // height-by-height square, so a 300x40 bitmap is cropped from x 260, and a narrower bitmap
        // gives a negative x that createBitmap rejects.
        width = bitmap.getWidth();
        height = bitmap.getHeight();

        Bitmap button = Bitmap.createBitmap(bitmap, bitmap.getWidth() - bitmap.getHeight(), 0,
                bitmap.getHeight(), bitmap.getHeight());
        buttonBitmap = BitmapUtils.toCircle(button);

        // updateLayoutParams needs RelativeLayout params already set on the view, so this must be
        // called after the view is in its layout.
        updateLayoutParams();

        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // A single value makes 1 the end of the animated range; the same animator and listeners
        // are reused on each start.
        animator = ValueAnimator.ofFloat(1.0f);
        animator.setDuration(300);
        animator.addUpdateListener(updateListener);
        animator.addListener(animatorListener);
    }

    public void setStatus(Status status) {
        this.status = status;
        updateLayoutParams();
        invalidate();
    }

    public void startAnimation() {
        // Only TIPS_SHOW can start the animation; calls while animating or after collapsing do
        // nothing.
        if (status == Status.BUTTON_SHOW || status == Status.ANIM_ING) {
            return;
        }

        status = Status.ANIM_ING;
        animOffset = width;
        animator.start();
    }

    private void updateLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Collapsed, the view is a height-by-height square for the button; in the other states,
        // including during the animation, it keeps the full banner size.
        if (status == Status.BUTTON_SHOW) {
            layoutParams.width = height;
            layoutParams.height = height;
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
    }

    enum Status {
        TIPS_SHOW,
        BUTTON_SHOW,
        ANIM_ING
    }

    /**
     * Returns false during the animation as well as after it.
     */
    public boolean isTipsShowing() {
        return status == Status.TIPS_SHOW;
    }
}
