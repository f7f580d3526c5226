/*
 * Assigns a CameraTypeController, MusicPanel and SideBarController to package-visible fields of a
 * ReportController, each through one static setter that overwrites any earlier value with no null
 * check.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class SettingHolderInjector {
    public static void injectCameraTypeController(ReportController reportController, CameraTypeController cameraTypeController) {
        reportController.cameraTypeController = cameraTypeController;
    }

    /**
     * The MusicPanel is kept in musicController.
     */
    public static void injectMusicController(ReportController reportController, MusicPanel musicPanel) {
        reportController.musicController = musicPanel;
    }

    public static void injectSideBarController(ReportController reportController, SideBarController sideBarController) {
        reportController.sideBarController = sideBarController;
    }
}
