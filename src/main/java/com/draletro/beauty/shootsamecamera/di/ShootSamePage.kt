/*
 * Builds the shoot-same variant of the preview page. injectDependencies first fills this page's
 * fields from a ShootSameComponent, then injects each controller by casting it to its concrete
 * shoot-same type. setUp binds the controllers to the content view in a fixed order, applies
 * settings and any pending deep link, and marks the page initialised. It then passes a pending
 * effect or resource id to the presenter and the setting controller. onPageResult reacts to
 * returning sub-pages, and onDestroy releases the controllers, restores the global AudioReporter
 * source and unregisters the draft event listener added in setUp.
 */
package com.draletro.beauty.shootsamecamera.di

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.mc.preview.page.PreviewPage.InitListener
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import com.draletro.beauty.operation.OperationController
import com.draletro.beauty.operation.OperationLifecycle
import com.draletro.beauty.shootsamecamera.controller.CameraTypeComponent
import com.draletro.beauty.shootsamecamera.controller.ReportController
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraPresenter
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraTypeTarget
import com.draletro.beauty.shootsamecamera.controller.ShootSameCaptureController
import com.draletro.beauty.shootsamecamera.controller.ShootSameCommonMcController
import com.draletro.beauty.shootsamecamera.controller.ShootSameModeController
import com.draletro.beauty.shootsamecamera.controller.ShootSamePanelController
import com.draletro.beauty.shootsamecamera.controller.ShootSameSettingController
import javax.inject.Inject

/**
 * 功能描述：拍同款页面
 */
