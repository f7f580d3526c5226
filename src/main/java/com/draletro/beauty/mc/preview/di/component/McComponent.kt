/*
 * Declares a Dagger subcomponent scoped by McScope, whose inject methods fill the @Inject members
 * of preview controllers, panels and the application object. It is reached through
 * PreviewComponent's previewSubcomponentFactory, so its members can be resolved against the
 * parent's Singleton bindings as well as its own. A CameraHandle must be handed to create before
 * build is called. Create returns the same builder, so the two calls can be chained.
 */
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
import com.draletro.beauty.mc.preview.cameratype.MainCameraTypeController
import com.draletro.beauty.mc.preview.control.CameraApiController
import com.draletro.beauty.mc.preview.deeplink.MainDeepLinkController
import com.draletro.beauty.mc.preview.di.scope.McScope
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel
import com.draletro.beauty.mc.preview.h5.FilterSceneController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController
import com.draletro.beauty.mc.preview.page.FragmentMcController
import com.draletro.beauty.mc.preview.panel.FilterPanelCallback
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.report.MainReportController
import com.draletro.beauty.mc.preview.setting.PreviewSettingController
import com.draletro.beauty.mc.preview.shutter.module.main.MainShutterController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import com.draletro.beauty.operation.OperationController
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * An object bound with McScope is created once per McComponent instance, so two built
 * subcomponents never share those objects.
 */
@McScope
@Subcomponent
interface McComponent {

    @Subcomponent.Builder
    interface PreviewSubcomponentFactory {
        /**
         * BindsInstance puts the given CameraHandle into this graph, where any provider that takes
         * a CameraHandle parameter receives it. Because the parameter is non-null, Dagger's build
         * fails if create was never called.
         */
        @BindsInstance
        fun create(pureCamera: CameraHandle): PreviewSubcomponentFactory

        fun build(): McComponent
    }

    fun inject(module : FragmentMcController): Unit

    /**
     * Application members injected here can use McScope bindings, which the parent component's own
     * inject for FuApplication cannot reach.
     */
    fun inject(application: FuApplication): Unit

    fun inject(instance: CameraApiController): Unit

    fun inject(instance: PreviewOverlayController): Unit

    fun inject(module : AutoSavePhotoControllerImpl): Unit

    fun inject(module : MainShutterController): Unit

    fun inject(module : ExposureListener): Unit

    fun inject(module : BusinessControllerImpl): Unit

    fun inject(module : MainCameraTypeController): Unit

    fun inject(module : TipsPanel): Unit

    fun inject(module : SidebarController): Unit

    fun inject(module : PreviewSettingController): Unit

    fun inject(module : CameraBgComponent): Unit

    fun inject(module : MainBridgeController): Unit

    /**
     * This method is named differently from its overloads but does the same member injection, here
     * for AssistSceneController.
     */
    fun injectAssistScene(module: AssistSceneController) : Unit

    fun inject(module: FilterSceneController): Unit

    fun inject(instance: PreviewPermissionController): Unit

    fun inject(instance: MainDeepLinkController): Unit

    fun inject(instance: MainReportController): Unit

    fun inject(instance: OperationController): Unit

    fun inject(instance: MusicPanelController): Unit

    fun inject(instance: FilterPanelCallback): Unit

    fun inject(instance: AutoTestTarget): Unit
}
