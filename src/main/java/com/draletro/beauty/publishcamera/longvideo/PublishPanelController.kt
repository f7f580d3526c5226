/*
 * Adapts an EffectPanelPresenter to the preview's panel-controller interface. Lifecycle and query
 * calls are forwarded to the presenter, and its callbacks are wired back into the injected camera
 * API, camera-type, shutter, setting and business controllers. init hands the presenter the
 * fragment, root view and a SidebarListener. attachListeners then binds the two callback objects,
 * so effect selections reach cameraApiController and panel show or hide events drive the shutter
 * animation, the camera-type bar and the setting menu. The injected fields are lateinit and are
 * read inside those callbacks and forwarding methods, so injection has to complete before any of
 * them fire.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.lorsavia.lite.creator.bean.PanelType
import com.draletro.beauty.mc.preview.panel.module.base.PanelRegistry
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback
import com.draletro.beauty.publishcamera.effectpanel.EmptyPanelAdapter
import com.draletro.beauty.publishcamera.effectpanel.EffectPanelPresenter
import javax.inject.Inject

class PublishPanelController @Inject constructor() : EmptyPanelAdapter() {
    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var cameraApiController: ICameraApiController

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var businessFilterController: BusinessController

    /**
     * Always an EffectPanelPresenter, so the casts in isPanelAnimating, isPanelOpen,
     * showFreeTrialIfNeeded and onPanelAttach cannot fail.
     */
    @JvmField
    val filterPanelManager: EffectController = EffectPanelPresenter()
    /**
     * Turns the presenter's effect events into camera API calls. The pressed and position
     * callbacks do nothing, and isAssistScene always answers false.
     */
    private val effectModuleListener = object : EffectPanelCallback {
        // Changing tab sets the orientation, then dispatches a beauty-panel event with an empty
        // value and clears the alternate value, so an alternate set for a detailType 15 effect is
        // reset.
        override fun setPanelTab(position: Int) {
            cameraApiController.setOrientation(position)
            PanelRegistry.dispatchEvent(PanelType.PANEL_TYPE_BEAUTY, "style_apply_disable_config", "")
            FilterSelectAssist.getInstance().setAlternateValue("")
        }

        override fun setOriginalPressed(pressed: Boolean) {
        }

        override fun setPanelPosition(position: Int) {
        }

        override fun setFilterPath(text: String) {
            cameraApiController.setFilterPath(text)
        }

        override fun onItemChanged(detailType: Int, effectId: Long) {
            cameraApiController.applyStoredLevels(detailType, effectId)
        }

        override fun onItemChangedById(effectId: Long, level: Int) {
            cameraApiController.setEffectLevel(effectId, level)
        }

        override fun onBannerClick(applink: String, deeplink: String) {
            businessFilterController.onTipsAction(applink, deeplink)
        }

        // The panel-enabled flag is forwarded as the camera's mirror setting.
        override fun setPanelEnabled(enabled: Boolean) {
            cameraApiController.setMirror(enabled)
        }

        override fun onEffectLoaded(info: EffectInfo2) {
            // Only detailType 15 changes the alternate value. A non-empty disableConfig from
            // unzipInfo becomes the alternate, while a null unzipInfo or an empty config resets it
            // to an empty string. Effects of every other type leave it untouched. Every effect,
            // whatever its type, is then applied through setEffect.
            if (info.detailType == 15) {
                var name: String? = ""
                info.unzipInfo?.let {
                    name = it.disableConfig
                }
                if (!TextUtils.isEmpty(name)) {
                    FilterSelectAssist.getInstance().setAlternateValue(name)
                } else {
                    FilterSelectAssist.getInstance().setAlternateValue("")
                }
            }
            cameraApiController.setEffect(info)
        }

        override fun isAssistScene(): Boolean = false

        override fun onEffectSelected(effect: EffectInfo2) {
            businessFilterController.onEffectSelected(effect)
        }
    }
    /**
     * Reacts to panel show, hide, refresh and tip events. The visibility, enabled, item-selection
     * and reset callbacks are ignored.
     */
    private val panelEventListener = object : DownloadCallback {
        override fun updateVisibility(visible: Boolean, atMinHeight: Boolean) {

        }

        override fun updateEnabled(enabled: Boolean, forceUpdate: Boolean) {

        }

        override fun onPanelShow() {
            shutterController.animateShowFromBottom()
            // In long-video mode, the camera-type bar, the panel buttons and the gallery icon come
            // back only when the shutter is not busy and the preview views are not all hidden. In
            // other modes they always come back. The business and menu updates after this block
            // run in every mode.
            if ((!cameraTypeController.isLongVideoType() || !shutterController.isBusy())
                && (!cameraTypeController.isLongVideoType() || !commonMcController.isAllViewsHidden)) {
                cameraTypeController.showView()
                onPanelShown()
                settingController.setGalleryIconVisible(true)
            }
            businessFilterController.onPanelShow()
            settingController.setMenuVisible(true)
        }

        override fun onPanelHide() {
            shutterController.animateHideToBottom()
            cameraTypeController.hideView()
            // Calls the outer class's onPanelShow, which forwards to the presenter's onPanelShow,
            // not to this callback's own onPanelShow.
            this@PublishPanelController.onPanelShow()
            settingController.setGalleryIconVisible(false)
            // The presenter's currently showing panel type is passed on to the business
            // controller.
            val currentEffect = filterPanelManager.getShowingPanelType()
            businessFilterController.setPanelType(currentEffect)
            settingController.isGridEnabled()
            settingController.setMenuVisible(false)
        }

        override fun selectEffectItem(type: EffectController.EffectItem2, selected: Boolean) {

        }

        // A refresh goes through prepareShutter, which starts the shutter controller; the boolean
        // result is dropped.
        override fun onPanelRefresh() {
            prepareShutter()
        }

        override fun showTip(labelValue: String?, duration: Long, isLabel: Boolean) {
            cameraApiController.showTip(labelValue.orEmpty(), duration, isLabel)
        }

        override fun onPanelReset() {
        }

    }
    private var mUiHandler: Handler = Handler(Looper.getMainLooper())
    private val sidebarListener = SidebarListener()

    override fun setPanelIndex(index: Int, isFullScreen: Boolean) {
        filterPanelManager.onModeChanged(index, isFullScreen)
    }

    /**
     * Always reports that there is no refresh flag to consume.
     */
    override fun consumeRefreshFlag(): Boolean {
        return false
    }

    override fun init(fragment: Fragment, mRootView: View, fragmentManager: FragmentManager) {
        // The SidebarListener handed over here ignores completion, because its onCompleted is
        // empty.
        filterPanelManager.init(fragment, mRootView, fragmentManager, sidebarListener)
    }

    override fun getCaptureMode(): Int {
        return filterPanelManager.getCaptureMode()
    }

    /**
     * Starts the shutter controller first, then returns whatever the presenter's own
     * prepareShutter answers.
     */
    override fun prepareShutter(): Boolean {
        shutterController.onStart()
        return filterPanelManager.prepareShutter()
    }

    override fun attachListeners() {
        filterPanelManager.bindFilterButtons(effectModuleListener, panelEventListener)
    }

    override fun setCameraReady(ready: Boolean) {

    }

    override fun prepareHide(): Boolean {
        return filterPanelManager.prepareHide()
    }

    override fun onPanelShow() {
        filterPanelManager.onPanelShow()
    }

    override fun onPanelShown() {
        filterPanelManager.showButtons()
    }

    override fun setRecordingEnabled(enabled: Boolean) {
        filterPanelManager.setRecordingEnabled(enabled)
    }

    override fun onDestroy() {
        filterPanelManager.onDestroy()
    }

    override fun onDetach() {
        filterPanelManager.onDetach()
    }

    override fun isPanelAnimating(): Boolean {
        return (filterPanelManager as EffectPanelPresenter).isPanelAnimating()
    }

    override fun isPanelOpen(): Boolean {
        return (filterPanelManager as EffectPanelPresenter).isPanelOpen()
    }

    fun showFreeTrialIfNeeded(): Boolean {
        return (filterPanelManager as EffectPanelPresenter).showFreeTrialIfNeeded()
    }

    override fun onPanelAttach() {
        (filterPanelManager as EffectPanelPresenter).onPreviewStart()
    }

    /**
     * Sidebar callback given to the presenter in init; its only method has an empty body.
     */
    class SidebarListener internal constructor() : SidebarCallback {
        override fun onCompleted() {

        }
    }
}
