/*
 * Drives a promotional banner over a style panel: for the selected style tab it looks up a
 * configured StyleBannerEntity, checks its time window, fills text, colors and images into the
 * layout, then shows or hides it. It also reports show, end_show and tab-show events through
 * FrameSize. onStyleTabChanged is the main entry: it runs updateBanner (built on findBannerByTabId
 * and isInUsefulLife), then showBanner or hideSnackBar, while reportHideBanner reports how long
 * the previous banner stayed. activityTab and showStartTime are shared by onStyleTabChanged,
 * reportBannerHidden and onStyleTabReset, with -1 marking an end already reported. After
 * registerVipListener, TaskHelper events from EventBus set vipBannerShown and can hide the layout.
 */
package com.draletro.beauty.mc.preview.panel.module.style.banner

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.effect.data.EffectCategory
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel
import com.draletro.beauty.mc.preview.panel.module.style.LoginRemindBanner
import com.draletro.beauty.mc.preview.panel.module.style.StyleViewModel
import com.draletro.beauty.settings.ttsettings.module.StyleBannerEntity
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.type.TaskHelper
import com.lm.components.log.Logger
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * banner controller
 */
class StyleBannerController {
    /**
     * Read as a StyleViewModel wherever categories are looked up; those casts throw
     * ClassCastException if it holds another BasePanelViewModel.
     */
    lateinit var viewModel: BasePanelViewModel<*>
    /**
     * 登录引导
     */
    private lateinit var mLoginRemindBanner: LoginRemindBanner
    private lateinit var snackBarLayout: RelativeLayout
    private lateinit var bannerTextView: TextView
    private lateinit var joinActivityBtn: Button
    private lateinit var activityImageView: ImageView
    private lateinit var bannerIconImageView: ImageView
    private lateinit var mContentView: View
    /**
     * Set from each TaskHelper event's isVip(); while true, onStyleTabChanged returns at once and
     * hideSnackBar leaves the style_adjust_vip_banner flag as it is.
     */
    private var vipBannerShown = false
    /**
     * 数据
     */
    private var bannerList: List<StyleBannerEntity>? = null

    /**
     * 当前展示的  activity tab
     */
    private var activityTab: StyleBannerEntity? = null
    /**
     * Millisecond timestamp of when the current showing began; -1 means its end_show has already
     * been sent, and the starting 0 makes the > 0 checks skip reporting until a tab change sets a
     * real time.
     */
    private var showStartTime: Long = 0L

    private val vipStateListener = VipStateListener()
    /**
     * Tab ids already passed to reportTabShow, so each tab is reported once until onStyleTabReset
     * clears the list.
     */
    private val reportedTabIds = ArrayList<Long>()
    /**
     * Incremented by every loadBannerImages call; a load applies its bitmaps only if no newer call
     * started while it was suspended.
     */
    private var bannerImageRequest = 0

    /**
     * Handles only TaskHelper events, returning true for them and false for anything else; the is
     * check alone already rules out null.
     */
    private inner class VipStateListener : EventListener {
        override fun onEvent(baseEvent: BaseEvent?): Boolean {
            MethodCollector.i(86333)
            if (baseEvent != null && baseEvent is TaskHelper) {
                vipBannerShown = baseEvent.isVip()
                hideBannerIfVip()
                MethodCollector.o(86333)
                return true
            }
            MethodCollector.o(86333)
            return false
        }
    }

    /**
     * Shows the layout and reports a show event unless interaction is guarded, the entity is null,
     * filterSource is inviter, or the login remind banner is already visible. In each of those
     * cases the layout keeps its current visibility and nothing is reported.
     */
    private fun showBanner(bannerEntity: StyleBannerEntity?) {
        MethodCollector.i(86310)
        if (InteractionGuard.isGuarded()) {
            MethodCollector.o(86310)
            return
        }
        if (bannerEntity == null) {
            MethodCollector.o(86310)
            return
        }
        if (EffectApplyTracker.filterSource == "inviter") {
            MethodCollector.o(86310)
            return
        }
        if (mLoginRemindBanner.visibility == View.VISIBLE) {
            MethodCollector.o(86310)
            return
        }
        Logger.d("SnackBarController", "showSnackBar")
        snackBarLayout.visibility = View.VISIBLE
        viewModel.setFlag("style_adjust_vip_banner", true)
        viewModel.setFlag("style_change_adjust_bar", true)
        val effect = (viewModel as StyleViewModel).categoryList[
            (viewModel as StyleViewModel).getEffectIndex(bannerEntity.tabId)] as EffectCategory
        FrameSize.reportBannerEvent(effect.displayName, effect.categoryId, "show", 0)
        MethodCollector.o(86310)
    }

