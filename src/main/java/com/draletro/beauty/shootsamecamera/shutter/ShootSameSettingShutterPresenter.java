/*
 * Drives the shutter area of the shoot-same camera while a long video is recorded in segments,
 * covering start, pause, resume, undo of the last segment, discard and finish, and keeps the time
 * label, blinking red dot and recall/finish controls in step with that. The inherited
 * recordSegments holds the segment list and total recorded time, recordStartTime marks when the
 * current segment began, and the shutter button's recordState picks the action for each tap.
 * Finishing goes from the finish button to onRecordEndDeferred, then combineVideo on ThreadPool,
 * then back to the main looper to hand the CaptureResult to shutterEventListener.onStateChanged.
 * initShutter must run before any recording events, because it is the only place
 * shutterEventListener is assigned.
 */
package com.draletro.beauty.shootsamecamera.shutter;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bytedance.corecamera.model.CaptureResult;
import com.bytedance.corecamera.util.CameraReporter;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.draletro.beauty.CreatorInfoManager;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.setting.module.controller.TimeoutTimer;
import com.lm.components.log.Logger;
import com.lm.components.threads.ThreadPool;
import com.view.animation.AnimationHelper;

/**
 * 拍同款 独有的快门逻辑
 */
public class ShootSameSettingShutterPresenter extends ShootSameShutterPresenter {

    /**
     * The same object as the viewHolder passed to super, cast once in the constructor.
     * Construction throws ClassCastException when the PreviewView is not a
     * ShootSameShutterViewHolder.
     */
    protected ShootSameShutterViewHolder shootSameViewHolder;

    /**
     * True between hideShutterButton and showShutterButton. While it is set, showRecordTimeViews
     * leaves the time label and red dot hidden.
     */
    private boolean isPanelHidden;

    /**
     * Created lazily by the first startRecordTimer. The other users check it for null because
     * pause, resume or discard can run before any timer has started.
     */
    private AnimationHelper pulseAnimator;

    /**
     * uptimeMillis at the start of the current segment. Each long-video tick adds the elapsed time
     * since this moment to the total of the earlier segments.
     */
    public long recordStartTime;

    /**
     * Stays null until initShutter, so the click listeners and tick callbacks below must not fire
     * before it.
     */
    public ShootSameShutterButton.ShutterListener shutterEventListener;

