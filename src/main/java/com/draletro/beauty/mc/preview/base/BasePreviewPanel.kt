/*
 * Base camera preview panel that drives the injected camera, shutter, setting, background and
 * report controllers through preview transitions. attachActivity stores the fragment and half the
 * screen width, and must run before getFullScreenFragment, which throws while no fragment is
 * attached. enterPreview and leavePreview switch the setting controls and shutter state, and set
 * the intercept flag that isInteractive reads. The side bar callbacks set isPanelActive, which
 * updates the activity's touch interception and blocks the volume-key shutter.
 */
package com.draletro.beauty.mc.preview.base

import android.app.Activity
import android.view.KeyEvent
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.libbaseuicomponent.base.BaseActivity
import com.draletro.beauty.libbaseuicomponent.base.FuFragment
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.report.ReportListener
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.style.StickerStyleManager
import javax.inject.Inject

abstract class BasePreviewPanel : PreviewStageController {

    @Inject
    lateinit var cameraApiController: ICameraApiController

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var cameraBgController: CameraBgController

    @Inject
    lateinit var reportController: ReportListener

    /**
     * Null until attachActivity; while it is null, getActivity returns null, isPanelShowing
     * returns false and updateActivityUi does nothing.
     */
    private var fragment: FullScreenFragment? = null

    /**
     * Set once in attachActivity by integer division, so a width of 1081 gives 540; it stays 0
     * before that.
     */
    private var screenHalfWidth = 0

    private var isInterceptTouchEvent = false

    /**
     * Set by a handled volume key and cleared by any key release, so holding the key fires the
     * shutter only once.
     */
    protected var mKeyPressed = false

    protected var isPanelActive = false
        private set

    override val isInteractive: Boolean
        get() = isInterceptTouchEvent

    /** True from hideAllViews until showAllViews. */
    override var isAllViewsHidden: Boolean = false
        protected set

    protected fun setIntercept(intercept: Boolean) {
        isInterceptTouchEvent = intercept
    }

    override fun getFullScreenFragment(): FullScreenFragment {
        return this.fragment!!
    }

    override fun isPanelShowing(): Boolean {
        return fragment?.isVisibleState ?: false
    }

    override fun attachActivity(activity: Activity, fragment: FullScreenFragment) {
        this.fragment = fragment
        this.screenHalfWidth = ScreenSize.getScreenWidth(activity) / 2
    }

    override fun getActivity(): Activity? {
        return fragment?.activity
    }

    override fun getPreviewMode(): Int {
        return screenHalfWidth
    }

    override fun enterPreview() {
        // A locked shutter makes this a no-op, so no controller is touched.
        if (shutterController.isLocked()) {
            return
        }
        cameraApiController.startPreview()
        settingController.resetSettings()
        // enablePreview clears the intercept flag before the views are shown, and
        // updateActivityUi(false) then stops activity interception for this fragment.
        enablePreview()
        showAllViews()
        updateActivityUi(false)
        shutterController.notifyShutterReady()
    }

    override fun attachFragment(fragment: FuFragment?) {
        if (shutterController.isLocked()) {
            return
        }
        cameraApiController.bindFragment(fragment)
        settingController.resetZoom()
        hideAllViews(true)
        // With the side bar open, binding a fragment closes it, which clears isPanelActive and
        // stops activity touch interception.
        if (isPanelActive) {
            onSideBarRefresh()
        }
    }

    override fun enablePreview() {
        settingController.enableSettingControls()
        shutterController.onEnd()
        isInterceptTouchEvent = false
    }

    override fun setAlpha(alpha: Float) {
        settingController.setAlpha(alpha)
    }

    override fun showAllViews() {
        isAllViewsHidden = false
        settingController.showView()
        shutterController.showView()
    }

    override fun hideAllView(fromFragment: Boolean) {
        hideAllViews(fromFragment)
    }

    /**
     * showAllViews resets the flag set here.
     */
    override fun hideAllViews(animated: Boolean) {
        isAllViewsHidden = true
        settingController.updateLayout()
        shutterController.enableShutterClick()
    }

    /**
     * Mirror of enablePreview: it disables the settings, starts the shutter and makes
     * isInteractive report true.
     */
    override fun leavePreview() {
        settingController.disableSettingControls()
        shutterController.onStart()
        isInterceptTouchEvent = true
    }

    override fun onSideBarChanged() {
        this.isPanelActive = true
        updateActivityUi(true)
    }

    override fun onSideBarRefresh() {
        isPanelActive = false
        updateActivityUi(false)
    }

    override fun isSideBarActive(): Boolean {
        return isPanelActive
    }

    override fun releaseResources() {
        settingController.initViews()
    }

    /**
     * Does nothing unless a fragment is attached and its activity is a BaseActivity.
     */
    open fun updateActivityUi(isIntercept: Boolean) {
        fragment?.let {
            (getActivity() as? BaseActivity)?.setInterceptTouchEvent(isIntercept, it)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 音量键作为快门
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            // Returning false lets the volume key reach its normal handling instead of the
            // shutter.
            if (StickerStyleManager.isCurrentVolumeControlEnabled()) {
                return false
            }
            // Key repeats, an open side bar or a global interaction block consume the key without
            // firing the shutter.
            if (mKeyPressed || isPanelActive || InteractionGuard.isInteractionBlocked()) {
                return true
            }
            // Marking the press first sends later repeats into the guard above until onKeyUp
            // clears it.
            mKeyPressed = true
            reportController.reportStickerChange("click_volumn")
            shutterController.resume()
            return true
        }
        return false
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        mKeyPressed = false
        return false
    }

    override fun onDetach() {

    }

    override fun onDestroy() {
        cameraBgController.onDestroy()
        cameraApiController.onDestory()
        settingController.onDestroy()
    }

}
