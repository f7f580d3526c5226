/*
 * Base FilterPanelController that forwards most calls to panelModuleManager and wires injected
 * controllers to the module's events. init hands the module a sidebar callback, and
 * attachListeners binds moduleListener (effect loading, selection, mirror, orientation, levels)
 * and panelCallback (panel lifecycle) to the module's filter buttons; both objects reach lateinit
 * injected controllers, so injection must be complete before the module fires events. pendingShow
 * and refreshPending are set together by setPendingShow but consumed separately. Subclasses change
 * panel-event behaviour by overriding panelCallback and isAssistScene.
 */
package com.draletro.beauty.mc.preview.panel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.util.PrefManager
import com.draletro.beauty.config3.ConfigHolder
import com.draletro.beauty.config.template.DraftFlags
import com.draletro.beauty.config.template.VideoTemplateManager
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.business.BusinessController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.draletro.beauty.mc.preview.panel.module.FirstFrameEffectManager
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelModule
import com.draletro.beauty.mc.preview.panel.module.PanelModuleCenter
import com.draletro.beauty.mc.preview.panel.module.effect.EffectController
import com.draletro.beauty.mc.preview.panel.module.effect.EffectPanelModule
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback
import com.draletro.beauty.operation.OperationLifecycle
import com.draletro.beauty.operation.core.effect.OperationEffectItem
import com.draletro.beauty.operation.popup.model.SecondOperation
import com.lm.components.log.Logger
import javax.inject.Inject

/**
 * Base filter panel controller.
 */
abstract class PanelController : FilterPanelController {

    /**
     * Every forwarding method below reads this property, so a subclass override redirects all of
     * them to its own controller.
     */
    open val panelModuleManager: EffectController = EffectPanelModule()

    /**
     * Receives moduleListener in registerModuleListener and is destroyed in onDestroy.
     */
    private val moduleHolder = FirstFrameEffectManager()

    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var cameraApiController: ICameraApiController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var deepLinkController: ChildEventHandler

    @Inject
    lateinit var businessFilterController: BusinessController

    @Inject
    lateinit var userGuideController: UserGuideController

    @Inject
    lateinit var operationController: OperationLifecycle

    /**
     * 是否有待显示的面板
     */
    private var pendingShow = false
    /**
     * Set together with pendingShow but cleared only by consumeRefreshFlag, so a pending show
     * already consumed by consumePendingShow is still reported once as a refresh.
     */
    private var refreshPending = false

    companion object {
        private const val TAG = "BaseFilterPanelController"
    }

    /**
     * 设置 Panel 当前索引
     *
     * @param position 索引
     * @param isFullScreen 是否全屏
     */
    override fun setPanelIndex(position: Int, isFullScreen: Boolean) {
        panelModuleManager.onModeChanged(position, isFullScreen)
    }

    /**
     * 设置 Panel 点击监听
     * @param listener View.OnClickListener
     */
    override fun setPanelClickListener(listener: View.OnClickListener) {
        panelModuleManager.setPanelClickListener(listener)
    }

    /**
     * 初始化滤镜控制器。
     */
    override fun init(fragment: Fragment, mRootView: View, fragmentManager: FragmentManager) {
        // sideBarCallback is handed to the module here; when the module calls its onCompleted, the
        // side bars are shown only if AppSettings asks for them.
        panelModuleManager.init(fragment, mRootView, fragmentManager, sideBarCallback)
    }

    override fun setOperationItem(secondOperation: SecondOperation) {
        panelModuleManager.setSecondOperation(secondOperation)
    }

    override fun setEffectItem(item: OperationEffectItem) {
        panelModuleManager.setOperationHandler(item)
    }

    override fun showTip(key: String, enable: Boolean, tipText: String, delayMs: Long) {
        // Forwarded as the module's onEffectSelected with the same four arguments in the same
        // order.
        panelModuleManager.onEffectSelected(key, enable, tipText, delayMs)
    }