class ShootSamePage(
        private val pageCallback: InitListener?
) : PreviewPage<ShootSameComponent>() {

    /**
     * Effect to pass to the presenter; setUp hands it over only when it is non-null at that point.
     */
    private var effectData: EffectInfo2? = null
    /**
     * Resource id forwarded to ShootSameSettingController at the end of setUp; 0 counts as no id
     * and is skipped.
     */
    private var settingValue: Long = 0
    /**
     * Notified after every onPageResult call and cleared in onDestroy.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onResultHandled()
    }

    /**
     * Branches on the request code. Code 21 with RESULT_OK resumes the camera API controller,
     * confirms on the shutter and shows all views. Code 21 with any other result resumes and shows
     * the music panel instead. Code 20 resets the doodle-touched flag and resumes. Any other code
     * only notifies the listener.
     */
    override fun onPageResult(requestCode: Int, resultCode: Int, data: Bundle?, extras: Bundle?) {
        if (requestCode == 20) {
            shutterController.resetIsDoodleTouched()
        }

        // Both codes resume the camera controller whatever the result code is.
        if (requestCode == 21 || requestCode == 20) {
            cameraApiController.onResume()
        }

        if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            shutterController.onPageConfirmed()
            commonMcController.showAllViews()
        }
        if (requestCode == 21 && resultCode != Activity.RESULT_OK) {
            musicController.onPanelShow()
        }
        // Reached for every request code, including ones this method otherwise ignores.
        listener?.onResultHandled()
    }

    /**
     * These lateinit fields are filled by component.inject(this); reading one before
     * attachComponent throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var businessFilterController: BusinessController

    @Inject
    lateinit var userGuideController: UserGuideController

    @Inject
    lateinit var operationController: OperationLifecycle

    /**
     * Needs attachComponent to have run first, because every controller used here comes from
     * injected fields.
     */
    override fun setUp(activity: FragmentActivity, contentView: View, fragmentManager: FragmentManager, fragment: FullScreenFragment) {
        // 设置侧边栏
        sideBarController.bindView(activity, contentView, "shootSame")

        // 设置滤镜面板
        filterPanelController.init(fragment, contentView, fragmentManager)

        // 快门设置
        shutterController.bindView(fragment, contentView)

        businessFilterController.bindView(contentView)

        cameraBgController.bindView(contentView)

        userGuideController.init()

        settingController.bindView(activity, fragment, contentView)
        cameraTypeController.bindView(contentView)

        commonMcController.attachActivity(activity, fragment)

        autoSavePhotoController.init()

        // 权限面板设置
        permissionController.startPreview(activity)
        // 相机设置控制器
        cameraApiController.bindView(activity, contentView)
        // The camera is set up: its filter data and panel buttons are initialised (the presenter's
        // onInitCamera binds them to the panels), as the camera page's FragmentMcController does.
        (cameraApiController as ShootSameCameraPresenter).onInitCamera()

        exposureController.bindView(contentView)

        // 自动化测试控制器
        autoTestController.bindView(contentView)

        deepLinkController.init()

        operationController.bindView(contentView)

        musicController.attachView(contentView, fragmentManager)
        // AudioReporter.source is global state; it stays "take_same" until onDestroy sets it back
        // to "normal".
        AudioReporter.source = "take_same"
        applySettings()
        flushPendingDeepLink()
        // The page is marked initialised only after settings and the pending deep link are
        // applied, so pageCallback receives true from isInit().
        setInit(true)
        pageCallback?.onInit(isInit())
        // The pending effect is handed over only after onInitCamera has run on the presenter.
        if (effectData != null) {
            (cameraApiController as ShootSameCameraPresenter).setPendingEffectInfo(effectData!!)
        }

        // 0L means no resource id was given, so nothing is sent.
        if(settingValue != 0L){
            (settingController as ShootSameSettingController).setShootSameResourceId(settingValue)
        }

        // onDestroy unregisters the same event name and listener instance, so the two calls must
        // change together.
        EventBus.getInstance().register("NeedShowDraftAnimEvent", draftEventListener)
    }

    /**
     * On the draft event it switches the camera type to normal mode and schedules the draft
     * first-shot tip through showGuideDelayed with 200L. It then clears OperationController's
     * pending first-shot guide flag. It is created during construction, so it is non-null by the
     * time setUp registers it.
     */
    private val draftEventListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            cameraTypeController.switchToNormalMode()
            cameraTypeController.showGuideDelayed("has_show_main_first_shot_draft_guide",
                    true, FuCore.getInstance().context.getString(R.string.draft_first_shot_tips), 200L)
            OperationController.setFirstShotGuidePending(false)
            return true
        }
    }

    /**
     * component.inject(this) must come first, because the casts below read the lateinit fields it
     * fills. Each cast selects the inject overload for one concrete implementation; a field
     * holding any other implementation makes its cast throw ClassCastException.
     */
    fun injectDependencies(component: ShootSameComponent) {
        component.inject(this)
        component.inject(filterPanelController as ShootSamePanelController)
        component.inject(businessFilterController as BusinessControllerImpl)
        component.inject(cameraBgController as CameraBgComponent)
        component.inject(userGuideController as TipsPanel)
        component.inject(settingController as ShootSameSettingController)
        component.inject(cameraApiController as ShootSameCameraPresenter)
        component.inject(shutterController as ShootSameCaptureController)
        component.inject(cameraTypeController as ShootSameCameraTypeTarget)
        component.inject(commonMcController as ShootSameCommonMcController)
        component.inject(bridgeController as CameraTypeComponent)
        component.inject(autoSavePhotoController as AutoSavePhotoControllerImpl)
        component.inject(permissionController as PreviewPermissionController)
        component.inject(deepLinkController as ShootSameModeController)
        component.inject(exposureController as ExposureListener)
        component.inject(reportController as ReportController)
        component.inject(autoTestController as AutoTestTarget)
        component.inject(operationController as OperationController)
        component.inject(musicController as MusicPanelController)
        component.inject(sideBarController as SidebarController)
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /**
     * PreviewPage hands the built component over here; all injection is done by
     * injectDependencies.
     */
    override fun attachComponent(dependency: ShootSameComponent) {
        injectDependencies(dependency)
    }

    /**
     * Showing or hiding the camera enables or disables effects on the camera API controller.
     */
    override fun setCameraVisible(isOpen: Boolean) {
        cameraApiController.setEffectEnabled(isOpen)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The filter panel is detached before it is destroyed.
        filterPanelController.onDetach()
        filterPanelController.onDestroy()
        businessFilterController.onDestroy()
        userGuideController.onDestroy()
        operationController.onDestroy()
        musicController.onDestroy()
        // With the listener cleared, a later onPageResult calls nothing on it.
        listener = null
        // Restores the global source that setUp changed to "take_same".
        AudioReporter.source = "normal"

        EventBus.getInstance().unregister("NeedShowDraftAnimEvent", draftEventListener)
    }
}
