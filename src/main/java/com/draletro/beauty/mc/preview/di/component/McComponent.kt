package com.draletro.beauty.mc.preview.di.component

import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.data.FuApplication
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.base.PreviewOverlayController
import com.draletro.beauty.mc.preview.bridge.MainBridgeController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.cameratype.CameraTypeListener
import com.draletro.beauty.mc.preview.control.CameraApiController
import com.draletro.beauty.mc.preview.deeplink.DeepLinkController2
import com.draletro.beauty.mc.preview.di.scope.McScope
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel
import com.draletro.beauty.mc.preview.h5.FilterSceneController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController
import com.draletro.beauty.mc.preview.page.FragmentMcController
import com.draletro.beauty.mc.preview.panel.FilterPanelCallback
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.report.ReportController2
import com.draletro.beauty.mc.preview.setting.PreviewSettingController
import com.draletro.beauty.mc.preview.shutter.module.main.MainShutterController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import com.draletro.beauty.operation.OperationController
import dagger.BindsInstance
import dagger.Subcomponent

@McScope
@Subcomponent
interface McComponent {

    @Subcomponent.Builder
    interface PreviewSubcomponentFactory {
        /**
         * Makes this handle injectable as CameraHandle anywhere in this graph, so each McComponent
         * is tied to the one handle it was built with.
         */
        @BindsInstance
        fun setPureCamera(pureCamera: CameraHandle): PreviewSubcomponentFactory

        /**
         * Declared nullable, so Kotlin callers must null-check the result before using it.
         */
        fun build(): McComponent?
    }

    fun injectFragmentMc(module : FragmentMcController): Unit

    fun injectApplication(application: FuApplication): Unit

    fun injectPreviewEngineController(instance: CameraApiController): Unit

    fun injectPreviewOverlay(instance: PreviewOverlayController): Unit

    fun injectAutoSavePhoto(module : AutoSavePhotoControllerImpl): Unit

    fun injectShutterFeature(module : MainShutterController): Unit

    fun injectExposureListener(module : ExposureListener): Unit

    fun injectBusinessFeature(module : BusinessControllerImpl): Unit

    fun injectCameraType(module : CameraTypeListener): Unit

    fun injectTipsPanel(module : TipsPanel): Unit

    fun injectSidebar(module : SidebarController): Unit

    fun injectSettingFeature(module : PreviewSettingController): Unit

    fun injectCameraBg(module : CameraBgComponent): Unit

    fun injectMainBridge(module : MainBridgeController): Unit

    fun injectMiscAction(module: AssistSceneController) : Unit

    fun injectFilterScene(module: FilterSceneController): Unit

    fun injectPermission(instance: PreviewPermissionController): Unit

    fun injectDeepLink(instance: DeepLinkController2): Unit

    fun injectReport(instance: ReportController2): Unit

    fun injectOperation(instance: OperationController): Unit

    fun injectMusicPanel(instance: MusicPanelController): Unit

    fun injectPanelFeature(instance: FilterPanelCallback): Unit

    fun injectAutoTestFeature(instance: AutoTestTarget): Unit
}