    override fun isCapturing(): Boolean {
        return panelModuleManager.isCapturing()
    }

    /**
     * Panel 对应的拍摄模式
     */
    override fun getCaptureMode(): Int {
        return panelModuleManager.getCaptureMode()
    }

    /**
     * 准备快门
     */
    override fun prepareShutter(): Boolean {
        // The shutter start and operation notice happen before the module is asked, so they take
        // effect even when the module returns false.
        shutterController.onStart()
        operationController.onFilterVisible()
        return panelModuleManager.prepareShutter()
    }

    override fun isFilterEnabled(): Boolean = panelModuleManager.isFilterEnabled()

    /**
     * 挂载面板回调。
     */
    override fun attachListeners() {
        panelModuleManager.bindFilterButtons(moduleListener, panelCallback)
    }

    override fun canShowTips(): Boolean {
        // A disabled feature flag suppresses tips whatever the module would answer.
        if (!ConfigHolder.isFeatureEnabled) {
            return false
        }
        return panelModuleManager.canShowTips()
    }

    override fun showDraftGuide() {

        val hasShown = PrefManager.getInstance().getBoolean("has_show_first_launch_draft_guide", false)
        val hasCreateDraft = DraftFlags.getReady()

        // The guide is requested only when all four hold: the preference says it was never shown,
        // video templates are enabled, there are at least three templates, and no draft exists;
        // for example, with two templates nothing happens. This method does not write the
        // preference.
        if (!hasShown
                && VideoTemplateManager.getEnabled()
                && VideoTemplateManager.getTemplateList().size >= 3
                && !hasCreateDraft) {
            panelModuleManager.showDraftGuide()
        }
    }

    override fun applyDraftState(isDraft: Boolean) {
        panelModuleManager.applyDraftState(isDraft)
    }

    override fun isDraftAnimationEnabled(): Boolean {
        return panelModuleManager.isDraftAnimationEnabled()
    }

    override fun applyEffect(effectId: Long) {
        panelModuleManager.selectFilter(effectId)
    }

    private val sideBarCallback = object : SidebarCallback {
        override fun onCompleted() {
            Logger.d(TAG, "beautyTipsCallback dismissCallback")
            // When the settings do not ask for the side bars, completion only logs.
            if (AppSettings.instance.needShowSideBar()) {
                sideBarController.showAllBars()
            }
        }
    }

    /**
     * 滤镜弹出层是否正在显示中
     */
    override fun isPanelOpen(): Boolean {
        return panelModuleManager.isPanelOpen()
    }

    /**
     * 准备隐藏滤镜面板
     */
    override fun prepareHide(): Boolean {
        // Same shutter and operation steps as prepareShutter; the module's prepareHide alone
        // decides the result.
        shutterController.onStart()
        operationController.onFilterVisible()
        return panelModuleManager.prepareHide()
    }


    override fun onResumeGuides() {
        panelModuleManager.onResumeGuides()
        // Module guides resume first, then the first guide and the deep-link panel handling run;
        // FilterPanelCallback's selectEffectItem runs the same two calls.
        userGuideController.showFirstGuide()
        deepLinkController.onPanelShown()
    }

    override fun onPauseGuides() {
        panelModuleManager.onPauseGuides()
    }

    override fun onPanelSelected(position: Int) {
        // Do nothing.
    }

    override fun onPanelShow() {
        panelModuleManager.onPanelShow()

    }

    override fun onPanelShown() {
        panelModuleManager.showButtons()
    }

    override fun onPanelHide() {
        panelModuleManager.onPanelHide()
    }

    override fun onPanelHidden() {
        panelModuleManager.restoreButtons()
    }

    override fun consumePendingShow(): Boolean {

        if (pendingShow) {
            // 投递到主线程消息队列中再显示面板
            Handler(Looper.getMainLooper()).post {
                panelModuleManager.restorePanel()
            }
            pendingShow = false
            return true
        }
        return false
    }

