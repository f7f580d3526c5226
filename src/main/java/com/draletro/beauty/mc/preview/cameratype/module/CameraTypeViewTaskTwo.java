/*
 * A Runnable bound to one CameraTypeView; run() passes that view to the static
 * CameraTypeView._lambda$gCq4xJjj3SEWdtWBaX4_pZFitTc, so whoever holds the task decides when the
 * call runs.
 */
package com.draletro.beauty.mc.preview.cameratype.module;

public final class CameraTypeViewTaskTwo implements Runnable {

    private final CameraTypeView cameraTypeView;

    public CameraTypeViewTaskTwo(CameraTypeView cameraTypeView) {
        this.cameraTypeView = cameraTypeView;
    }

    @Override
    public final void run() {
        CameraTypeView._lambda$gCq4xJjj3SEWdtWBaX4_pZFitTc(this.cameraTypeView);
    }
}
