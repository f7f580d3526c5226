/*
 * Runs one auto-focus pass on a legacy Camera. It switches the given parameters to auto focus,
 * applies them and starts autoFocus. When focusing completes, it reads fresh parameters and
 * applies auto mode again. Any exception is printed and swallowed.
 */
package com.ss.android.medialib.camera;

import android.hardware.Camera;

import androidx.annotation.NonNull;

/**
 * Basic Auto-focus strategy.
 */
class AutoFocusStrategy implements FocusStrategy {

    @Override
    public void focusCamera(@NonNull Camera camera, @NonNull Camera.Parameters parameters) {

        try {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            camera.setParameters(parameters);

            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    Camera.Parameters p = camera.getParameters();
                    p.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                    camera.setParameters(p);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
