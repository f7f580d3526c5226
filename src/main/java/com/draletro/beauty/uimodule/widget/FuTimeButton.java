/*
 * A button that counts down in one-second steps, disabled while counting and re-enabled at zero.
 * start() posts the first message, and handleMessage() decrements, reports to the listener and
 * reposts itself until done.
 */
package com.draletro.beauty.uimodule.widget;

import com.draletro.beauty.uiwidget.widget.FuButton;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

public class FuTimeButton extends FuButton implements Handler.Callback{
    public static interface TimeTickListener{
        void onTick(int second);
    }

    private int defaultTime = 60;
    private int totalTime = defaultTime;
    private int remainingTime = totalTime;

    private Handler mHandler = new Handler(this);
    TimeTickListener timeListener;

    public FuTimeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FuTimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignored while disabled, which includes an active countdown, so the length cannot change
     * mid-count.
     */
    public void setTime(int time) {
        if (isEnabled()) {
            totalTime = time;
            remainingTime = time;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Example with 60: the first message arrives at once and reports 59, then one per second
        // down to 0, so listeners see 59 through 0 and the button stays disabled about 59 seconds.
        remainingTime--;

        if (timeListener != null) {
            timeListener.onTick(remainingTime);
        }

        if (remainingTime <= 0) {
            setEnabled(true);
            remainingTime = totalTime;
        } else {
            mHandler.sendEmptyMessageDelayed(0, (long)(1 * 1000));
            setEnabled(false);
        }

        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only drops the pending tick; the button stays disabled and keeps its remaining count.
        mHandler.removeMessages(0);
    }

    public void start() {
        if (isEnabled()) {
            mHandler.sendEmptyMessage(0);
        }
    }

    public void stop() {
        setEnabled(true);
        remainingTime = totalTime;
        mHandler.removeMessages(0);
    }

    public void setOnTimeElapseListener(TimeTickListener l) {
        timeListener = l;
    }

}
