/*
 * Dagger module that binds the shared preview interfaces to their publish-camera implementations,
 * each scoped @Singleton so one instance serves the whole component. Most providers take no
 * arguments and build their class directly. The camera API controller needs a CameraHandle and a
 * Long resource id, and the setting controller needs an Int camera index. These must be bound
 * elsewhere in the graph.
 */
package com.draletro.beauty.publishcamera.provider

import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.bridge.ComposeCallback
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import com.draletro.beauty.publishcamera.longvideo.PublishCameraTypeController
import com.draletro.beauty.publishcamera.longvideo.PublishDeepLinkController
import com.draletro.beauty.publishcamera.longvideo.PublishPanelController
import com.draletro.beauty.publishcamera.longvideo.PublishMusicController
import com.draletro.beauty.publishcamera.longvideo.PublishCommonMcController
import com.draletro.beauty.publishcamera.longvideo.PublishReportController
import com.draletro.beauty.publishcamera.longvideo.PublishSettingController
import com.draletro.beauty.publishcamera.longvideo.LongVideoShutterModule
import com.draletro.beauty.publishcamera.longvideo.PublishCameraApiController
import com.draletro.beauty.publishcamera.longvideo.PublishBridgeController
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PublishCameraModule {
    /**
     * Being a singleton, the controller keeps the resource id it was first built with for the life
     * of the component.
     */
    @Provides
    @Singleton
    fun providePublishPreviewController(
        pureCamera: CameraHandle,
        resId: Long
    ): ICameraApiController {
        return PublishCameraApiController(
            pureCamera,
            resId
        )
    }

    /**
     * As singletons, the music panel and the filter panel are the same instances wherever this
     * component injects them, so the bridge and camera API controllers share their state.
     */
    @Provides
    @Singleton
    fun provideMusicController(): MusicPanel {
        return PublishMusicController()
    }

    @Provides
    @Singleton
    fun provideFilterPanelController(): FilterPanelController {
        return PublishPanelController()
    }

    @Provides
    @Singleton
    fun provideAutoSavePhotoController(): AutoSavePhotoController {
        return AutoSavePhotoControllerImpl()
    }

    @Provides
    @Singleton
    fun provideShutterController(): ShutterController {
        return LongVideoShutterModule()
    }

    @Provides
    @Singleton
    fun provideExposureController(): ExposureController {
        return ExposureListener()
    }

    @Provides
    @Singleton
    fun provideBusinessController(): BusinessController {
        return BusinessControllerImpl()
    }

    /**
     * Both publish controllers read long-video mode from this one shared instance.
     */
    @Provides
    @Singleton
    fun provideCameraTypeController(): CameraTypeController {
        return PublishCameraTypeController()
    }

    @Provides
    @Singleton
    fun provideCameraBgController(): CameraBgController {
        return CameraBgComponent()
    }

    @Provides
    @Singleton
    fun provideComposeCallback(): ComposeCallback {
        // The ComposeCallback binding is the publish bridge controller. Its lateinit fields are
        // filled by member injection.
        return PublishBridgeController()
    }

    @Provides
    @Singleton
    fun provideFocusController(): PreviewStageController {
        return PublishCommonMcController()
    }

    @Provides
    @Singleton
    fun providePermissionController(): PermissionController {
        return PreviewPermissionController()
    }

    @Provides
    @Singleton
    fun provideChildEventHandler(): ChildEventHandler {
        return PublishDeepLinkController()
    }

    @Provides
    @Singleton
    fun provideReportListener(): ReportListener {
        return PublishReportController()
    }

    @Provides
    @Singleton
    fun provideAutoTestController(): AutoTestController {
        return AutoTestTarget()
    }

    /**
     * Binds SideBarController, which both publish controllers inject, to SidebarController. The
     * two names differ only in the case of one letter.
     */
    @Provides
    @Singleton
    fun provideSidebarController(): SideBarController {
        return SidebarController()
    }

    @Provides
    @Singleton
    fun provideSettingController(
        cameraIndex: Int
    ): SettingView {
        return PublishSettingController(cameraIndex)
    }
}
