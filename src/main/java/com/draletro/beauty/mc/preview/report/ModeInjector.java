package com.draletro.beauty.mc.preview.report;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static helpers that store collaborators in a ReportController2's fields with no null or
 * duplicate checks; each setter replaces whatever was there.
 */
public final class ModeInjector {

    /**
     * 依赖注入
     */
    public static void setActionHandler(
            ReportController2 viewHolder,
            AssistSceneController injected) {
        viewHolder.assistSceneController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setCameraTypeSelector(
            ReportController2 viewHolder,
            CameraTypeController injected) {
        viewHolder.cameraTypeController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setMusicController(
            ReportController2 viewHolder,
            MusicPanel injected) {
        viewHolder.musicController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setSidebarController(
            ReportController2 viewHolder,
            SideBarController injected) {
        viewHolder.sidebarController = injected;
    }

}