    /**
     * 重新绑定滤镜弹窗回调。
     */
    override fun registerModuleListener() {
        // Each call attaches the same moduleListener object that attachListeners binds.
        moduleHolder.attach(moduleListener)
    }

    /**
     * 关闭滤镜弹窗。
     */
    override fun onPanelClose() {
        panelModuleManager.closePanel()
    }

    /**
     * @return 滤镜弹窗类型。
     * @see BasePanelModule.getShowingPanelType
     */
    override fun getShowingPanelType(): EffectController.EffectItem2 {
        return panelModuleManager.showingPanelType
    }

    /**
     * 滤镜弹窗是否正在动画中。
     * @return true 开始显示或隐藏动画中
     */
    override fun isPanelAnimating(): Boolean {
        return panelModuleManager.isPanelAnimating()
    }

    /**
     * Panel 回退
     */
    override fun onPanelBack() {
        panelModuleManager.handleBackKey()
    }

    /**
     * 是否允许镜头模式。
     */
    override fun isCameraTypeAllowed(): Boolean {
        // The camera type's long-video state is read at call time and passed to the module.
        return panelModuleManager.isCameraTypeAllowed(cameraTypeController.isLongVideoType())
    }

    override fun onPanelReset() {
        panelModuleManager.dismissTips()
    }

    /**
     * 是否更新过状态，此状态将会清除。
     */
    override fun consumeRefreshFlag(): Boolean {
        // True if a show was marked pending since the last call or a panel is open. For example,
        // with the flag false and a panel open the result is true; only the flag is cleared, so
        // later calls stay true while the panel remains open.
        val refreshed = refreshPending || isPanelOpen()
        refreshPending = false
        return refreshed
    }

    override fun isPanelLocked(): Boolean {
        // Locked means the module reports it is editing.
        return panelModuleManager.isEditing()
    }

    override fun setPanelAlpha(alpha: Float) {
        panelModuleManager.setButtonsAlpha(alpha)
    }

    override fun setPanelDelay(delay: Long) {
        panelModuleManager.setPanelDelay(delay)
    }

    override fun sendPanelMessage(chlid: String, bundle: Bundle) {
        panelModuleManager.handleRoute(chlid, bundle)
    }

    override fun setPanelEnabled(enabled: Boolean) {
        panelModuleManager.setPanelEnabled(enabled)
    }

    override fun setCameraReady(ready: Boolean) {
        panelModuleManager.setCameraReady(ready)
    }

    override fun setRecordingEnabled(recording: Boolean) {
        panelModuleManager.setRecordingEnabled(recording)
    }

    override fun setFlashEnabled(enabled: Boolean) {
        panelModuleManager.setFlashEnabled(enabled)
    }

    override fun setPanelTouchable(touchable: Boolean) {
        // Inverted: touchable false blocks the panel.
        panelModuleManager.setPanelBlocked(!touchable)
    }

    override fun setPanelAnimated(animated: Boolean) {
        panelModuleManager.setPanelAnimated(animated)
    }

    override fun setPanelLoading(loading: Boolean) {
        panelModuleManager.setPanelLoading(loading)
    }

    override fun setPendingShow(pending: Boolean) {
        // Both flags take the same value; each is later cleared only by its own consume method.
        pendingShow = pending
        refreshPending = pending
    }

    override fun setPanelCollapsed(collapsed: Boolean) {
        panelModuleManager.setPanelCollapsed(collapsed)
    }

    override fun setPanelExpanded(expanded: Boolean) {
        panelModuleManager.setPanelExpanded(expanded)
    }

    override fun setPanelHidden(hidden: Boolean) {
        // Hidden is inverted into the module's button visibility; setSideEntryVisible writes the
        // same state without inversion, so whichever of the two runs last wins.
        panelModuleManager.setButtonsVisible(!hidden)
    }

    /**
     * A swipe to the left over the preview applies the next filter of the panel's list.
     */
    override fun onLeftSlide() {
        // Goes to the shared PanelModuleCenter instance, not to panelModuleManager, so overriding
        // the manager in a subclass does not change slide behaviour.
        PanelModuleCenter.getInstance().applyNextEffect()
    }

