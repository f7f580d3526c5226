/*
 * Lets outside code hand a MainDeepLinkController six collaborators by writing its fields
 * directly, so those fields must be reachable from this package. The setters share no state and
 * read nothing, so they can be called in any order.
 */
package com.draletro.beauty.mc.preview.deeplink;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.operation.OperationLifecycle;

/**
 * Static setters for MainDeepLinkController, a separate type from the DeepLinkController that
 * HudPanelInjector fills. Each overwrites its field without a null check.
 */
public final class HudPanelBinder {

    public static void injectCameraTypeController(MainDeepLinkController mainDeepLinkController, CameraTypeController cameraTypeController) {
        mainDeepLinkController.cameraTypeController = cameraTypeController;
    }

    /**
     * A MusicPanel is stored under musicController, the same pairing FilterPanelBinder and
     * PreviewViewBinder use.
     */
    public static void injectMusicController(MainDeepLinkController mainDeepLinkController, MusicPanel musicPanel) {
        mainDeepLinkController.musicController = musicPanel;
    }

    public static void injectFilterPanelController(MainDeepLinkController mainDeepLinkController, FilterPanelController filterPanelController) {
        mainDeepLinkController.filterPanelController = filterPanelController;
    }

    /**
     * Takes the same SettingView type that PreviewInjector and FilterPanelInjector assign to their
     * settingController fields.
     */
    public static void injectSettingController(MainDeepLinkController mainDeepLinkController, SettingView settingView) {
        mainDeepLinkController.settingController = settingView;
    }

    public static void injectShutterController(MainDeepLinkController mainDeepLinkController, ShutterController shutterController) {
        mainDeepLinkController.shutterController = shutterController;
    }

    /**
     * operationController receives an OperationLifecycle, as in FilterPanelBinder. PreviewInjector
     * and PreviewViewBinder offer no setter for one.
     */
    public static void injectOperationController(MainDeepLinkController mainDeepLinkController, OperationLifecycle operationLifecycle) {
        mainDeepLinkController.operationController = operationLifecycle;
    }
}
