/*
 * Drives the long-video recording controls that sit over the shutter presenter. It wires the
 * recall and finish buttons, the blinking red dot with its elapsed-time label, and a recall tip
 * that is shown once. Recording is held as segments in the inherited recordModel: each start
 * stamps both recordStartTime and the model's start time, and each pause stamps the end time. On
 * finish, the camera controller joins the segments on a worker thread, and the joined result is
 * posted back to the main thread to the long-video listener. bindShutterListeners or
 * setVideoEventListeners must run before any button, event or timer callback, because those paths
 * use shutterListener directly.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bytedance.corecamera.camera.basic.helper.CameraMode;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.model.CaptureResult;
import com.bytedance.corecamera.util.CameraReporter;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.lite.creator.preview.CreatorConfig;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.CreatorInfoManager;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.douyinshare.ShareIdManager;
import com.draletro.beauty.event.base.BaseEvent;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.base.EventListener;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.report.ReportController;
import com.draletro.beauty.mc.preview.setting.module.controller.TimeoutTimer;
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterButtonPresenter;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.view.animation.AnimationHelper;

public class LongVideoShutterPresenter extends ShutterButtonPresenter {

    /**
     * Same object as the PreviewView given to the constructor, cast to this type; the constructor
     * throws ClassCastException if any other PreviewView is passed.
     */
    protected LongVideoViewHolder viewHolder;
    /**
     * Created on the first onRecordStart; the null checks elsewhere cover calls made before that.
     */
    private AnimationHelper progressAnimator;
    /**
     * uptimeMillis at the start of the current segment; onTimeTick subtracts it from the tick time
     * to get this segment's length.
     */
    public long recordStartTime;
    /**
     * Public and replaced by both bindShutterListeners and setVideoEventListeners; the callbacks
     * read whichever listener is stored when they fire.
     */
    public ShutterButton.LongVideoEventListener shutterListener;
    /**
     * Set by animateHideToBottom and cleared by animateShowFromBottom; while it is set,
     * showRecordTimeIndicator does nothing, so the dot and label stay hidden.
     */
    private boolean isSuspended;
    private static final String TAG = "ShutterBtnPresenter";

    public LongVideoShutterPresenter(PreviewView previewView, int previewMode,
                                     ICameraApiController apiController) {
        super(previewView, previewMode, apiController);
        MethodCollector.i(83347);
        viewHolder = (LongVideoViewHolder) previewView;
        // Recall button: in status 2 it resumes and offers the tip; in status 3 it stops
        // recording, hides the tip and reports "delete"; in any other status a click does nothing.
        viewHolder.recallButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodCollector.i(83340);
                if (viewHolder.shutterButton.recordStatus == 2) {
                    shutterListener.onRecordResume();
                    showRecallTip();
                } else if (viewHolder.shutterButton.recordStatus == 3) {
                    shutterListener.onRecordStop();
                    viewHolder.recallTipLayout.setVisibility(View.GONE);
                    // Shared data is cleared only when the current scene is NORMAL.
                    CameraMode mode = CameraSessionManager.INSTANCE.getCurrentSceneType();
                    if (mode == CameraMode.NORMAL) {
                        ShareIdManager.INSTANCE.clearShareDataList();
                    }
                    reportRecordAction("delete");
                }
                MethodCollector.o(83340);
            }
        });
        viewHolder.finishButton.setOnClickEffectButtonListener(new EffectsButton.ClickEffectListener() {
            @Override
            public void onEffectClick() {
                MethodCollector.i(83341);
                Logger.d("ShutterBtnPresenter", " onClickEffectButton, mIsRecordEnd = " + recordEnded);
                // The torch is turned off on every click; the rest runs only when recordEnded is
                // true.
                apiController.setTorchEnabled(false);
                if (recordEnded) {
                    reportRecordAction("confirm");
                    CreatorInfoManager.INSTANCE.setFromTakeLongVideo(true);
                    viewHolder.shutterButton.pauseRecording();
                    viewHolder.recallButton.setImageResource(clickEnabled ? R.drawable.ic_delete_pause_white
                            : R.drawable.ic_delete_pause_black);
                    shutterListener.onRecordSwitch();
                    // Returns at once; the segments are joined on a worker thread and the result
                    // arrives later through onVideoSegment.
                    onRecordFinished();
                }
                MethodCollector.o(83341);
            }
        });
        // closeEventListener is a field initializer, which runs before this body, so it is not
        // null here; unregisterCloseEvent removes it.
        EventBus.getInstance().addListener("CloseShootSameEvent", closeEventListener);
        MethodCollector.o(83347);
    }

    /**
     * All the work happens inside matches, which returns false every time; in status 2 or 3 it
     * calls finish, resume and stop in that order and hides the tip.
     */
    private EventListener closeEventListener = new EventListener() {
        @Override
        public boolean matches(BaseEvent baseEvent) {
            MethodCollector.i(83342);
            if (viewHolder.shutterButton.recordStatus == 2 || viewHolder.shutterButton.recordStatus == 3) {
                shutterListener.onRecordFinish();
                shutterListener.onRecordResume();
                shutterListener.onRecordStop();
                viewHolder.recallTipLayout.setVisibility(View.GONE);
            }
            MethodCollector.o(83342);
            return false;
        }
    };

    /**
     * Marks a pause: shows recall and finish, records the model's end time and stops the red dot
     * blinking.
     */
    private void showRecallControls() {
        MethodCollector.i(83371);
        viewHolder.recallLayout.setVisibility(View.VISIBLE);
        viewHolder.finishLayout.setVisibility(View.VISIBLE);
        viewHolder.recallButton.setImageResource(clickEnabled ? R.drawable.ic_delete_pause_white : R.drawable.ic_delete_pause_black);
        recordModel.setEndTime(SystemClock.uptimeMillis());
        if (progressAnimator != null) {
            progressAnimator.stopAnimation(viewHolder.recordRedDot);
        }
        MethodCollector.o(83371);
    }

    /**
     * Starts timing a new segment: both timestamps are reset, so onTimeTick and isRecordLongEnough
     * measure from now, and the red dot blinks again.
     */
    private void hideRecallControls() {
        MethodCollector.i(83372);
        viewHolder.recallLayout.setVisibility(View.GONE);
        viewHolder.finishLayout.setVisibility(View.GONE);
        recordStartTime = SystemClock.uptimeMillis();
        recordModel.setStartTime(SystemClock.uptimeMillis());
        if (progressAnimator != null) {
            progressAnimator.startBlinkDefault(viewHolder.recordRedDot);
        }
        MethodCollector.o(83372);
    }

    private void hideRecordTimeIndicator() {
        MethodCollector.i(83379);
        // The animation is cleared before hiding the dot, so a running blink does not keep going
        // on a hidden view.
        viewHolder.recordRedDot.clearAnimation();
        viewHolder.recordRedDot.setVisibility(View.GONE);
        viewHolder.timeText.setVisibility(View.GONE);
        MethodCollector.o(83379);
    }

    private void showRecordTimeIndicator() {
        MethodCollector.i(83380);
        if (!isSuspended) {
            viewHolder.recordRedDot.setVisibility(View.VISIBLE);
            viewHolder.timeText.setVisibility(View.VISIBLE);
        }
        MethodCollector.o(83380);
    }

    private void resetRecording() {
        MethodCollector.i(83373);
        // Segments must be removed before recordModel.reset(), because removeAllSegments reads the
        // break point count from the model.
        removeAllSegments();
        recordModel.reset();
        hideRecordTimeIndicator();
        if (progressAnimator != null) {
            progressAnimator.stopAnimation(viewHolder.recordRedDot);
        }
        cameraApiController.onLongVideoReset();
        MethodCollector.o(83373);
    }

    /**
     * Calls the controller's deleteLastSegment once per break point; for example, 3 break points
     * give 3 calls. The model itself is not popped here.
     */
    private void removeAllSegments() {
        MethodCollector.i(83374);
        int segmentCount = recordModel.getBreakPointCount();
        for (int i = 0; i < segmentCount; ++i) {
            cameraApiController.deleteLastSegment();
        }
        MethodCollector.o(83374);
    }

    private void hideRecallTip() {
        MethodCollector.i(83382);
        if (viewHolder.recallTipLayout.getVisibility() == View.VISIBLE) {
            viewHolder.recallTipLayout.setVisibility(View.GONE);
        }
        MethodCollector.o(83382);
    }

    /**
     * Runs on a ThreadPool worker. It marks combining as started, then builds the joined result:
     * paths from concatSegments, and camera ratio, degrees, direction and success copied from the
     * newest break point. Any exception gives an empty result with success false and a "fail"
     * report. The combine end time is recorded on both paths.
     */
    private void combineVideoSegments() {
        MethodCollector.i(83387);
        ReportController.Companion.getCombineState().getCombining().set(true);
        ReportController.Companion.getCombineState().setCombineStartTime(System.currentTimeMillis());
        try {
            // Index 0 and index 1 become the two paths of the result; a null return still gives a
            // result, with empty paths and the success flag of the newest break point.
            String[] files = cameraApiController.concatSegments();
            CaptureResult recordInfo = recordModel.peekBreakPoint().getRecordResult();
            CaptureResult result = null;
            if (files != null) {
                result = new CaptureResult(files[0], files[1]);
            } else {
                result = new CaptureResult("", "");
            }
            result.setCameraRatio(recordInfo.getCameraRatio());
            result.setOrigDegress(recordInfo.getOrigDegress());
            result.setPhoneDirection(recordInfo.getPhoneDirection());
            result.setSuccess(recordInfo.getSuccess());

            // The total time is in milliseconds (the tick code divides it by 1000 for seconds) and
            // is narrowed to int for the result and the report session.
            result.setVideoDuration((int) recordModel.getTotalTime());
            CameraReporter.ReportSession.setDuration((int) recordModel.getTotalTime());
            result.setEnableRecordingMp4(cameraApiController.isRecordingMp4Enabled());

            ReportController.Companion.getCombineState().setCombineResult("success");

            final CaptureResult finalResult = result;
            // Both branches end by handing the result to shutterListener.onVideoSegment on the
            // main thread through the main looper.
            new Handler(Looper.getMainLooper()).post(() -> {
                dispatchFailureResult(finalResult);
            });

        } catch (Exception Ex) {
            Logger.e(TAG, "combine video has exception", Ex);
            CaptureResult result = new CaptureResult("", "");
            result.setSuccess(false);

            ReportController.Companion.getCombineState().setCombineResult("fail");
            ReportController.Companion.getCombineState().setCombineMsg(Ex.toString());

            new Handler(Looper.getMainLooper()).post(() -> {
                dispatchSuccessResult(result);
            });
        }
        // Set right after the post, so the end time can come before the listener has run.
        ReportController.Companion.getCombineState().setCombineEndTime(System.currentTimeMillis());
        MethodCollector.o(83387);
    }

    /**
     * Passes the result unchanged to onVideoSegment; it is called from a main-thread post in
     * combineVideoSegments.
     */
    private void dispatchSuccessResult(CaptureResult result) {
        MethodCollector.i(83388);
        shutterListener.onVideoSegment(result);
        MethodCollector.o(83388);
    }

    /**
     * Passes the result unchanged to onVideoSegment; it is called from a main-thread post in
     * combineVideoSegments.
     */
    private void dispatchFailureResult(CaptureResult result) {
        MethodCollector.i(83389);
        shutterListener.onVideoSegment(result);
        MethodCollector.o(83389);
    }

    @Override
    public void onShutterReady() {
        MethodCollector.i(83353);
        // Any status other than 0 means a recording exists, so the listener is told to cancel it.
        if (viewHolder.shutterButton.recordStatus != 0) {
            shutterListener.onRecordCancel();
        }
        MethodCollector.o(83353);
    }

    /**
     * Stores the long-video listener on this presenter and on the button, and installs the time
     * listener that drives the label. It then resets the view to idle, with the dot, label, recall
     * and finish hidden, and passes the normal-video listener to the superclass.
     */
    public void bindShutterListeners(final ShutterButton.NormalVideoEventListener normalVideoEventListener,
                                     final ShutterButton.LongVideoEventListener shutterListener) {
        MethodCollector.i(83350);
        this.shutterListener = shutterListener;
        viewHolder.shutterButton.setShutterButtonLongVideoEventListener(this.shutterListener);
        viewHolder.shutterButton.setShutterLongVideoTimeListener(new ShutterButton.LongTimeListener() {
            @Override
            public void onLongVideoFinished() {
                MethodCollector.i(83344);
                // Flags the end as pending before the listener runs undo and then switch.
                pendingRecordEnd = true;
                // This path and the tick path both read the field, which can later be replaced
                // by setVideoEventListeners.
                LongVideoShutterPresenter.this.shutterListener.onRecordUndo();
                LongVideoShutterPresenter.this.shutterListener.onRecordSwitch();
                MethodCollector.o(83344);
            }

            @Override
            public void onTimeTick(long currentTime) {
                MethodCollector.i(83343);
                // When the label is hidden and the shutter is visible, the first tick starts the
                // recording UI; onRecordStart resets recordStartTime to now, so this tick's
                // elapsed time is computed from that fresh start.
                if (viewHolder.timeText.getVisibility() == View.GONE
                        && viewHolder.shutterButton.getVisibility() == View.VISIBLE) {
                    onRecordStart();
                }
                // Elapsed time is this segment's time plus the earlier segments. currentTime must
                // be on the uptimeMillis timebase, as recordStartTime is. Example: currentTime
                // 53500, start 50000, recorded 4000 gives 7500 ms, so the label reads "00:07".
                // Totals up to 1000 ms leave the label unchanged.
                if (currentTime - recordStartTime + recordModel.getTotalTime() > 1000) {
                    int nowTime = (int) ((currentTime - recordStartTime + recordModel.getTotalTime()) / 1000);
                    LongVideoShutterPresenter.this.shutterListener.onDurationChanged(nowTime);
                    // The label is mm:ss. Below 10 s it pads one zero; from 10 to 59 s it uses the
                    // seconds as they are; from 60 s it splits into minutes and seconds. For
                    // example, 125 gives 2 and 5, shown as "02:05"; minutes above 99 print all
                    // their digits.
                    if (nowTime <= 9) {
                        viewHolder.timeText.setText("00:0" + nowTime);
                    } else if (nowTime < 60) {
                        viewHolder.timeText.setText("00:" + nowTime);
                    } else {
                        String minuteNum, sceondNum;
                        int minute = nowTime / 60;
                        int second = nowTime % 60;
                        if (minute < 10) {
                            minuteNum = "0" + minute;
                        } else {
                            minuteNum = String.valueOf(minute);
                        }
                        if (second < 10) {
                            sceondNum = "0" + second;
                        } else {
                            sceondNum = String.valueOf(second);
                        }
                        viewHolder.timeText.setText(minuteNum + ":" + sceondNum);
                    }
                }
                MethodCollector.o(83343);
            }
        });
        // Leaves the view idle until the first tick or resetRecordUi shows the indicator.
        hideRecordTimeIndicator();
        viewHolder.recallLayout.setVisibility(View.GONE);
        viewHolder.finishLayout.setVisibility(View.GONE);

        super.setNormalVideoEventListener(normalVideoEventListener);
        MethodCollector.o(83350);
    }

    /**
     * Replaces the listener on the presenter and the button but leaves the time listener
     * installed; that listener reads the field, so it switches to the new one too.
     */
    public void setVideoEventListeners(final ShutterButton.NormalVideoEventListener normalVideoShutterListener,
                                       final ShutterButton.LongVideoEventListener longVideoShutterEventListener) {
        MethodCollector.i(83351);
        this.shutterListener = longVideoShutterEventListener;
        viewHolder.shutterButton.setShutterButtonLongVideoEventListener(longVideoShutterEventListener);
        viewHolder.shutterButton.setShutterNormalVideoEventListener(normalVideoShutterListener);
        MethodCollector.o(83351);
    }

    public boolean isRecordLongEnough() {
        MethodCollector.i(83386);
        // Measures only the current segment, because the model's start time is reset on each start
        // and resume. For example, with start 10000, 10999 gives false and 11000 gives true.
        boolean res = ((SystemClock.uptimeMillis() - recordModel.getStartTime()) >= 1000);
        MethodCollector.o(83386);
        return res;
    }

    @Override
    public void releaseShutterButton() {
        MethodCollector.i(83355);
        super.releaseShutterButton();
        // onRecordTimerReset is queued on the shutter view's message queue, so it runs after this
        // call returns, on that view's thread.
        viewHolder.shutterButton.post(new Runnable() {
            @Override
            public void run() {
                MethodCollector.i(83345);
                onRecordTimerReset();
                MethodCollector.o(83345);
            }
        });
        MethodCollector.o(83355);
    }

    @Override
    public void animateHideToBottom() {
        MethodCollector.i(83356);
        // Set before the superclass animation starts, so any showRecordTimeIndicator call during
        // the hide keeps the indicator hidden.
        isSuspended = true;
        super.animateHideToBottom();
        MethodCollector.o(83356);
    }

    @Override
    public void animateShowFromBottom() {
        MethodCollector.i(83357);
        isSuspended = false;
        super.animateShowFromBottom();
        MethodCollector.o(83357);
    }

    /**
     * Hides recall, finish and the tip, but leaves the time indicator as it is.
     */
    public void hideRecordControls() {
        MethodCollector.i(83376);
        viewHolder.recallLayout.setVisibility(View.GONE);
        viewHolder.finishLayout.setVisibility(View.GONE);
        hideRecallTip();
        MethodCollector.o(83376);
    }

    public boolean isRingComplete() {
        MethodCollector.i(83383);
        boolean res = viewHolder.shutterButton.isRingComplete();
        MethodCollector.o(83383);
        return res;
    }

    public void updateLayoutMargins() {
        MethodCollector.i(83385);
        // Only relayout when switching into or out of mode 3
        if (!(displayStatus == 3 && shutterMode == 3) && !(displayStatus != 3 && shutterMode != 3)) {
            displayStatus = shutterMode;
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.shutterButton.getLayoutParams();
            if (needsExtraOffset()) {
                layoutParams.bottomMargin = CameraLayoutConstants.smallIconSize + DebugSwitch.dipToPx(30.0f);
            } else {
                layoutParams.bottomMargin = DebugSwitch.dipToPx(30.0f);
            }
            viewHolder.shutterButton.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams finishlayoutParams = (RelativeLayout.LayoutParams) viewHolder.decorateSaveButton.getLayoutParams();
            if (needsExtraOffset()) {
                finishlayoutParams.bottomMargin = CameraLayoutConstants.smallIconSize + (int) viewHolder.decorateSaveButton.getContext().getResources().getDimension(R.dimen.decorate_btn_margin_bottom);
            } else {
                finishlayoutParams.bottomMargin = (int) viewHolder.decorateSaveButton.getResources().getDimension(R.dimen.decorate_btn_margin_bottom);
            }
            viewHolder.decorateSaveButton.setLayoutParams(finishlayoutParams);
        }
        MethodCollector.o(83385);
    }

    public void pauseAndShowRecall() {
        MethodCollector.i(83362);
        // Clears recordEnded, so a finish click made during this pause only turns the torch off.
        recordEnded = false;
        viewHolder.shutterButton.pauseRecording();
        showRecallControls();
        MethodCollector.o(83362);
    }

    public void abortRecording() {
        MethodCollector.i(83367);
        // The button's recording is cleared first; then the controller's segments are deleted and
        // the model is reset.
        viewHolder.shutterButton.clearRecording();
        resetRecording();
        MethodCollector.o(83367);
    }

    /**
     * Shared start path for the first tick and for resetRecordUi. Both timestamps take the same
     * moment, the label starts at "00:00", and the dot starts blinking, with the animator built on
     * first use from the core context. The controller is notified last.
     */
    public void onRecordStart() {
        MethodCollector.i(83370);
        this.recordStartTime = SystemClock.uptimeMillis();
        this.viewHolder.timeText.setText("00:00");
        showRecordTimeIndicator();
        viewHolder.recallLayout.setVisibility(View.GONE);
        viewHolder.finishLayout.setVisibility(View.GONE);
        recordModel.setStartTime(SystemClock.uptimeMillis());
        if (progressAnimator == null) {
            progressAnimator = new AnimationHelper(FuCore.getInstance().getContext());
        }
        progressAnimator.startBlinkDefault(viewHolder.recordRedDot);
        cameraApiController.onLongVideoStart();
        MethodCollector.o(83370);
    }

    public void onRecordTimerReset() {
    }

    public void deleteLastSegment() {
        MethodCollector.i(83364);
        // The controller, the model and the button ring each drop their last segment, so the three
        // stay in step.
        cameraApiController.deleteLastSegment();
        recordModel.popBreakPoint();
        this.viewHolder.recallButton.setImageResource(clickEnabled ?
                R.drawable.ic_delete_pause_white : R.drawable.ic_delete_pause_black);
        viewHolder.shutterButton.undoLastSegment();

        // The label is recomputed from the time left. For example, 65400 ms gives 65, shown as
        // "01:05"; unlike the tick path, a total below 1000 ms still writes "00:00".
        int nowTime = (int) (recordModel.getTotalTime() / 1000);

        String minuteNum, sceondNum;
        if (nowTime <= 9) {
            viewHolder.timeText.setText("00:0" + nowTime);
        } else if (nowTime < 60) {
            viewHolder.timeText.setText("00:" + nowTime);
        } else {
            int minute = nowTime / 60;
            int second = nowTime % 60;
            if (minute < 10) {
                minuteNum = "0" + minute;
            } else {
                minuteNum = String.valueOf(minute);
            }
            if (second < 10) {
                sceondNum = "0" + second;
            } else {
                sceondNum = String.valueOf(second);
            }
            viewHolder.timeText.setText(minuteNum + ":" + sceondNum);
        }
        MethodCollector.o(83364);
    }

    public void showRecallState() {
        MethodCollector.i(83365);
        // The end state uses the recall icon, which updateShutterMode also picks when the status
        // is 3.
        viewHolder.shutterButton.showEndState();
        viewHolder.recallButton.setImageResource(clickEnabled ?
                R.drawable.ic_delete_recall_white : R.drawable.ic_delete_recall_black);
        MethodCollector.o(83365);
    }

    public void revealTimeIndicator() {
        MethodCollector.i(83368);
        showRecordTimeIndicator();
        MethodCollector.o(83368);
    }

    public void showDecorateButton() {
        MethodCollector.i(83369);
        // Swaps the shutter for the decorate save button and hides every recording control and the
        // indicator.
        viewHolder.shutterButton.setVisibility(View.GONE);
        viewHolder.decorateSaveButton.setVisibility(View.VISIBLE);
        viewHolder.recallLayout.setVisibility(View.GONE);
        viewHolder.finishLayout.setVisibility(View.GONE);
        hideRecordTimeIndicator();
        MethodCollector.o(83369);
    }

    public void showRecordControls() {
        MethodCollector.i(83377);
        viewHolder.recallLayout.setVisibility(View.VISIBLE);
        viewHolder.finishLayout.setVisibility(View.VISIBLE);
        MethodCollector.o(83377);
    }

    /**
     * Counts break points in the model, which removeAllSegments also uses.
     */
    public int getSegmentCount() {
        MethodCollector.i(83384);
        int count = recordModel.getBreakPointCount();
        MethodCollector.o(83384);
        return count;
    }

    /**
     * Same pause, switch and join as the finish button, but with no recordEnded check, torch
     * change, flag or report.
     */
    public void stopRecordingAndCombine() {
        MethodCollector.i(83361);
        viewHolder.shutterButton.pauseRecording();
        shutterListener.onRecordSwitch();
        onRecordFinished();
        MethodCollector.o(83361);
    }

    public void unregisterCloseEvent() {
        MethodCollector.i(83349);
        EventBus.getInstance().removeListener("CloseShootSameEvent", closeEventListener);
        MethodCollector.o(83349);
    }

    /**
     * The flag is read with a default of 1, so a missing entry shows the tip. It is stored as 0
     * before the tip appears, and the tip fades in over 600 ms. The TimeoutTimer, created with
     * 2000, later fades it out and hides it if it is still visible.
     */
    public void showRecallTip() {
        MethodCollector.i(83381);
        // The tip is shown only once; the flag is cleared afterwards
        boolean shouldShowTip = SysConfigStorage.getInstance()
                .getInt("USER_INFO_HAS_SHOW_VIDEO_RECALL_TIP", 1) == 1;
        if (shouldShowTip) {
            if (needsExtraOffset()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.recallTipLayout.getLayoutParams();
                // Adds smallIconSize to the tip's current margin, so the offset builds on whatever
                // margin the layout already has.
                layoutParams.bottomMargin = layoutParams.bottomMargin + CameraLayoutConstants.smallIconSize;
                viewHolder.recallTipLayout.setLayoutParams(layoutParams);
            }
            SysConfigStorage.getInstance().setInt("USER_INFO_HAS_SHOW_VIDEO_RECALL_TIP", 0);
            Animation hideAnimation = AnimationUtils.loadAnimation(FuCore.getInstance().getContext(), android.R.anim.fade_in);
            hideAnimation.setDuration(600);
            viewHolder.recallTipLayout.startAnimation(hideAnimation);
            viewHolder.recallTipLayout.setVisibility(View.VISIBLE);
            new TimeoutTimer(new TimeoutTimer.TimeOutListener() {
                @Override
                public void timeOut() {
                    MethodCollector.i(83346);
                    // The visibility check skips the fade-out when a recall stop or close event
                    // has already hidden the tip.
                    if (viewHolder.recallTipLayout != null
                            && viewHolder.recallTipLayout.getVisibility() == View.VISIBLE) {
                        if (FuCore.getInstance().getContext() != null) {
                            viewHolder.recallTipLayout.startAnimation(AnimationUtils.loadAnimation(FuCore.getInstance().getContext()
                                    , android.R.anim.fade_out));
                        }
                        viewHolder.recallTipLayout.setVisibility(View.GONE);
                    }
                    MethodCollector.o(83346);
                }
            }, 2000).start();
        }
        MethodCollector.o(83381);
    }

    @Override
    public void cancelRecordProgress() {
        MethodCollector.i(83363);
        super.cancelRecordProgress();
        hideRecallControls();
        MethodCollector.o(83363);
    }

    @Override
    protected void onRecordFinished() {
        MethodCollector.i(83375);
        // Posted under the name "combine video"; combineVideoSegments posts its result back to the
        // main thread itself.
        ThreadPool.post(() -> combineVideoSegments(), "combine video");
        MethodCollector.o(83375);
    }

    /**
     * Hides the controls, the tip, the indicator and the decorate save button together.
     */
    public void hideAllRecordViews() {
        MethodCollector.i(83366);
        hideRecordControls();
        hideRecordTimeIndicator();
        viewHolder.decorateSaveButton.setVisibility(View.GONE);
        MethodCollector.o(83366);
    }

    /**
     * Showing still does nothing while isSuspended is set.
     */
    public void setTimeIndicatorShown(boolean shown) {
        MethodCollector.i(83378);
        if (shown) {
            showRecordTimeIndicator();
        } else {
            hideRecordTimeIndicator();
        }
        MethodCollector.o(83378);
    }

    @Override
    public void reset(int captureMode) {
        MethodCollector.i(83352);
        // The superclass reset runs first, then onRecordTimerReset.
        super.reset(captureMode);
        onRecordTimerReset();
        MethodCollector.o(83352);
    }

    @Override
    public void setMaxDuration(int maxDuration) {
        MethodCollector.i(83360);
        // The limit goes only to the shutter button; the superclass version is not called.
        viewHolder.shutterButton.setMaxDuration(maxDuration);
        MethodCollector.o(83360);
    }

    @Override
    public void resetRecordUi(int videoTime) {
        MethodCollector.i(83359);
        recordEnded = false;
        if (viewHolder.shutterButton.recordStatus == 0) {
            viewHolder.shutterButton.startLongVideo(videoTime);
            onRecordStart();
        } else {
            super.resetRecordUi(videoTime);
        }
        MethodCollector.o(83359);
    }

    @Override
    public void updateShutterMode(int mode) {
        MethodCollector.i(83354);
        // The styles below read clickEnabled after the superclass update has run.
        super.updateShutterMode(mode);
        // The time label stays white in mode 0, and in mode 1 on a large screen; otherwise it
        // takes the non-fullscreen color.
        boolean render = CommonInfo.isLargeScreen() && mode == 1;
        viewHolder.decorateSaveButton.setBackgroundResource(clickEnabled
                ? R.drawable.record_combine_loading_full
                : R.drawable.record_combine_loading);
        // In status 3 the recall button keeps the recall icon; in other statuses it shows the
        // pause icon.
        if (viewHolder.shutterButton.recordStatus == 3) {
            viewHolder.recallButton.setImageResource(clickEnabled
                    ? R.drawable.ic_delete_recall_white
                    : R.drawable.ic_delete_recall_black);
        } else {
            viewHolder.recallButton.setImageResource(clickEnabled
                    ? R.drawable.ic_delete_pause_white
                    : R.drawable.ic_delete_pause_black);
        }
        // When clickEnabled is true, the labels are white with a 30 % black shadow; otherwise they
        // use the non-fullscreen color and a transparent shadow.
        int labelColor = clickEnabled
                ? ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.white)
                : ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.main_not_fullscreen_color);

        float shadowRadius = FuCore.getInstance().getContext().getResources().getDimension(R.dimen.common_text_shadow_radius);
        int shadowColor = clickEnabled
                ? ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.black_thirty_percent)
                : ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.transparent);

        viewHolder.finishLabel.setTextColor(labelColor);
        viewHolder.finishLabel.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);
        viewHolder.recallLabel.setTextColor(labelColor);
        viewHolder.recallLabel.setShadowLayer(shadowRadius, 0.0f, 0.0f, shadowColor);

        if (mode == 0 || render) {
            viewHolder.timeText.setTextColor(FuCore.getInstance().getContext().getResources().getColor(R.color.white));
        } else {
            viewHolder.timeText.setTextColor(FuCore.getInstance().getContext().getResources().getColor(R.color.main_not_fullscreen_color));
        }
        MethodCollector.o(83354);
    }

    @Override
    public void setVisibility(int visibility) {
        MethodCollector.i(83358);
        super.setVisibility(visibility);
        // Controls appear only when the view is visible and a recording exists; every other case
        // hides them and the tip.
        if (visibility == View.VISIBLE && viewHolder.shutterButton.recordStatus != 0) {
            showRecordControls();
        } else {
            hideRecordControls();
        }
        MethodCollector.o(83358);
    }

    public void reportRecordAction(String action) {
        MethodCollector.i(83348);
        String sessionId = CameraSessionManager.INSTANCE.getCurrentSessionId();
        // Reports only when a session id exists and contains "publish"; a null id skips it.
        if (sessionId != null && sessionId.contains("publish")) {
            CreatorConfig.INSTANCE.reportModeAction("long_video", action);
        }
        MethodCollector.o(83348);
    }
}
