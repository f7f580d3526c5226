/*
 * Binds each preview-stage interface that the shoot-same camera needs to a concrete implementation
 * for a Dagger component. Every provider is scoped with @Singleton, so inside one component each
 * interface resolves to a single shared instance, built the first time something asks for it. Only
 * provideCameraApiController takes an argument, so the graph must also hold a CameraHandle
 * binding. Each provider creates its object between MethodCollector.i and MethodCollector.o calls
 * with its own id, running from 90661 to 90679 in declaration order.
 */
package com.draletro.beauty.shootsamecamera.di

import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.bridge.ComposeCallback
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.operation.OperationController
import com.draletro.beauty.operation.OperationLifecycle
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraPresenter
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraTypeTarget
import com.draletro.beauty.shootsamecamera.controller.ShootSameCaptureController
import com.draletro.beauty.shootsamecamera.controller.ShootSameCommonMcController
import com.draletro.beauty.shootsamecamera.controller.ShootSameModeController
import com.draletro.beauty.shootsamecamera.controller.ShootSamePanelController
import com.draletro.beauty.shootsamecamera.controller.ShootSameSettingController
import com.draletro.beauty.shootsamecamera.controller.CameraTypeComponent
import com.draletro.beauty.shootsamecamera.controller.ReportController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * The module holds no fields, so what each provider returns depends only on its parameters and on
 * the class it constructs.
 */
@Module
class PreviewModule {
    /**
     * The return type, not the concrete class, is the binding key: consumers ask for
     * ICameraApiController and never see ShootSameCameraPresenter by that name.
     */
    @Provides
    @Singleton
    fun provideCameraApiController(pureCamera: CameraHandle): ICameraApiController {
        // The id passed to MethodCollector.o always matches the one passed to MethodCollector.i,
        // and o runs before the return, so every traced entry gets a matching exit.
        MethodCollector.i(90661)
        // ShootSameCameraPresenter wraps the injected camera handle. Because of @Singleton, every
        // consumer of ICameraApiController talks to this one presenter.
        var shootSameCameraPresenter = ShootSameCameraPresenter(pureCamera)
        MethodCollector.o(90661)
        return shootSameCameraPresenter
    }

    /**
     * CameraTypeController consumers all get the same ShootSameCameraTypeTarget, created with no
     * arguments.
     */
    @Provides
    @Singleton
    fun provideCameraType(): CameraTypeController {
        MethodCollector.i(90662)
        var shootSameCameraTypeTarget = ShootSameCameraTypeTarget()
        MethodCollector.o(90662)
        return shootSameCameraTypeTarget
    }

    /**
     * Anything that injects ShutterController shares this one ShootSameCaptureController, so state
     * set on the shutter by one consumer is seen by all others in the component.
     */
    @Provides
    @Singleton
    fun provideShutter(): ShutterController {
        MethodCollector.i(90663)
        var shootSameCaptureController = ShootSameCaptureController()
        MethodCollector.o(90663)
        return shootSameCaptureController
    }

    /**
     * SettingView resolves to ShootSameSettingController; a capture controller that toggles grid
     * visibility through SettingView acts on this same instance.
     */
    @Provides
    @Singleton
    fun provideSetting(): SettingView {
        MethodCollector.i(90664)
        var shootSameSettingController = ShootSameSettingController()
        MethodCollector.o(90664)
        return shootSameSettingController
    }

    /**
     * ComposeCallback is bound to CameraTypeComponent; the binding goes by the declared return
     * type, whatever else that class does.
     */
    @Provides
    @Singleton
    fun provideBridge(): ComposeCallback {
        MethodCollector.i(90665)
        var cameraTypeComponent = CameraTypeComponent()
        MethodCollector.o(90665)
        return cameraTypeComponent
    }

    /**
     * PreviewStageController resolves to ShootSameCommonMcController, shared by every consumer in
     * the component.
     */
    @Provides
    @Singleton
    fun provideCommonMc(): PreviewStageController {
        MethodCollector.i(90666)
        var shootSameCommonMcController = ShootSameCommonMcController()
        MethodCollector.o(90666)
        return shootSameCommonMcController
    }

