package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static setters that write dependencies straight into PublishCameraModeController fields. Each
 * call overwrites the previous value, and null is stored as given.
 */
public final class PublishCameraModeMembersInjector {
    public static void injectCameraType(PublishCameraModeController modeController, CameraTypeController cameraTypeController) {
        modeController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(PublishCameraModeController modeController, MusicPanel musicController) {
        modeController.musicController = musicController;
    }

    public static void injectSidebarController(PublishCameraModeController modeController, SideBarController sideBarController) {
        modeController.sideBarController = sideBarController;
    }
}
