package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;

/**
 * Static setters for the camera type and music fields of LongVideoRecordController. Each call
 * overwrites the previous value.
 */
public final class LongVideoRecordMembersInjector {
    public static void injectCameraType(LongVideoRecordController recordController, CameraTypeController cameraTypeController) {
        recordController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(LongVideoRecordController recordController, MusicPanel musicController) {
        recordController.musicController = musicController;
    }
}
