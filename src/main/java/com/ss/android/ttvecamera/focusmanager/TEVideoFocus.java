/*
 * Runs a touch focus on a Camera2 request builder and then decides, one capture result at a time,
 * when that focus has finished. configFocusStrategy aims both AF and AE metering at one rectangle
 * and starts a one-shot AF scan. The caller then passes each capture result to
 * focusCaptureCallback, which returns 1 to keep waiting, 0 once AF and AE have both settled, or
 * -411 once five results have gone by without both settling. cancelFocus and enableCaf return the
 * session to its normal request and to continuous video focus. The try counter is the only state
 * kept between calls, so one focus should be polled to its end before the next one is configured.
 */
package com.ss.android.ttvecamera.focusmanager;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.ss.android.ttvecamera.TELogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TEVideoFocus implements ITEFocusStrategy {
    public static final String TAG = "Camera2VideoFocus";

    private ITEFocusStrategy.NormalCallbackRequest mNormalCallbackRequest;

    /**
     * Counts the results polled for the current focus; it goes back to 0 whenever
     * focusCaptureCallback returns 0 or -411.
     */
    private int mFocusTryCount = 0;

    private AtomicBoolean mManualFocusEngaged;

    public TEVideoFocus(@NonNull ITEFocusStrategy.NormalCallbackRequest callback) {
        mNormalCallbackRequest = callback;
    }

    @Override
    public int configFocusStrategy(@NonNull CaptureRequest.Builder builder,
                                   @NonNull Rect focusRegion) {

        // The OFF value does not last: AUTO is written to the same key further down, and a builder
        // keeps only the last value set for each key.
        builder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_OFF);

        // The weight is one below the maximum, and the same rectangle is reused for AE so that
        // exposure also follows the touched point.
        builder.set(CaptureRequest.CONTROL_AF_REGIONS,
                new MeteringRectangle[]{new MeteringRectangle(focusRegion, MeteringRectangle.METERING_WEIGHT_MAX - 1)});

        builder.set(CaptureRequest.CONTROL_AE_REGIONS,
                new MeteringRectangle[]{new MeteringRectangle(focusRegion, MeteringRectangle.METERING_WEIGHT_MAX - 1)});

        // enable auto focus
        builder.set(CaptureRequest.CONTROL_MODE, CaptureRequest.CONTROL_MODE_AUTO);
        builder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        // In AUTO mode the START trigger begins a single scan, and the tag marks the request so it
        // can be told apart from ordinary preview requests.
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_START);
        builder.setTag("FOCUS_TAG");

        return 0;
    }

    @Override
    public int configMeteringStrategy(@NonNull CaptureRequest.Builder builder, @NonNull Rect exposeRegion){

        // Leaves the builder unchanged and returns 0, because configFocusStrategy has already set
        // the AE region.
        return 0;
    }

    @Override
    public CameraCaptureSession.CaptureCallback getFocusCaptureCallback(@NonNull CaptureRequest.Builder requestBuilder, AtomicBoolean manualFocusEngaged, boolean enableSendCapture) {
        // Returns no listener, so results reach this strategy only when the caller polls
        // focusCaptureCallback.
        return null;
    }

    @Override
    public CameraCaptureSession.CaptureCallback getMeteringCaptureCallback(@NonNull CaptureRequest.Builder builder) {
        return null;
    }

    @Override
    public int focusCaptureCallback(@NonNull CaptureRequest.Builder requestBuilder,
                                    @NonNull TotalCaptureResult result) {
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);

        boolean afDone = false;
        boolean aeDone = false;
        if (afState != null) {
            TELogUtils.d(TAG, "afState = " + afState);

            // The passive states and INACTIVE count as done along with the two locked states, so a
            // device that reports no active scan does not hold the poll open.
            afDone = CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState
                    || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState
                    || CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED == afState
                    || CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED == afState
                    || afState == CaptureResult.CONTROL_AF_STATE_INACTIVE;

        } else {
            TELogUtils.w(TAG, "afState is null");
        }

        if (aeState != null) {

            // FLASH_REQUIRED counts as settled, since exposure has reached a stable answer even
            // though it asks for flash.
            aeDone = CaptureResult.CONTROL_AE_STATE_CONVERGED == aeState
                    || CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED == aeState
                    || CaptureResult.CONTROL_AE_STATE_LOCKED == aeState;
            TELogUtils.d(TAG, "aeState = " + aeState);

        } else {
            TELogUtils.w(TAG, "aeState is null");
        }
        // Each call is one polling attempt. The counter resets when focus either settles or times
        // out, so each focus starts counting from zero.
        mFocusTryCount++;
        // Any result where both are done returns 0 at once. Otherwise, results 1 to 4 return 1,
        // and at the fifth the count test fails: for example, AF still scanning on the fifth
        // result gives -411.
        if ((!afDone || !aeDone) && mFocusTryCount < 5) {
            return 1;
        } else if (afDone && aeDone) {     //// focus done
            mFocusTryCount = 0;
            return 0;
        } else {    //// focus timeout
            mFocusTryCount = 0;
            // A state that stays null on every result also ends here, because null leaves its done
            // flag false.
            return -411;
        }
    }

    @Override
    public int cancelFocus() {
        return mNormalCallbackRequest.rollbackNormalSessionRequest();
    }

    @Override
    public void enableCaf(@NonNull CaptureRequest.Builder previewBuilder) {
        // IDLE stops a repeating request from restarting the one-shot scan, and CONTINUOUS_VIDEO
        // hands focus back to the device.
        previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER,
                CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        previewBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO);
    }

    @Override
    public void enableManualReleaseCaptureResult(boolean ifFinalize) {

    }
}
