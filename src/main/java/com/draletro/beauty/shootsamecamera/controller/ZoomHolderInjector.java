/*
 * Sets the cameraTypeController and musicController fields of a ShootSameModeController, each by
 * one plain assignment that overwrites any earlier value without a null check.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;

public final class ZoomHolderInjector {
    public static void injectCameraTypeController(ShootSameModeController shootSameModeController, CameraTypeController cameraTypeController) {
        shootSameModeController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(ShootSameModeController shootSameModeController, MusicPanel musicPanel) {
        shootSameModeController.musicController = musicPanel;
    }
}
