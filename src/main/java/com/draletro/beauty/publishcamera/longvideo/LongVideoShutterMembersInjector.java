package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static setters for LongVideoShutterModule fields. Each call overwrites the field, and null is
 * stored as given.
 */
public final class LongVideoShutterMembersInjector {
    public static void injectCameraType(LongVideoShutterModule rootPresenter, CameraTypeController cameraTypeController) {
        rootPresenter.cameraTypeController = cameraTypeController;
    }

    /**
     * The PreviewStageController is stored in the previewHelper field.
     */
    public static void injectPreviewHelper(LongVideoShutterModule rootPresenter, PreviewStageController previewHelper) {
        rootPresenter.previewHelper = previewHelper;
    }

    public static void injectMusicController(LongVideoShutterModule rootPresenter, MusicPanel musicController) {
        rootPresenter.musicController = musicController;
    }

    public static void injectFilterPanelController(LongVideoShutterModule rootPresenter, FilterPanelController filterPanelController) {
        rootPresenter.filterPanelController = filterPanelController;
    }

    public static void injectSidebarController(LongVideoShutterModule rootPresenter, SideBarController sideBarController) {
        rootPresenter.sideBarController = sideBarController;
    }
}