    /**
     * ChildEventHandler is bound to ShootSameModeController.
     */
    @Provides
    @Singleton
    fun provideChildEventHandler(): ChildEventHandler {
        MethodCollector.i(90667)
        var shootSameModeController = ShootSameModeController()
        MethodCollector.o(90667)
        return shootSameModeController
    }

    /**
     * ReportListener resolves to one ReportController, so reports from different controllers go
     * through a single object.
     */
    @Provides
    @Singleton
    fun provideReport(): ReportListener {
        MethodCollector.i(90668)
        var reportController = ReportController()
        MethodCollector.o(90668)
        return reportController
    }

    /**
     * FilterPanelController is bound to ShootSamePanelController.
     */
    @Provides
    @Singleton
    fun providePanel(): FilterPanelController {
        MethodCollector.i(90669)
        var shootSamePanelController = ShootSamePanelController()
        MethodCollector.o(90669)
        return shootSamePanelController
    }

    /**
     * AutoSavePhotoControllerImpl is built directly here, with no arguments.
     */
    @Provides
    @Singleton
    fun provideAutoSavePhoto(): AutoSavePhotoController {
        MethodCollector.i(90670)
        var autoSavePhotoControllerImpl = AutoSavePhotoControllerImpl()
        MethodCollector.o(90670)
        return autoSavePhotoControllerImpl
    }

    /**
     * ExposureController resolves to ExposureListener.
     */
    @Provides
    @Singleton
    fun provideExposure(): ExposureController {
        MethodCollector.i(90671)
        var exposureListener = ExposureListener()
        MethodCollector.o(90671)
        return exposureListener
    }

    /**
     * CameraBgController is bound to CameraBgComponent.
     */
    @Provides
    @Singleton
    fun provideCameraBg(): CameraBgController {
        MethodCollector.i(90672)
        var cameraBgComponent = CameraBgComponent()
        MethodCollector.o(90672)
        return cameraBgComponent
    }

    /**
     * PermissionController resolves to PreviewPermissionController.
     */
    @Provides
    @Singleton
    fun providePermission(): PermissionController {
        MethodCollector.i(90673)
        var previewPermissionController = PreviewPermissionController()
        MethodCollector.o(90673)
        return previewPermissionController
    }

    /**
     * AutoTestController is bound to AutoTestTarget.
     */
    @Provides
    @Singleton
    fun provideAutoTest(): AutoTestController {
        MethodCollector.i(90674)
        var autoTestTarget = AutoTestTarget()
        MethodCollector.o(90674)
        return autoTestTarget
    }

    /**
     * BusinessController resolves to BusinessControllerImpl.
     */
    @Provides
    @Singleton
    fun provideBusiness(): BusinessController {
        MethodCollector.i(90675)
        var businessControllerImpl = BusinessControllerImpl()
        MethodCollector.o(90675)
        return businessControllerImpl
    }

    /**
     * UserGuideController is bound to TipsPanel.
     */
    @Provides
    @Singleton
    fun provideUserGuide(): UserGuideController {
        MethodCollector.i(90676)
        var tipsPanel = TipsPanel()
        MethodCollector.o(90676)
        return tipsPanel
    }

    /**
     * OperationLifecycle resolves to OperationController, which is imported from the operation
     * package rather than from the preview packages.
     */
    @Provides
    @Singleton
    fun provideOperation(): OperationLifecycle {
        MethodCollector.i(90677)
        var operationController = OperationController()
        MethodCollector.o(90677)
        return operationController
    }

    /**
     * MusicPanel is bound to MusicPanelController.
     */
    @Provides
    @Singleton
    fun provideMusicPanel(): MusicPanel {
        MethodCollector.i(90678)
        var musicPanelController = MusicPanelController()
        MethodCollector.o(90678)
        return musicPanelController
    }

    /**
     * SideBarController and SidebarController differ only in letter case: the interface is
     * SideBarController and the class built here is SidebarController, both imported from the
     * sidebar package.
     */
    @Provides
    @Singleton
    fun provideSidebar(): SideBarController {
        MethodCollector.i(90679)
        var sidebarController = SidebarController()
        MethodCollector.o(90679)
        return sidebarController
    }

}
