package com.draletro.beauty.mc.preview.deeplink;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.operation.OperationLifecycle;

/**
 * Static setters for DeepLinkController2, a separate type from the DeepLinkController that
 * HudPanelInjector fills. Each overwrites its field without a null check.
 */
public final class HudPanelBinder {

    public static void injectCameraTypeController(DeepLinkController2 deepLinkController2, CameraTypeController cameraTypeController) {
        deepLinkController2.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(DeepLinkController2 deepLinkController2, MusicPanel musicPanel) {
        deepLinkController2.musicController = musicPanel;
    }

    public static void injectFilterPanelController(DeepLinkController2 deepLinkController2, FilterPanelController filterPanelController) {
        deepLinkController2.filterPanelController = filterPanelController;
    }

    public static void injectSettingController(DeepLinkController2 deepLinkController2, SettingView settingView) {
        deepLinkController2.settingController = settingView;
    }

    public static void injectShutterController(DeepLinkController2 deepLinkController2, ShutterController shutterController) {
        deepLinkController2.shutterController = shutterController;
    }

    /**
     * The OperationLifecycle goes into operationController.
     */
    public static void injectOperationController(DeepLinkController2 deepLinkController2, OperationLifecycle operationLifecycle) {
        deepLinkController2.operationController = operationLifecycle;
    }
}