    /**
     * Compares begin and end against the current time in seconds, both ends inclusive, and treats
     * a missing usefulLife as always valid. Example: with begin 100 and end 200, times 100 through
     * 200 pass, while 99 and 201 fail.
     */
    private fun isInUsefulLife(bannerEntity: StyleBannerEntity): Boolean {
        MethodCollector.i(86316)
        val usefulLife = bannerEntity.usefulLife
        if (usefulLife == null) {
            Logger.d("SnackBarController", "usefulLife is null")
        } else {
            val curTime = System.currentTimeMillis() / 1000
            Logger.d("SnackBarController", "begin = " + usefulLife.begin + ", cur = " +
                    curTime + " end = " + usefulLife.end)
            if (usefulLife.begin > curTime || curTime > usefulLife.end) {
                MethodCollector.o(86316)
                return false
            }
        }
        MethodCollector.o(86316)
        return true
    }

    /**
     * Clears both image views, then loads three bitmaps one after another on the main dispatcher,
     * each loadBitmap suspending until its callback fires. If call A starts and call B starts
     * before A finishes, A holds request 1 against counter 2 and drops its results.
     */
    private fun loadBannerImages(bannerEntity: StyleBannerEntity) {
        MethodCollector.i(86319)
        val request = ++bannerImageRequest
        GlobalScope.launch(Dispatchers.Main) {
            MethodCollector.i(86327)
            activityImageView.setImageBitmap(null)
            bannerIconImageView.setImageBitmap(null)

            val bannerBitmap = loadBitmap(bannerEntity.bannerUrl, 750, 88)
            val tabBg = loadBitmap(bannerEntity.tabBackgroundUrl, 92, 100)
            // The icon is requested at 44dp converted to pixels, while the other two sizes are
            // passed as raw numbers.
            val bannerIconBitmap = loadBitmap(bannerEntity.bannerIconUrl, ScreenInfo.dpToPx(44f), ScreenInfo.dpToPx(44f))
            if (request != bannerImageRequest) {
                MethodCollector.o(86327)
                return@launch
            }

            // Views are made visible only when their bitmap arrived; a failed load leaves the view
            // cleared but with its visibility unchanged.
            if (bannerBitmap != null) {
                activityImageView.setImageBitmap(bannerBitmap)
                activityImageView.visibility = View.VISIBLE
            }

            if (bannerIconBitmap != null) {
                bannerIconImageView.setImageBitmap(bannerIconBitmap)
                bannerIconImageView.visibility = View.VISIBLE
            }

            // This bitmap is only a success signal for the update_tab_bg flag; the tab image
            // itself is set by loadTabBackground.
            if (tabBg != null) {
                viewModel.setFlag("update_tab_bg", true)
            }
            MethodCollector.o(86327)
        }
        MethodCollector.o(86319)
    }

    private fun hideSnackBar() {
        MethodCollector.i(86311)
        snackBarLayout.visibility = View.GONE
        viewModel.setFlag("style_change_adjust_bar", true)
        // While the user is VIP the vip banner flag stays set, so only the layout and the adjust
        // bar flag change.
        if (!vipBannerShown) {
            viewModel.setFlag("style_adjust_vip_banner", false)
        }
        MethodCollector.o(86311)
    }


    /**
     * Linear scan that returns the first entity with a matching tabId, so with duplicate ids the
     * earlier entry wins; a null or empty list yields null.
     */
    private fun findBannerByTabId(tab: Long): StyleBannerEntity? {
        MethodCollector.i(86303)
        if (bannerList != null) {
            if (!bannerList!!.isNullOrEmpty()) {
                for (ban in bannerList!!) {
                    if (ban.tabId == tab) {
                        MethodCollector.o(86303)
                        return ban
                    }
                }
            }
        }

        MethodCollector.o(86303)
        return null
    }

    /**
     * 根据tabId获取文案
     */
    private fun updateBanner(tabId: Long): StyleBannerEntity? {
        // Fills the views only when the entity is inside its time window. Colors are applied only
        // for non-empty values starting with #, and Color.parseColor throws
        // IllegalArgumentException on a malformed value such as #12. The entity is returned so
        // onStyleTabChanged can keep it as activityTab, and savePageTips is stored under
        // snack_bar_activity_tips.
        MethodCollector.i(86304)
        val bannerEntity = findBannerByTabId(tabId)
        if (bannerEntity != null) {
            val isValid = isInUsefulLife(bannerEntity)
            Logger.d("SnackBarController", "updateBanner is to update $isValid")
            if (isValid) {
                bannerTextView.text = bannerEntity.bannerTip
                if (bannerEntity.bannerTipColor.isNotEmpty() && bannerEntity.bannerTipColor.startsWith("#")) {
                    bannerTextView.setTextColor(Color.parseColor(bannerEntity.bannerTipColor))
                }

                joinActivityBtn.text = bannerEntity.buttonText
                if (bannerEntity.buttonTextColor.isNotEmpty() && bannerEntity.buttonTextColor.startsWith("#")) {
                    joinActivityBtn.setTextColor(Color.parseColor(bannerEntity.buttonTextColor))
                }
                loadBannerImages(bannerEntity)

                SysConfigStorage.getInstance().setString("snack_bar_activity_tips", bannerEntity.savePageTips)
                MethodCollector.o(86304)
                return bannerEntity
            }
        }
        MethodCollector.o(86304)
        return null
    }

