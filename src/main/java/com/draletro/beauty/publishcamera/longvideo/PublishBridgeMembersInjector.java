package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static setters that write dependencies straight into PublishBridgeController fields. Each
 * call overwrites the previous value, and null is stored as given.
 */
public final class PublishBridgeMembersInjector {
    public static void injectCameraType(PublishBridgeController modeController, CameraTypeController cameraTypeController) {
        modeController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(PublishBridgeController modeController, MusicPanel musicController) {
        modeController.musicController = musicController;
    }

    public static void injectSidebarController(PublishBridgeController modeController, SideBarController sideBarController) {
        modeController.sideBarController = sideBarController;
    }
}
