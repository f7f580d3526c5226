/*
 * Draws a 32dp pie whose remaining slice shrinks clockwise from the top as a simulated progress
 * value climbs from 0 to 100. Callers drive it in order: start() eases toward a random 30–49,
 * startPhaseTwo() toward 50–69, startPhaseThree() toward 70–89, and startFinish() runs to 100,
 * resets to 0 and reports to the listener. Each phase has its own LooperTimer built on the main
 * looper, whose callback adds a fixed step per tick, clamps at the target, stops itself and
 * invalidates. All phases share currentProgress, so each later step is sized from wherever the
 * earlier phase left off.
 */
package com.draletro.beauty.uimodule.view.sns;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lm.components.utils.ScreenUtils;
import com.lemon.faceu.sdk.utils.LooperTimer;
import com.draletro.beauty.uimodule.R;

import java.util.Random;

public class FeedProgressView extends View {

    /**
     * Receives the success flag and result code that were passed to startFinish(), after the view
     * has already reset to zero.
     */
    public interface ProgressFinishedListener {
        public void onProgressFinished(boolean finishSuccess, int curSession);
    }

    /**
     * Serves both as the second argument to every startTimer call and as the divisor that turns a
     * duration into a tick count: 5000 / 50 gives 100 ticks.
     */
    int frameCount = 50;
    int phaseOneDuration = 5 * 1000;
    int phaseOneFastDuration = 3 * 1000;

    int phaseTwoDuration = 5 * 1000;
    int phaseThreeDuration  = 5 * 1000;
    int finishDuration = 1 * 1000;

    /**
     * Lower bounds of each phase's random target; nextInt(20) adds 0–19, so the ranges 30–49,
     * 50–69 and 70–89 never overlap.
     */
    int phaseOneBase = 30;
    int phaseTwoBase = 50;
    int phaseThreeBase = 70;

    float phaseOneTarget;
    float phaseOneStep;
    float phaseTwoTarget;
    float phaseTwoStep;
    float phaseThreeTarget;
    float phaseThreeStep;

    float currentProgress;
    float finishStep;

    LooperTimer phaseOneTimer;
    LooperTimer phaseTwoTimer;
    LooperTimer phaseThreeTimer;
    LooperTimer finishTimer;
    ProgressFinishedListener progressListener;

    public static final int indicatorSize = ScreenUtils.dipToPx(32.0F);

    int fullSweep = 360;
    int MAX_PROGRESS = 100;
    int startAngle = -90;

    Paint mPaint;
    RectF arcBounds;
    Random mRandom;


    /**
     * Clamps to the target so an overshooting step does not carry past it, then stops its own
     * timer and holds the value until another phase is started.
     */
    LooperTimer.TimerCallback phaseOneCallback = new LooperTimer.TimerCallback(){
        @Override
        public void onTimerExpire() {
            currentProgress += phaseOneStep;
            if (currentProgress >= phaseOneTarget) {
                currentProgress = phaseOneTarget;
                phaseOneTimer.stopTimer();
            }
            invalidate();
        }
    };

    LooperTimer.TimerCallback phaseTwoCallback = new LooperTimer.TimerCallback(){
        @Override
        public void onTimerExpire() {
            currentProgress += phaseTwoStep;
            if (currentProgress >= phaseTwoTarget) {
                currentProgress = phaseTwoTarget;
                phaseTwoTimer.stopTimer();
            }
            invalidate();
        }
    };

    LooperTimer.TimerCallback phaseThreeCallback = new LooperTimer.TimerCallback(){
        @Override
        public void onTimerExpire() {
            currentProgress += phaseThreeStep;
            if (currentProgress >= phaseThreeTarget) {
                currentProgress = phaseThreeTarget;
                phaseThreeTimer.stopTimer();
            }
            invalidate();
        }
    };

    /**
     * Holds the outcome given to startFinish() until progress reaches 100, which is why each
     * finish call gets a new instance and a new timer.
     */
    class FinishTicker implements LooperTimer.TimerCallback {

        boolean success;
        int resultCode;

        FinishTicker(boolean success, int resultCode) {
            this.success = success;
            this.resultCode = resultCode;
        }

        @Override
        public void onTimerExpire() {
            currentProgress += finishStep;
            if (currentProgress >= MAX_PROGRESS) {
                currentProgress = MAX_PROGRESS;
                finishTimer.stopTimer();
                // Reset runs before the listener, so when the callback fires all timers are
                // stopped and the view already shows progress 0, the full disc.
                reset();
                if (progressListener != null) {
                    progressListener.onProgressFinished(success, resultCode);
                }
            }
            invalidate();
        }
    }

    
    public FeedProgressView(Context context) {
        this(context, null);
    }

    public FeedProgressView(Context context, @Nullable AttributeSet attrs){
        this(context, attrs, 0);
    }

