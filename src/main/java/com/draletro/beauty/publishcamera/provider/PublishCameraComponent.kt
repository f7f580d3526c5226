/*
 * Defines the dependency graph for the publish camera page. The graph is singleton-scoped and
 * built by its Builder from three bound instances: a session id, a camera handle and a scene id.
 * Each inject overload fills the @Inject members of one page or controller type. Dagger picks the
 * overload by the argument's static type, which is why PublishCameraPage casts its controllers
 * before passing them in. All three setters must be called before build(), because the generated
 * builder rejects a missing bound instance.
 */
package com.draletro.beauty.publishcamera.provider

import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.publishcamera.longvideo.PublishBridgeController
import com.draletro.beauty.publishcamera.longvideo.PublishCameraApiController
import com.draletro.beauty.publishcamera.longvideo.PublishCameraTypeController
import com.draletro.beauty.publishcamera.longvideo.PublishCommonMcController
import com.draletro.beauty.publishcamera.longvideo.PublishDeepLinkController
import com.draletro.beauty.publishcamera.longvideo.PublishPanelController
import com.draletro.beauty.publishcamera.longvideo.PublishMusicController
import com.draletro.beauty.publishcamera.longvideo.PublishReportController
import com.draletro.beauty.publishcamera.longvideo.PublishSettingController
import com.draletro.beauty.publishcamera.longvideo.LongVideoShutterModule
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component
@Singleton
interface PublishCameraComponent {
    fun inject(publishCameraPage: PublishCameraPage)

    fun inject(publishCommonMcController: PublishCommonMcController)
    fun inject(publishCameraApiController: PublishCameraApiController)
    fun inject(publishShutterController: LongVideoShutterModule)

    //设置面板
    fun inject(publishSettingController: PublishSettingController)

    fun inject(publishBridgeController: PublishBridgeController)

    fun inject(publishDeepLinkController: PublishDeepLinkController)

    fun inject(publishReportController: PublishReportController)

    fun inject(publishFilterPanelController: PublishPanelController)

    fun inject(publishCameraTypeController: PublishCameraTypeController)

    fun inject(autoSavePhotoController: AutoSavePhotoController)

    fun inject(permissionController: PermissionController)

    fun inject(sideBarController: SideBarController)

    fun inject(cameraBgController: CameraBgController)

    fun inject(exposureController: ExposureController)

    fun inject(autoTestController: AutoTestController)

    fun inject(businessFilterController: BusinessControllerImpl)

    fun inject(publishMusicController: PublishMusicController)

    /**
     * Each setter returns the builder so the three bindings can be chained before build().
     */
    @Component.Builder
    interface Builder {
        fun build(): PublishCameraComponent

        // No qualifier is used, so any unqualified Long request in this graph resolves to this
        // session id.
        @BindsInstance
        fun setSessionId(sessionId: Long): PublishCameraComponent.Builder

        // The same handle instance is shared by every object injected from one built component.
        @BindsInstance
        fun setCameraHandle(cameraHandle: CameraHandle): PublishCameraComponent.Builder

        // Any unqualified Int request in this graph resolves to this scene id.
        @BindsInstance
        fun setSceneId(sceneId: Int): PublishCameraComponent.Builder
    }
}