    /**
     * Same lookup and time check as updateBanner but without touching any view; hasBanner,
     * getTabName and loadTabBackground rely on it.
     */
    private fun findValidBanner(tabId: Long): StyleBannerEntity? {
        MethodCollector.i(86305)
        val bannerEntity = findBannerByTabId(tabId)
        if (bannerEntity != null && isInUsefulLife(bannerEntity)) {
            MethodCollector.o(86305)
            return bannerEntity
        }
        MethodCollector.o(86305)
        return null
    }

    /**
     * Sends end_show with the milliseconds since showStartTime, and skips when showStartTime is
     * negative or tabId is -1, the value onStyleTabChanged passes when no banner was active.
     * Example: shown at 10000 and hidden at 13500 reports 3500 and logs 3 seconds.
     */
    private fun reportHideBanner(tabId: Long) {
        MethodCollector.i(86312)
        if (showStartTime < 0) {
            MethodCollector.o(86312)
            return
        }

        if (tabId == -1L) {
            MethodCollector.o(86312)
            return
        }

        val effect = (viewModel as StyleViewModel).categoryList[
            (viewModel as StyleViewModel).getEffectIndex(tabId)] as EffectCategory
        FrameSize.reportBannerEvent(effect.displayName, effect.categoryId, "end_show", System.currentTimeMillis() - showStartTime)

        Logger.d("SnackBarController", "reportHideBanner duration ${(System.currentTimeMillis() - showStartTime) / 1000}")
        MethodCollector.o(86312)
    }

    /**
     * Turns the callback loader into a suspend call: the coroutine resumes with a copy of the
     * delivered bitmap, or with null if the bitmap was recycled or loading failed.
     */
    private suspend fun loadBitmap(url: String, width: Int, height: Int): Bitmap? {
        MethodCollector.i(86320)
        val bitmap = suspendCoroutine<Bitmap?> {
            // guards against resuming the continuation more than once
            val completed = Ref.BooleanRef()
            completed.element = false
            GlideImageLoader.loadBitmap(
                mContentView.context,
                url,
                width, height,
                object : ImageLoadCallback<Bitmap>() {
                    override fun onResourceReady(url: String, resource: Bitmap) {
                        MethodCollector.i(86330)
                        if (completed.element) {
                            MethodCollector.o(86330)
                            return
                        }

                        if (resource.isRecycled) {
                            it.resume(null)
                            // A second resume of the same continuation throws
                            // IllegalStateException, which this flag prevents if the loader calls
                            // back more than once.
                            completed.element = true
                            MethodCollector.o(86330)
                            return
                        }

                        // Returns a separate bitmap with the same config and mutability, so
                        // callers never hold the loader's own instance.
                        val copy = resource.copy(resource.config, resource.isMutable)
                        it.resume(copy)
                        completed.element = true
                        MethodCollector.o(86330)
                    }

                    override fun onFailed() {
                        MethodCollector.i(86332)
                        if (completed.element) {
                            MethodCollector.o(86332)
                            return
                        }
                        it.resume(null)
                        completed.element = true
                        MethodCollector.o(86332)
                    }
                })
        }
        MethodCollector.o(86320)
        return bitmap
    }

    /**
     * 包含activity的 tab 加载 tab背景
     */
    fun loadTabBackground(tab: Long, view: ImageView, textView: TextView?) {
        // For a tab with a valid banner, loads its background URL straight into view; on success
        // the view is shown and the tab text is emptied so the image stands in for it. Tabs
        // without a valid banner leave both views untouched.
        MethodCollector.i(86308)
        val bannerEntity = findValidBanner(tab)
        if (bannerEntity != null) {
            Logger.d("SnackBarController", "loadTabBackground")
            GlideImageLoader.loadImageWithUri(view, bannerEntity.tabBackgroundUrl, 0,
                object : ImageLoadCallback<Drawable>() {
                    override fun onResourceReady(url: String, resource: Drawable) {
                        MethodCollector.i(86325)
                        view.visibility = View.VISIBLE
                        textView?.setText("")
                        MethodCollector.o(86325)
                    }

                    override fun onFailed() {
                    }
                })
        }
        MethodCollector.o(86308)
    }

