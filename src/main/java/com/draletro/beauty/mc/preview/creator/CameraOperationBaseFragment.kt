package com.draletro.beauty.mc.preview.creator

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import com.bytedance.corecamera.scene.CameraHandle
import com.lorsavia.liteinternational.R
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.libbaseuicomponent.base.ViewPreloader
import com.draletro.beauty.mc.preview.page.PreviewPage
import com.draletro.beauty.mc.preview.volume.core.VolumeKeyState
import com.draletro.beauty.style.StickerStyleManager
import com.lemon.faceu.common.utils.timer.PageTimer
import com.lm.components.utils.ClickThrottle

/**
 * 相机层级管理
 */
abstract class CameraOperationBaseFragment<T> constructor(
    protected val sceneConfigRelevance: CameraHandle,
    private val initListener: PreviewPage.InitListener?
) : FullScreenFragment() {
    var sceneConfig: CameraHandle? = null

    /**
     * Must be assigned before any lifecycle, key or result callback below runs; every one of them
     * dereferences it and a lateinit read before assignment throws.
     */
    lateinit var mcController: PreviewPage<T>

    /**
     * Whether this page takes key events; the host sets a page that another scene covers
     * inactive, and such a page leaves keys to the base class as an invisible one does.
     */
    var active = false

    /**
     * Actions waiting for the controller to finish setUp; they run on the next visible dispatch
     * after it has.
     */
    private val readyActions = ArrayList<() -> Unit>()

    fun setInteractive(interactive: Boolean) {
        active = interactive
    }

    /**
     * Hands a route (a deep link key and its arguments) to the controller, which keeps it until
     * the page is set up.
     */
    fun handleRoute(route: String?, bundle: Bundle?) {
        mcController.onDeepLink(route, bundle)
    }

    /**
     * Lays the page out again for the current settings once the controller is set up; before
     * that setUp applies them itself.
     */
    fun refreshLayout() {
        if (mcController.isInit()) {
            mcController.applySettings()
        }
    }

    fun whenReady(action: () -> Unit) {
        if (mcController.isInit()) {
            action()
        } else {
            readyActions.add(action)
        }
    }

    override fun onFragmentResult(
        requestCode: Int, resultCode: Int,
        data: Bundle?, extras: Bundle?
    ) {
        super.onFragmentResult(requestCode, resultCode, data, extras)
        // Runs after the base class handles the result, so the controller sees the result only
        // after the fragment itself has processed it.
        mcController.onPageResult(requestCode, resultCode, data, extras)
    }

    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {
        PageTimer.lastViewReadyTime = System.currentTimeMillis()
    }

    override fun onFragmentInvisible(from: FuFragment?) {
        super.onFragmentInvisible(from)
        // The fragment that made this one invisible is handed to the controller, and it may be
        // null.
        mcController.attachFragment(from)
        // Guards against a detached fragment, where requireActivity() would throw.
        if (activity != null) {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onCreateContentView(): View? {
        // Can return null, in which case the base class gets no content view from here.
        return ViewPreloader.takePreloadedView()
    }

    /**
     * Subclasses may override this to block or unblock volume keys independently of the global
     * state.
     */
    open val isVolumeKeyBlocked: Boolean
        /**
         * 是否禁用了音量键
         */
        get() = VolumeKeyState.isBlocked()

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    open fun dispatchSceneMessage(key: String?, extras: Bundle?) {
        mcController.onDeepLink(key, extras)
    }

    /**
     * 根据Activity的onActivityResult消息来分发处理【驱动器】
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mcController.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mcController.onDestroy()
    }

    /**
     * 实现【点击驱动】
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A blocked volume key returns false unconsumed, so the system still handles it, for
        // example by changing the volume.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (isVolumeKeyBlocked) {
                return false
            }
        }

        // 样式未就绪且点击被节流时，直接消费按键
        if (!StickerStyleManager.isCurrentVolumeControlEnabled() && ClickThrottle.isThrottled()) {
            // Returning true swallows the key, so neither the controller nor the base class sees
            // it.
            return true
        }

        // Fragment处于INVISIBLE时，不希望相关事件仍旧被处理
        if (!isVisibleState || !active) {
            // While invisible the controller is bypassed and only the base class handling applies.
            return super.onKeyDown(keyCode, event)
        }
        // The controller gets first claim on the key; the base class handles it only if the
        // controller declines.
        if (mcController.onKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 按键抬起后交由【驱动器】处理
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Mirrors onKeyDown, so an invisible fragment never forwards key-up events to the
        // controller.
        if (!isVisibleState || !active) {
            return super.onKeyUp(keyCode, event)
        }
        return if (mcController.onKeyUp(keyCode, event)) {
            true
        } else super.onKeyUp(keyCode, event)
    }

    override fun dispatchVisible() {
        super.dispatchVisible()

        //mcController初始化
        mcController.enterPreview()
        if (mcController.isInit() && readyActions.isNotEmpty()) {
            val actions = ArrayList(readyActions)
            readyActions.clear()
            actions.forEach { it() }
        }

        // 保持屏幕常亮。
        if (activity != null) {
            // This is paired with clearFlags in onFragmentInvisible, so the screen stays on only
            // while this page is visible.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
            )
        }
    }
}
