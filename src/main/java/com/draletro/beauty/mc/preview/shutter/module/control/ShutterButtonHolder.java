/*
 * Looks up the shutter button under the given root and keeps it in a public field that the
 * presenter reads for every button call; the field is null if btn_shutter is absent.
 */
package com.draletro.beauty.mc.preview.shutter.module.control;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.camera.preview.view.PreviewView;
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton;

public class ShutterButtonHolder implements PreviewView {

    public ShutterButton shutterButton;

    public ShutterButtonHolder(View root) {
        MethodCollector.i(83289);
        this.shutterButton = root.findViewById(R.id.btn_shutter);
        MethodCollector.o(83289);
    }
}
