package com.draletro.beauty.operation;

import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

/**
 * Writes collaborators straight into OperationController fields. Each setter assigns exactly one
 * field and does no null check.
 */
public final class OperationPanelInjector {

    public static void setCameraType(final OperationController target, final CameraTypeController value) {
        target.cameraTypeController = value;
    }

    public static void setDeeplinkController(final OperationController target, final ChildEventHandler value) {
        target.deeplinkController = value;
    }

    /**
     * This sets userGuideController, not a field named after the method.
     */
    public static void setPreviewStateHolder(final OperationController target, final UserGuideController value) {
        target.userGuideController = value;
    }

    public static void setPanelController(final OperationController target, final FilterPanelController value) {
        target.filterController = value;
    }

    /**
     * This sets settingsController.
     */
    public static void setSettingStore(final OperationController target, final SettingView value) {
        target.settingsController = value;
    }

    public static void setShutterController(final OperationController target, final ShutterController value) {
        target.shutterController = value;
    }


}
