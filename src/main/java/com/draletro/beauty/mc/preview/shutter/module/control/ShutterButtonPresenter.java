/*
 * Drives one shutter button: it sets the button's up-click flag, runs the show, hide and record
 * pulse animations, and collects finished recordings as breakpoints in a segment list. The
 * delegate creates it in configure and forwards its public calls here. The constructor casts the
 * holder, creates an empty RecordSegmentList and tags the button for view reporting.
 * updateShutterMode stores the mode that needsExtraOffset reads later, so the hide and show
 * offsets depend on the last mode set. The show and hide animator sets each cancel the other
 * before starting.
 */
package com.draletro.beauty.mc.preview.shutter.module.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import com.draletro.beauty.filehook.LogTextFormatter;
import com.draletro.beauty.mc.preview.control.ICameraApiController;
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage;
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton;
import com.draletro.beauty.mc.preview.shutter.module.main.RecordSegmentList;
import com.draletro.beauty.mc.preview.shutter.module.main.VideoBreakPoint;
import com.lemon.faceu.common.core.FuCore;
import com.lemon.faceu.common.info.CommonInfo;
import com.lemon.faceu.common.utils.file.DebugSwitch;
import com.lm.components.utils.ViewReportHelper;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class ShutterButtonPresenter extends PreviewConfig {

    protected ShutterButtonHolder shutterHolder;
    /**
     * Starts at 1 and changes only through updateShutterMode; setShutterDisplayMode does not touch
     * it.
     */
    protected int shutterMode = 1;
    /**
     * Set by updateShutterMode with the same rule that isClickableMode applies to the button.
     */
    public boolean clickEnabled;
    protected int displayStatus = 1;

    /**
     * Holds the most recent pulse animator, replaced on each startRecordPulse call.
     */
    protected ObjectAnimator pulseAnimator;
    /**
     * Each set is built anew per call, and starting one cancels the other if it is still running,
     * so the two never animate the button at the same time.
     */
    protected AnimatorSet showAnimatorSet;
    protected AnimatorSet hideAnimatorSet;
    protected ICameraApiController cameraApiController;
    /**
     * Gains one breakpoint per successful recording; hasRecordSegments, getRecordDuration and
     * getFirstOrientation all read from it.
     */
    public RecordSegmentList recordModel;

    /**
     * onRecordEnd sets recordEnded; when pendingRecordEnd is already true, it calls
     * onRecordFinished and clears pendingRecordEnd. Nothing in this class sets pendingRecordEnd to
     * true or clears recordEnded.
     */
    public boolean recordEnded, pendingRecordEnd;

    public ShutterButtonPresenter(PreviewView holder, int type, ICameraApiController cameraApiController) {
        super(holder, type);
        MethodCollector.i(83261);
        this.shutterHolder = (ShutterButtonHolder)holder;
        this.recordModel = new RecordSegmentList();
        this.cameraApiController = cameraApiController;

        ViewReportHelper.setViewDescription(shutterHolder.shutterButton, "main_button_shutter");
        MethodCollector.o(83261);
    }

    /**
     * Empty hook called from onRecordEnd only when pendingRecordEnd was set; a subclass puts its
     * finish step here.
     */
    protected void onRecordFinished() {
    }

    // Mode 3 shifts the shutter further down unless the mode's grid is hard-coded.
    protected boolean needsExtraOffset() {
        MethodCollector.i(83286);
        boolean needsOffset = shutterMode == 3 && !GridStructHardCode.isHardCoded(shutterMode);
        MethodCollector.o(83286);
        return needsOffset;
    }


    public boolean isRecordPaused() {
        // Status 2 is the paused state. No null check, unlike isUpClickEnabled.
        return shutterHolder.shutterButton.recordStatus == 2;
    }

    /**
     * Guards a null button, unlike most other setters here, which use the button directly.
     */
    public void setUpClickEnabled(boolean b) {
        MethodCollector.i(83275);
        if (shutterHolder.shutterButton != null) {
            shutterHolder.shutterButton.setUpClickAble(b);
        }
        MethodCollector.o(83275);
    }

    public void reset(int captureMode) {
        MethodCollector.i(83263);
        if (shutterHolder.shutterButton != null) {
            shutterHolder.shutterButton.reset(captureMode);
        }
        MethodCollector.o(83263);
    }

    /**
     * Example: mode 1 on a screen that is not large gives false for both clickEnabled and the
     * button, while mode 0, mode 3, or mode 1 on a large screen gives true, and mode 2 gives
     * false.
     */
    public void updateShutterMode(int shutterMode) {
        MethodCollector.i(83264);
        this.shutterMode = shutterMode;
        final boolean isLargeUi = CommonInfo.isLargeScreen();
        clickEnabled = shutterMode == 0
                || shutterMode == 3
                || shutterMode == 1 && isLargeUi;
        // isClickableMode queries CommonInfo.isLargeScreen again instead of reusing isLargeUi, so
        // both results match only if the screen state holds between the two calls.
        shutterHolder.shutterButton.setUpClickAble(isClickableMode(shutterMode));
        MethodCollector.o(83264);
    }

    protected boolean isClickableMode(int shutterMode) {
        MethodCollector.i(83265);
        boolean clickable = shutterMode == 0
                || shutterMode == 3
                || CommonInfo.isLargeScreen() && shutterMode == 1;
        MethodCollector.o(83265);
        return clickable;
    }

    /**
     * Only a successful result adds a breakpoint. It is built from the segment list's current
     * duration, the button's record angle, the result's original degrees and phone direction, and
     * the filter id or style that SelectedFilterStorage returns for 15. recordEnded is set in
     * every case, so a failed recording still releases a pending finish.
     */
    public void onRecordEnd(CaptureResult result) {
        MethodCollector.i(83282);
        if (result.getSuccess()) {
            VideoBreakPoint bp = new VideoBreakPoint(result,
                    recordModel.getDuration(),
                    shutterHolder.shutterButton.getRecordAngel(),
                    result.getOrigDegress(),
                    result.getPhoneDirection(),
                    SelectedFilterStorage.getInstance().getFilterIdOrStyle(15));
            recordModel.addBreakPoint(bp);
            // logDebug passes each message through LogTextFormatter.filterPath before writing it.
            logDebug("ShutterBtnPresenter", "recordEnd: " + result.getVideoPath());
            logDebug("ShutterBtnPresenter", "recordEnd: video duration = " + result.getVideoDuration());
            logDebug("ShutterBtnPresenter", "recordEnd: anim  duration = " + recordModel.getDuration());
        }
        recordEnded = true;
        if (pendingRecordEnd) {
            onRecordFinished();
            pendingRecordEnd = false;
        }
        MethodCollector.o(83282);
    }

    /**
     * duration is not used; the reset consists only of cancelRecordProgress.
     */
    public void resetRecordUi(int duration) {
        MethodCollector.i(83277);
        cancelRecordProgress();
        MethodCollector.o(83277);
    }

    /**
     * Returns false when the holder or the button is null, calling MethodCollector.o with the same
     * number on that early return so the i and o calls stay paired.
     */
    public boolean isUpClickEnabled() {
        MethodCollector.i(83276);
        if (shutterHolder == null || shutterHolder.shutterButton == null) {
            MethodCollector.o(83276);
            return false;
        }
        boolean enabled = shutterHolder.shutterButton.isUpClickable();
        MethodCollector.o(83276);
        return enabled;
    }

    /**
     * Delegates to the button's toggleRecording with no null check.
     */
    public void cancelRecordProgress() {
        MethodCollector.i(83279);
        shutterHolder.shutterButton.toggleRecording();
        MethodCollector.o(83279);
    }

    /**
     * True once the segment list reports at least one video path.
     */
    public boolean hasRecordSegments() {
        MethodCollector.i(83284);
        boolean hasSegments = recordModel.getVideoPaths().size() > 0;
        MethodCollector.o(83284);
        return hasSegments;
    }

    /**
     * Returns the segment list's getLastStyleId value as the duration.
     */
    public java.lang.Long getRecordDuration() {
        MethodCollector.i(83287);
        Long duration = recordModel.getLastStyleId();
        MethodCollector.o(83287);
        return duration;
    }

    /**
     * Despite the parameter name, this changes only the button's type through setType; the
     * shutterMode field and the up-click flag stay as they were.
     */
    public void setShutterDisplayMode(int shutterMode) {
        MethodCollector.i(83274);
        shutterHolder.shutterButton.setType(shutterMode);
        MethodCollector.o(83274);
    }

    /**
     * Also turns up-click off, so calling this after updateShutterMode undoes the clickable state
     * that call set.
     */
    public void setNormalVideoEventListener(ShutterButton.NormalVideoEventListener listener) {
        MethodCollector.i(83262);
        shutterHolder.shutterButton.setShutterNormalVideoEventListener(listener);
        shutterHolder.shutterButton.setUpClickAble(false);
        MethodCollector.o(83262);
    }

    public void pressShutterButton() {
        MethodCollector.i(83266);
        shutterHolder.shutterButton.handleNormalDownExternal();
        MethodCollector.o(83266);
    }

    public void releaseShutterButton() {
        MethodCollector.i(83267);
        shutterHolder.shutterButton.handleNormalUpExternal();
        MethodCollector.o(83267);
    }

    /**
     * The button moves down by 55 dp, plus CameraLayoutConstants.smallIconSize when
     * needsExtraOffset is true, and shrinks from scale 1 to 240/384 = 0.625 over 300 ms. Example:
     * in mode 3 without a hard-coded grid the travel is 55 dp plus smallIconSize; in mode 1 it is
     * 55 dp alone.
     */
    public void animateHideToBottom() {
        MethodCollector.i(83268);
        int offset = DebugSwitch.dipToPx(55);
        if (needsExtraOffset()) {
            offset += CameraLayoutConstants.smallIconSize;
        }

        ObjectAnimator transAnim = ObjectAnimator.ofFloat(shutterHolder.shutterButton, "translationY",
                0f, offset);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(shutterHolder.shutterButton, "scale",
                1.f, 240f / 384f);
        shutterHolder.shutterButton.refreshDisplay();
        // Created anew with a 300 ms duration on every call, after cancelling the previous set.
        if (hideAnimatorSet != null) {
            hideAnimatorSet.cancel();
        }
        hideAnimatorSet = new AnimatorSet();
        hideAnimatorSet.setDuration(300);
        hideAnimatorSet.playTogether(transAnim, scaleAnim);
        // Stops a running show animation so both sets do not drive translationY and scale at once.
        if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
            showAnimatorSet.cancel();
        }
        hideAnimatorSet.start();
        MethodCollector.o(83268);
    }

    /**
     * Jumps straight to the hidden end state without animating, but always uses 55 dp and never
     * adds smallIconSize, even in mode 3.
     */
    public void setShrunkPosition() {
        MethodCollector.i(83269);
        int offset = DebugSwitch.dipToPx(55);
        shutterHolder.shutterButton.setTranslationY(offset);
        shutterHolder.shutterButton.setScale(240.f / 384);
        shutterHolder.shutterButton.refreshDisplay();
        MethodCollector.o(83269);
    }

    /**
     * Mirror of animateHideToBottom: translation runs from the same offset back to 0 and scale
     * from 0.625 to 1 over 300 ms, with redrawView called first instead of refreshDisplay.
     */
    public void animateShowFromBottom() {
        MethodCollector.i(83270);
        int offset = DebugSwitch.dipToPx(55);
        if (needsExtraOffset()) {
            offset += CameraLayoutConstants.smallIconSize;
        }

        ObjectAnimator transAnim = ObjectAnimator.ofFloat(shutterHolder.shutterButton, "translationY",
                offset, 0f);
        ObjectAnimator scaleAnim = ObjectAnimator.ofFloat(shutterHolder.shutterButton, "scale",
                240.f / 384, 1f);
        shutterHolder.shutterButton.redrawView();

        if (showAnimatorSet != null) {
            showAnimatorSet.cancel();
        }
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.setDuration(300);
        showAnimatorSet.playTogether(transAnim, scaleAnim);
        if (hideAnimatorSet != null && hideAnimatorSet.isRunning()) {
            hideAnimatorSet.cancel();
        }
        showAnimatorSet.start();
        MethodCollector.o(83270);
    }

    public void setAlpha(float alpha) {
        MethodCollector.i(83280);
        shutterHolder.shutterButton.setAlpha(alpha);
        MethodCollector.o(83280);
    }

    /**
     * Loads the platform fade_out animation, shortens it to 100 ms, starts it on the button, then
     * sets the button to GONE in the same call.
     */
    public void fadeOutAndHide() {
        MethodCollector.i(83281);
        Animation anim = AnimationUtils.loadAnimation(FuCore.getInstance().getContext(),
                android.R.anim.fade_out);
        anim.setDuration(100);

        startAnimation(anim);
        setVisibility(View.GONE);
        MethodCollector.o(83281);
    }

    public void setStatus(int status) {
        MethodCollector.i(83288);
        shutterHolder.shutterButton.setStatus(status);
        MethodCollector.o(83288);
    }

    public void setVisibility(int visibility) {
        MethodCollector.i(83273);
        shutterHolder.shutterButton.setVisibility(visibility);
        MethodCollector.o(83273);
    }

    public void startAnimation(Animation anim) {
        MethodCollector.i(83272);
        shutterHolder.shutterButton.startAnimation(anim);
        MethodCollector.o(83272);
    }

    public void setMaxDuration(int maxDuration) {
        MethodCollector.i(83278);
        shutterHolder.shutterButton.setMaxDuration(maxDuration);
        MethodCollector.o(83278);
    }

    /**
     * Stops the recording state, resets the button with 1002, then scales it from 1.15 down to 1.0
     * over 10 ms.
     */
    public void startRecordPulse() {
        MethodCollector.i(83271);
        shutterHolder.shutterButton.stopRecordingState();
        shutterHolder.shutterButton.reset(1002);
        pulseAnimator = ObjectAnimator.ofFloat(shutterHolder.shutterButton, "scale",
                1.15f, 1.0f);
        pulseAnimator.setDuration(10);
        pulseAnimator.start();
        MethodCollector.o(83271);
    }

    /**
     * Writes the message to Log.d under the tag after LogTextFormatter.filterPath and returns
     * Log.d's result; the Lancet Proxy and TargetClass annotations name android.util.Log's d as
     * its target.
     */
    @Proxy("d")
    @TargetClass("android.util.Log")
    public static int logDebug(String tag, String message) {
        MethodCollector.i(83283);
        int result = Log.d(tag, LogTextFormatter.filterPath(message));
        MethodCollector.o(83283);
        return result;
    }

    /**
     * The body is empty, so calls to it have no effect unless a subclass overrides it.
     */
    public void onShutterReady() {
    }

    /**
     * Read from the segment list, not from the button or the camera.
     */
    public Pair<Integer, Integer> getFirstOrientation() {
        MethodCollector.i(83285);
        Pair<Integer, Integer> firstOrientation = recordModel.getFirstOrientation();
        MethodCollector.o(83285);
        return firstOrientation;
    }
}
