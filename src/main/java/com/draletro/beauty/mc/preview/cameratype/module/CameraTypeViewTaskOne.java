/*
 * A Runnable bound to one CameraTypeView; run() passes that view to the static
 * CameraTypeView._lambda$U25_BeMCzF6mFMxXjsu5_idBfK4, so whoever holds the task decides when the
 * call runs.
 */
package com.draletro.beauty.mc.preview.cameratype.module;

public final class CameraTypeViewTaskOne implements Runnable {

    private final CameraTypeView cameraTypeView;

    public CameraTypeViewTaskOne(CameraTypeView cameraTypeView) {
        this.cameraTypeView = cameraTypeView;
    }

    @Override
    public final void run() {
        CameraTypeView._lambda$U25_BeMCzF6mFMxXjsu5_idBfK4(this.cameraTypeView);
    }
}
