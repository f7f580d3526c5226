/*
 * Drives the favourite checkbox on the shoot-same camera screen. It tracks which style is applied,
 * asks a signed-out user to log in, and shows a toast and a one-time guide. A user toggle only
 * changes the checkbox. The stored favourite is written later, by comparing the checkbox with
 * ShootSameFavoriteHandler when another style arrives through the EventBus (changeStyle) or on
 * ON_STOP. The isUserCheckAllowed flag lets the change listener tell code-set states from clicks.
 * Preview ratio changes from observeUiState are forwarded to a PreviewShadeManager that holds two
 * layout rules.
 */
package com.draletro.beauty.shootsamecamera

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.CameraStateFields
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lorsavia.lite.consumer.lynx.panel.LynxPanel
import com.lorsavia.lite.consumer.lynx.panel.LynxPanelFactory
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lemon.dataprovider.style.favorite3.ShootSameFavoriteHandler
import com.lemon.faceu.common.units.DimensionUtil
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.douyinshare.ShareIdManager
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.guidance.CreatorUserGuideView
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.guidance.GuideTaskQueue
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.panel.report.PanelReporter
import com.draletro.beauty.publishcamera.effectpanel.StyleLevelBarRule
import com.draletro.beauty.shootsame.ShootSameReporter
import com.draletro.beauty.shootsamecamera.style.data.ApplyUgcStyleEvent
import com.draletro.beauty.shootsamecamera.style.data.StyleDataManager
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.utils.NotchUtils
import com.ss.android.vesdk.VEPreviewRadio
import org.json.JSONObject

/**
 * 管理拍摄同款收藏按钮
 * 包括整体内容的可用性、展示、收藏操作、登录等
 */
