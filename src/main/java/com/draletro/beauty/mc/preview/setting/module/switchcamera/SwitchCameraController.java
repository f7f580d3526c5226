/*
 * Wires the switch-camera button to the front-facing flag in the shared camera UI state. A click
 * inverts that flag and reports the new facing, and a listener on the flag records a camera switch
 * and marks the user guide as shown. Construction reads the stored background-blur first-use
 * value, builds the button and runs init, which binds the click action; the blur listener is added
 * later, from onResume. hideButton and showButton quietly rewrite the facing value with different
 * second arguments before changing visibility, while disableButton and enableButton change only
 * the enabled state.
 */
package com.draletro.beauty.mc.preview.setting.module.switchcamera;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.bytedance.camera.stats.SwitchCameraStats;
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager;
import com.bytedance.corecamera.state.CameraStateFields;
import com.bytedance.corecamera.state.ObservableParam;
import com.bytedance.corecamera.state.ParamListener;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.lite.creator.preview.CreatorReporter;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager;
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost;

/**
 * Binds the switch-camera button to the front-facing flag in the camera UI state. It also clears
 * the stored first-use flag for background blur once the background-blur state changes.
 */
public class SwitchCameraController {

    private ValueAnimator animator;
    // 第一次是否使用背景虚化
    public int firstUseBgBlur;
    private boolean listenerRegistered;
    private SettingHost host;

    private SwitchCameraButton switchButton;

    public SwitchCameraController(View layoutRoot, SettingHost host) {
        MethodCollector.i(83072);
        // When nothing is stored the value reads as 1, the first-use state that firstUseAction
        // later clears to 0.
        firstUseBgBlur = SysConfigStorage.getInstance().getInt("USER_IS_FIRST_USE_BG_BLUR", 1);
        listenerRegistered = false;
        switchButton = new SwitchCameraButton(layoutRoot);
        this.host = host;
        // init must run after switchButton is built because it binds the click action on it;
        // toggleAction is already set because field initializers run before this body.
        init();
        MethodCollector.o(83072);
    }

    /**
     * Adds the background-blur listener at most once. The flag is set only after a successful add,
     * so a null UI state is retried on the next onResume.
     */
    private void registerLightListener() {
        MethodCollector.i(83080);
        if (listenerRegistered) {
            MethodCollector.o(83080);
            return;
        }
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            cameraStateFields.getBgBlurEnabled().addListener(new ParamListener<Boolean>() {
                @Override
                public void onReset() {

                }

                @Override
                public void onChanged(boolean fromUser, Boolean flashOn) {
                    MethodCollector.i(83070);
                    // Any background-blur change counts as first use. firstUseAction writes storage
                    // only on the 1 to 0 step.
                    firstUseAction.onEffectClick();
                    MethodCollector.o(83070);
                }
            });
            listenerRegistered = true;
        }
        MethodCollector.o(83080);
    }

    private void init() {
        MethodCollector.i(83073);
        switchButton.setClickAction(toggleAction);
        animator = ValueAnimator.ofFloat(1);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        // The facing listener is added only if the UI state exists at construction; unlike the
        // blur listener, there is no later retry.
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            cameraStateFields.getFrontFacingFlag().addListener(new ParamListener<Boolean>() {
                @Override
                public void onReset() {

                }

                @Override
                public void onChanged(boolean fromUser, Boolean facing) {
                    MethodCollector.i(83066);
                    // The facing value passed in is not read; any change marks the camera as
                    // switched and the guide as shown.
                    SwitchCameraStats.INSTANCE.setCameraSwitched(true);
                    UserGuideManager.INSTANCE.markFirstShown();
                    MethodCollector.o(83066);
                }
            });
        }
        MethodCollector.o(83073);
    }

    /**
     * 资源恢复执行
     */
    protected void onResume() {
        MethodCollector.i(83075);
        registerLightListener();
        MethodCollector.o(83075);
    }



    /**
     * Inverts the current front-facing flag and reports the new value; for example, a flag of true
     * becomes false, and false is what gets reported. With no UI state, a click does nothing.
     */
    private EffectsButton.ClickEffectListener toggleAction = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(83068);
            CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
            if (cameraStateFields != null) {

                boolean newFront = !(cameraStateFields.getFrontFacingFlag().getValue());
                cameraStateFields.getFrontFacingFlag().setValueAndNotify(newFront, true);
                CreatorReporter.INSTANCE.reportCameraSwitch(newFront);

            }
            MethodCollector.o(83068);
        }
    };

    /**
     * Clears the first-use state once: the first call sets both the field and the stored value to
     * 0, later calls see 0 and do nothing, and controllers created afterwards read 0 from storage.
     */
    public EffectsButton.ClickEffectListener firstUseAction = new EffectsButton.ClickEffectListener() {
        @Override
        public void onEffectClick() {
            MethodCollector.i(83069);
            if (firstUseBgBlur == 1) {
                firstUseBgBlur = 0;
                SysConfigStorage.getInstance().setInt("USER_IS_FIRST_USE_BG_BLUR", 0);

            }
            MethodCollector.o(83069);
        }
    };

    protected void updateIconTheme(boolean useBlackIcon, boolean isFrontCamera) {
        MethodCollector.i(83074);
        // useBlackIcon picks the black icon variant.
        switchButton.switchButton.setBackgroundResource((useBlackIcon) ? R.drawable.camera_switch_btn_black : R.drawable.camera_switch_btn);
        MethodCollector.o(83074);
    }

    /**
     * Changes only the enabled state; visibility is handled separately by hideButton and
     * showButton.
     */
    public void disableButton() {
        MethodCollector.i(83078);
        switchButton.switchButton.setEnabled(false);
        MethodCollector.o(83078);
    }

    public void enableButton() {
        MethodCollector.i(83079);
        switchButton.switchButton.setEnabled(true);
        MethodCollector.o(83079);
    }

    /**
     * Writes the current facing value back unchanged through the quiet setter, passing false where
     * showButton passes true, then removes the button from layout with GONE.
     */
    public void hideButton() {
        MethodCollector.i(83076);
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            ObservableParam<Boolean> currentFacing = cameraStateFields.getFrontFacingFlag();
            currentFacing.setValueQuietly(currentFacing.getValue(), false);
        }
        switchButton.switchButton.setVisibility(View.GONE);
        MethodCollector.o(83076);
    }

    /**
     * Mirrors hideButton: the same facing value is written back with true as the second argument,
     * then the button is made visible.
     */
    public void showButton() {
        MethodCollector.i(83077);
        CameraStateFields cameraStateFields = CameraSessionManager.INSTANCE.getCameraUiState();
        if (cameraStateFields != null) {
            ObservableParam<Boolean> currentFacing = cameraStateFields.getFrontFacingFlag();
            currentFacing.setValueQuietly(currentFacing.getValue(), true);
        }
        switchButton.switchButton.setVisibility(View.VISIBLE);
        MethodCollector.o(83077);
    }

}