    /**
     * Lets every tab be exposure-reported again and closes the current showing the same way
     * reportBannerHidden does.
     */
    fun onStyleTabReset() {
        MethodCollector.i(86313)
        reportedTabIds.clear()
        if (showStartTime > 0 && activityTab != null) {
            reportHideBanner(activityTab!!.tabId)
            showStartTime = -1L
        }
        MethodCollector.o(86313)
    }

    /**
     * 注册会员状态监听
     */
    fun registerVipListener() {
        MethodCollector.i(86317)
        EventBus.getInstance().register(TaskHelper.ID, vipStateListener)
        MethodCollector.o(86317)
    }

    /**
     * 报到关闭
     */
    fun reportBannerHidden() {
        MethodCollector.i(86314)
        if (showStartTime > 0 && activityTab != null) {
            reportHideBanner(activityTab!!.tabId)
            // Setting -1 turns repeat calls into no-ops, and lets onStyleTabChanged send a fresh
            // show when the same tab is selected again.
            showStartTime = -1L
        }
        MethodCollector.o(86314)
    }

    fun hideBannerIfVip() {
        MethodCollector.i(86318)
        if (vipBannerShown) {
            // Hides only while the last TaskHelper event said VIP; otherwise the layout is left
            // alone.
            hideSnackBar()
        }
        MethodCollector.o(86318)
    }

    fun isSnackBarShow(): Boolean {
        MethodCollector.i(86321)
        val visibility = snackBarLayout.visibility
        Logger.d("SnackBarController", "isSnackBarShow " + 0)
        val isShow =  visibility == View.VISIBLE
        MethodCollector.o(86321)
        return isShow
    }

    fun hasBanner(tabId: Long): Boolean {
        MethodCollector.i(86306)
        val has = findValidBanner(tabId) != null
        MethodCollector.o(86306)
        return has
    }

    fun getTabName(tabId: Long): String? {
        MethodCollector.i(86307)
        val name = findValidBanner(tabId)?.tabName
        MethodCollector.o(86307)
        return name
    }

    /**
     * Reselecting the active tab only restarts timing, with a new show event, if its end was
     * already reported. Any other tab first reports end_show for the previous tab, then applies
     * the new tab's banner or hides the layout.
     */
    fun onStyleTabChanged(tabId: Long) {
        MethodCollector.i(86309);
        if (vipBannerShown) {
            MethodCollector.o(86309)
            return
        }
        if (activityTab != null && activityTab!!.tabId == tabId) {
            if (activityTab != null && activityTab!!.tabId == tabId && showStartTime == -1L) {
                val effect = (viewModel as StyleViewModel).categoryList[
                    (viewModel as StyleViewModel).getEffectIndex(activityTab!!.tabId)] as EffectCategory
                FrameSize.reportBannerEvent(effect.displayName, effect.categoryId, "show", 0)
                showStartTime = System.currentTimeMillis()
            }
            MethodCollector.o(86309)
            return
        }

        Logger.d("SnackBarController", "changeStyleTab id:$tabId activityTab: ${activityTab?.tabId}")
        // Captured before activityTab is replaced, so the end_show below is attributed to the tab
        // being left.
        val tmpId = if (activityTab != null) activityTab!!.tabId else -1L
        activityTab = updateBanner(tabId)
        if (activityTab != null) {
            reportHideBanner(tmpId)
            showBanner(activityTab)
        } else {
            reportHideBanner(tmpId)
            hideSnackBar()
        }
        // Timing restarts even when no banner is active; in that case activityTab is null and the
        // next change passes -1, which reportHideBanner ignores.
        showStartTime = System.currentTimeMillis()
        MethodCollector.o(86309);
    }

    /**
     * Sends a tab-show once per tab id. Only exposed tabs whose getEffectIndex result lies inside
     * categoryList are reported and recorded, so an id not found now is tried again on later
     * calls.
     */
    fun reportTabExposure(tabId: Long, isExposed: Boolean) {
        MethodCollector.i(86315)
        if (isExposed && !reportedTabIds.contains(tabId)) {
            val index = (viewModel as StyleViewModel).getEffectIndex(tabId)
            if (index >= 0 && index < (viewModel as StyleViewModel).categoryList.size) {
                val effect = (viewModel as StyleViewModel).categoryList[index] as EffectCategory
                FrameSize.reportTabShow(effect.displayName, effect.categoryId)
                reportedTabIds.add(tabId)
            }
        }
        MethodCollector.o(86315)
    }

    companion object {
        init {
            MethodCollector.i(86322);
            MethodCollector.o(86322)
        }
    }
}
