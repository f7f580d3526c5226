package com.draletro.beauty.publishcamera.longvideo;

import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static setters for PublishCommonMcController fields. Each call overwrites the field, and null is
 * stored as given.
 */
public final class PublishCommonMcMembersInjector {
    public static void injectCameraType(PublishCommonMcController commonMcController, CameraTypeController cameraTypeController) {
        commonMcController.cameraTypeController = cameraTypeController;
    }

    public static void injectMusicController(PublishCommonMcController commonMcController, MusicPanel musicController) {
        commonMcController.musicController = musicController;
    }

    public static void injectFilterPanelController(PublishCommonMcController commonMcController, FilterPanelController filterPanelController) {
        commonMcController.filterPanelController = filterPanelController;
    }

    /**
     * The target field is sideBarController, spelled differently from the sidebarController fields
     * set by other injectors.
     */
    public static void injectSidebarController(PublishCommonMcController commonMcController, SideBarController sideBarController) {
        commonMcController.sideBarController = sideBarController;
    }
}
