/*
 * Holds the shoot-same shutter view: the constructor finds the btn_shutter view inside the given
 * root and casts it to ShootSameShutterButton, which it keeps in shutterButton.
 */
package com.draletro.beauty.shootsamecamera.shutter;

import android.view.View;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lorsavia.liteinternational.R;
import com.draletro.beauty.camera.preview.view.PreviewView;

public class ShootSameShutterHolder implements PreviewView {
    public ShootSameShutterButton shutterButton;

    public ShootSameShutterHolder(View view) {
        MethodCollector.i(84822);
        this.shutterButton = (ShootSameShutterButton) view.findViewById(R.id.btn_shutter);
        MethodCollector.o(84822);
    }
}
