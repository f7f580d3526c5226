/*
 * Runs touch focus and touch metering for Camera2 video and reports progress through the
 * NormalCallbackRequest given at construction. configFocusStrategy and configMeteringStrategy
 * write regions and the AF start trigger into a builder and tag it "FOCUS_TAG". The caller then
 * follows the focus in one of two ways: by polling focusCaptureCallback, whose progress is kept in
 * mCurrentAFState, or through the listener from getFocusCaptureCallback, which watches tagged
 * results for an AF lock and then either keeps the lock or rolls back to the normal request. The
 * listener from getMeteringCaptureCallback rolls metering back once AE settles. The ifFinalize
 * flag is shared by every listener and by enableManualReleaseCaptureResult.
 */
package com.ss.android.ttvecamera.focusmanager;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TELogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TEVideoFocusV2 implements ITEFocusStrategy {
    public static final String TAG = "Camera2VideoFocus";

    private ITEFocusStrategy.NormalCallbackRequest mNormalCallbackRequest;
    private int mFocusTryCount = 0;
    /**
     * Holds the AF state seen between polls until a scan or lock has been seen, and is reset to
     * INACTIVE after each finished focus.
     */
    private int mCurrentAFState = CaptureResult.CONTROL_AF_STATE_INACTIVE;
    /**
     * Set by getFocusCaptureCallback; the listener clears it to false so the caller can accept the
     * next manual focus.
     */
    private AtomicBoolean mManualFocusEngaged;
    /**
     * While this is true, listeners pass each result to TECameraUtils.finalizeCameraResult and
     * keep doing so only while that call returns true. Once false, it stays false until
     * enableManualReleaseCaptureResult sets it again.
     */
    private boolean ifFinalize = true;

    public TEVideoFocusV2(@NonNull ITEFocusStrategy.NormalCallbackRequest mNormalCallbackRequest) {
        this.mNormalCallbackRequest = mNormalCallbackRequest;
    }

    @Override
    public void enableManualReleaseCaptureResult(boolean enable) {
        ifFinalize = enable;
    }

    @Override
    public int configFocusStrategy(@NonNull CaptureRequest.Builder builder,
                                   @NonNull Rect focusRegion) {

        // AUTO replaces this OFF value a few lines below, since a builder keeps only the last
        // value set for each key.
        builder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF);

        // Only the AF region is set here; the AE region is left to configMeteringStrategy.
        builder.set(CaptureRequest.CONTROL_AF_REGIONS,
                new MeteringRectangle[]{new MeteringRectangle(focusRegion, MeteringRectangle.METERING_WEIGHT_MAX - 1)});

        //// enable auto focus
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);

        //// Start AF
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_START);
        // The listener from getFocusCaptureCallback checks this tag and ignores results of
        // requests that lack it.
        builder.setTag("FOCUS_TAG");

        return 0;
    }

    @Override
    public int configMeteringStrategy(@NonNull CaptureRequest.Builder builder, @NonNull Rect exposeRegion) {

        // The metering request carries the same tag, although the metering listener does not check
        // it.
        builder.setTag("FOCUS_TAG");
        builder.set(CaptureRequest.CONTROL_AE_REGIONS,
                new MeteringRectangle[]{new MeteringRectangle(exposeRegion, MeteringRectangle.METERING_WEIGHT_MAX - 1)});

        return 0;
    }

    /**
     * Focus capture callback during preview session.
     * Returns 0 when focus is done, 1 to repeat, -411 when no AF state is reported.
     */
    @Override
    public int focusCaptureCallback(@NonNull CaptureRequest.Builder builder, @NonNull TotalCaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        if (null == afState) {
            return -411;
        }

        // Works in two phases. Until a scan or lock has been seen, each result's state is stored
        // and 1 is returned. After that, the method waits for a locked result. For example,
        // INACTIVE, ACTIVE_SCAN, ACTIVE_SCAN, FOCUSED_LOCKED gives 1, 1, 1, 0, and the stored
        // state stops changing once it is ACTIVE_SCAN.
        if (mCurrentAFState == CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN
                || mCurrentAFState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                || mCurrentAFState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
            // These builder changes reach the device only after the caller builds and submits the
            // builder again.
            if (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                //// Cancel AF
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                        CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                //// For some device to recovery auto focus
                builder.set(CaptureRequest.CONTROL_AF_MODE,
                        CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
                TELogUtils.i(TAG, "Focus done, try count = " + mFocusTryCount);
                mFocusTryCount = 0;
                // Resetting here sends the next focus back through the first phase.
                mCurrentAFState = CaptureResult.CONTROL_AF_STATE_INACTIVE;
                return 0;
            }
        } else {
            mCurrentAFState = afState;
        }

        // Also reached during the second phase while the result is still scanning, for example
        // ACTIVE_SCAN after ACTIVE_SCAN.
        return 1;
    }

    @Override
    public CameraCaptureSession.CaptureCallback getFocusCaptureCallback(
            @NonNull CaptureRequest.Builder requestBuilder, AtomicBoolean manualFocusEngaged, boolean enableSendCapture) {

        // This flag is stored on the strategy and not on the listener, so a later call replaces it
        // for listeners made earlier too.
        mManualFocusEngaged = manualFocusEngaged;
        return new CameraCaptureSession.CaptureCallback() {

            // -1 matches no AF state, so the first locked result always counts as a change.
            private int mLastAfState = -1;
            // Set only in lock-keeping mode; it then stays set for the life of the listener.
            private boolean mIsFocusDone = false;

            private void enableNextManualFocus() {
                if (mManualFocusEngaged != null) {
                    mManualFocusEngaged.set(false);
                }
            }

            private void onTouchFocusFailed() {
                // The cancel trigger is sent only when enableSendCapture is true; in every case
                // the manual focus flag is released.
                if (enableSendCapture) {
                    //// Cancel AF
                    requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                            CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
                    mNormalCallbackRequest.updateRequestRepeating(requestBuilder);
                }
                enableNextManualFocus();
            }

            @Override
            public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                           @NonNull CaptureRequest request,
                                           @NonNull TotalCaptureResult result) {
                // Filters out untagged results, such as those of the ordinary preview request, so
                // that only focus requests move this listener forward.
                if (request == null || request.getTag() != "FOCUS_TAG") {
                    TELogUtils.w(TAG, "Not focus request!");
                    return;
                }
                Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
                // With no AF state, only the flag is released, and mLastAfState keeps its previous
                // value.
                if (afState == null) {
                    TELogUtils.w(TAG, "Focus failed.");
                    enableNextManualFocus();
                    return;
                }

                // Comparing with mLastAfState makes this run once on each change into a locked
                // state. For example, ACTIVE_SCAN, FOCUSED_LOCKED, FOCUSED_LOCKED acts on the
                // second result only.
                if (mLastAfState != afState &&
                        (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                                || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {
                    // With enableSendCapture, the lock is kept and the trigger is set to idle on the
                    // repeating request. Without it, the session goes back to its normal request.
                    if (enableSendCapture) {
                        mIsFocusDone = true;
                        //// Keep AF lock
                        requestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                                CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                        mNormalCallbackRequest.updateRequestRepeating(requestBuilder);
                    } else {
                        mNormalCallbackRequest.rollbackNormalSessionRequest();
                    }
                    enableNextManualFocus();
                    TELogUtils.i(TAG, "Focus done, isLock = " + enableSendCapture + ", afState = " + afState);
                }

                // Because mIsFocusDone is never cleared, every later tagged result that is not
                // locked calls rollback again.
                if (mIsFocusDone) {
                    if (afState != CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                            && afState != CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED) {
                        //// Some device may be onCaptureCompleted when not lock, and then re-focus.
                        TELogUtils.e(TAG, "afState error!!!, may be re-auto-focus in some device, switch to caf");
                        mNormalCallbackRequest.rollbackNormalSessionRequest();
                    }
                }
                // Recorded after the checks so that the next result is compared with this one.
                mLastAfState = afState;
                if (ifFinalize) {
                    ifFinalize = TECameraUtils.finalizeCameraResult(result);
                }
            }

            @Override
            public void onCaptureFailed(@NonNull CameraCaptureSession session,
                                        @NonNull CaptureRequest request,
                                        @NonNull CaptureFailure failure) {
                super.onCaptureFailed(session, request, failure);

                TELogUtils.e(TAG, "Manual Focus Failed: " + failure);
                // Failure, abort and buffer loss all take the same path: cancel if this listener
                // sends requests, then release the flag.
                onTouchFocusFailed();
            }

            @Override
            public void onCaptureSequenceAborted(@NonNull CameraCaptureSession session,
                                                 int sequenceId) {
                super.onCaptureSequenceAborted(session, sequenceId);

                TELogUtils.e(TAG, "Manual Focus capture abort ");
                onTouchFocusFailed();
            }

            @Override
            public void onCaptureBufferLost(@NonNull CameraCaptureSession session,
                                            @NonNull CaptureRequest request,
                                            @NonNull Surface target,
                                            long frameNumber) {
                super.onCaptureBufferLost(session, request, target, frameNumber);

                TELogUtils.e(TAG, "Manual Focus capture buffer lost ");
                onTouchFocusFailed();
            }
        };
    }

    @Override
    public CameraCaptureSession.CaptureCallback getMeteringCaptureCallback(
            @NonNull CaptureRequest.Builder builder) {
        return new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(@NonNull CameraCaptureSession session,
                                           @NonNull CaptureRequest request,
                                           @NonNull TotalCaptureResult result) {
                Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
                if (aeState == null) {
                    TELogUtils.w(TAG, "metering failed.");
                    return;
                }
                // LOCKED or CONVERGED ends metering through rollback; other states, such as
                // SEARCHING, leave the metering request running, and each settled result calls
                // rollback again.
                if (aeState == CaptureResult.CONTROL_AE_STATE_LOCKED |
                    aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED) {
                    mNormalCallbackRequest.rollbackMeteringSessionRequest();
                }
                if (ifFinalize){
                    ifFinalize = TECameraUtils.finalizeCameraResult(result);
                }
            }

            @Override
            public void onCaptureFailed(@NonNull CameraCaptureSession session,
                                        @NonNull CaptureRequest request,
                                        @NonNull CaptureFailure failure) {
                // A failed metering capture is only logged here; metering is not rolled back and
                // ifFinalize is not touched.
                super.onCaptureFailed(session, request, failure);

                TELogUtils.e(TAG, "Manual Metering Failed: " + failure);
            }
        };
    }

    @Override
    public int cancelFocus() {
        return mNormalCallbackRequest.rollbackNormalSessionRequest();
    }

    @Override
    public void enableCaf(@NonNull CaptureRequest.Builder previewBuilder) {
        // IDLE stops a repeating request from restarting a one-shot scan, and CONTINUOUS_VIDEO
        // returns focus to the device.
        previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        previewBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }
}
