/*
 * Drives one camera-preview page by wiring a set of injected controllers to a shared view, view
 * model and dependency component. attachComponent must run first: it fills this page's lateinit
 * fields and then injects each controller through its concrete type. setUp then registers
 * view-model observers, binds the controllers to the view in a fixed order, marks the page
 * initialised and notifies the optional listener. Afterwards onPageResult routes returning request
 * codes to the shutter, camera and music controllers, and onDestroy releases a subset of the
 * controllers.
 */
package com.draletro.beauty.mc.preview.page

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.bridge.MainBridgeController
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.business.BusinessControllerImpl
import com.draletro.beauty.mc.preview.control.CameraApiController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.cameratype.MainCameraTypeController
import com.draletro.beauty.mc.preview.base.PreviewOverlayController
import com.draletro.beauty.mc.preview.deeplink.DeepLinkController
import com.draletro.beauty.mc.preview.di.component.McComponent
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.binding.panel.TipsPanel
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.h5.FilterSceneApi
import com.draletro.beauty.mc.preview.h5.FilterSceneController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanelController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.FilterPanelCallback
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.report.ReportController
import com.draletro.beauty.mc.preview.setting.PreviewSettingController
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SidebarController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel
import com.draletro.beauty.operation.OperationController
import com.draletro.beauty.operation.OperationLifecycle
import com.lm.components.log.Logger
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.shutter.module.main.MainShutterController
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.deeplink.MainDeepLinkController
import com.draletro.beauty.mc.preview.exposure.ExposureListener
import com.draletro.beauty.mc.preview.report.MainReportController
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import javax.inject.Inject

