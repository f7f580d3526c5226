/*
 * Presents a long-video shutter button with an elapsed-time label and a blinking red dot.
 * startRecording stamps recordStartTime and the record model's start; each button tick then adds
 * the current segment's length to the model's total time, reports whole seconds to the long-video
 * listener and writes the label as mm:ss. recordHidden, set by the bottom hide and show
 * animations, keeps the label and dot hidden while true. bindShutterListeners must run before
 * onShutterReady, which calls the long-video listener.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorsavia.liteinternational.R;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterButtonPresenter;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.view.animation.AnimationHelper;

public class ShutterModule extends ShutterButtonPresenter {

    /**
     * Same object as the view given to the base class; the constructor throws ClassCastException
     * unless it is an AssistShutterBtnView.
     */
    protected AssistShutterBtnView shutterView;
    /**
     * Created on the first startRecording; until then the other start, stop and reset paths skip
     * the blink.
     */
    private AnimationHelper recordAnimator;
    public ShutterButton.LongVideoEventListener longVideoListener;
    /**
     * Uptime in milliseconds when the current segment started; each tick subtracts it from the
     * tick time.
     */
    public long recordStartTime;

    /**
     * True between animateHideToBottom and animateShowFromBottom; while set, showRecordViews
     * leaves the label and dot hidden.
     */
    private boolean recordHidden;

    public ShutterModule(View shutterRootView) {
        this(new AssistShutterBtnView(shutterRootView), 0);
    }

    public ShutterModule(PreviewView view, int cameraId) {
        super(view, cameraId, null);

        shutterView = (AssistShutterBtnView) view;
    }

    private void stopRecordAnim() {
        recordModel.setEndTime(SystemClock.uptimeMillis());
        if (null != recordAnimator) {
            recordAnimator.stopAnimation(shutterView.recordTimesRedPoint);
        }
    }

    private void startRecordAnim() {
        recordStartTime = SystemClock.uptimeMillis();
        recordModel.setStartTime(SystemClock.uptimeMillis());
        if (null != recordAnimator) {
            recordAnimator.startBlinkDefault(shutterView.recordTimesRedPoint);
        }
    }

    private void hideRecordViews() {
        shutterView.recordTimesRedPoint.clearAnimation();
        shutterView.recordTimesRedPoint.setVisibility(View.GONE);
        shutterView.recordTimesText.setVisibility(View.GONE);
    }

    private void showRecordViews() {
        if(!recordHidden) {
            shutterView.recordTimesRedPoint.setVisibility(View.VISIBLE);
            shutterView.recordTimesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShutterReady() {
        // Any nonzero status, such as 1, which isLongVideoRecording treats as recording, cancels
        // through the long-video listener; that listener is null until bindShutterListeners runs.
        if (shutterView.shutterButton.recordStatus != 0) {
            longVideoListener.onRecordCancel();
        }
    }

    public void bindShutterListeners(final ShutterButton.NormalVideoEventListener listener, final ShutterButton.LongVideoEventListener longVideoListener) {
        this.longVideoListener = longVideoListener;
        shutterView.shutterButton.setShutterButtonLongVideoEventListener(this.longVideoListener);
        shutterView.shutterButton.setShutterLongVideoTimeListener(new ShutterButton.LongTimeListener() {
            @Override
            public void onLongVideoFinished() {
                ShutterModule.this.pendingRecordEnd = true;
                longVideoListener.onRecordUndo();
            }

            @Override
            public void onTimeTick(long currentTimes) {
                // The first tick after the label was hidden starts the display, but only while the
                // shutter button is visible; otherwise ticks still report time with the label
                // hidden.
                if (shutterView.recordTimesText.getVisibility() == View.GONE) {
                    if (shutterView.shutterButton.getVisibility() == View.VISIBLE) {
                        startRecording();
                    }
                }
                // Example: model total 4000, start 10000, tick 12500 gives 6500 ms, so 6 seconds
                // and 00:06; totals up to 1000 ms leave the label as it was.
                if (currentTimes - recordStartTime + recordModel.getTotalTime() > 1000) {
                    int durationSeconds = (int) ((currentTimes - recordStartTime + recordModel.getTotalTime()) / 1000);
                    ShutterModule.this.longVideoListener.onDurationChanged(durationSeconds);
                    if (durationSeconds <= 9) {
                        shutterView.recordTimesText.setText("00:0" + durationSeconds);
                    } else if (durationSeconds < 60) {
                        shutterView.recordTimesText.setText("00:" + durationSeconds);
                    } else {
                        // Example: 125 seconds gives 2 and 5, shown as 02:05; 100 minutes or more
                        // shows three minute digits.
                        int minute = durationSeconds / 60;
                        int second = durationSeconds % 60;
                        shutterView.recordTimesText.setText((minute < 10 ? ("0" + minute) : minute)
                                + ":" + (second < 10 ? "0" + second : second));
                    }
                }
            }
        });
        // Label and dot start hidden; the first tick or startRecording shows them.
        hideRecordViews();
        super.setNormalVideoEventListener(listener);
    }

    /**
     * 重置录屏时间
     */
    @Override
    public void releaseShutterButton() {
        super.releaseShutterButton();
        // The reset is posted to the button's queue, so it runs after the base release and the
        // current UI work.
        shutterView.shutterButton.post(new Runnable() {
            @Override
            public void run() {
                resetRecordViews();
            }
        });
    }

    @Override
    public void animateHideToBottom() {
        // Set before the base animation so no later show call reveals the label while the button
        // is away.
        recordHidden = true;
        super.animateHideToBottom();
    }
    @Override
    public void animateShowFromBottom() {
        recordHidden = false;
        super.animateShowFromBottom();
    }

    public void updateShutterPosition() {
        // Goes on only when exactly one of the two is 3: displayStatus 3 with shutterMode 1 moves
        // on and stores 1, while 0 with 1 returns and leaves displayStatus unchanged.
        if ((displayStatus == 3 && shutterMode == 3) ||
                (displayStatus != 3 && shutterMode != 3)) {
            return;
        }
        displayStatus = shutterMode;
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) shutterView.shutterButton.getLayoutParams();
        Logger.d("AssistShutterBtnPresenter", "updateShutterPosition");
        // The bottom margin is 30 dp, plus the small icon size when an extra offset is needed.
        if (needsExtraOffset()) {
            layoutParam.bottomMargin = CameraLayoutConstants.smallIconSize
                    + DebugSwitch.dipToPx(30.0F);
        } else {
            layoutParam.bottomMargin = DebugSwitch.dipToPx(30.0F);
        }

        shutterView.shutterButton.setLayoutParams(layoutParam);
    }

    public void startRecording() {
        recordStartTime = SystemClock.uptimeMillis();
        shutterView.recordTimesText.setText("00:00");
        showRecordViews();
        recordModel.setStartTime(SystemClock.uptimeMillis());

        if (null == recordAnimator) {
            recordAnimator = new AnimationHelper(FuCore.getInstance().getContext());
        }
        recordAnimator.startBlinkDefault(shutterView.recordTimesRedPoint);
    }

    public void resetRecordViews() {
        shutterView.recordTimesText.setVisibility(View.GONE);
        shutterView.recordTimesRedPoint.setVisibility(View.GONE);
        if (null != recordAnimator) {
            recordAnimator.stopAnimation(shutterView.recordTimesRedPoint);
        }
    }

    @Override
    public void cancelRecordProgress() {
        super.cancelRecordProgress();
        // After the base cancel, a fresh start time is stamped and the blink resumes if the
        // animator exists.
        startRecordAnim();
    }

    @Override
    protected void onRecordFinished() {}

    public boolean isLongVideoRecording() {
        return shutterView.shutterButton.recordStatus == 1;
    }

    public void finishRecording() {
        shutterView.shutterButton.pauseRecording();
        // Pauses the button first, then stamps the model's end time and stops the blink.
        stopRecordAnim();
    }

    public void clearRecordViews() {
        hideRecordViews();
    }

    public void enableShutter(Boolean enable) {
        shutterView.enableShutter(enable);
    }

    @Override
    public void reset(int captureMode) {
        super.reset(captureMode);
        resetRecordViews();
    }

    @Override
    public void setMaxDuration(int maxDuration) {
        // Passed on as the button's maximum duration.
        shutterView.shutterButton.setMaxDuration(maxDuration);
    }

    @Override
    public void resetRecordUi(final int duration) {
        Logger.i("AssistShutterBtnPresenter", "realStartRecordVideo longVideoState " + shutterView.shutterButton.recordStatus);
        recordEnded = false;
        // Status 0 means no long video is running, so one starts with this duration and the label
        // shows; any other status goes to the base class.
        if (shutterView.shutterButton.recordStatus == 0) {
            shutterView.shutterButton.startLongVideo(duration);
            startRecording();
        } else {
            super.resetRecordUi(duration);
        }
    }

    @Override
    public void updateShutterMode(int shutterMode) {
        super.updateShutterMode(shutterMode);
        boolean isFullVideo = false;
        // Full video means a large screen in mode 1; mode 0 or full video gets white text, while
        // mode 2, or mode 1 on a small screen, gets the not-fullscreen color.
        if (CommonInfo.isLargeScreen() && shutterMode == 1) {
            isFullVideo = true;
        }
        if (shutterMode != 0 && !isFullVideo) {
            shutterView.recordTimesText.setTextColor(FuCore.getInstance().getContext().getResources().getColor(R.color.main_not_fullscreen_color));
        } else {
            shutterView.recordTimesText.setTextColor(FuCore.getInstance().getContext().getResources().getColor(R.color.white));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
