/*
 * Drives the inherited ring display with a timer. beginProgress, which start also calls, resets to
 * 0 and adds step on each tick up to a ceiling of 80. finish lifts the ceiling to 100 and speeds
 * the ticks up. Reaching 100 with a listener set reports it, resets and hides parentView. Every
 * method shares the timer field, and init creates it, so init must run before start,
 * beginProgress, finish, stop or dismiss.
 */
package com.draletro.beauty.view;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.faceu.common.utils.PreviewProgressTimer;

public class ShareProgressAutoView extends ShareProgressView implements PreviewProgressTimer.OnTimeoutListener {

    private int interval = 90;
    private int step = 1;
    private int maxProgress;
    private int progress;
    public View parentView;
    private ProgressListener progressListener;
    private PreviewProgressTimer timer;

    public ShareProgressAutoView(Context context) {
        super(context);
    }

    private void setIntervalAndStep(int interval, int step) {
        this.interval = interval;
        this.step = step;
    }

    /**
     * The timer is stopped before each start, so a restart with a new interval always begins from
     * a stopped timer.
     */
    private void startTimer() {
        MethodCollector.i(81896);
        timer.stop();
        timer.start(0L, this.interval);
        MethodCollector.o(81896);
    }

    private void onEnd() {
        MethodCollector.i(81890);
        reset();
        if (parentView != null) {
            // setVisibility is posted to this view's queue when called off the main thread; on the
            // main thread it runs at once.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        MethodCollector.i(81885);
                        parentView.setVisibility(GONE);
                        MethodCollector.o(81885);
                    }
                });
            } else {
                parentView.setVisibility(GONE);
            }
        }
        MethodCollector.o(81890);
    }

    private void reset() {
        MethodCollector.i(81894);
        timer.stop();
        progress = 0;
        MethodCollector.o(81894);
    }

    private void notifyProgress(int progress) {
        MethodCollector.i(81897);
        setUpProgress(progress);
        if (progressListener != null) {
            progressListener.onProgress(progress);
        }
        // The finish path, including hiding parentView, runs only when a listener is set; without
        // one progress stays at 100 and the view stays shown.
        if (progress >= 100) {
            if (progressListener != null) {
                progressListener.onFinish();
                onEnd();
            }
        }
        MethodCollector.o(81897);
    }

    public void dismiss() {
        MethodCollector.i(81889);
        onEnd();
        MethodCollector.o(81889);
    }

    public void beginProgress(int interval, int step) {
        MethodCollector.i(81892);
        if (parentView != null && parentView.getVisibility() == View.GONE) {
            parentView.setVisibility(View.VISIBLE);
        }
        reset();
        // The 80 ceiling holds progress short of done until finish is called.
        maxProgress = 80;
        setIntervalAndStep(interval, step);
        notifyProgress(progress);
        startTimer();
        MethodCollector.o(81892);
    }

    public void finish() {
        MethodCollector.i(81891);
        maxProgress = 100;
        // From the 80 ceiling, steps of 5 reach 100 in four ticks: 85, 90, 95, 100.
        setIntervalAndStep(16, 5);
        startTimer();
        MethodCollector.o(81891);
    }

    public void init() {
        MethodCollector.i(81887);
        timer = new PreviewProgressTimer(Looper.getMainLooper(), this);
        MethodCollector.o(81887);
    }

    @Override
    protected void onAttachedToWindow() {
        MethodCollector.i(81886);
        super.onAttachedToWindow();
        MethodCollector.o(81886);
    }

    @Override
    public void onTimeout() {
        MethodCollector.i(81888);
        progress += step;
        // Clamping stops overshoot: from 98 under ceiling 100 with step 5 the value becomes 100,
        // not 103, and the timer stops until it is started again.
        if (progress >= maxProgress) {
            progress = maxProgress;
            timer.stop();
        }
        notifyProgress(progress);
        MethodCollector.o(81888);
    }

    // The empty listener swallows clicks on the parent view
    public void setParentView(View view) {
        // view must not be null, because the listener is set on it without a check.
        MethodCollector.i(81895);
        this.parentView = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }
        );
        MethodCollector.o(81895);
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void start(int prePushSize) {
        MethodCollector.i(81893);
        // A larger prePushSize gives a slower tick: 50 uses interval 470, 30 uses 270, and 20 or
        // less uses 90, each with step 1.
        if (prePushSize > 40) {
            beginProgress(470, 1);
        } else if (prePushSize > 20) {
            beginProgress(270, 1);
        } else {
            beginProgress(90, 1);
        }
        MethodCollector.o(81893);
    }

    public void stop() {
        MethodCollector.i(81898);
        // Only halts ticking; progress and the visibility of parentView stay as they are.
        timer.stop();
        MethodCollector.o(81898);
    }

    public interface ProgressListener {
        void onProgress(int progress);
        void onFinish();
    }
}