class FragmentMcController(
    private val listener: PreviewPage.InitListener?
) : PreviewPage<McComponent>() {

    /**
     * Assigned only in initViewModel; reading it before setUp runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mcViewModel: MainCameraViewModel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var assistSceneController: AssistSceneController

    @Inject
    lateinit var filterSceneApi: FilterSceneApi

    @Inject
    lateinit var businessFilterController: BusinessController

    @Inject
    lateinit var userGuideController: UserGuideController

    @Inject
    lateinit var operationController: OperationLifecycle

    /**
     * The view model is scoped to the fragment through the viewModels delegate, and both observers
     * are tied to the fragment's lifecycle. fragmentManager is captured here for later
     * detect-fragment calls.
     */
    private fun initViewModel(fragment: FullScreenFragment, fragmentManager: FragmentManager) {
        mcViewModel = fragment.viewModels<MainCameraViewModel>().value
        with(mcViewModel) {
            observeSceneChange(fragment, object : Observer<MainCameraViewModel.SceneChange> {
                override fun onChanged(event: MainCameraViewModel.SceneChange?) {
                    Logger.i("FragmentMcController", "initViewModel scene change to $event")
                    // Only two scene names act: "main_module_scene" resets the assist controller,
                    // and "assist_module_scene_main" calls becomeMainCamera(1); any other name is
                    // logged and ignored.
                    when (event!!.next) {
                        "main_module_scene" -> assistSceneController.resetController()
                        "assist_module_scene_main" -> assistSceneController.becomeMainCamera(1)
                    }
                }
            })
            // Of all main events, only "assist_camera_click" does anything; every other name falls
            // into the empty else branch.
            mainEventLiveData.observe(fragment, object : Observer<MainCameraViewModel.MainEvent> {
                override fun onChanged(event: MainCameraViewModel.MainEvent?) {
                    Logger.i("FragmentMcController", "observe event ${event!!.event}")
                    when (event.event) {
                        "assist_camera_click" -> {
                            // The second argument is the camera type (1 a shot, 2 otherwise), so
                            // cameraTypeController must be injected before the first click event
                            // arrives.
                            assistSceneController.showDetectFragment(
                                fragmentManager,
                                when (cameraTypeController.isNormalType()) {
                                    true -> 1
                                    else -> 2
                                }
                            )
                        }
                        else -> {}
                    }
                }

            })
        }
    }

    /**
     * Only request codes 20 and 21 are handled, and data and extras are not read. Code 20 resets
     * the doodle flag and restores the preview whatever the result. Code 21 with RESULT_OK
     * restores the preview, resets the action type, confirms the shutter page and shows all views;
     * code 21 with any other result restores the preview and then shows the music panel.
     */
    override fun onPageResult(requestCode: Int, resultCode: Int, data: Bundle?, extras: Bundle?) {
        if (requestCode == 20) {
            shutterController.resetIsDoodleTouched()
        }
        // The preview is restored for both codes before either of the code-21 result branches
        // below runs.
        if (requestCode == 21
            || requestCode == 20) {
            cameraApiController.restorePreview()
        }
        if (requestCode == 21
            && resultCode == Activity.RESULT_OK) {
            cameraApiController.resetActionType()
            shutterController.onPageConfirmed()
            commonMcController.showAllViews()
        }
        if (requestCode == 21 &&
            resultCode != Activity.RESULT_OK) {
            musicController.onPanelShow()
        }
    }

    override fun setUp(
        activity: FragmentActivity,
        view: View,
        fragmentManager: FragmentManager,
        fragment: FullScreenFragment,
    ) {
        // The observers are registered first, so scene or click events delivered during the
        // binding calls below already reach the assist controller.
        initViewModel(fragment, fragmentManager)
        sideBarController.bindView(activity, view, "main")
        filterPanelController.init(fragment, view, fragmentManager)
        shutterController.bindView(fragment, view)
        businessFilterController.bindView(view)
        cameraBgController.bindView(view)
        userGuideController.init()
        settingController.onViewCreated(activity, fragment, view)
        cameraTypeController.bindView(view)
        commonMcController.attachActivity(activity, fragment)
        autoSavePhotoController.init()
        filterSceneApi.init(activity, view)
        permissionController.startPreview(activity)
        cameraApiController.bindView(activity, view)
        // The camera is set up: the page initialises its filter data (CameraApiController's
        // onInitCamera binds the panel buttons to the panels), which nothing else started.
        (cameraApiController as CameraApiController).onInitCamera()
        exposureController.bindView(view)
        autoTestController.bindView(view)
        deepLinkController.init()
        operationController.bindView(view)
        musicController.attachView(view, fragmentManager)
        // This is a shared static field, so every setUp overwrites whatever another page set it
        // to.
        AudioReporter.source = "normal"
        assistSceneController.bindFragment(fragment, fragmentManager)
        // applySettings and flushPendingDeepLink run only after every bind and init call above has
        // finished.
        applySettings()
        flushPendingDeepLink()
        // The listener is called only after setInit(true), so the value it receives from isInit()
        // reflects the completed setup.
        setInit(true)
        listener?.onInit(isInit())
    }

    /**
     * super.attachFragment runs before the music and sidebar calls; both controllers must already
     * be injected, because lateinit fields throw if read earlier.
     */
    override fun attachFragment(fragment: FuFragment?) {
        super.attachFragment(fragment)
        musicController.onCaptureStart()
        sideBarController.reset()
    }

    // Each controller is handed to the component as its concrete implementation.
    override fun attachComponent(component: McComponent) {
        // This must come first, because the casts below read the lateinit fields that it fills.
        // Each cast throws ClassCastException if the injected object is not of the named
        // implementation type.
        component.inject(this)
        component.inject(filterPanelController as FilterPanelCallback)
        component.inject(businessFilterController as BusinessControllerImpl)
        component.inject(cameraBgController as CameraBgComponent)
        component.inject(userGuideController as TipsPanel)
        component.inject(settingController as PreviewSettingController)
        component.inject(cameraApiController as CameraApiController)
        component.inject(shutterController as MainShutterController)
        component.inject(cameraTypeController as MainCameraTypeController)
        component.inject(commonMcController as PreviewOverlayController)
        component.inject(bridgeController as MainBridgeController)
        component.inject(autoSavePhotoController as AutoSavePhotoControllerImpl)
        component.inject(filterSceneApi as FilterSceneController)
        component.inject(permissionController as PreviewPermissionController)
        component.inject(deepLinkController as MainDeepLinkController)
        component.inject(exposureController as ExposureListener)
        component.inject(reportController as MainReportController)
        component.inject(autoTestController as AutoTestTarget)
        component.inject(operationController as OperationController)
        component.inject(musicController as MusicPanelController)
        component.inject(sideBarController as SidebarController)
        // The assist controller is passed as declared, through its own injection method and
        // without a cast.
        component.injectAssistScene(assistSceneController)
    }

    /**
     * super.onDestroy runs first, then seven controllers are released; the shutter, camera API,
     * sidebar, assist and other controllers bound in setUp get no call from this method.
     */
    override fun onDestroy() {
        super.onDestroy()
        businessFilterController.onDestroy()
        filterPanelController.onDestroy()
        userGuideController.onDestroy()
        filterSceneApi.onDestroy()
        operationController.onDestroy()
        musicController.onDestroy()
        cameraTypeController.onDestroy()
    }

    /**
     * Visibility only toggles the camera effect flag; the views themselves are left untouched
     * here.
     */
    override fun setCameraVisible(visible: Boolean) {
        cameraApiController.setEffectEnabled(visible)
    }
}
