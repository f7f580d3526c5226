/*
 * Wires the creator mode's preview: a CreatorComponent first fills the page's controller fields
 * through attachComponent, and setUp then binds those controllers to the views, marks the page
 * initialized and notifies the listener. attachComponent has to run before setUp, because setUp
 * reads lateinit fields that throw UninitializedPropertyAccessException until they are injected. A
 * deep link that arrives before setUp finishes is held by PreviewPage and replayed here once the
 * controllers are bound. Camera visibility is passed straight through as the camera API
 * controller's effect switch.
 */
package com.draletro.beauty.mc.preview.page

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoControllerImpl
import com.draletro.beauty.mc.preview.autotest.AutoTestTarget
import com.draletro.beauty.mc.preview.camerabg.CameraBgComponent
import com.draletro.beauty.mc.preview.bridge.LooksBridgeController as CreatorBridgeController
import com.draletro.beauty.mc.preview.control.CameraApiComponent as CreatorCameraApiController
import com.draletro.beauty.mc.preview.base.PreviewCallbackController as CreatorCommonMcController
import com.draletro.beauty.mc.preview.creator.CreatorComponent
import com.draletro.beauty.mc.preview.deeplink.CreatorDeepLinkController
import com.draletro.beauty.mc.preview.exposure.ExposureComponent as CreatorExposureController
import com.draletro.beauty.mc.preview.binding.filter.PreviewPermissionController
import com.draletro.beauty.mc.preview.report.FilterReportController as CreatorReportController
import com.draletro.beauty.mc.preview.setting.PreviewSettingPresenter as CreatorSettingController
import com.draletro.beauty.mc.preview.shutter.module.creator.ShutterComponent as CreatorShutterController

/**
 * The listener may be null, in which case setUp skips the init callback.
 */
class CreatorPreviewPage(
    private val listener: PreviewPage.InitListener?,
) : PreviewPage<CreatorComponent>() {

    override fun setUp(
        activity: FragmentActivity,
        contentView: View,
        fragmentManager: FragmentManager,
        fragment: FullScreenFragment
    ) {
        shutterController.bindView(fragment, contentView)
        cameraBgController.bindView(contentView)
        settingController.bindView(activity, fragment, contentView)

        commonMcController.attachActivity(activity, fragment)
        autoSavePhotoController.init()
        permissionController.startPreview(activity)
        cameraApiController.bindView(activity, contentView)
        exposureController.bindView(contentView)
        autoTestController.bindView(contentView)
        deepLinkController.init()
        // Settings are refreshed and any buffered deep link is replayed while isInit is still
        // false. From the next line on, onDeepLink sends new links straight to the deep link
        // controller instead of buffering them.
        applySettings()
        flushPendingDeepLink()
        setInit(true)
        // isInit() is true at this point, so the listener always receives true from this call.
        listener?.onInit(isInit())
        // This runs after the listener has been notified, so the listener sees the page before
        // these parameters are applied.
        cameraApiController.setVirtualizeParams(false, 0f)
    }

    /**
     * Injects this page first, then each controller. The casts require the injected fields to be
     * the creator's classes (those PreviewModule provides); any other implementation throws
     * ClassCastException.
     */
    override fun attachComponent(component: CreatorComponent) {
        // Injecting the page first fills the lateinit fields that the casts below read. Without
        // it, the first cast would throw UninitializedPropertyAccessException.
        component.inject(this)
        component.inject(cameraBgController as CameraBgComponent)
        component.inject(settingController as CreatorSettingController)
        component.inject(cameraApiController as CreatorCameraApiController)
        component.inject(shutterController as CreatorShutterController)
        component.inject(commonMcController as CreatorCommonMcController)
        component.inject(bridgeController as CreatorBridgeController)
        component.inject(autoSavePhotoController as AutoSavePhotoControllerImpl)
        component.inject(permissionController as PreviewPermissionController)
        component.inject(deepLinkController as CreatorDeepLinkController)
        component.inject(exposureController as CreatorExposureController)
        component.inject(reportController as CreatorReportController)
        component.inject(autoTestController as AutoTestTarget)
    }

    override fun setCameraVisible(isVisible: Boolean) {
        // The visibility flag is passed on as is: true enables the effect and false disables it.
        cameraApiController.setEffectEnabled(isVisible)
    }
}
