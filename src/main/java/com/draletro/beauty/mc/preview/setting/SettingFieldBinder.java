/*
 * Supplies one static setter per dependency of PreviewSettingController, and each one writes its
 * argument straight into the matching field of the given controller. Each call overwrites what the
 * field held and does not check for null, so passing null clears the field. The calls can run in
 * any order. Because the fields are written directly, they must stay visible to this package.
 */
package com.draletro.beauty.mc.preview.setting;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Assigns the injected controllers to the fields of a {@link PreviewSettingController}.
 */
public final class SettingFieldBinder {

    public static void bindAssistSceneModule(PreviewSettingController previewSettingController, AssistSceneController assistSceneController) {
        previewSettingController.assistSceneController = assistSceneController;
    }

    public static void bindCameraTypeModule(PreviewSettingController previewSettingController, CameraTypeController cameraTypeController) {
        previewSettingController.cameraTypeController = cameraTypeController;
    }

    /**
     * The method is named for a filter-scene module, but the value lands in the filterSceneApi
     * field, so trace it by that field name.
     */
    public static void bindFilterSceneModule(PreviewSettingController previewSettingController, FilterSceneApi filterSceneApi) {
        previewSettingController.filterSceneApi = filterSceneApi;
    }

    /**
     * The MusicPanel is stored in the field named musicController, not in a field named after the
     * panel.
     */
    public static void bindMusicModule(PreviewSettingController previewSettingController, MusicPanel musicController) {
        previewSettingController.musicController = musicController;
    }

    public static void bindPanelModule(PreviewSettingController previewSettingController, FilterPanelController filterPanelController) {
        previewSettingController.filterPanelController = filterPanelController;
    }

    public static void bindSidebarModule(PreviewSettingController previewSettingController, SideBarController sideBarController) {
        previewSettingController.sideBarController = sideBarController;
    }

    public static void bindUserGuideModule(PreviewSettingController previewSettingController, UserGuideController controller) {
        previewSettingController.userGuideController = controller;
    }
}