    public FeedProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        arcBounds = new RectF(0, 0, indicatorSize, indicatorSize);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(ContextCompat.getColor(context,R.color.white_sixty_percent));
        mPaint.setStyle(Paint.Style.FILL);
        mRandom = new Random();
    }

    public void setProgressLsn(ProgressFinishedListener lsn) {
        progressListener = lsn;
    }

    public void clearProgressListener() {
        progressListener = null;
    }

    /**
     * Stops every timer, including a running finish, so a pending finish callback will not fire
     * after a reset.
     */
    public void reset() {
        if (phaseOneTimer != null) {
            phaseOneTimer.stopTimer();
        }
        if (phaseTwoTimer != null) {
            phaseTwoTimer.stopTimer();
        }
        if (phaseThreeTimer != null) {
            phaseThreeTimer.stopTimer();
        }
        if (finishTimer != null) {
            finishTimer.stopTimer();
        }
        currentProgress = 0.0f;
        invalidate();
    }
    public void start(boolean shortVideo) {
        // reset() zeroes progress and stops all timers, so phase one always climbs from 0.
        reset();
        phaseOneTarget = phaseOneBase + mRandom.nextInt(20);
        // Example: target 40 with shortVideo true gives 40 / (5000 / 50) = 0.4 per tick over 100
        // ticks; with false it is 40 / 60 ≈ 0.67 per tick over 60 ticks.
        if (shortVideo) {
            phaseOneStep = phaseOneTarget / (phaseOneDuration / frameCount);
        } else {
            phaseOneStep = phaseOneTarget / (phaseOneFastDuration / frameCount);
        }
        if (phaseOneTimer == null) {
            phaseOneTimer = new LooperTimer(Looper.getMainLooper(), phaseOneCallback);
        } else {
            phaseOneTimer.stopTimer();
        }
        phaseOneTimer.startTimer(0L, frameCount);
    }

    public void startPhaseTwo(){
        phaseTwoTarget = phaseTwoBase + mRandom.nextInt(20);
        // The step covers only the remaining distance: if phase one stopped at 35 and the target
        // is 60, each of the 100 ticks adds 0.25.
        phaseTwoStep = (phaseTwoTarget-currentProgress) / (phaseTwoDuration / frameCount);
        if (phaseOneTimer != null) {
            phaseOneTimer.stopTimer();
        }

        if (phaseTwoTimer == null) {
            phaseTwoTimer = new LooperTimer(Looper.getMainLooper(), phaseTwoCallback);
        } else {
            phaseTwoTimer.stopTimer();
        }
        phaseTwoTimer.startTimer(0L, frameCount);

    }

    public void startPhaseThree() {
        phaseThreeTarget = phaseThreeBase + mRandom.nextInt(20);
        phaseThreeStep = (phaseThreeTarget-currentProgress) / (phaseThreeDuration / frameCount);
        if (phaseTwoTimer != null) {
            phaseTwoTimer.stopTimer();
        }

        if (phaseThreeTimer == null) {
            phaseThreeTimer = new LooperTimer(Looper.getMainLooper(), phaseThreeCallback);
        } else {
            phaseThreeTimer.stopTimer();
        }
        phaseThreeTimer.startTimer(0L, frameCount);
    }

    public void startFinish(boolean success, int resultCode) {
        // Example: from 80, (100 − 80) / (1000 / 50) gives 1 per tick, reaching 100 in 20 ticks.
        finishStep = (MAX_PROGRESS-currentProgress) / (finishDuration / frameCount);
        if (phaseOneTimer != null) {
            phaseOneTimer.stopTimer();
        }
        if (phaseTwoTimer != null) {
            phaseTwoTimer.stopTimer();
        }
        if (phaseThreeTimer != null) {
            phaseThreeTimer.stopTimer();
        }
        if (finishTimer != null) {
            finishTimer.stopTimer();
        }
        // The old finish timer was stopped above; the new one carries this call's outcome.
        finishTimer = new LooperTimer(Looper.getMainLooper(), new FinishTicker(success, resultCode));
        finishTimer.startTimer(0L, frameCount);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // the remaining pie shrinks clockwise as progress grows
        float drawFanSweep = ((float)currentProgress) * fullSweep / 100;
        float startAngle = (float)(this.startAngle+drawFanSweep);
        float sweep = fullSweep - drawFanSweep;
        canvas.drawArc(arcBounds, startAngle, sweep, true, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(indicatorSize, indicatorSize);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only stops the timers; progress and the listener are left as they are.
        if (phaseOneTimer != null) {
            phaseOneTimer.stopTimer();
        }
        if (phaseTwoTimer != null) {
            phaseTwoTimer.stopTimer();
        }
        if (phaseThreeTimer != null) {
            phaseThreeTimer.stopTimer();
        }
        if (finishTimer != null) {
            finishTimer.stopTimer();
        }
    }
}
