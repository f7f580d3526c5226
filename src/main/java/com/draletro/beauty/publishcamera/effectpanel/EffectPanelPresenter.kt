/*
 * Adds unlock prompts and a one-time body-detection tip to the no-op effect panel adapter. init
 * builds the UnlockPanelView, finds two text views and registers the body listeners.
 * bindFilterButtons then passes the panel callbacks to that view and subscribes to effect-removal
 * events, so init has to run first. Panel lifecycle and query calls are forwarded to the
 * UnlockPanelView, with fallbacks while it is null. showUnlockIfNeeded picks a login dialog or an
 * unlock dialog from the selected resource's lock type, and onDestroy drops the listeners added by
 * init and bindFilterButtons.
 */
package com.draletro.beauty.publishcamera.effectpanel

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bytedance.detect.callback.BodyCountTracker
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.bytedance.effect.EffectDataManager
import com.lemon.dataprovider.DataProvider
import com.lemon.faceu.common.units.ImageLoader
import com.draletro.beauty.basisplatform.appsetting.DouYinLoginDialog
import com.draletro.beauty.event.BodyOpenSuccessEvent
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.draletro.beauty.mc.preview.panel.module.FirstApplyEffectManager
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.EffectUnlockDialogFactory
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockCancelHandler
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectManager
import com.draletro.beauty.mc.preview.panel.module.effect.unlock.UnlockEffectStore
import com.draletro.beauty.mc.preview.sidebar.callback.SidebarCallback
import com.draletro.beauty.report.buildLoginArgs
import com.draletro.beauty.report.reportLoginShow
import com.draletro.beauty.report.reportLoginSucceed
import com.draletro.beauty.report.reportShowUnlockWindows
import com.draletro.beauty.subscribe.event.RemoveEffectEvent
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager

class EffectPanelPresenter : EmptyEffectPanelAdapter() {

    /**
     * Null until init; it supplies the context and activity for the login and free-trial dialogs,
     * and each dialog path checks it first.
     */
    var mFragment: Fragment? = null
    private var mFragmentManager: FragmentManager? = null
    private var rootView: View? = null
    /**
     * Assigned in init; every forwarding method reaches it through a safe call, so calls made
     * before init fall back to fixed defaults.
     */
    private var unlockPanel: UnlockPanelView? = null
    var filterBtnDataChange: EffectPanelCallback? = null
    private var effectModule: FirstApplyEffectManager? = null
    private var filterNameView: TextView? = null
    /**
     * The UnlockCancelHandler is created on the first getUnlockViewModel call, not when the
     * presenter is built.
     */
    private val unlockViewModel = lazy { UnlockCancelHandler() }

    /**
     * Bound to the main looper, so tip-view changes and the free-trial dialog run on the UI thread
     * from whatever thread posts them.
     */
    private val mUiHandler: Handler = Handler(Looper.getMainLooper())
    var bodyDetectTipView: TextView? = null
    /**
     * Set to true after the tip is first shown and never reset here, so the tip appears at most
     * once for each presenter.
     */
    private var bodyTipShown = false

    private val bodyOpenSuccessListener: EventListener = object : EventListener {
        override fun matches(event: BaseEvent): Boolean {
            MethodCollector.i(89764)
            // The cast holds only while this listener is subscribed to BodyOpenSuccessEvent alone;
            // any other event type would throw ClassCastException.
            val bodyOpenSuccessEvent = event as BodyOpenSuccessEvent
            mUiHandler.post {
                MethodCollector.i(89765)
                // For example, the first event with bodyOpen true shows the tip and sets the flag;
                // a later true event, or any false one, takes the else branch and hides the tip at
                // once.
                if (!bodyTipShown && bodyOpenSuccessEvent.bodyOpen) {
                    bodyDetectTipView?.apply {
                        ImageLoader.visible(this)
                        // Hides the same tip view 1500 ms after it was made visible.
                        mUiHandler.postDelayed(Runnable {
                            MethodCollector.i(89766)
                            ImageLoader.gone(this)
                            MethodCollector.o(89766)
                        }, 1500)
                    }
                    bodyTipShown = true
                } else {
                    bodyDetectTipView?.run { ImageLoader.gone(this) }
                }
                MethodCollector.o(89765)
            }
            MethodCollector.o(89764)
            return false
        }
    }

    private val statusListener: BodyCountTracker.BodyCountListener = object : BodyCountTracker.BodyCountListener {
        // The event is posted only when exactly one body is counted and the tip has not been
        // shown; a count of 2, or a count of 1 after the tip appeared, posts nothing.
        override fun onBodyCountChanged(count: Int) {
            MethodCollector.i(89767)
            // posts only when the filter id stored for type 21 is not -1
            if (count == 1 && !bodyTipShown && SelectedFilterStorage.getInstance().getFilterId(
                    21
                ) != -1L
            ) {
                EventBus.getInstance().post(BodyOpenSuccessEvent(true))
            }
            MethodCollector.o(89767)
        }
    }
    /**
     * Replaced with a new PassportListener on each dialog button click; the older instance is not
     * removed from PassportManager here.
     */
    private var loginCallback: PassportListener? = null
    private val subscribeListener: EventListener = object : EventListener {
        override fun matches(event: BaseEvent): Boolean {
            MethodCollector.i(89768)
            // Only a RemoveEffectEvent whose removeEffect is false triggers cancelling; other
            // events fall through without effect.
            if (event is RemoveEffectEvent && !event.removeEffect) {
                // Both fields are non-null only after init and bindFilterButtons have both run, so
                // cancelAll is skipped before then.
                if (filterBtnDataChange != null && unlockPanel != null) {
                    getUnlockViewModel()
                        .cancelAll(unlockPanel!!, filterBtnDataChange!!)
                }
            }
            MethodCollector.o(89768)
            return false
        }
    }
    private var unlockButtonListener: DouYinLoginDialog.ButtonClickListener? = null

