/*
 * A compound view that inflates a flash button and its label, keeps the current FlashMode locally
 * and draws it. A click asks getNextFlashMode for the next mode, stores it, pushes it into the
 * shared camera UI state through applyFlashModeToCamera, redraws with refreshFlashView and then
 * calls the optional outer listener, in that order. setFlashMode changes only the local mode and
 * the view, so a mode arriving from the camera side is not written back. Both the next-mode choice
 * and the drawing read the front-facing flag and the per-camera flash availability set by
 * setFlashAvailability.
 */
package com.draletro.beauty.mc.preview.setting.module.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraRuntimeState;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.ObservableParam;
import com.bytedance.corecamera.state.flash.FlashMode;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.lm.components.log.Logger;

/**
 * 闪光灯切换，点击时在 OFF / ON / TORCH 之间切换
 */
public class SwitchLightLayout extends LinearLayout {

    /**
     * Because inflate is given this view as the root, the returned view is this layout itself.
     */
    View rootView;

    // 闪光灯按钮
    EffectsButton lightButton;
    // 闪光灯文本标记
    TextView lightLabel;


    // 闪光灯按钮背景点击动作，为其更新状态
    EffectsButton.ClickEffectListener clickAction;

    /**
     * Optional outer listener, called last after the mode has been stored, sent and drawn; null
     * means no callback.
     */
    EffectsButton.ClickEffectListener switchLightListener;

    public SwitchLightLayout(Context context) {
        this(context, null);
    }

    public SwitchLightLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLightLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MethodCollector.i(83007);
        rootView = LayoutInflater.from(context).inflate(R.layout.switch_light_layout, this);
        lightButton = (EffectsButton) rootView.findViewById(R.id.btn_camera_light);
        lightLabel = (TextView) rootView.findViewById(R.id.tv_camera_light);

