/*
 * Draws the pull-to-refresh header: a title and a round progress bar that fills while pulling,
 * spins while loading and finishes with an eased sweep on completion. The refresh container calls
 * onPrepare before each pull, which sets the header height and resets rotation and progress. It
 * then calls onPositionChange as content moves, onRefresh to start the endless spin and onComplete
 * to run the closing animations. rotationBase and rotationOffset are shared between onComplete and
 * two of the animators.
 */
package com.draletro.beauty.uimodule.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draletro.beauty.uimodule.R;

/**
 * 默认的Header View
 */
public class DefaultHeaderView extends LinearLayout implements RefreshHeader {

    private TextView titleView;
    private RoundProgressBar progressBar;

    private static final int ROTATE_DURATION = 720;
    private static final int FLING_MAX_ANGLE = 160;
    private static final int RELEASE_MAX_ANGLE = 80;
    private static final int HEADER_PADDING = 22;
    private static final int PULL_MAX_ANGLE = 80;
    private static final int ROTATE_START_ANGLE = -50;

    private ValueAnimator loadingAnimator;
    private ValueAnimator flingAnimator;
    private ValueAnimator releaseAnimator;

    /**
     * Needs progressBar, so it runs from initViews after the layout has been inflated.
     */
    private void initAnimators() {

        loadingAnimator = new ValueAnimator();
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.setDuration(ROTATE_DURATION);
        loadingAnimator.setIntValues(0, 360);
        loadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int rotate = (int) animation.getAnimatedValue();
                // Spins a full turn every 720 ms from the start angle of -50, so the rotation runs
                // from -50 to 310.
                progressBar.setRotation(rotate + ROTATE_START_ANGLE);
            }
        });

        flingAnimator = new ValueAnimator();
        flingAnimator.setInterpolator(sInterpolator);
        flingAnimator.setFloatValues(0, FLING_MAX_ANGLE);
        flingAnimator.setDuration(640);
        flingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float rotate = (float) animation.getAnimatedValue();
                // Subtracts the offset the release animator has added so far; with both finished,
                // (160 − 80) × 100 / 360 is about 22, and 22 + 78 gives a full bar of 100.
                float progress = (rotate - rotationOffset) * 100 / 360;
                progressBar.setProgress((int) progress + 78);
            }
        });

        // Runs for half the fling's time, adding up to 80 degrees of rotation on top of
        // rotationBase.
        releaseAnimator = new ValueAnimator();
        releaseAnimator.setInterpolator(sInterpolator);
        releaseAnimator.setFloatValues(0, RELEASE_MAX_ANGLE);
        releaseAnimator.setDuration(320);
        releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationOffset = (float) animation.getAnimatedValue();
                progressBar.setRotation(rotationBase + rotationOffset);
            }
        });
    }


    public DefaultHeaderView(Context context) {
        this(context, null);
    }

    public DefaultHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Views and animators exist only after inflation, so the header has to come from a layout
        // that holds both ids.
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.refresh_loading_title);
        progressBar = (RoundProgressBar) findViewById(R.id.refresh_loading_bar);
        initAnimators();
    }

    private boolean releasing = false;

    private int mHeight;

    @Override
    public void onPrepare(boolean header, int headerHeight, int extendHeight) {
        // Stores the height for use as the refresh line and as the divisor in onPositionChange.
        mHeight = headerHeight;
        // Cancels any earlier spin and zeroes the offsets so a new pull starts from the same angle
        // and an empty bar.
        loadingAnimator.cancel();
        progressBar.setRotation(ROTATE_START_ANGLE);
        progressBar.setProgress(0);
        rotationBase = 0;
        rotationOffset = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((ViewGroup) getParent()).setTranslationZ(Integer.MAX_VALUE);
        }
    }

    @Override
    public void onPositionChange(boolean header, boolean loading, int contentPos) {
        int translation;
        // Below the refresh line, the header is shifted down by the distance not yet pulled, e.g.
        // 200 − 50 = 150; past the line it sits at 0.
        if (contentPos <= mHeight) {
            translation = mHeight - contentPos;
            setTranslationY(translation);
        } else {
            setTranslationY(0);
        }
        // Title and progress change only when the header flag is false.
        if (!header) {
            if (contentPos <= mHeight) {//未拉过刷新线
                if (releasing) {
                    releasing = false;
                }
                // Guards the division below, since a zero height would throw.
                if (mHeight == 0) {
                    return;
                }
                // Pull progress in percent, e.g. 120 of 200 gives 60; values above 78 or below 0
                // leave the bar as it was, so it never passes the 78 that the release state shows.
                int progress = contentPos * 100 / mHeight;
                titleView.setText(R.string.refresh_load_pull_down_title);
                int maxProgress = 78;
                if (progress > maxProgress || progress < 0) {
                    return;
                }
                progressBar.setProgress(progress);
            } else {
                titleView.setText(R.string.refresh_load_release_title);
                if (!releasing) {
                    releasing = true;
                }
                progressBar.setProgress(78);
            }
        }
    }

    @Override
    public void onRelease() {

    }


    @Override
    public void onRefresh() {
        titleView.setText(R.string.refresh_load_loading_title);
        loadingAnimator.start();
    }

    @Override
    public void onComplete() {
        releasing = false;
        titleView.setText(R.string.refresh_load_complete_title);
        loadingAnimator.cancel();
        // Keeps the angle where the spin stopped, so the release rotation carries on from there
        // without a jump.
        rotationBase = progressBar.getRotation();
        releaseAnimator.start();
        // Both animators start together; the fling reads the offset that the release animator
        // writes, so both must have run their setup in initAnimators.
        flingAnimator.start();
    }

    @Override
    public void onReset() {
        releasing = false;
    }

    private float rotationBase = 0;
    private float rotationOffset = 0;
    private Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            // Quadratic ease-out: fast at first and slowing to a stop, e.g. t = 0.5 gives 0.75.
            return 1.0f - (float) Math.pow(1.0f - t, 2.0);
        }
    };
}