    override fun onRightSlide() {
        PanelModuleCenter.getInstance().applyPreviousEffect()
    }

    override fun setSideEntryVisible(visible: Boolean) {
        panelModuleManager.setButtonsVisible(visible)
    }

    override fun getPanelHeight(): Int {
        return panelModuleManager.getPanelHeight()
    }

    /**
     * Default panel events do nothing except showTip, which turns a null text into an empty
     * string; FilterPanelCallback overrides this whole object.
     */
    open val panelCallback: DownloadCallback = object : DownloadCallback {
        override fun selectEffectItem(type: EffectController.EffectItem2, selected: Boolean) {
        }

        override fun showTip(text: String?, duration: Long, triangleCenter: Boolean) {
            cameraApiController.showTip(text.orEmpty(), duration, triangleCenter)
        }

        override fun onPanelShow() {
        }

        override fun onPanelHide() {
        }

        override fun onPanelRefresh() {
        }

        override fun onPanelReset() {
        }

        override fun updateEnabled(enabled: Boolean, forced: Boolean) {
        }

        override fun updateVisibility(visible: Boolean, atMinHeight: Boolean) {
        }
    }

    private val moduleListener = object : EffectPanelCallback {

        /**
         * 特效动画设置后回调
         */
        override fun onEffectLoaded(info: EffectInfo2) {
            cameraApiController.setEffect(info)
        }

        /**
         * 选中 effectItem
         */
        override fun onEffectSelected(item: EffectInfo2) {
            businessFilterController.onEffectSelected(item)
        }

        override fun setPanelEnabled(enabled: Boolean) {
            // The module's panel-enabled event sets the camera mirror.
            cameraApiController.setMirror(enabled)
        }

        override fun setPanelTab(position: Int) {
            // The tab position goes to the camera as orientation and back to the module as its
            // panel position.
            cameraApiController.setOrientation(position)
            panelModuleManager.setPanelPosition(position)
        }

        override fun setFilterPath(text: String) {
            cameraApiController.setFilterPath(text)
        }

        /**
         * 索引修改
         */
        override fun onItemChanged(detailType: Int, effectId: Long) {
            cameraApiController.applyStoredLevels(detailType, effectId)
        }

        override fun onItemChangedById(effectId: Long, level: Int) {
            cameraApiController.setEffectLevel(effectId, level)
        }

        override fun onBannerClick(applink: String, deeplink: String) {
            businessFilterController.onTipsAction(applink, deeplink)
        }

        override fun setOriginalPressed(pressed: Boolean) {
            // Pressing hides all views and leaves preview; releasing shows all views and enables
            // preview again.
            if (pressed) {
                commonMcController.hideAllViews()
                commonMcController.leavePreview()
            } else {
                commonMcController.showAllViews()
                commonMcController.enablePreview()
            }
        }

        /**
         * 设置 Panel 位置
         */
        override fun setPanelPosition(position: Int) {
            panelModuleManager.setPanelPosition(position)
        }

        override fun isAssistScene(): Boolean {
            // The qualified this is required: inside this object, a bare isAssistScene() resolves
            // to this same override and recurses forever.
            return this@PanelController.isAssistScene()
        }
    }

    /**
     * Default for panels without an assist scene; moduleListener reaches it through the qualified
     * call.
     */
    protected open fun isAssistScene(): Boolean {
        return false
    }

    override fun setMaxTextLength(maxLength: Int) {
        panelModuleManager.setMaxTextLength(maxLength)
    }

    override fun onDestroy() {
        // The module is torn down first, then the holder that registerModuleListener attached the
        // listener to.
        panelModuleManager.onDestroy()
        moduleHolder.destroy()
    }

    override fun onDetach() {
        // Only the module is detached; the holder is released only in onDestroy.
        panelModuleManager.onDetach()
    }
}
