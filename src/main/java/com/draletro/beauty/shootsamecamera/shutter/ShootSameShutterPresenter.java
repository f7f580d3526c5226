/*
 * Drives the shoot-same shutter button through the view holder: it passes record controls,
 * clickability, style, alpha and visibility to that button. It keeps a RecordSegmentList of
 * finished takes and animates the button between a shown pose and a lowered, shrunken hidden pose.
 * onRecordEnd adds a segment for each successful capture, then marks the record as ended. If
 * waitingForRecordEnd was set, it runs the onRecordEndDeferred hook once and clears the flag.
 * setCameraMode stores the mode that needsBottomOffset reads later when the hide and show offsets
 * are sized, so call it before animating if the mode has changed.
 */
package com.draletro.beauty.shootsamecamera.shutter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bytedance.corecamera.model.CaptureResult;
import com.bytedance.corecamera.ui.view.GridStructHardCode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.camera.CameraLayoutConstants;
import com.draletro.beauty.camera.preview.PreviewConfig;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.module.main.VideoBreakPoint;
import com.draletro.beauty.mc.preview.shutter.module.main.RecordSegmentList;
import com.draletro.beauty.filehook.LogTextFormatter;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.utils.ViewReportHelper;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ShootSameShutterPresenter extends PreviewConfig {
    /**
     * Built on the first hide and reused by later hides; showShutterButton cancels it while it is
     * running.
     */
    protected AnimatorSet hideAnimator;
    /**
     * Set to true by every onRecordEnd, whether or not the capture succeeded; this class never
     * sets it back to false.
     */
    protected boolean recordEnded;
    protected RecordSegmentList recordSegments;
    protected AnimatorSet showAnimator;
    /**
     * When true, the next onRecordEnd calls onRecordEndDeferred and then clears it; this class
     * never sets it, so subclasses or callers must.
     */
    protected boolean waitingForRecordEnd;
    protected ShootSameShutterHolder viewHolder;
    protected ICameraApiController previewController;
    protected SettingView previewSetting;
    protected int shutterState = 1;
    /**
     * Camera mode last passed to setCameraMode; starts at 1 and is read by needsBottomOffset.
     */
    protected int cameraMode = 1;
    /**
     * Set by setCameraMode: true for modes 0 and 3, and for mode 1 on a large screen; false
     * otherwise.
     */
    protected boolean fullScreenMode;

    public ShootSameShutterPresenter(PreviewView previewView, int type, ICameraApiController cameraApiController) {
        super(previewView, type);
        MethodCollector.i(84734);
        // The PreviewView must be a ShootSameShutterHolder, or this cast throws
        // ClassCastException.
        this.viewHolder = (ShootSameShutterHolder) previewView;
        this.recordSegments = new RecordSegmentList();
        this.previewController = cameraApiController;
        ViewReportHelper.setViewDescription(this.viewHolder.shutterButton, "main_button_shutter");
        MethodCollector.o(84734);
    }

    // Debug logging routed through the log formatter.
    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int logDebug(String tag, String msg) {
        // Formats the message with LogTextFormatter before passing it to Log.d, and returns
        // whatever Log.d returns.
        MethodCollector.i(84755);
        int result = Log.d(tag, LogTextFormatter.format(msg));
        MethodCollector.o(84755);
        return result;
    }

    /**
     * Has nothing to release at this level.
     */
    public void release() {
    }

    public void onRecordEnd(CaptureResult captureResult) {
        MethodCollector.i(84754);
        if (captureResult.getSuccess()) {
            // The new segment stores the list's duration as it was before this segment is added,
            // along with the button's record angle, the capture's original degrees, the phone
            // direction and the filter id or style read from SelectedFilterStorage.
            VideoBreakPoint shutterRecordInfo = new VideoBreakPoint(captureResult, this.recordSegments.getDuration(), this.viewHolder.shutterButton.getRecordAngel(), captureResult.getOrigDegress(), captureResult.getPhoneDirection(), SelectedFilterStorage.getInstance().getFilterIdOrStyle(15));
            this.recordSegments.addBreakPoint(shutterRecordInfo);
            StringBuilder sb = new StringBuilder();
            sb.append("recordEnd: ");
            sb.append(captureResult.getVideoPath());
            logDebug("ShutterBtnPresenter", sb.toString());
            sb = new StringBuilder();
            sb.append("recordEnd: video duration = ");
            sb.append(captureResult.getVideoDuration());
            logDebug("ShutterBtnPresenter", sb.toString());
            sb = new StringBuilder();
            sb.append("recordEnd: anim  duration = ");
            sb.append(this.recordSegments.getDuration());
            logDebug("ShutterBtnPresenter", sb.toString());
        }
        // Set even when the capture failed, so a waiting deferred hook still runs after a failed
        // take.
        this.recordEnded = true;
        // The hook runs before the flag is cleared, so an onRecordEndDeferred override still sees
        // waitingForRecordEnd as true.
        if (this.waitingForRecordEnd) {
            onRecordEndDeferred();
            this.waitingForRecordEnd = false;
        }
        MethodCollector.o(84754);
    }

    public void setVideoEventListener(ShootSameShutterButton.ShutterNormalVideoListener videoEventListener) {
        MethodCollector.i(84735);
        this.viewHolder.shutterButton.setShutterNormalVideoEventListener(videoEventListener);
        // Installing a listener also turns the up-clickable state off; setShutterClickable or
        // setCameraMode must enable it again.
        this.viewHolder.shutterButton.setUpClickAble(false);
        MethodCollector.o(84735);
    }

    public boolean isRecordDurationReached() {
        MethodCollector.i(84760);
        // Compares the uptime clock with the segment list's end time. For example, an end time of
        // 5000 gives false at 5800 (800 ms) and true from 6000 on (1000 ms).
        boolean reached = SystemClock.uptimeMillis() - this.recordSegments.getEndTime() >= 1000;
        MethodCollector.o(84760);
        return reached;
    }

    public void stopRecording() {
        MethodCollector.i(84741);
        this.viewHolder.shutterButton.stopRecording();
        MethodCollector.o(84741);
    }

    public void cancelRecording() {
        MethodCollector.i(84740);
        this.viewHolder.shutterButton.resetRecord();
        MethodCollector.o(84740);
    }

    public void hideShutterButton() {
        MethodCollector.i(84742);
        // The hidden offset is 55 dp in pixels, or 110 px at density 2. In camera mode 3 without a
        // full-screen ratio, smallIconSize is added on top.
        int offset = DebugSwitch.dpToPx(55.0f);
        if (needsBottomOffset()) {
            offset += CameraLayoutConstants.smallIconSize;
        }
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this.viewHolder.shutterButton, "translationY", new float[]{0.0f, (float) offset});
        // ObjectAnimator drives the button's setScale, shrinking it from full size to 0.625 while
        // it slides down by the offset; both run together for 300 ms.
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this.viewHolder.shutterButton, "scale", new float[]{1.0f, 0.625f});
        this.viewHolder.shutterButton.refreshFrame();
        if (this.hideAnimator == null) {
            this.hideAnimator = new AnimatorSet();
            this.hideAnimator.setDuration(300);
        }
        this.hideAnimator.playTogether(new Animator[]{translationAnimator, scaleAnimator});
        AnimatorSet animatorSet = this.showAnimator;
        // A running show animation is cancelled before this one starts, so the two sets never move
        // the button at the same time.
        if (animatorSet != null && animatorSet.isRunning()) {
            this.showAnimator.cancel();
        }
        this.hideAnimator.start();
        MethodCollector.o(84742);
    }

    /**
     * Puts the button straight into the end pose of hideShutterButton, with the same offset and
     * 0.625 scale, and no animation.
     */
    public void setShutterButtonHidden() {
        MethodCollector.i(84743);
        int offset = DebugSwitch.dpToPx(55.0f);
        if (needsBottomOffset()) {
            offset += CameraLayoutConstants.smallIconSize;
        }
        this.viewHolder.shutterButton.setTranslationY((float) offset);
        this.viewHolder.shutterButton.setScale(0.625f);
        this.viewHolder.shutterButton.refreshFrame();
        MethodCollector.o(84743);
    }

    public void showShutterButton() {
        MethodCollector.i(84744);
        // Uses the same offset rule as hideShutterButton, so the button slides back from exactly
        // where the hide left it.
        int offset = DebugSwitch.dpToPx(55.0f);
        if (needsBottomOffset()) {
            offset += CameraLayoutConstants.smallIconSize;
        }
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(this.viewHolder.shutterButton, "translationY", new float[]{(float) offset, 0.0f});
        ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(this.viewHolder.shutterButton, "scale", new float[]{0.625f, 1.0f});
        this.viewHolder.shutterButton.refreshOverlay();
        if (this.showAnimator == null) {
            this.showAnimator = new AnimatorSet();
            this.showAnimator.setDuration(300);
        }
        this.showAnimator.playTogether(new Animator[]{translationAnimator, scaleAnimator});
        AnimatorSet animatorSet = this.hideAnimator;
        // A running hide animation is cancelled first, so that the show animation starts from a
        // settled pose.
        if (animatorSet != null && animatorSet.isRunning()) {
            this.hideAnimator.cancel();
        }
        this.showAnimator.start();
        MethodCollector.o(84744);
    }

    public void fadeOutAndHide() {
        MethodCollector.i(84753);
        Animation fadeOut = AnimationUtils.loadAnimation(FuCore.getInstance().getContext(), android.R.anim.fade_out);
        fadeOut.setDuration(100);
        startAnimation(fadeOut);
        // Visibility becomes GONE right after the 100 ms fade starts, not when the fade ends.
        setVisibility(View.GONE);
        MethodCollector.o(84753);
    }

    public Pair<Integer, Integer> getFirstOrientation() {
        MethodCollector.i(84757);
        Pair<Integer, Integer> firstOrientation = this.recordSegments.getFirstOrientation();
        MethodCollector.o(84757);
        return firstOrientation;
    }

    public boolean isShutterUpClickable() {
        MethodCollector.i(84749);
        ShootSameShutterHolder shootSameShutterHolder = this.viewHolder;
        // Returns false when the holder or its button is null; the early exit still calls
        // MethodCollector.o, so each entry call keeps its matching exit call.
        if (shootSameShutterHolder == null || shootSameShutterHolder.shutterButton == null) {
            MethodCollector.o(84749);
            return false;
        }
        boolean upClickable = this.viewHolder.shutterButton.isUpClickable();
        MethodCollector.o(84749);
        return upClickable;
    }

    public void resumeRecord() {
        MethodCollector.i(84751);
        this.viewHolder.shutterButton.resumeRecord();
        MethodCollector.o(84751);
    }

    public boolean hasRecordedSegments() {
        MethodCollector.i(84756);
        boolean hasSegments = true;
        // True when the segment list holds at least one video path, and false when it is empty.
        if (this.recordSegments.getVideoPaths().size() <= 0) {
            hasSegments = false;
        }
        MethodCollector.o(84756);
        return hasSegments;
    }

    public Long getLastStyleId() {
        MethodCollector.i(84759);
        Long lastStyleId = this.recordSegments.getLastStyleId();
        MethodCollector.o(84759);
        return lastStyleId;
    }

    /**
     * The shutter went idle; the long-video presenter reports a recall from here.
     */
    public void onShutterIdle() {
    }

    /**
     * Empty hook that onRecordEnd calls when waitingForRecordEnd is set.
     */
    protected void onRecordEndDeferred() {
    }

    protected boolean needsBottomOffset() {
        MethodCollector.i(84758);
        int mode = this.cameraMode;
        // Only camera mode 3 can need the extra offset, and only when
        // GridStructHardCode.isFullScreenRatio(3) is false; every other mode returns false.
        boolean needsOffset = mode == 3 && !GridStructHardCode.isFullScreenRatio(mode);
        MethodCollector.o(84758);
        return needsOffset;
    }

    public boolean isRecordPaused() {
        // Button state 2 is paused: pauseRecord sets it, and undoRecord while segments remain.
        return this.viewHolder.shutterButton.recordState == 2;
    }

    public void setVideoModeFlag(boolean videoModeFlag) {
        // Writes the button's field directly; nothing here redraws the button.
        this.viewHolder.shutterButton.videoModeFlag = videoModeFlag;
    }

    public void setShutterClickable(boolean clickable) {
        MethodCollector.i(84748);
        // Skips the call when the button is null, so this is safe to call before the holder's view
        // was found.
        if (this.viewHolder.shutterButton != null) {
            this.viewHolder.shutterButton.setUpClickAble(clickable);
        }
        MethodCollector.o(84748);
    }

    public void reset(int buttonType) {
        MethodCollector.i(84736);
        // Same null guard as setShutterClickable; with no button, the reset is skipped.
        if (this.viewHolder.shutterButton != null) {
            this.viewHolder.shutterButton.reset(buttonType);
        }
        MethodCollector.o(84736);
    }

    public void setDuration(int duration) {
        MethodCollector.i(84737);
        this.viewHolder.shutterButton.setDuration(duration);
        MethodCollector.o(84737);
    }

    /**
     * The duration is ignored; the button resumes recording.
     */
    public void startOrResumeRecord(int duration) {
        MethodCollector.i(84750);
        resumeRecord();
        MethodCollector.o(84750);
    }

    public void setCameraMode(int mode) {
        MethodCollector.i(84738);
        this.cameraMode = mode;
        boolean longScreen = CommonInfo.isLargeScreen();
        // Modes 0 and 3 are full screen on any device, and mode 1 only on a large screen. For
        // example, mode 1 on a normal screen gives fullScreenMode false and leaves the button not
        // up-clickable.
        boolean fullScreen = mode == 0 || mode == 3;
        if (longScreen && mode == 1) {
            fullScreen = true;
        }
        this.fullScreenMode = fullScreen;
        // isVideoModeAllowed applies the same rule as fullScreenMode, so the up-clickable state
        // follows the full-screen result for the mode.
        this.viewHolder.shutterButton.setUpClickAble(isVideoModeAllowed(mode));
        MethodCollector.o(84738);
    }

    public void setShutterStyle(int style) {
        MethodCollector.i(84747);
        this.viewHolder.shutterButton.setTypeKeepFullScreen(style);
        MethodCollector.o(84747);
    }

    protected boolean isVideoModeAllowed(int mode) {
        MethodCollector.i(84739);
        boolean allowed = true;
        // Allowed for modes 0 and 3, and for mode 1 only when CommonInfo.isLargeScreen() is true;
        // any other mode returns false.
        if (!(mode == 0 || mode == 3 || (CommonInfo.isLargeScreen() && mode == 1))) {
            allowed = false;
        }
        MethodCollector.o(84739);
        return allowed;
    }

    public void setAlpha(float alpha) {
        MethodCollector.i(84752);
        this.viewHolder.shutterButton.setAlpha(alpha);
        MethodCollector.o(84752);
    }

    public void setVisibility(int visibility) {
        MethodCollector.i(84746);
        this.viewHolder.shutterButton.setVisibility(visibility);
        MethodCollector.o(84746);
    }

    public void startAnimation(Animation animation) {
        MethodCollector.i(84745);
        // Used by fadeOutAndHide to run the fade on the button itself rather than on the holder.
        this.viewHolder.shutterButton.startAnimation(animation);
        MethodCollector.o(84745);
    }
}
