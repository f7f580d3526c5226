/*
 * Static setters that wire five subsystem objects into fields of a MainBridgeController, one per
 * method. Each one simply assigns: a repeated call replaces the earlier object, null is stored as
 * given, and a null bridge throws NullPointerException.
 */
package com.draletro.beauty.mc.preview.bridge;

import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class PreviewSubsystemInjector {

    public static void injectMusicController(MainBridgeController mainBridgeController, MusicPanel musicPanel) {
        // The MusicPanel object itself is stored in the field musicController.
        mainBridgeController.musicController = musicPanel;
    }

    public static void injectSidebar(MainBridgeController mainBridgeController, SideBarController sideBarController) {
        mainBridgeController.sideBarController = sideBarController;
    }

    public static void injectCameraType(MainBridgeController mainBridgeController, CameraTypeController cameraTypeController) {
        mainBridgeController.cameraTypeController = cameraTypeController;
    }

    public static void injectPanel(MainBridgeController mainBridgeController, FilterPanelController panelController) {
        // A FilterPanelController lands in filterPanelController, although the method name says
        // only injectPanel.
        mainBridgeController.filterPanelController = panelController;
    }

    public static void injectFilterSceneApi(MainBridgeController mainBridgeController, FilterSceneApi filterSceneApi) {
        mainBridgeController.filterSceneApi = filterSceneApi;
    }

}