        // The listener reads flashMode, clickable and switchLightListener when a click happens
        // rather than when it is built, so later setter calls take effect.
        clickAction = new EffectsButton.ClickEffectListener() {
            @Override
            public void onEffectClick() {
                MethodCollector.i(83005);
                // setClickable(false) blocks the whole cycle; the collector's o call is made
                // before the early return to keep the pair matched.
                if (!clickable) {
                    MethodCollector.o(83005);

                    return;
                }

                FlashMode current = flashMode;
                FlashMode next = getNextFlashMode(current);
                Logger.i(TAG, "internal update flash mode: " + current + " -> " + next);
                flashMode = next;
                // The camera state is written before the redraw and the outer listener runs last,
                // so by then both the field and the camera state hold the new mode.
                applyFlashModeToCamera();
                refreshFlashView();
                if (switchLightListener != null) {
                    switchLightListener.onEffectClick();
                }
                MethodCollector.o(83005);
            }
        };
        lightButton.setOnClickEffectButtonListener(clickAction);
        MethodCollector.o(83007);
    }

    /**
     * Field initializers run before the constructor body, so flashMode starts as OFF, hasRearFlash
     * as true and clickable as true even though they are declared below the constructor.
     */
    public FlashMode flashMode = FlashMode.OFF;

    // 前置/后置摄像头是否有闪光灯
    boolean hasFrontFlash;
    /**
     * The defaults assume a rear flash and no front flash until setFlashAvailability is called.
     */
    boolean hasRearFlash = true;

    // 机型是否支持闪光灯
    public void setFlashAvailability(boolean front, boolean rear) {
        // The view is redrawn at once because the OFF icon and label depend on these two flags.
        MethodCollector.i(83008);
        hasFrontFlash = front;
        hasRearFlash = rear;
        refreshFlashView();
        MethodCollector.o(83008);
    }

    /**
     * Publishes flashMode to the camera UI state's flash strategy; when no UI state exists, the
     * mode stays local and nothing is sent.
     */
    public void applyFlashModeToCamera() {
        MethodCollector.i(83010);
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            ObservableParam<FlashMode> flashStrategy = cameraStateFields.getFlashStrategy();
            flashStrategy.setValueAndNotify(flashMode, true);

        }
        MethodCollector.o(83010);
    }

    /**
     * 刷新闪光灯状态
     */
    public void refreshFlashView() {
        MethodCollector.i(83011);
        Logger.i(TAG, "cur flash mode " + flashMode);

        // 前置摄像头
        boolean isFront = false;
        // The facing flag only matters for TORCH; without a UI state isFront stays false, and
        // TORCH then draws the constant-light icon.
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            Boolean curFacing = cameraStateFields.getFrontFacingFlag().getValue();
            isFront = curFacing;
        }

        // The label is marked selected for ON and TORCH and unselected for OFF; a mode outside
        // these three cases leaves the button and label as they were.
        switch (flashMode) {
            case OFF:

                // Example: with a flash on both cameras, OFF shows the soft-flash-off icon with
                // the soft-or-flash label; with only a rear flash, it shows the plain off icon and
                // the flash label.
                if (hasFrontFlash && hasRearFlash) {
                    lightButton.setBackgroundResource(R.drawable.ic_soft_flash_off);
                    lightLabel.setText(R.string.str_soft_or_flash);
                } else if (hasFrontFlash) {
                    lightButton.setBackgroundResource(R.drawable.ic_soft_flash_off);
                    lightLabel.setText(R.string.str_front_camera_flash);
                } else {
                    lightButton.setBackgroundResource(R.drawable.camera_btn_flash_light_off);
                    lightLabel.setText(R.string.str_flash);
                }

                lightLabel.setSelected(false);
                break;
            case ON:
                lightButton.setBackgroundResource(R.drawable.camera_btn_flash_light_on);
                lightLabel.setText(R.string.str_flash);
                lightLabel.setSelected(true);
                break;
            case TORCH:

                // A front-camera torch with a front flash shows the soft-flash icon; every other
                // torch case, including the rear camera, shows constant light.
                if (hasFrontFlash && isFront) {
                    lightButton.setBackgroundResource(R.drawable.ic_soft_flash_on);
                    lightLabel.setText(R.string.str_front_camera_flash);
                } else {
                    lightButton.setBackgroundResource(R.drawable.ic_flash_constant_light);
                    lightLabel.setText(R.string.str_constant_flash);
                }

                lightLabel.setSelected(true);
                break;
        }
        MethodCollector.o(83011);
    }

    /**
     * Returns the next mode without changing any field; the caller stores it. Example: on the rear
     * camera with hasRearFlash and isHd false, the cycle is OFF, TORCH, OFF and never reaches ON.
     * With isHd true and no long video or low-res effect, it is OFF, ON, TORCH, OFF. On a front
     * camera without a front flash and with isHd false, it is OFF, ON, OFF.
     */
    public FlashMode getNextFlashMode(FlashMode currentMode) {
        MethodCollector.i(83012);
        // isHd is true only when the stored int under key 20171 equals 1; a missing key reads as
        // 0.
        boolean isHd = SysConfigStorage.getInstance().getInt(20171, 0) == 1;
        // 是否进入长视频模式
        boolean isLongCase = false;
        // 高画质的时候应用分辨率小的特效
        boolean isLowerEffect = false;
        boolean isFront = false;
        CameraRuntimeState runtimeState = CameraSessionManager.INSTANCE.getEffectState();
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        // Both states are required; if either is null, all three flags stay false, so the choice
        // falls back to the rear camera's flash availability.
        if (runtimeState != null && cameraStateFields != null) {
            Boolean ready = runtimeState.getReadyFlag().getValue();
            isLongCase = ready;
            isFront = cameraStateFields.getFrontFacingFlag().getValue();
            isLowerEffect = CameraSessionManager.INSTANCE.isActiveEffectLowerResolution();
        }
        Logger.i(TAG, "getNextStatus: isHd " + isHd + ", front " + isFront + ", long video " + isLongCase + ", low res effect " + isLowerEffect);
        Logger.i(TAG, "getNextStatus: has rear " + hasRearFlash + ", has front " + hasFrontFlash);

        switch (currentMode) {
            case OFF:
                if (isHd && !isLongCase && !isLowerEffect) {
                    currentMode = FlashMode.ON;
                } else if ((isFront && hasFrontFlash) || (!isFront && hasRearFlash)) {
                    currentMode = FlashMode.TORCH;
                } else {
                    currentMode = FlashMode.ON;
                }
                break;
            case ON:
                // 手电筒
                if (isFront && hasFrontFlash || !isFront && hasRearFlash) {
                    currentMode = FlashMode.TORCH;
                } else {
                    // 没有手电筒
                    currentMode = FlashMode.OFF;
                }
                break;
            case TORCH:
                currentMode = FlashMode.OFF;
                break;
        }
        MethodCollector.o(83012);
        return currentMode;
    }

    public FlashMode getCurFlashMode() {
        return flashMode;
    }

    boolean clickable = true;

    /**
     * Stores the flag read by clickAction instead of calling the superclass, so the LinearLayout's
     * own clickable state is left unchanged.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * 强制设置模式，只刷新界面，不同步到相机
     */
    public void setFlashMode(FlashMode newMode) {
        // An equal mode returns early with a warning and no redraw; the collector's o call comes
        // before that return.
        MethodCollector.i(83009);
        if (newMode == flashMode) {
            Logger.w(TAG, "same flash mode, just return");
            MethodCollector.o(83009);
            return;
        }
        Logger.i(TAG, "force set flash mode: " + flashMode + " -> " + newMode);
        flashMode = newMode;
        refreshFlashView();
        MethodCollector.o(83009);
    }

    // 设置事件监听
    public void setSwitchLightClickLsn(EffectsButton.ClickEffectListener clickEffectLsn) {
        // Replaces any earlier listener; passing null removes the callback.
        switchLightListener = clickEffectLsn;
    }

    private static final String TAG = "SwitchLightLayout";
}
