/*
 * Declares the Dagger graph for the shoot-same preview page. Its builder takes the CameraHandle as
 * a bound instance, and the built component fills the @Inject fields of the page and of each
 * controller implementation through one overloaded inject method per concrete type. ShootSamePage
 * calls these methods after construction, so the injected fields can be used only once that has
 * happened.
 */
package com.draletro.beauty.shootsamecamera.di

import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import com.draletro.beauty.operation.OperationController
import com.draletro.beauty.shootsamecamera.controller.CameraTypeComponent
import com.draletro.beauty.shootsamecamera.controller.ReportController
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraPresenter
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraTypeTarget
import com.draletro.beauty.shootsamecamera.controller.ShootSameCaptureController
import com.draletro.beauty.shootsamecamera.controller.ShootSameCommonMcController
import com.draletro.beauty.shootsamecamera.controller.ShootSameModeController
import com.draletro.beauty.shootsamecamera.controller.ShootSamePanelController
import com.draletro.beauty.shootsamecamera.controller.ShootSameSettingController
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Component
@Singleton
interface ShootSameComponent {

    fun inject(target: AutoTestTarget)

    fun inject(target: AutoSavePhotoControllerImpl)

    fun inject(target: BusinessControllerImpl)

    fun inject(target: CameraBgComponent)

    fun inject(target: ExposureListener)

    fun inject(target: TipsPanel)

    fun inject(target: MusicPanelController)

    fun inject(target: PreviewPermissionController)

    fun inject(target: SidebarController)

    fun inject(target: OperationController)

    fun inject(target: CameraTypeComponent)

    fun inject(target: ShootSameCameraPresenter)

    fun inject(target: ShootSameCameraTypeTarget)

    fun inject(target: ShootSameCommonMcController)

    fun inject(target: ShootSameModeController)

    fun inject(target: ShootSamePanelController)

    fun inject(target: ReportController)

    fun inject(target: ShootSameSettingController)

    fun inject(target: ShootSameCaptureController)

    fun inject(target: ShootSamePage)

    @Component.Builder
    interface Builder {
        // The CameraHandle given here becomes injectable into any target; the generated builder
        // requires it to be set before build(), otherwise build fails.
        @BindsInstance
        fun bindCoreEnv(env: CameraHandle): Builder

        fun build(): ShootSameComponent
    }
}
