package com.ss.android.medialib.camera;

import android.hardware.Camera;

import androidx.annotation.NonNull;

/**
 * Interface for different focus strategies.
 */
public interface FocusStrategy {

    /**
     * Method to focus the camera.
     *
     * @param camera     The camera instance to focus
     * @param parameters The parameters to be inserted before focusing
     */
    public void focusCamera(@NonNull Camera camera, @NonNull Camera.Parameters parameters);

}
