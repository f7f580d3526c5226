/*
 * Fills five package-visible fields of a ShootSameSettingController by direct assignment, one
 * static setter per field. Nothing is checked: a later call replaces an earlier one and null is
 * stored as given. The order of calls does not matter, because no setter reads another field.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class PanelHolderInjector {
    public static void injectCameraTypeController(ShootSameSettingController shootSameSettingController, CameraTypeController cameraTypeController) {
        shootSameSettingController.cameraTypeController = cameraTypeController;
    }

    public static void injectUserGuideController(ShootSameSettingController shootSameSettingController, UserGuideController userGuideController) {
        shootSameSettingController.userGuideController = userGuideController;
    }

    /**
     * The MusicPanel goes into the field named musicController.
     */
    public static void injectMusicController(ShootSameSettingController shootSameSettingController, MusicPanel musicPanel) {
        shootSameSettingController.musicController = musicPanel;
    }

    public static void injectFilterPanelController(ShootSameSettingController shootSameSettingController, FilterPanelController filterPanelController) {
        shootSameSettingController.filterPanelController = filterPanelController;
    }

    public static void injectSideBarController(ShootSameSettingController shootSameSettingController, SideBarController sideBarController) {
        shootSameSettingController.sideBarController = sideBarController;
    }
}