class ShootSameFavoriteViewHolder(val mRootView: View,
                                  val mActivity: FragmentActivity,
                                  private val callback: StyleFavouriteCallback) : LifecycleObserver {
    companion object {
        private const val TAG = "Shop-ShootSameFavoriteViewHolder"
        /**
         * Vertical offset from the top for the favourite toast; dp values are converted once, when
         * the companion is first used.
         */
        private val toastYOffset = DimensionUtil.dpToPx(104).toInt()
        /**
         * Margins and width handed to GuidanceManager.showLineGuide to place the guide line beside
         * the checkbox.
         */
        val guideMarginX = DimensionUtil.dpToPx(42).toInt()
        val guideMarginY = DimensionUtil.dpToPx(1).toInt()
        val guideWidth = DimensionUtil.dpToPx(121).toInt()
    }

    /**
     * The checked state is the pending favourite that changeStyle and onFragmentStop compare
     * against the stored state.
     */
    private val mCheckBox = mRootView.findViewById<CheckBox>(R.id.cb_like_style)
    private val mLoginContainer = mRootView.findViewById<ViewGroup>(R.id.login_container)

    /**
     * Cleared only inside setCheckBoxSilently, so setting the state from code does not run
     * onFavouriteToggled.
     */
    private var isUserCheckAllowed = true
    /**
     * Status of the applied style. "0" enables the checkbox, "5" and "6" choose the toast shown
     * while disabled, and any status other than "0" and "7" registers the sticker id for sharing.
     */
    var status: String = "0"

    //预览窗口比例更改监听
    private val ratioListener = object : ParamListener<VEPreviewRadio> {
        override fun onChanged(changed: Boolean, value: VEPreviewRadio) {
            Logger.d(TAG, "mRatioChangeListener: ratio = $value")
            onRatioChanged(value)
        }
    }

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Rules are added in the second init block; applyPreviewRatio passes each ratio to them.
     */
    private val ratioDispatcher = PreviewShadeManager()

    /**
     * Queued through GuideTaskQueue so it waits its turn behind other guides; the anchor rect is
     * measured when it runs, not when it is posted.
     */
    private val guideRunnable = Runnable {
        GuideTaskQueue.enqueue {
            val anchorRect = Rect()
            mCheckBox.getGlobalVisibleRect(anchorRect)
            Logger.d(TAG, "showGuideTipsIfNeed: Guide Runnable: anchorRect = $anchorRect")
            GuidanceManager.showLineGuide(true,
                    anchorRect, guideMarginX, guideMarginY, guideWidth,
                    true, mRootView.context.getString(R.string.toast_shoot_same_fav_guide))
            CreatorUserGuideView.guideShown = true
        }
    }
    /**
     * At most one login panel is kept; any earlier one is released before a new one is created.
     */
    private var lynxLoginPage: LynxPanel<FragmentActivity>? = null
    private var resourceId: Long = 0
    private var effectInfo: EffectInfo2? = null
    /**
     * Set only by onFragmentStop, to whether that sync turned a stored favourite into a
     * non-favourite.
     */
    private var favouriteRemoved = false
    /**
     * Tells onFragmentDestroy whether a guide post may be pending and needs cleanup.
     */
    private var guideShown = false
    /**
     * False until setEnable(true); while false, toggles are reverted.
     */
    private var enable = false

    init {
        mLoginContainer.visibility = View.GONE
        // Initializers run in declaration order, so resourceId is still 0 here and effectInfo is
        // null until changeStyle runs.
        mCheckBox.isChecked = isLogin() && ShootSameFavoriteHandler.isFavorite(resourceId)
        mCheckBox.setOnCheckedChangeListener { _, isChecked ->
            Logger.d(TAG, "CheckBox OnCheckedChangeListener, isChecked = $isChecked, isCheckBoxClick = $isUserCheckAllowed")
            // 代码设置勾选状态时不触发收藏操作
            if (isUserCheckAllowed) {
                onFavouriteToggled(isChecked)
            }
        }
    }

    /**
     * The lambda reports a logged-in VIP user; refreshStyle runs again after login and on each
     * ON_START.
     */
    val vipChecker = ShootSameUiAdapter(mRootView) {
        PassportManager.instance.isLogin(mActivity) && SubscribeManager.instance.database.userVipInfo.isVipUser
    }

    /**
     * Must come after vipChecker is declared, because init blocks and property initializers run
     * top to bottom.
     */
    init {
        ratioDispatcher.addRule(vipChecker)
        ratioDispatcher.addRule(StyleLevelBarRule(mRootView))
    }

    private val styleApplyListener = object : EventListener {
        // Handles every non-null event posted under the key by casting it to ApplyUgcStyleEvent,
        // then returns false.
        override fun matches(baseEvent: BaseEvent?): Boolean {
            baseEvent ?: return false
            changeStyle(baseEvent as ApplyUgcStyleEvent)
            return false
        }

    }

    /**
     * Pair with onFragmentDestroy, which unregisters the same listener.
     */
    fun registerStyleEvent() {
        EventBus.getInstance().register("ApplyUGCStyleEvent", styleApplyListener)
    }

    /**
     * Order matters: the pending toggle for the previous style is flushed before resourceId and
     * effectInfo are overwritten. Example: style A is stored false and the box is checked;
     * applying B adds A, then the box shows B's stored state.
     */
    fun changeStyle(it: ApplyUgcStyleEvent) {
        Logger.d(TAG, "changeStyle, resourceID: ${it.resourceID}")
        setEnable("0" == it.status)
        status = it.status
        ShootSameReporter.setSelectedEffectId(it.resourceID.toString())

        //收藏状态变化才更新接口
        if (resourceId != 0L && isLogin()) {
            val originStatus = ShootSameFavoriteHandler.isFavorite(resourceId)
            val targetStatus = mCheckBox.isChecked
            val effectThisTime = effectInfo

            if (originStatus != targetStatus && effectThisTime != null) {
                if (targetStatus) {
                    ShootSameFavoriteHandler.addFavorite(effectThisTime)
                } else {
                    ShootSameFavoriteHandler.removeFavorite(effectThisTime)
                }
            }
        }
        resourceId = it.resourceID
        if (it.status != "0" && it.status != "7") {
            ShareIdManager.addStickerId(it.resourceID.toString())
        }
        // May be null; onFavouriteToggled then ignores toggles for this style.
        effectInfo = EffectDataManager.getEffectById(resourceId.toString())

        val targetStatus = ShootSameFavoriteHandler.isFavorite(resourceId) && isLogin()
        // Set silently on the UI thread so the new style's state is not treated as a user toggle.
        UiThreadUtils.post {
            setCheckBoxSilently(targetStatus)
        }
    }


    /**
     * Uses a custom toast layout; passing isSuc false strips the layout's compound drawables from
     * the text.
     */
    private fun showToast(textRes: Int, isSuc: Boolean = true) {
        UiThreadUtils.post {
            val context = mRootView.context
            val toast = Toast(context)
            toast.setGravity(Gravity.TOP or Gravity.CENTER, 0, toastYOffset)
            toast.view = LayoutInflater.from(context).inflate(R.layout.layout_toast_shoot_same_fav, null)
            val contentTv = toast.view?.findViewById<TextView>(R.id.content_tv)
            if (!isSuc && contentTv != null){
                contentTv.setCompoundDrawables(null,null,null,null)
            }
            contentTv?.text = context.getText(textRes)
            toast.duration = Toast.LENGTH_SHORT
            toast.show()
        }
    }

    private fun showGuideIfNeeded() {
        // The stored flag is set to 1 before the delayed post, so the guide is scheduled only
        // while the key still reads 0.
        val needShowGuide = SysConfigStorage.getInstance().getInt("KEY_SHOOT_SAME_FAVORITE_GUIDE", 0) == 0

        if (!InteractionGuard.isForbidden() && needShowGuide) {
            guideShown = true
            SysConfigStorage.getInstance().setInt("KEY_SHOOT_SAME_FAVORITE_GUIDE", 1)
            mainHandler.postDelayed(guideRunnable, 500L)
        }
    }


    private fun isLogin(): Boolean {
        return PassportManager.instance.isLogin(mRootView.context)
    }


    /**
     * 未登录时展示登录面板并返回false，已登录返回true
     */
    private fun showLoginIfNeeded(checkStatus: Boolean): Boolean {
        if (!isLogin()) {
            val reportData = JSONObject()
            val enterFrom = "shootsame_camera"
            reportData.put("enter_from", enterFrom)
            mLoginContainer.visibility = View.VISIBLE
            val notchHeight = NotchUtils.getNotchHeight(mRootView.context)
            // Pads the panel below the notch when the device reports one.
            if (notchHeight > 0) {
                mLoginContainer.setPadding(0, notchHeight, 0, 0)
            }
            val hostActivity = mActivity
            val panelContainer = mLoginContainer
            lynxLoginPage?.release()
            lynxLoginPage = LynxPanelFactory.createPanel(hostActivity, panelContainer, -1, -1, {
                Logger.d(TAG, "onCheckedChange: lynx login success")
                lynxLoginPage?.release()
                lynxLoginPage = null
                // Not silent on purpose: the listener runs onFavouriteToggled again, now logged
                // in, so the toggle proceeds.
                mCheckBox.isChecked = checkStatus
                mLoginContainer.visibility = View.GONE
                //登录成功检查是否是vip
                vipChecker.refreshStyle()

            }, {
                // On the second callback the panel is closed without restoring the requested
                // state.
                lynxLoginPage?.release()
                lynxLoginPage = null
                mLoginContainer.visibility = View.GONE
            }, reportData)

            return false
        }
        return true
    }

    /**
     * Returns true only when it actually hid a visible login panel, so the caller knows the event
     * was used.
     */
    fun hideLoginIfShown(): Boolean {
        if (mLoginContainer.visibility == View.VISIBLE) {
            mLoginContainer.visibility = View.GONE
            lynxLoginPage?.release()
            return true
        }

        return false
    }

    /**
     * Reflects only the most recent onFragmentStop sync.
     */
    fun wasUnfavored(): Boolean {
        return favouriteRemoved
    }

    fun observeUiState(uiState: CameraStateFields) {
        uiState.previewRadio.apply {
            addListener(ratioListener)
            // Applies the current ratio at once, so the layout matches before the first change
            // arrives.
            onRatioChanged(value)
        }
    }

    /**
     * Accepts null so callers can detach without checking.
     */
    fun unobserveUiState(uiState: CameraStateFields?) {
        uiState?.previewRadio?.apply {
            removeListener(ratioListener)
        }
    }

    /**
     * Reopens the gate right after the assignment; CheckBox fires its listener synchronously
     * inside isChecked.
     */
    fun setCheckBoxSilently(checked: Boolean) {
        isUserCheckAllowed = false
        mCheckBox.isChecked = checked
        isUserCheckAllowed = true
    }

    /**
     * Checks run in order: effectInfo present, logged in, style enabled. Only after all pass does
     * it report and toast. Storage is not touched here; changeStyle and onFragmentStop write it.
     */
    fun onFavouriteToggled(checked: Boolean) {
        Logger.d(TAG, "onCheckedChange:  resourceId = $resourceId, checked = $checked")

        if (effectInfo == null) {
            Logger.w(TAG, "onCheckedChange: effectInfo should not be null!")
            return
        }
        if (!showLoginIfNeeded(checked)) {
            Logger.w(TAG, "onCheckedChange: without login, check fail")
            mCheckBox.isChecked = !checked
            return
        }

        //不可用了如何处理
        if (!enable) {
            if (status == "5") {
                ToastHelper.show(R.string.str_style_audit_tips)
            } else if (status == "6") {
                ToastHelper.show(R.string.str_douyin_anchor_filter_sold_out)
            }
            // Reverts the click without re-entering this method.
            setCheckBoxSilently(!checked) // 需要撤回修改
            return
        }

        // Report value: "favour" when checked, "cancel" when unchecked.
        val favoursState = if (checked) "favour" else "cancel"
        val type = CreatorEffectManager.getCreateSource(resourceId)
        PanelReporter.reportLooksFavour(effectInfo?.effectId.toString(), effectInfo?.displayName, "", "looks_library", "click",
                "", favoursState, type,
                CameraSessionManager.getCurrentSceneType().reportName,
                ShootSameCameraConstants.enterFromTab,
                ShootSameCameraConstants.sourceId,
                StyleDataManager.peekPendingRequest()?.ogcId ?: "",
                ShootSameCameraConstants.ogcParams)
        if (checked) {
            // A toast is shown only when adding a favourite, never when removing one.
            showToast(R.string.toast_shoot_same_fav)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onFragmentDestroy() {
        // Removes the delayed guide and clears GuidanceManager's views only if a guide was
        // scheduled.
        if (guideShown) {
            mainHandler.removeCallbacks(guideRunnable)
            GuidanceManager.updatePendingView(null)
            GuidanceManager.setGuideView(null)
        }
        EventBus.getInstance().unregister("ApplyUGCStyleEvent", styleApplyListener)

    }

    // fragment start时刷新开关状态及vip样式
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onFragmentStart() {

        // 非登陆状态下关闭开关
        if (!isLogin() && mCheckBox.isChecked) {
            // Silent, so logging out does not count as an unfavourite toggle; onFragmentStop skips
            // signed-out users anyway.
            setCheckBoxSilently(false)
        }
        vipChecker.refreshStyle()
    }

    // 页面不可见时, 若收藏状态有所变动, 则上传服务器
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onFragmentStop() {
        // Signed-out users have no favourites to sync.
        if (!isLogin()) {
            return
        }
        val originStatus = ShootSameFavoriteHandler.isFavorite(resourceId)
        val targetStatus = mCheckBox.isChecked
        val effectThisTime = effectInfo

        Logger.d(TAG, "onFragmentStop, try upload operate: originStatus = $originStatus," +
                " targetStatus = $targetStatus, effectInfo = $effectThisTime")

        // 两个状态不一致, 且effectInfo不为空, 才能进行收藏状态调整
        if (originStatus != targetStatus && effectThisTime != null) {
            // Example: stored true and box unchecked gives true; stored false and box checked
            // gives false.
            favouriteRemoved = originStatus && !targetStatus
            // The callback runs before the handler writes the change.
            callback.onStyleFavouriteChanged(resourceId)
            if (targetStatus) {
                ShootSameFavoriteHandler.addFavorite(effectThisTime)
            } else {
                ShootSameFavoriteHandler.removeFavorite(effectThisTime)
            }
        } else {
            Logger.d(TAG, "status not change or effectInfo error, return")
        }
    }

    fun setEnable(enable: Boolean) {
        applyEnableState(enable)
        // The state is applied before the field is stored; the guide check runs only when
        // enabling.
        this.enable = enable
    }

    private fun applyEnableState(enable: Boolean) {
        Logger.d(TAG, "setEnableInternal: enable = $enable")
        // The checkbox is shown whether the style is enabled or not; disabled styles revert
        // toggles instead.
        mCheckBox.visibility = View.VISIBLE
        if (enable) {
            showGuideIfNeeded()
        }
    }


    fun onRatioChanged(ratio: VEPreviewRadio) {
        ratioDispatcher.applyPreviewRatio(ratio)
    }

    /**
     * Implemented by the owner; called from onFragmentStop when a style's favourite state is about
     * to be written.
     */
    interface StyleFavouriteCallback {
        fun onStyleFavouriteChanged(resourceId: Long)
    }
}