    /**
     * Builds a new dialog on each call but reuses a single button listener. The dialog's login
     * arguments and the shown report both use UnlockEffectManager.resourceId.
     */
    private fun showUnlockDialog(context: Context) {
        MethodCollector.i(89756)

        val dialog = DouYinLoginDialog(
            context, DouYinLoginDialog.SettingPage.LOOKS_UNLOCK
        )
        // The button listener is created once per presenter and then reused by later dialogs.
        if (unlockButtonListener == null) {
            unlockButtonListener = object : DouYinLoginDialog.ButtonClickListener {
                override fun onButtonClick(isDouYinLogin: Boolean) {
                    MethodCollector.i(89761)
                    loginCallback = object : PassportListener {
                        override fun onLoginSuccess() {
                            MethodCollector.i(89763)
                            reportLoginSucceed("sticker_unlock", 1.toString())
                            // After a successful login, reselects the effect whose id is held in
                            // UnlockEffectStore.resourceId.
                            DataProvider.getInstance().selectEffect(UnlockEffectStore.resourceId.toString())
                            MethodCollector.o(89763)
                        }

                        override fun onLoginFailure() {
                        }

                        override fun onLogout() {
                        }

                        override fun onAccountRefresh() {
                        }

                        override fun onAccountSessionExpired() {
                            MethodCollector.i(89762)
                            reportLoginSucceed("sticker_unlock", 0.toString())
                            MethodCollector.o(89762)
                        }
                    }
                    // The account listener is registered and the activity login event is sent only
                    // when the click argument is true; a false click changes nothing except
                    // replacing loginCallback.
                    if (isDouYinLogin) {
                        loginCallback?.run {
                            PassportManager.addAccountListener(this)
                        }
                        mFragment?.let {
                            PassportManager.onActivityEvent(
                                it.requireActivity(),
                                "user_info",
                                null,
                                "music.collection.list"
                            )
                        }
                    }
                    MethodCollector.o(89761)
                }
            }
        }
        dialog.setButtonClickListener(unlockButtonListener)
        dialog.setLoginArgs(
            buildLoginArgs(
            UnlockEffectManager.resourceId,
            "sticker_unlock"
        ))
        dialog.show()
        reportLoginShow(
            UnlockEffectManager.resourceId, "sticker_unlock")
        MethodCollector.o(89756)
    }

    /**
     * Forwarded to the unlock panel; nothing happens before init.
     */
    override fun onPanelVisibilityChanged(index: Int, isShow: Boolean) {
        MethodCollector.i(89751)
        unlockPanel?.run {
            onPanelVisibilityChanged(index, isShow)
        }
        MethodCollector.o(89751)
    }

    override fun init(
        fragment: Fragment,
        rootView: View,
        fragmentManager: FragmentManager,
        beautyTipsCallback: SidebarCallback
    ) {
        MethodCollector.i(89744)
        mFragment = fragment
        this.rootView = rootView
        this.mFragmentManager = fragmentManager
        // The panel is created before bindFilterButtons can forward to it, which is why init has
        // to come first.
        unlockPanel = PublishFilterPanelPresenter(fragment, rootView, fragmentManager)
        filterNameView = rootView.findViewById(R.id.tv_choose_filter_filter_name)
        bodyDetectTipView = rootView.findViewById(R.id.tv_body_detect_success_tip)
        // This subscription and the tracker listener on the next line are removed again in
        // onDestroy.
        EventBus.getInstance().subscribe("BodyOpenSuccessEvent", bodyOpenSuccessListener)
        BodyCountTracker.addListener(statusListener)
        MethodCollector.o(89744)
    }

    override fun bindFilterButtons(
        iFilterBtnDataChange: EffectPanelCallback,
        effectAndFilterUIChange: DownloadCallback
    ) {
        MethodCollector.i(89745)
        this.filterBtnDataChange = iFilterBtnDataChange
        // If init has not run, the buttons are not bound to a panel, but the callback is still
        // stored and the effect manager is still created.
        unlockPanel?.bindFilterButtons(
            iFilterBtnDataChange, effectAndFilterUIChange
        )
        effectModule = FirstApplyEffectManager().apply {
            attach(iFilterBtnDataChange)
        }
        // Adds the subscription that onDestroy removes; the RemoveEffectEvent handling in
        // subscribeListener starts from here.
        EventBus.getInstance()
            .subscribe(RemoveEffectEvent.getID(), subscribeListener)
        MethodCollector.o(89745)
    }

