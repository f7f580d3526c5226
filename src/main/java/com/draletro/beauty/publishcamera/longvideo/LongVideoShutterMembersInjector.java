/*
 * Static setters that write five controller dependencies directly into fields of a
 * LongVideoShutterModule, one field per method. Each call overwrites whatever the field held and
 * stores null as given, with no checks, so the caller must supply the module instance and decide
 * the order.
 */
package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.base.PreviewStageController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class LongVideoShutterMembersInjector {
    public static void injectCameraType(LongVideoShutterModule shutterModule, CameraTypeController cameraTypeController) {
        shutterModule.cameraTypeController = cameraTypeController;
    }

    public static void injectPreviewStageController(LongVideoShutterModule shutterModule, PreviewStageController previewStageController) {
        shutterModule.previewStageController = previewStageController;
    }

    /**
     * The MusicPanel argument lands in the field named musicController.
     */
    public static void injectMusicController(LongVideoShutterModule shutterModule, MusicPanel musicController) {
        shutterModule.musicController = musicController;
    }

    public static void injectFilterPanelController(LongVideoShutterModule shutterModule, FilterPanelController filterPanelController) {
        shutterModule.filterPanelController = filterPanelController;
    }

    public static void injectSidebarController(LongVideoShutterModule shutterModule, SideBarController sideBarController) {
        shutterModule.sideBarController = sideBarController;
    }
}
