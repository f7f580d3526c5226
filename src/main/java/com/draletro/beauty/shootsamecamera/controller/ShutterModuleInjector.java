/*
 * Fills seven package-visible fields of a ShootSameCameraTypeTarget, one static setter per field.
 * Each setter is a plain assignment that overwrites earlier values and stores null as given. The
 * setters read nothing else, so they can run in any order.
 */
package com.draletro.beauty.shootsamecamera.controller;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.setting.SettingView;
import com.draletro.beauty.mc.preview.shutter.ShutterController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class ShutterModuleInjector {
    /**
     * The PreviewStageController is stored in commonMcController.
     */
    public static void injectCommonMcController(ShootSameCameraTypeTarget shootSameCameraTypeTarget, PreviewStageController previewStageController) {
        shootSameCameraTypeTarget.commonMcController = previewStageController;
    }

    public static void injectMusicController(ShootSameCameraTypeTarget shootSameCameraTypeTarget, MusicPanel musicPanel) {
        shootSameCameraTypeTarget.musicController = musicPanel;
    }

    public static void injectFilterPanelController(ShootSameCameraTypeTarget shootSameCameraTypeTarget, FilterPanelController filterPanelController) {
        shootSameCameraTypeTarget.filterPanelController = filterPanelController;
    }

    /**
     * The SettingView goes into settingController.
     */
    public static void injectSettingController(ShootSameCameraTypeTarget shootSameCameraTypeTarget, SettingView settingView) {
        shootSameCameraTypeTarget.settingController = settingView;
    }

    public static void injectShutterController(ShootSameCameraTypeTarget shootSameCameraTypeTarget, ShutterController shutterController) {
        shootSameCameraTypeTarget.shutterController = shutterController;
    }

    public static void injectSideBarController(ShootSameCameraTypeTarget shootSameCameraTypeTarget, SideBarController sideBarController) {
        shootSameCameraTypeTarget.sideBarController = sideBarController;
    }

    /**
     * The camera API field is filled with a ShootSameCameraPresenter rather than an
     * ICameraApiController argument. The target therefore talks to that presenter wherever it uses
     * cameraApiController, and the field's declared type must accept a ShootSameCameraPresenter.
     */
    public static void injectCameraApiController(ShootSameCameraTypeTarget shootSameCameraTypeTarget, ShootSameCameraPresenter shootSameCameraPresenter) {
        shootSameCameraTypeTarget.cameraApiController = shootSameCameraPresenter;
    }
}