    public ShootSameSettingShutterPresenter(PreviewView viewHolder,
                              int cameraMode,
                              ICameraApiController previewController) {
        super(viewHolder,
                cameraMode,
                previewController);
        this.shootSameViewHolder = (ShootSameShutterViewHolder) viewHolder;
        // The recall button does two jobs: in recordState 2 it stops recording and may show the
        // one-time recall tip, and in recordState 3 it cancels the pending recall and hides the
        // tip. Any other state ignores the tap.
        this.shootSameViewHolder.recallRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shootSameViewHolder.shutterButton.recordState == 2) {
                    shutterEventListener.onStopRecord();
                    showRecallTipOnce();
                } else if (shootSameViewHolder.shutterButton.recordState == 3) {
                    //cancel recall
                    shutterEventListener.onCancelRecord();
                    shootSameViewHolder.recallVideoTipLayout.setVisibility(View.GONE);
                }
            }
        });

        // Finishing is accepted only while the inherited recordEnded flag is true. pauseRecord and
        // startOrResumeRecord both clear that flag.
        shootSameViewHolder.finishRecordButton.setOnClickEffectButtonListener(new EffectsButton.ClickEffectListener() {
            @Override
            public void onEffectClick() {
                if(recordEnded){
                    CreatorInfoManager.INSTANCE.setFromTakeLongVideo(true);
                    shootSameViewHolder.shutterButton.pauseRecord();
                    shootSameViewHolder.recallRecordButton.setImageResource(fullScreenMode ? R.drawable.ic_delete_pause_white : R.drawable.ic_delete_pause_black);
                    shutterEventListener.onFinishRecord();
                    // Runs after onFinishRecord has been dispatched, so the listener sees the
                    // finish before the segments are combined on a background thread.
                    onRecordEndDeferred();
                }
            }

        });
    }

    public ShootSameSettingShutterPresenter(PreviewView viewHolder,
                              int cameraMode,
                              ICameraApiController previewController,
                              SettingView settingView) {
        this(viewHolder, cameraMode, previewController);
        this.previewSetting = settingView;
        // Runs after this(...) so that shootSameViewHolder is already assigned.
        shootSameViewHolder.shutterButton.setRecyclerView(shootSameViewHolder.shootSameStyleList);
    }

    /**
     * Called on pause. It shows the undo and finish controls and closes the current segment's time
     * span.
     */
    private void showRecordingControls() {
        shootSameViewHolder.recallRecordLayout.setVisibility(View.VISIBLE);

        shootSameViewHolder.finishRecordLayout.setVisibility(View.VISIBLE);

        shootSameViewHolder.recallRecordButton.setImageResource(fullScreenMode ? R.drawable.ic_delete_pause_white : R.drawable.ic_delete_pause_black);

        // Sets the end of the open segment to now. hideRecordingControls opens the next span again
        // on resume.
        recordSegments.setEndTime(SystemClock.uptimeMillis());
        if(pulseAnimator != null){
            pulseAnimator.stopAnimation(shootSameViewHolder.recordTimeRedPoint);
        }
    }

    /**
     * Called from resumeRecord. It hides the pause-only controls and restarts both the label clock
     * and the segment clock at the same moment, so the next tick counts from the resume time.
     */
    private void hideRecordingControls() {
        shootSameViewHolder.recallRecordLayout.setVisibility(View.GONE);
        shootSameViewHolder.finishRecordLayout.setVisibility(View.GONE);

        //重置本次录制开始时间
        recordStartTime = SystemClock.uptimeMillis();
        recordSegments.setStartTime(SystemClock.uptimeMillis());
        if(pulseAnimator != null){
            pulseAnimator.startBlinkDefault(shootSameViewHolder.recordTimeRedPoint);
        }
    }

    /**
     * clearAnimation comes before hiding so that a running blink cannot stay attached to the
     * hidden red dot.
     */
    private void hideRecordTimeViews() {
        shootSameViewHolder.recordTimeRedPoint.clearAnimation();
        shootSameViewHolder.recordTimeRedPoint.setVisibility(View.GONE);
        shootSameViewHolder.recordTimeText.setVisibility(View.GONE);
    }

    /**
     * Obeys isPanelHidden: while the panel is hidden this does nothing, so the time views stay in
     * whatever state they were left.
     */
    private void showRecordTimeViews() {
        if(!isPanelHidden){
            shootSameViewHolder.recordTimeRedPoint.setVisibility(View.VISIBLE);
            shootSameViewHolder.recordTimeText.setVisibility(View.VISIBLE);
        }
    }

    private void discardRecording() {
        // Must run before clearSegments, because undoAllSegments reads its loop count from
        // recordSegments.
        undoAllSegments();
        recordSegments.reset();

        hideRecordTimeViews();
        if(pulseAnimator != null){
            pulseAnimator.stopAnimation(shootSameViewHolder.recordTimeRedPoint);
        }
        // Preview is restarted last, after the segment data and time views have been cleared.
        previewController.startPreview();
    }

    /**
     * Calls previewController.requestPermissions once per stored break point, the same call
     * recallLastSegment makes for a single segment. With 3 break points it is called 3 times, and
     * with none it is never called.
     */
    private void undoAllSegments() {
        int pathsCount = this.recordSegments.getBreakPointCount();
        for (int i = 0; i < pathsCount; i++) {
            previewController.requestPermissions();
        }
    }

    /**
     * Hides the recall tip only when it is showing and leaves any other visibility untouched.
     */
    private void hideRecallTip() {
        if (shootSameViewHolder.recallVideoTipLayout.getVisibility() == View.VISIBLE) {
            shootSameViewHolder.recallVideoTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 合并多个录像片段
     */
    private void combineVideo() {
        try {
            //1. 生成初始返回结果
            CaptureResult captureResult;
            // A null result falls back to two empty paths. A non-null array needs at least two
            // entries, otherwise the ArrayIndexOutOfBoundsException lands in the catch below and a
            // failed result is sent instead.
            String[] paths = previewController.getPermissions();
            // Ratio, orientation, direction and success flag are copied from the most recent
            // segment's result, while duration comes from the total of all segments.
            CaptureResult lastCaptureResult = this.recordSegments.peekBreakPoint().getRecordResult();

            if(paths != null){
                captureResult = new CaptureResult(paths[0], paths[1]);
            }else{
                captureResult = new CaptureResult("", "");
            }

            //2. 赋值
            captureResult.setCameraRatio(lastCaptureResult.getCameraRatio());
            captureResult.setOrigDegress(lastCaptureResult.getOrigDegress());
            captureResult.setPhoneDirection(lastCaptureResult.getPhoneDirection());
            captureResult.setSuccess(lastCaptureResult.getSuccess());

            // The total recorded time is cast to int and used both as the result's duration and
            // for the report session.
            captureResult.setVideoDuration((int)this.recordSegments.getTotalTime());

            CameraReporter.ReportSession.setDuration((int)this.recordSegments.getTotalTime());

            captureResult.setEnableRecordingMp4(this.previewController.isRecording());
            // combineVideo runs on ThreadPool, so the listener call is posted to the main looper
            // before it touches the UI layer.
            new Handler(Looper.getMainLooper()).post(() -> dispatchCombineResult(captureResult));
        } catch (Exception e) {
            // Any exception while building the result, from the preview controller, the segment
            // list or the array access, becomes a CaptureResult with empty paths and success
            // false, delivered through the same listener method.
            Logger.e("ShutterBtnPresenter",  "combine video has exception", e);
            CaptureResult captureResult = new CaptureResult("","");
            captureResult.setSuccess(false);
            new Handler(Looper.getMainLooper()).post(() -> dispatchCombineFailure(captureResult));
        }
    }
    private void dispatchCombineResult(final CaptureResult captureResult) {
        shutterEventListener.onStateChanged(captureResult);
    }
    private void dispatchCombineFailure(final CaptureResult captureResult) {
        shutterEventListener.onStateChanged(captureResult);
    }


    @Override
    public void onShutterIdle() {
        // Idle with segments still on record (recordState not 0) is reported to the listener as a
        // recall request.
        if(shootSameViewHolder.shutterButton.recordState != 0){
            shutterEventListener.onRecallRecord();
        }
    }

    /**
     * Must run before recording starts. It stores the listener used by every click and tick
     * handler here, wires the tick and finish callbacks, and puts the time views and recall/finish
     * controls into their hidden start state.
     */
    public void initShutter(final ShootSameShutterButton.ShutterNormalVideoListener shutterNormalVideoListener, final ShootSameShutterButton.ShutterListener shutterListener) {
        this.shutterEventListener = shutterListener;
        shootSameViewHolder.shutterButton.setShutterButtonLongVideoEventListener(this.shutterEventListener);
        //绑定录制视频的进度处理代码
        shootSameViewHolder.shutterButton.setShutterLongVideoTimeListener(new ShootSameShutterButton.ShutterLongVideoTimeListener() {
            @Override
            public void onLongVideoTick(long startLongVideoTimeStamp) {
                //从本次录制开始按下的时刻算时间+前面已录制的算总时间
                if(shootSameViewHolder.recordTimeText.getVisibility() == View.GONE && shootSameViewHolder.shutterButton.getVisibility() == View.VISIBLE){
                    // The first tick that finds the time label hidden while the shutter is showing
                    // starts the timer, which resets recordStartTime to now and shows the label at
                    // "00:00".
                    startRecordTimer();
                }
                // Elapsed time is this tick's timestamp minus the segment start plus all earlier
                // segments. For example, tick 53500, start 50000 and earlier total 12000 give
                // 15500 ms, so 15 s. Up to one second total, the label and progress are left as
                // they are.
                if (startLongVideoTimeStamp - recordStartTime + recordSegments.getTotalTime() > 1000) {

                    int showRecordTime = (int) ((startLongVideoTimeStamp - recordStartTime + recordSegments.getTotalTime()) / 1000);

                    shutterEventListener.onProgressChanged(showRecordTime);

                    // Seconds 0 to 9 get a leading zero ("00:07"), 10 to 59 print as "00:42", and
                    // from 60 up minutes and seconds are split below.
                    if (showRecordTime <= 9) {
                        shootSameViewHolder.recordTimeText.setText("00:0" + showRecordTime);
                    } else if (showRecordTime < 60) {
                        shootSameViewHolder.recordTimeText.setText("00:" + showRecordTime);
                    } else {
                        // For example, 75 s gives minute 1 and second 15, shown as "01:15". Each
                        // part gets a leading zero below 10, and minutes above 99 print with more
                        // digits.
                        int showMinute = showRecordTime / 60;
                        int showSecond = showRecordTime % 60;
                        shootSameViewHolder.recordTimeText.setText((showMinute < 10 ? "0" + showMinute : showMinute) + ":" + (showSecond < 10 ? "0" + showSecond : showSecond));
                    }
                }
            }

            @Override
            public void onLongVideoFinish() {
                // The flag is set before pause and finish are dispatched, so the listener sees the
                // pending end when it handles both calls, which arrive in that order.
                waitingForRecordEnd = true;
                shutterListener.onPauseRecord();//长视频暂停
                shutterListener.onFinishRecord(); //触发保存动作
            }
        });

        hideRecordTimeViews();

        shootSameViewHolder.recallRecordLayout.setVisibility(View.GONE);
        shootSameViewHolder.finishRecordLayout.setVisibility(View.GONE);

        // The normal-video listener is handed to the base presenter, while the long-video listener
        // stays on the button and in this class.
        super.setVideoEventListener(shutterNormalVideoListener);
    }

    @Override
    public void stopRecording(){
        super.stopRecording();
    }

    @Override
    public void hideShutterButton(){
        // The flag is set before the base hides the button, so a time-view show that happens
        // meanwhile is already suppressed.
        isPanelHidden = true;
        super.hideShutterButton();
    }

    @Override
    public void showShutterButton(){
        isPanelHidden = false;
        super.showShutterButton();
    }

    /**
     * Besides hiding both controls, this also hides the recall tip when it is showing.
     */
    public void hideRecallAndFinishViews(){
        shootSameViewHolder.recallRecordLayout.setVisibility(View.GONE);
        shootSameViewHolder.finishRecordLayout.setVisibility(View.GONE);
        hideRecallTip();
    }

    /**
     * Reports whether the shutter button's progress ring is full.
     */
    public boolean isRingComplete(){
        return shootSameViewHolder.shutterButton.isFullProgress();
    };

    public void updateBottomMargins(){
        // Returns early unless exactly one of shutterState and cameraMode is 3. Margins change
        // only when the mode moves into or out of 3, and shutterState then records the new mode so
        // a repeat call returns early.
        if ((shutterState == 3 && cameraMode == 3) || (shutterState != 3 && cameraMode != 3)) {
            return;
        }

        shutterState = cameraMode;

        //同步更新：快门区、大师风格的列表与封面、保存到草稿箱
        RelativeLayout.LayoutParams lpShutter = (RelativeLayout.LayoutParams) shootSameViewHolder.shutterButton.getLayoutParams();
        int newBottomMargin;
        // With a bottom offset the margin is smallIconSize plus 30 dp, otherwise just 30 dp. The
        // shutter, style list and cover container all get this same value.
        if (needsBottomOffset()) {
            newBottomMargin = CameraLayoutConstants.smallIconSize + DebugSwitch.dipToPx(30.0F);
        } else {
            newBottomMargin = DebugSwitch.dipToPx(30.0F);
        }
        lpShutter.bottomMargin = newBottomMargin;
        shootSameViewHolder.shutterButton.setLayoutParams(lpShutter);

        RelativeLayout.LayoutParams lpMasterStyleList = (RelativeLayout.LayoutParams) shootSameViewHolder.shootSameStyleListContainer.getLayoutParams();
        lpMasterStyleList.bottomMargin = newBottomMargin;
        shootSameViewHolder.shootSameStyleListContainer.setLayoutParams(lpMasterStyleList);

        RelativeLayout.LayoutParams lpMasterStyleCover = (RelativeLayout.LayoutParams) shootSameViewHolder.shootSameStyleCoverContainer.getLayoutParams();
        lpMasterStyleCover.bottomMargin = newBottomMargin;
        shootSameViewHolder.shootSameStyleCoverContainer.setLayoutParams(lpMasterStyleCover);

        RelativeLayout.LayoutParams lpSaveLayout = (RelativeLayout.LayoutParams) shootSameViewHolder.decorateSaveLayout.getLayoutParams();
        // The save layout uses the decorate_btn_margin_bottom dimension instead of 30 dp, with the
        // same smallIconSize added when an offset is needed.
        if (needsBottomOffset()) {
            lpSaveLayout.bottomMargin = CameraLayoutConstants.smallIconSize + (int) shootSameViewHolder.decorateSaveLayout.getContext().getResources().getDimension(R.dimen.decorate_btn_margin_bottom);
        } else {
            lpSaveLayout.bottomMargin = (int) shootSameViewHolder.decorateSaveLayout.getResources().getDimension(R.dimen.decorate_btn_margin_bottom);
        }
        shootSameViewHolder.decorateSaveLayout.setLayoutParams(lpSaveLayout);
    }

    // 暂停长视频录制，并显示撤销和完成录制的控件
    public void pauseVideoRecording() {
        // Clearing recordEnded here blocks the finish button until the inherited code sets the
        // flag again.
        recordEnded = false;

        shootSameViewHolder.shutterButton.pauseRecord();
        showRecordingControls();
    }

    // 更改长视频状态为停止
    public void stopVideoRecording() {
        // The button's record state is reset before the segments are undone and cleared.
        shootSameViewHolder.shutterButton.resetRecord();
        this.discardRecording();
    }

    public void startRecordTimer() {
        // The label clock and the segment clock are both set from uptimeMillis at this point, so
        // the first tick measures from here.
        this.recordStartTime = SystemClock.uptimeMillis();
        shootSameViewHolder.recordTimeText.setText("00:00");
        this.showRecordTimeViews();
        shootSameViewHolder.recallRecordLayout.setVisibility(View.GONE);
        shootSameViewHolder.finishRecordLayout.setVisibility(View.GONE);

                recordSegments.setStartTime(SystemClock.uptimeMillis());
                // The animator is built on first use and reused for every later blink or stop.
                if(pulseAnimator == null){
                    pulseAnimator = new AnimationHelper(FuCore.getInstance().getContext());
                }
                pulseAnimator.startBlinkDefault(shootSameViewHolder.recordTimeRedPoint);

        // The controller is told about the long-video start only after the timer views and blink
        // are running.
        previewController.onLongVideoStart();
    }

    public void recallLastSegment() {
        // This is the same per-segment call undoAllSegments makes, and it runs before the break
        // point is popped.
        previewController.requestPermissions();
        //减少时间
        this.recordSegments.popBreakPoint();
        shootSameViewHolder.recallRecordButton.setImageResource(fullScreenMode ? R.drawable.ic_delete_pause_white : R.drawable.ic_delete_pause_black);
        shootSameViewHolder.shutterButton.undoRecord();

        //更新时间显示
        int showRecordTime = (int) (this.recordSegments.getTotalTime() / 1000);
        // The label is rebuilt from the remaining total only, with no live elapsed time. For
        // example, 23400 ms left gives 23, shown as "00:23".
        if (showRecordTime <= 9) {
            shootSameViewHolder.recordTimeText.setText("00:0" + showRecordTime);
        } else if (showRecordTime < 60) {
            shootSameViewHolder.recordTimeText.setText("00:" + showRecordTime);
        } else {
            int showMinute = showRecordTime / 60;
            int showSecond = showRecordTime % 60;
            shootSameViewHolder.recordTimeText.setText((showMinute < 10 ? "0" + showMinute : showMinute) + ":" + (showSecond < 10 ? "0" + showSecond : showSecond));
        }
    }

    public void showRecallState(){
        // Puts the button into recall mode and switches the recall icon to the recall drawable
        // that matches fullScreenMode.
        shootSameViewHolder.shutterButton.onRecallStart();
        shootSameViewHolder.recallRecordButton.setImageResource(fullScreenMode ? R.drawable.ic_delete_recall_white : R.drawable.ic_delete_recall_black);
    }
    public void showRecordTime(){
        this.showRecordTimeViews();
    }

    /**
     * Replaces the shutter with the draft-save layout and hides all recording controls and time
     * views.
     */
    public void showDecorateSaveState(){
        shootSameViewHolder.shutterButton.setVisibility(View.GONE);
        shootSameViewHolder.decorateSaveLayout.setVisibility(View.VISIBLE);

        shootSameViewHolder.recallRecordLayout.setVisibility(View.GONE);
        shootSameViewHolder.finishRecordLayout.setVisibility(View.GONE);
        this.hideRecordTimeViews();
    }

    public void showRecallAndFinishViews() {
        shootSameViewHolder.recallRecordLayout.setVisibility(View.VISIBLE);
        shootSameViewHolder.finishRecordLayout.setVisibility(View.VISIBLE);
    }
    public int getSegmentCount(){
        return this.recordSegments.getBreakPointCount();
    }

    public void showRecallTipOnce() {
        // The stored value defaults to 1 and is set to 0 the first time the tip shows, so the tip
        // appears at most once per stored setting. The bottom-margin shift uses +=, which runs
        // only on that single pass.
        int showTipTime = SysConfigStorage.getInstance().getInt("USER_INFO_HAS_SHOW_VIDEO_RECALL_TIP", 1);
        boolean isShowRecallTip = (showTipTime == 1);

        if (isShowRecallTip) {
            //底部有控件时，将提示上移
            if (needsBottomOffset()) {
                RelativeLayout.LayoutParams lpRecallTip = (RelativeLayout.LayoutParams) shootSameViewHolder.recallVideoTipLayout.getLayoutParams();
                lpRecallTip.bottomMargin += CameraLayoutConstants.smallIconSize;
                shootSameViewHolder.recallVideoTipLayout.setLayoutParams(lpRecallTip);
            }
            SysConfigStorage.getInstance().setInt("USER_INFO_HAS_SHOW_VIDEO_RECALL_TIP", 0);
            Animation animation = AnimationUtils.loadAnimation(FuCore.getInstance().getContext(), android.R.anim.fade_in);
            animation.setDuration(600);
            shootSameViewHolder.recallVideoTipLayout.startAnimation(animation);
            shootSameViewHolder.recallVideoTipLayout.setVisibility(View.VISIBLE);
            // After 2000 ms the tip fades out and hides, but only if it is still visible. The fade
            // animation is skipped when no context is available.
            new TimeoutTimer(new TimeoutTimer.TimeOutListener() {
                @Override
                public void timeOut() {
                    if (shootSameViewHolder.recallVideoTipLayout != null && shootSameViewHolder.recallVideoTipLayout.getVisibility() == View.VISIBLE) {
                        if (FuCore.getInstance().getContext() != null) {
                            shootSameViewHolder.recallVideoTipLayout.startAnimation(AnimationUtils.loadAnimation(FuCore.getInstance().getContext(), android.R.anim.fade_out));
                        }
                        shootSameViewHolder.recallVideoTipLayout.setVisibility(View.GONE);
                    }
                }
            }, 2000L).start();
        }
    }

    @Override
    public void resumeRecord() {
        super.resumeRecord();

        // Runs after the base resume, so the controls hide and both clocks restart once recording
        // has continued.
        this.hideRecordingControls();
    }

    @Override
    protected void onRecordEndDeferred() {
        // Combining runs off the main thread, and combineVideo posts its result back itself.
        ThreadPool.post(() -> combineVideo(), "combine video");
    }

    /**
     * Returns the shutter area to its empty look: no recall/finish controls or tip, no time views,
     * no save layout.
     */
    public void resetToInitialState() {
        this.hideRecallAndFinishViews();
        this.hideRecordTimeViews();
        shootSameViewHolder.decorateSaveLayout.setVisibility(View.GONE);
    }

    public void setRecordTimeVisible(boolean visible) {
        if (visible) {
            this.showRecordTimeViews();
        } else {
            this.hideRecordTimeViews();
        }
    }


    @Override
    public void reset(int buttonType) {
        super.reset(buttonType);
    }

    @Override
    public void startOrResumeRecord(int duration) {
        recordEnded = false;
        // In state 0 a new long video is started with the given duration and the timer begins.
        // Every other state is handed to the base presenter.
        if (shootSameViewHolder.shutterButton.recordState == 0) {
            shootSameViewHolder.shutterButton.startLongVideo(duration);
            this.startRecordTimer();
        } else {
            super.startOrResumeRecord(duration);
        }
    }

    @Override
    public void setCameraMode(int mode) {
        super.setCameraMode(mode);

        // Large-screen devices in mode 1 share the white time-label color with mode 0.
        boolean isLargeSceenTab = CommonInfo.isLargeScreen() && mode == 1;

        shootSameViewHolder.decorateSaveLayout.setBackgroundResource(fullScreenMode ? R.drawable.record_combine_loading_full : R.drawable.record_combine_loading);
        // State 3 keeps the recall icon, and all other states show the pause icon, in the drawable
        // variant for the current fullScreenMode.
        if (shootSameViewHolder.shutterButton.recordState == 3) {
            shootSameViewHolder.recallRecordButton.setImageResource(fullScreenMode ? R.drawable.ic_delete_recall_white : R.drawable.ic_delete_recall_black);
        } else {
            shootSameViewHolder.recallRecordButton.setImageResource(fullScreenMode ? R.drawable.ic_delete_pause_white : R.drawable.ic_delete_pause_black);
        }
        int textColor;
        if (fullScreenMode) {
            textColor = ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.white);
        } else {
            textColor = ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.main_not_fullscreen_color);
        }
        float shadowRadius = FuCore.getInstance().getContext().getResources().getDimension(R.dimen.common_text_shadow_radius);
        int shadowColor;
        if (fullScreenMode) {
            shadowColor = ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.black_thirty_percent);
        } else {
            shadowColor = ContextCompat.getColor(FuCore.getInstance().getContext(), R.color.transparent);
        }
        shootSameViewHolder.finishRecordText.setTextColor(textColor);
        shootSameViewHolder.finishRecordText.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        shootSameViewHolder.recallRecordText.setTextColor(textColor);
        shootSameViewHolder.recallRecordText.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        if (mode == 0 || isLargeSceenTab) {
            shootSameViewHolder.recordTimeText.setTextColor(FuCore.getInstance().getContext().getResources().getColor(R.color.white));
        } else {
            shootSameViewHolder.recordTimeText.setTextColor(FuCore.getInstance().getContext().getResources().getColor(R.color.main_not_fullscreen_color));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The recall/finish controls come back only when the panel becomes visible while a
        // recording exists (recordState not 0). Every other case hides them along with the tip.
        if (visibility == View.VISIBLE && shootSameViewHolder.shutterButton.recordState != 0) {
            showRecallAndFinishViews();
        } else {
            hideRecallAndFinishViews();
        }
    }
}
