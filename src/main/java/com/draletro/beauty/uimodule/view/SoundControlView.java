/*
 * Draws a thin full-width bar whose length shows the music stream's volume on a 16-step scale. The
 * constructor reads the current and maximum volume from AudioManager and converts the volume to a
 * level with volumeToLevel. It then sizes barRect from that level, and onDraw fills that
 * rectangle. The view starts fully transparent. mRunnable plays a one-second fade-out whose end
 * reaches OnFadeEndListener through animationListener, always with gesture false. Detaching from
 * the window drops any queued mRunnable.
 */
package com.draletro.beauty.uimodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lemon.faceu.common.utils.DimenUtils;
import com.draletro.beauty.uimodule.R;

public class SoundControlView extends View{
    AudioManager mAudioManager;
    int level;
    int mMaxVolume;
    int currentVolume;
    float volumeStep;
    Handler mUiHandler;
    RectF barRect;
    int levelIndex;
    OnFadeEndListener soundControlListener;
    Animation fadeOutAnimation;

    Paint paint = new Paint();

    // 控件高dp
    static final int barHeight = DimenUtils.dpToPx(0.5f);


    public SoundControlView(Context context) {
        this(context, null);
    }

    public SoundControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            notifyFadeEnd();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public void setISoundControl(OnFadeEndListener l) {
        soundControlListener = l;
    }

    public SoundControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAudioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        paint.setColor(ContextCompat.getColor(context, R.color.app_color));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeout);
        fadeOutAnimation.setDuration(1000);
        // fillAfter keeps the faded state once the animation stops, instead of letting the view
        // jump back to its earlier alpha.
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(animationListener);
        mUiHandler = new Handler(Looper.getMainLooper());

        setAlpha(0f);
        initVolume();
        updateBarSize();
    }

    /**
     * Splits the stream's maximum into 16 equal steps. Without an AudioManager, volumeStep and
     * levelIndex stay 0, so the bar gets zero width.
     */
    void initVolume() {
        if (mAudioManager == null) {
            return;
        }
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        level = 0;
        volumeStep = mMaxVolume * 1.f / 16;
        levelIndex = volumeToLevel(currentVolume);
    }

    void updateBarSize() {
        if (barRect == null) {
            barRect = new RectF();
        }
        final int fullWidth = DimenUtils.getScreenWidth();
        // Each level is one sixteenth of the screen width. Example: a 1080 px screen at level 7
        // gives 1080 / 16 * 7 = 472.5, truncated to 472 px.
        final int barWidth = (int)((fullWidth / 16.f) * levelIndex);
        barRect.set(0, 0, barWidth, barHeight);

        invalidate();
    }

    /**
     * Truncates volume / volumeStep, caps the result at 16, and maps any volume at or below 0 to
     * level 0. Example: a maximum of 15 gives a step of 0.9375. Volume 7 then gives 7.47, so level
     * 7, and volume 15 gives exactly 16.
     */
    int volumeToLevel(int volume) {
        int res = (int) (volume / volumeStep);
        if (res >= 16) {
            res = 16;
        }
        if (volume <= 0) {
            res = 0;
        }
        return res;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (barRect != null && paint != null) {
            canvas.drawRect(barRect, paint);
        }
    }

    void notifyFadeEnd() {
        if (soundControlListener != null) {
            soundControlListener.onFadeEnd(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        if (mUiHandler != null) {
            // Without this, a fade posted earlier would still run after the view has left the
            // window.
            mUiHandler.removeCallbacks(mRunnable);
        }
        super.onDetachedFromWindow();
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            fadeOutAnimation.setAnimationListener(animationListener);
            startAnimation(fadeOutAnimation);
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both measure specs are ignored. Width is always the screen width and height is barHeight
        // (0.5 dp in pixels), matching the 16-slot scale used in updateBarSize.
        final int fullWidth = DimenUtils.getScreenWidth();
        setMeasuredDimension(fullWidth, barHeight);
    }

    public interface OnFadeEndListener{
        void onFadeEnd(boolean gesture);
    }

}
