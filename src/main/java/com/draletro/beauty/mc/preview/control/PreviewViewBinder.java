/*
 * Static setters that fill eight collaborator fields of a CameraApiController, next to
 * PreviewInjector's setters for BaseCameraApiController. PreviewViewFactory calls all eight after
 * the PreviewInjector ones. Each assignment is direct and replaces any earlier value, and none
 * reads another field, so their relative order does not matter here.
 */
package com.draletro.beauty.mc.preview.control;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

public final class PreviewViewBinder {

    public static void injectAssistSceneController(CameraApiController cameraApiController, AssistSceneController assistSceneController) {
        cameraApiController.assistSceneController = assistSceneController;
    }

    public static void injectBusinessFilterController(CameraApiController cameraApiController, BusinessController businessController) {
        cameraApiController.businessFilterController = businessController;
    }

    public static void injectCameraTypeController(CameraApiController cameraApiController, CameraTypeController cameraTypeController) {
        cameraApiController.cameraTypeController = cameraTypeController;
    }

    public static void injectFilterSceneApi(CameraApiController cameraApiController, FilterSceneApi filterSceneApi) {
        cameraApiController.filterSceneApi = filterSceneApi;
    }

    /**
     * The factory takes this UserGuideController from focusProvider.
     */
    public static void injectUserGuideController(CameraApiController cameraApiController, UserGuideController userGuideController) {
        cameraApiController.userGuideController = userGuideController;
    }

    /**
     * A MusicPanel is stored in musicController, and the factory takes it from zoomProvider.
     */
    public static void injectMusicController(CameraApiController cameraApiController, MusicPanel musicPanel) {
        cameraApiController.musicController = musicPanel;
    }

    public static void injectFilterPanelController(CameraApiController cameraApiController, FilterPanelController filterPanelController) {
        cameraApiController.filterPanelController = filterPanelController;
    }

    /**
     * Both the method and the field spell it Sidebar, unlike FilterPanelBinder's
     * injectSideBarController and sideBarController, so search for both spellings when tracing
     * where a sidebar is wired.
     */
    public static void injectSidebarController(CameraApiController cameraApiController, SideBarController sideBarController) {
        cameraApiController.sidebarController = sideBarController;
    }
}
