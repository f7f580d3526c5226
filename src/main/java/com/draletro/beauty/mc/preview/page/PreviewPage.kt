/*
 * Base class for a preview-mode page. It holds the injected controllers and forwards activity
 * lifecycle, key, result and deep-link events to them. A subclass fills the fields in
 * attachComponent and binds them in setUp. Nearly every method here dereferences a lateinit field,
 * so calling one before injection throws. The isInit flag controls deep links: until it is set,
 * the latest link is stored in pendingDeepLink, and a subclass replays it through
 * flushPendingDeepLink. Key events go to the stage controller, and its boolean result is returned
 * unchanged.
 */
package com.draletro.beauty.mc.preview.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.autosave.AutoSavePhotoController
import com.draletro.beauty.mc.preview.autotest.AutoTestController
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.bridge.ComposeCallback
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.exposure.ExposureController
import com.draletro.beauty.mc.preview.binding.filter.PermissionController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import javax.inject.Inject

abstract class PreviewPage<T> {

    /**
     * Holds at most one link, so a second link that arrives before init replaces the first.
     */
    private var pendingDeepLink: PendingDeepLink? = null

    // 相机主控制器，用于监听Activity的生命周期
    @Inject
    lateinit var commonMcController: PreviewStageController
    @Inject
    lateinit var cameraApiController: ICameraApiController
    @Inject
    lateinit var shutterController: ShutterController
    @Inject
    lateinit var settingController: SettingView
    @Inject
    lateinit var autoSavePhotoController: AutoSavePhotoController
    @Inject
    lateinit var cameraBgController: CameraBgController
    @Inject
    lateinit var bridgeController: ComposeCallback
    @Inject
    lateinit var permissionController: PermissionController
    @Inject
    lateinit var deepLinkController: ChildEventHandler
    @Inject
    lateinit var exposureController: ExposureController
    @Inject
    lateinit var reportController: ReportListener
    @Inject
    lateinit var autoTestController: AutoTestController

    /**
     * Changed only through setInit. CreatorPreviewPage sets it to true at the end of setUp, and
     * onDestroy here does not reset it.
     */
    private var isInit = false

    fun enterPreview() {
        commonMcController.enterPreview()
    }

    // 绑定视图并初始化各控制器
    abstract fun setUp(
        activity: FragmentActivity,
        contentView: View,
        fragmentManager: FragmentManager,
        fragment: FullScreenFragment
    )

    open fun onPageResult(
        requestCode: Int,
        resultCode: Int,
        data: Bundle?,
        extras: Bundle?
    ) {
        // Request codes 20 and 21 both tell the camera controller that a page has returned,
        // whatever the resultCode. Only 21 with RESULT_OK also shows all views. For example, code
        // 20 with RESULT_OK calls onPageReturned only.
        if(requestCode == 21 ||
                requestCode == 20){
            cameraApiController.onPageReturned()
        }
        if(requestCode == 21){
            if(resultCode == Activity.RESULT_OK){
                commonMcController.showAllViews()
            }
        }
    }

    protected fun flushPendingDeepLink(){
        // A null value means nothing was buffered. The field is cleared after dispatch, so a
        // second flush does nothing.
        pendingDeepLink?.let {
            deepLinkController.onChildEvent(it.link, it.bundle)
            pendingDeepLink = null
        }
    }

    fun applySettings() {
        settingController.refreshLayout()
    }

    // 绑定生产者模式的组件到具体模式
    abstract fun attachComponent(component : T)

    open fun attachFragment(fragment: FuFragment?){
        commonMcController.attachFragment(fragment)
    }

    // 未初始化时先缓存，初始化完成后再分发
    open fun onDeepLink(link: String?, bundle: Bundle?) {
        // Null links are dropped whether or not the page is initialized.
        if(link != null){
            if(isInit)
                deepLinkController.onChildEvent(link, bundle)
            else
                pendingDeepLink = PendingDeepLink(link, bundle)
        }
    }

    fun isInit() = isInit

    fun setInit(isInit: Boolean){
        this.isInit = isInit
    }

    abstract fun setCameraVisible(isVisible: Boolean)

    interface InitListener {
        fun onInit(isInit: Boolean)
    }

    /**
     * Only the auto-test controller receives these activity results; onPageResult is a separate
     * path.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        autoTestController.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The controllers are shut down in this fixed order. Detaching is handled separately by
     * onDetach.
     */
    open fun onDestroy() {
        commonMcController.onDestroy()
        cameraBgController.onDestroy()
        settingController.onDestroy()
        permissionController.onDestroy()
        cameraApiController.onDestory()
    }

    /**
     * The link is never null because onDeepLink filters nulls out, but the bundle may be null.
     */
    class PendingDeepLink(val link: String, val bundle: Bundle?)

    fun onDetach() {
        commonMcController.onDetach()
    }

    /**
     * The key event is handled by the stage controller, which reports whether it consumed it.
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return commonMcController.onKeyDown(keyCode, event)
    }

    fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return commonMcController.onKeyUp(keyCode, event)
    }
}
