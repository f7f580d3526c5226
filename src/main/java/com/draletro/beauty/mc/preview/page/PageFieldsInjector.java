/*
 * Static setters that hand a FragmentMcController its collaborators, each by assigning one field.
 * The setter name, parameter type and target field do not always match, so the mappings noted
 * below decide which field an object ends up in. No setter checks for null or for a repeat call;
 * the last call wins.
 */
package com.draletro.beauty.mc.preview.page;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.business.BusinessController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController;
import com.draletro.beauty.mc.preview.h5.FilterSceneApi;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.panel.FilterPanelController;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;
import com.draletro.beauty.operation.OperationLifecycle;

public final class PageFieldsInjector {

    /**
     * 依赖注入
     */
    public static void setAssistSceneController(
            FragmentMcController viewHolder,
            AssistSceneController injected) {
        viewHolder.assistSceneController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setBusinessModule(
            FragmentMcController viewHolder,
            BusinessController injected) {
        // setBusinessModule takes a BusinessController and stores it in businessFilterController.
        viewHolder.businessFilterController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setCameraTypeController(
            FragmentMcController viewHolder,
            CameraTypeController injected) {
        viewHolder.cameraTypeController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setFilterSceneApi(
            FragmentMcController viewHolder,
            FilterSceneApi injected) {
        viewHolder.filterSceneApi = injected;
    }

    /**
     * 依赖注入
     */
    public static void setUserGuideController(
            FragmentMcController viewHolder,
            UserGuideController injected) {
        // This UserGuideController is imported from the binding.panel package, the package that
        // also holds TipsPanel.
        viewHolder.userGuideController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setMusicPanel(
            FragmentMcController viewHolder,
            MusicPanel injected) {
        // setMusicPanel writes the MusicPanel into musicController, not into a field named after
        // the panel.
        viewHolder.musicController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setPanelController(
            FragmentMcController viewHolder,
            FilterPanelController injected) {
        // setPanelController fills filterPanelController.
        viewHolder.filterPanelController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setSidebarController(
            FragmentMcController viewHolder,
            SideBarController injected) {
        // setSidebarController, spelled with a lower-case b, fills sideBarController.
        viewHolder.sideBarController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setOperationLifecycle(
            FragmentMcController viewHolder,
            OperationLifecycle injected) {
        // setOperationLifecycle stores the OperationLifecycle in operationController.
        viewHolder.operationController = injected;
    }

}
