/*
 * Looks up the switch-camera ControlButton in a given content view and adapts an EffectsButton
 * click listener to the Kotlin no-argument function that the ControlButton accepts.
 */
package com.draletro.beauty.mc.preview.setting.module.switchcamera;

import android.view.View;

import com.bytedance.corecamera.ui.view.ControlButton;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.lm.components.utils.ViewReportHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 镜头翻转按钮
 */
public class SwitchCameraButton {

    /**
     * Found once in bindViews; the content view must hold btn_switch_camera as a ControlButton, or
     * the cast fails.
     */
    protected ControlButton switchButton;
    private View mContentView;

    public SwitchCameraButton(View contentView) {
        MethodCollector.i(83083);
        this.mContentView = contentView;
        bindViews();
        MethodCollector.o(83083);
    }


    private void bindViews() {
        MethodCollector.i(83084);
        switchButton = (ControlButton) mContentView.findViewById(R.id.btn_switch_camera);
        // Tags the button with a fixed description string used for view reporting.
        ViewReportHelper.setViewDescription(switchButton, "main_button_switch_camera");
        MethodCollector.o(83084);
    }

    /**
     * ==============  点击响应 ==================
     */

    protected void setClickAction(final EffectsButton.ClickEffectListener clickAction) {
        MethodCollector.i(83085);
        // Each invocation calls clickAction with no null check and returns Unit.INSTANCE, the
        // value a Kotlin Function0<Unit> must return.
        switchButton.setOnClickEffectButtonListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                MethodCollector.i(83081);
                clickAction.onEffectClick();
                Unit unit = Unit.INSTANCE;
                MethodCollector.o(83081);
                return unit;
            }
        });
        MethodCollector.o(83085);
    }
}