    override fun getCaptureMode(): Int {
        MethodCollector.i(89750)
        // Falls back to capture mode 0 when no panel exists, which matches the base adapter.
        val selectedIndex = unlockPanel?.getSelectedIndex()?:0
        MethodCollector.o(89750)
        return selectedIndex
    }

    override fun prepareShutter(): Boolean {
        MethodCollector.i(89746)
        // Returns false when there is no panel, unlike the base adapter's true.
        val panelHidden = unlockPanel?.hidePanelIfShowing()?:false
        MethodCollector.o(89746)
        return panelHidden
    }

    override fun isUnlockEnabled(): Boolean {
        MethodCollector.i(89752)
        // Returns false without a panel, while the base adapter returns true.
        val isUnlockEnabled = unlockPanel?.isUnlockEnabled()?:false
        MethodCollector.o(89752)
        return isUnlockEnabled
    }

    override fun prepareHide(): Boolean {
        MethodCollector.i(89747)
        unlockPanel?.hideUnlockTip()
        MethodCollector.o(89747)
        // Returns true whether or not a panel exists to hide the tip.
        return true
    }

    override fun onPanelHide() {
        MethodCollector.i(89748)
        unlockPanel?.onPanelHide()
        MethodCollector.o(89748)
    }

    override fun onPanelShow() {
        MethodCollector.i(89749)
        unlockPanel?.onPanelShow()
        MethodCollector.o(89749)
    }

    /**
     * Returns true only when a dialog path is taken. For type 2 with a fragment and no login, the
     * login dialog is shown. For type 2 with a login, or without a fragment, the result is false.
     * For type 1 the result is always true, even when no fragment or transaction lets the dialog
     * show. Any other type gives false.
     */
    override fun showUnlockIfNeeded(): Boolean {
        MethodCollector.i(89755)
        if (UnlockEffectManager.isResourceSelected()) {
            // Prefers the manager's cached resource and otherwise reads lockInfo from the effect
            // looked up by id; if both are null, the method returns false.
            var infoBean =
                UnlockEffectManager.resource ?: EffectDataManager.getEffectById(
                    UnlockEffectManager.resourceId.toString())?.lockInfo
            if (infoBean == null) {
                MethodCollector.o(89755)
                return false
            }
            if (infoBean.type == 2) {
                if (mFragment != null) {
                    if (!PassportManager.isLogin(mFragment!!.requireContext())) {
                        val mContext = mFragment!!.requireContext()
                        showUnlockDialog(mContext)
                        MethodCollector.o(89755)
                        return true
                    }
                }
            } else if (infoBean.type == 1) {
                val effectDialog = EffectUnlockDialogFactory.newInstance(
                    infoBean, UnlockEffectManager.resourceId
                )
                // With no fragment, neither the dialog nor the report happens, but the method
                // still returns true below.
                if (mFragment != null) {
                    mFragmentManager?.beginTransaction()?.let {
                        effectDialog.show(it, "unlock")
                    }
                    reportShowUnlockWindows(
                        UnlockEffectManager.resourceId, infoBean.type
                    )
                }
                MethodCollector.o(89755)
                return true
            }
        }
        MethodCollector.o(89755)
        return false
    }

    /**
     * Returns the check result at once, while the dialog itself is shown later on the main thread.
     */
    fun showFreeTrialIfNeeded(): Boolean {
        MethodCollector.i(89754)
        val result = FreeTrialDialog.shouldShowVipDialog()
        if (result) {
            mUiHandler.post(Runnable {
                MethodCollector.i(89760)
                mFragment?.let {
                    // Skips the dialog if the fragment has become detached by the time the posted
                    // runnable runs.
                    if (it.isDetached) {
                        MethodCollector.o(89760)
                        return@Runnable
                    }
                    FreeTrialDialog.showDialog(
                        it.requireActivity(),
                        FreeTrialDialog.getLastVipType(),
                        false
                    )
                }
                MethodCollector.o(89760)
            })
        }
        MethodCollector.o(89754)
        return result
    }

    override fun onPreviewStart() {
        MethodCollector.i(89758)
        unlockPanel?.onPreviewStart()
        MethodCollector.o(89758)
    }

    /**
     * Reading value creates the handler on the first call and returns that same instance
     * afterwards.
     */
    fun getUnlockViewModel(): UnlockCancelHandler {
        MethodCollector.i(89757)
        val value = unlockViewModel.value
        MethodCollector.o(89757)
        return value
    }

    /**
     * Undoes the registrations made in init and bindFilterButtons. Runnables still queued on
     * mUiHandler are not removed here.
     */
    override fun onDestroy() {
        MethodCollector.i(89753)
        super.onDestroy()
        effectModule?.onDestroy()
        EventBus.getInstance().unsubscribe("BodyOpenSuccessEvent", bodyOpenSuccessListener)
        BodyCountTracker.removeListener(statusListener)
        EventBus.getInstance()
            .unsubscribe(RemoveEffectEvent.getID(), subscribeListener)
        MethodCollector.o(89753)
    }
}
