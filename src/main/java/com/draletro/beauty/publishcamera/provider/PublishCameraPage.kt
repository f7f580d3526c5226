/*
 * Runs the publish camera preview page. attachComponent injects the page and then each of its
 * controllers through PublishCameraComponent. setUp, which needs those injections done, binds
 * every controller to the content view, marks the page initialised, notifies the listener and
 * applies settings. Visibility changes go to the camera API controller, and onDestroy tears down
 * the business, filter panel and music controllers after the base page.
 */
package com.draletro.beauty.publishcamera.provider

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.mc.preview.panel.FilterPanelController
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
import javax.inject.Inject

/**
 * pageListener may be null, in which case setUp skips the init callback.
 */
class PublishCameraPage(private val pageListener: PreviewPage.InitListener?) : PreviewPage<PublishCameraComponent>() {

    /**
     * This field is declared as FilterPanelController but cast to PublishPanelController in
     * attachComponent, so the binding must supply that subtype.
     */
    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var businessFilterController: BusinessController

    /**
     * Declared as MusicPanel, but attachComponent and onDestroy both expect the injected object to
     * be a PublishMusicController.
     */
    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var sideBarController: SideBarController

    /**
     * Controllers must already be injected by attachComponent, or the lateinit fields throw on
     * first access.
     */
    override fun setUp(activity: FragmentActivity, contentView: View, fragmentManager: FragmentManager, fragment: FullScreenFragment) {
        cameraTypeController.bindView(contentView)
        // The "publish" string is the sole page-specific value passed to the side bar.
        sideBarController.initView(activity, contentView, "publish")
        filterPanelController.init(fragment, contentView, fragmentManager)
        shutterController.bindView(fragment, contentView)
        cameraBgController.bindView(contentView)

        settingController.onViewCreated(activity, fragment, contentView)
        commonMcController.attachActivity(activity, fragment)
        autoSavePhotoController.init()

        permissionController.startPreview(activity)

        cameraApiController.bindView(activity, contentView)

        exposureController.bindView(contentView)

        // 初始化自动化测试入口
        autoTestController.bindView(contentView)

        deepLinkController.init()
        musicController.attachView(contentView, fragmentManager)
        // setInit(true) runs before the listener call, so onInit always receives isInit() as true
        // here.
        setInit(true)

        pageListener?.onInit(isInit())

        // Settings are applied last, after every controller has been bound and the listener has
        // been told.
        applySettings()
    }

    override fun attachComponent(component: PublishCameraComponent) {
        // This must run first, because the casts below read the lateinit fields it fills.
        component.inject(this)

        // Each cast selects the matching component overload. A controller that is not that exact
        // publish subtype throws ClassCastException here.
        component.inject(commonMcController as PublishCommonMcController)
        component.inject(cameraApiController as PublishCameraApiController)
        component.inject(shutterController as LongVideoShutterModule)
        component.inject(settingController as  PublishSettingController)
        component.inject(bridgeController as PublishBridgeController)
        component.inject(deepLinkController as PublishDeepLinkController)
        component.inject(reportController as PublishReportController)
        component.inject(filterPanelController as PublishPanelController)
        component.inject(cameraTypeController as PublishCameraTypeController)
        component.inject(autoSavePhotoController as AutoSavePhotoController)
        component.inject(permissionController as PermissionController)
        component.inject(cameraBgController as CameraBgController)
        component.inject(exposureController as ExposureController)
        component.inject(autoTestController as AutoTestController)
        component.inject(businessFilterController as BusinessControllerImpl)
        component.inject(musicController as PublishMusicController)
        // No cast is needed, because the declared type already matches its inject overload.
        component.inject(sideBarController)
    }

    /**
     * Only the camera API controller reacts to visibility changes.
     */
    override fun setCameraVisible(enabled: Boolean) {
        cameraApiController.setCameraEnabled(enabled)
    }

    /**
     * These three fields are lateinit, so destroying a page before attachComponent throws when
     * they are first read.
     */
    override fun onDestroy() {
        super.onDestroy()
        businessFilterController.onDestroy()
        filterPanelController.onDestroy()
        musicController.onDestroy()
    }
}
