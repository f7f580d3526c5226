/*
 * Binds each preview feature interface to its main-camera implementation for a McScope graph, so
 * consumers in one component share one instance per interface. The camera engine wraps the
 * CameraHandle given to McComponent's builder, and every other provider calls a no-argument
 * constructor. Objects built this way do not get members injection from Dagger, so their @Inject
 * fields stay unset until they are passed to the matching McComponent inject method.
 */
package com.draletro.beauty.mc.preview.di.module

import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.base.PreviewOverlayController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.bridge.ComposeCallback
import com.draletro.beauty.mc.preview.bridge.MainBridgeController
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.cameratype.MainCameraTypeController
import com.draletro.beauty.mc.preview.control.CameraApiController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.deeplink.MainDeepLinkController
import com.draletro.beauty.mc.preview.di.scope.McScope
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.h5.FilterSceneApi
import com.draletro.beauty.mc.preview.h5.FilterSceneController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController
import com.draletro.beauty.mc.preview.panel.FilterPanelCallback
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.report.MainReportController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.PreviewSettingController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.shutter.module.main.MainShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import com.draletro.beauty.operation.OperationController
import com.draletro.beauty.operation.OperationLifecycle
import dagger.Module
import dagger.Provides

/**
 * PreviewModule provides the same interfaces, so placing both modules in one component would make
 * Dagger report duplicate bindings.
 */
@Module
class McModule {

    @McScope
    @Provides
    fun providePreviewEngine(pureCamera : CameraHandle): ICameraApiController {
        return CameraApiController(pureCamera);
    }

    @McScope
    @Provides
    fun provideAutoSavePhoto(): AutoSavePhotoController {
        return AutoSavePhotoControllerImpl()
    }

    @McScope
    @Provides
    fun provideShutterFeature(): ShutterController {
        return MainShutterController()
    }

    @McScope
    @Provides
    fun provideExposure(): ExposureController {
        return ExposureListener()
    }

    @McScope
    @Provides
    fun provideBusinessFeature(): BusinessController {
        return BusinessControllerImpl()
    }

    @McScope
    @Provides
    fun provideCameraTypeFeature(): CameraTypeController {
        return MainCameraTypeController()
    }

    @McScope
    @Provides
    fun provideUserGuide(): UserGuideController {
        return TipsPanel()
    }

    @McScope
    @Provides
    fun provideSettingFeature(): SettingView {
        return PreviewSettingController()
    }

    @McScope
    @Provides
    fun provideCameraBg(): CameraBgController {
        return CameraBgComponent()
    }

    @McScope
    @Provides
    fun provideBridge(): ComposeCallback {
        return MainBridgeController()
    }

    @McScope
    @Provides
    fun providePreviewStage(): PreviewStageController {
        return PreviewOverlayController()
    }

    @McScope
    @Provides
    fun provideHtml5Feature(): FilterSceneApi {
        return FilterSceneController()
    }


    @McScope
    @Provides
    fun providePermission(): PermissionController {
        return PreviewPermissionController()
    }

    @McScope
    @Provides
    fun provideDeepLink(): ChildEventHandler {
        return MainDeepLinkController()
    }

    @McScope
    @Provides
    fun provideReport(): ReportListener {
        return MainReportController()
    }

    @McScope
    @Provides
    fun provideAutoTestFeature(): AutoTestController {
        return AutoTestTarget()
    }

    @McScope
    @Provides
    fun provideOperation(): OperationLifecycle {
        return OperationController()
    }

    @McScope
    @Provides
    fun provideMusicPanel(): MusicPanel {
        return MusicPanelController()
    }

    @McScope
    @Provides
    fun provideSidebarFeature(): SideBarController {
        return SidebarController()
    }

    @McScope
    @Provides
    fun providePanelFeature(): FilterPanelController {
        return FilterPanelCallback()
    }
}
