/*
 * Finds the shutter button, the recording-time label, its red dot and the finish button under one
 * root view and exposes them as public fields, so a presenter can show, hide and update them
 * directly; it also switches the shutter's input on or off.
 */
package com.draletro.beauty.mc.preview.shutter.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.util.view.EffectsButton;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.shutter.module.control.ShutterButtonHolder;
import com.lm.components.log.Logger;

public class AssistShutterBtnView extends ShutterButtonHolder implements PreviewView {
    public TextView recordTimesText;
    public ImageView recordTimesRedPoint;
    public EffectsButton finishButton;

    public AssistShutterBtnView(View rootView) {
        super(rootView);

        shutterButton = rootView.findViewById(R.id.btn_shutter);
        recordTimesText = rootView.findViewById(R.id.record_times);
        recordTimesRedPoint = rootView.findViewById(R.id.record_times_red_point);
        finishButton = rootView.findViewById(R.id.btn_finish_record);

    }

    /**
     * Sets enabled and clickable together; a null Boolean fails with NullPointerException when it
     * is unboxed.
     */
    public void enableShutter(Boolean isEnable) {
        Logger.d("AssistShutterBtnView", "enableShutter enable:" + isEnable);
        shutterButton.setEnabled(isEnable);
        shutterButton.setClickable(isEnable);
    }
}
