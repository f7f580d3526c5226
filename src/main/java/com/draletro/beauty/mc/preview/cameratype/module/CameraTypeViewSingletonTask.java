/*
 * A stateless Runnable that is available only as INSTANCE; run() calls the static
 * CameraTypeView$6._lambda$RbI4IEpnxzT7u2BxFpk2IbI7lTw() with no arguments.
 */
package com.draletro.beauty.mc.preview.cameratype.module;

public final class CameraTypeViewSingletonTask implements Runnable {

    public static final CameraTypeViewSingletonTask INSTANCE = new CameraTypeViewSingletonTask();

    private CameraTypeViewSingletonTask() {
    }

    @Override
    public final void run() {
        CameraTypeView$6._lambda$RbI4IEpnxzT7u2BxFpk2IbI7lTw();
    }
}
