/*
 * Provides an alternate set of bindings for the same preview feature interfaces as McModule, with
 * Singleton scope and creator or filter implementations for the camera API, shutter, exposure,
 * settings, bridge, stage, deep link and report. Singleton means one instance per component that
 * includes this module. That component also needs a CameraHandle binding for providePreviewEngine.
 * Every provider except the engine uses a no-argument constructor, so Dagger injects no fields
 * into these objects. User guide, sidebar, panel, music, operation and camera type have no
 * providers here.
 */
package com.draletro.beauty.mc.preview.di.module

import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.base.PreviewCallbackController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.bridge.ComposeCallback
import com.draletro.beauty.mc.preview.bridge.LooksBridgeController
import com.draletro.beauty.mc.preview.control.CameraApiComponent
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.deeplink.CreatorDeepLinkController
import com.draletro.beauty.mc.preview.exposure.ExposureComponent
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.report.FilterReportController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.PreviewSettingPresenter
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.shutter.module.creator.ShutterComponent
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PreviewModule {

    @Provides
    @Singleton
    fun providePreviewEngine(pureCamera : CameraHandle): ICameraApiController {
        return CameraApiComponent(pureCamera);
    }

    @Provides
    @Singleton
    fun provideAutoSavePhoto(): AutoSavePhotoController {
        return AutoSavePhotoControllerImpl()
    }

    @Provides
    @Singleton
    fun provideShutterFeature(): ShutterController {
        return ShutterComponent()
    }

    @Provides
    @Singleton
    fun provideExposure(): ExposureController {
        return ExposureComponent()
    }


    @Provides
    @Singleton
    fun provideSettingFeature(): SettingView {
        return PreviewSettingPresenter()
    }

    @Provides
    @Singleton
    fun provideCameraBg(): CameraBgController {
        return CameraBgComponent()
    }

    @Provides
    @Singleton
    fun provideBridge(): ComposeCallback {
        return LooksBridgeController()
    }

    @Provides
    @Singleton
    fun providePreviewStage(): PreviewStageController {
        return PreviewCallbackController()
    }


    @Provides
    @Singleton
    fun providePermission(): PermissionController {
        return PreviewPermissionController()
    }

    @Provides
    @Singleton
    fun provideDeepLink(): ChildEventHandler {
        return CreatorDeepLinkController()
    }

    @Provides
    @Singleton
    fun provideReport(): ReportListener {
        return FilterReportController()
    }

    @Provides
    @Singleton
    fun provideAutoTestFeature(): AutoTestController {
        return AutoTestTarget()
    }

}
