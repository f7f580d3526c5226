package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;

/**
 * Static setters for the camera type and music fields of PublishReportController. Each call
 * overwrites the previous value.
 */
public final class PublishReportMembersInjector {
    public static void injectCameraType(PublishReportController recordController, CameraTypeController cameraTypeController) {
        recordController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(PublishReportController recordController, MusicPanel musicController) {
        recordController.musicController = musicController;
    }
}
