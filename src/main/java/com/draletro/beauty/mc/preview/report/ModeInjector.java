/*
 * Lets a MainReportController receive its assist scene, camera type, music and side bar
 * collaborators through four static setters, each of which performs a single field write.
 */
package com.draletro.beauty.mc.preview.report;

import com.draletro.beauty.mc.preview.assist.AssistSceneController;
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController;
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel;
import com.draletro.beauty.mc.preview.sidebar.SideBarController;

/**
 * Static helpers that store collaborators in a MainReportController's fields with no null or
 * duplicate checks; each setter replaces whatever was there.
 */
public final class ModeInjector {

    /**
     * 依赖注入
     */
    public static void setAssistSceneController(
            MainReportController viewHolder,
            AssistSceneController injected) {
        viewHolder.assistSceneController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setCameraTypeController(
            MainReportController viewHolder,
            CameraTypeController injected) {
        // This is the same CameraTypeController type that SettingsInjector and PageFieldsInjector
        // hand to their targets.
        viewHolder.cameraTypeController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setMusicController(
            MainReportController viewHolder,
            MusicPanel injected) {
        // setMusicController takes a MusicPanel from the binding.settings package and stores it in
        // musicController.
        viewHolder.musicController = injected;
    }

    /**
     * 依赖注入
     */
    public static void setSidebarController(
            MainReportController viewHolder,
            SideBarController injected) {
        // Here the target field is spelled sidebarController, unlike the sideBarController field
        // written in PageFieldsInjector.
        viewHolder.sidebarController = injected;
    }

}
