/*
 * Static setters that each write one collaborator into the matching field of an
 * OperationController, replacing any earlier value, null included, without checks.
 */
package com.draletro.beauty.operation;

import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;

/**
 * Keeps no state of its own, and each setter touches a different field, so the calls may come in
 * any order.
 */
public final class OperationPanelInjector {

    public static void setCameraTypeController(final OperationController target, final CameraTypeController value) {
        target.cameraTypeController = value;
    }

    /**
     * The deeplinkController field is given a ChildEventHandler, and settingsController below is
     * given a SettingView.
     */
    public static void setDeeplinkController(final OperationController target, final ChildEventHandler value) {
        target.deeplinkController = value;
    }

    public static void setUserGuideController(final OperationController target, final UserGuideController value) {
        target.userGuideController = value;
    }

    public static void setFilterController(final OperationController target, final FilterPanelController value) {
        target.filterController = value;
    }

    public static void setSettingsController(final OperationController target, final SettingView value) {
        target.settingsController = value;
    }

    public static void setShutterController(final OperationController target, final ShutterController value) {
        target.shutterController = value;
    }


}
