/*
 * Dagger component for the creator preview scene. It is built with a CameraHandle bound as an
 * instance, then fills the injected members of each listed controller, presenter and page. A
 * caller builds it once through the Builder and passes each collaborator to the matching inject
 * overload.
 */
package com.draletro.beauty.mc.preview.creator

import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.base.PreviewCallbackController
import com.draletro.beauty.mc.preview.bridge.LooksBridgeController
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.control.CameraApiComponent
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.deeplink.CreatorDeepLinkController
import com.draletro.beauty.mc.preview.exposure.ExposureComponent
import com.draletro.beauty.mc.preview.page.CreatorPreviewPage
import com.draletro.beauty.mc.preview.report.FilterReportController
import com.draletro.beauty.mc.preview.setting.PreviewSettingPresenter
import com.draletro.beauty.mc.preview.shutter.module.creator.ShutterComponent
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component
interface CreatorComponent {

    /**
     * sceneConfig must be called before build, because the CameraHandle it binds is a required
     * instance; otherwise Dagger's generated builder throws on build.
     */
    @Component.Builder
    interface Builder {
        fun build(): CreatorComponent

        @BindsInstance
        fun sceneConfig(config: CameraHandle): Builder
    }

    /**
     * The overload is chosen by the argument's static type, so a subclass passed in gets only the
     * members of the declared type injected.
     */
    fun inject(controller: CreatorDeepLinkController)

    fun inject(controller: PreviewPermissionController)

    fun inject(presenter: PreviewSettingPresenter)

    fun inject(controller:CreatorPreviewPage)

    fun inject(controller: LooksBridgeController)

    fun inject(controller:ShutterComponent)

    fun inject(controller:ExposureComponent)

    fun inject(auto: AutoTestTarget)

    fun inject(controller: CameraApiComponent)

    fun inject(controller: FilterReportController)

    fun inject(savePhotoController:AutoSavePhotoControllerImpl)

    fun inject(controller:CameraBgComponent)

    fun inject(preview:PreviewCallbackController)
}
