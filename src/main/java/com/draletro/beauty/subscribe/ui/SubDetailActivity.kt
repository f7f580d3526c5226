/*
 * Shows the subscription page: a header image and subtitle that depend on the user's VIP state,
 * optional feature sections, style and benefit lists, a row of selectable price cards and buy
 * buttons that start a purchase. initContent binds the views, registers vipListener with
 * SubscribeManager, then loads the remote config into refreshUi and the price list into
 * refreshPriceList, fetching either first when it is not cached yet. The price cards, selectPrice
 * and useDefaultPlan together decide which product onClick passes to presenter.purchase and which
 * text refreshBuyButton shows. Pay progress comes back through ActivityCallback into showLoading,
 * hideLoading and handlePayResult, which may end in the failure dialog, and user-info changes that
 * reach vipListener re-run the whole refresh.
 */
package com.draletro.beauty.subscribe.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.ErrorLogger
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.StatusBarUtils
import com.draletro.beauty.libbaseuicomponent.base.FuActivity
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.YunfuSwitchSettingsEntity
import com.draletro.beauty.subscribe.ImportVideoConfig
import com.draletro.beauty.subscribe.PayStateListener
import com.draletro.beauty.subscribe.VipVerifyCallback
import com.draletro.beauty.subscribe.config.product.SubscribeFailConfig
import com.draletro.beauty.subscribe.event.DeeplinkJumpEvent
import com.draletro.beauty.subscribe.gifloader.GifLoaderManager
import com.draletro.beauty.subscribe.gifloader.SubLog
import com.draletro.beauty.subscribe.gifloader.GifPathCallback
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.ui.adapter.StyleAdapter
import com.draletro.beauty.subscribe.ui.adapter.VipBenefitAdapter
import com.draletro.beauty.subscribe.ui.dialog.CouponDialog
import com.draletro.beauty.subscribe.ui.dialog.SubscribeFailDialog
import com.draletro.beauty.subscribe.ui.widget.FeatureContentLayout
import com.draletro.beauty.subscribe.ui.widget.GifImageView
import com.draletro.beauty.subscribe.ui.widget.PriceContentLayout
import com.draletro.beauty.subscribe.ui.widget.StatusTextView
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.event.base.EventBus
import com.lm.components.log.Logger
import com.lm.components.subscribe.RequestListener
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.subscribe.config.PriceInfo
import com.lm.components.subscribe.config.UserVipInfo
import com.lm.components.utils.DensityUtils
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.NotchUtils
import com.lm.components.utils.ScreenUtils
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback

import kotlinx.android.synthetic.main.activity_subscribe.*

import pl.droidsonroids.gif.GifDrawable

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import org.json.JSONObject

/**
 * The activity is its own click listener: each view registered in bindClickListeners is routed
 * through the when on view ids in onClick.
 */
class SubDetailActivity : FuActivity(), View.OnClickListener {

    /**
     * Each lateinit view below is assigned in initContent from R.layout.activity_subscribe;
     * reading one before initContent runs throws UninitializedPropertyAccessException.
     */
    lateinit var backIv: ImageView

    lateinit var topBgIv: ImageView

    lateinit var subscribeBuyTv: TextView

    /**
     * Floating copy of the buy button; the scroll listener in initContent shows it only while
     * subscribeBuyTv is fully scrolled out of view, and tapping it scrolls back to the top.
     */
    lateinit var subscribeBuyFloatView: TextView

    lateinit var recyclerVipStyleRv: RecyclerView
    lateinit var recyclerVipBenefitRv: RecyclerView
    /**
     * Placeholder that stays visible until setupStyleList or setupBenefitList finds a non-empty
     * list and hides it.
     */
    lateinit var recyclerVipStyleTmpView: ViewGroup
    lateinit var vipContentListLayout: FeatureContentLayout

    lateinit var vipBenefitTitleTv: TextView

    lateinit var concealPolicyTv: TextView

    lateinit var servicePolicyTv: TextView

    lateinit var vipRedeemTv: TextView

    /**
     * Only written inside the header image callback in refreshUi, so its text changes only after
     * the background bitmap has loaded.
     */
    lateinit var subTitleTv: StatusTextView

    lateinit var superQingxiIv: ImageView
    lateinit var yunfuIv: ImageView
    /**
     * Its height is set from the GIF's aspect ratio times contentWidth once the GIF is ready, and
     * refreshVisibility is called on every page scroll.
     */
    lateinit var videoEditIv: GifImageView

    lateinit var hornTv: TextView
    lateinit var hornLayout: LinearLayout
    lateinit var subscribeTopLayout: RelativeLayout

    lateinit var yunfuLayout: ViewGroup
    lateinit var superPotraitLayout: ViewGroup
    lateinit var videoLayout: ViewGroup

    lateinit var featureTitleTv: TextView

    lateinit var priceShowLayout: ViewGroup
    lateinit var concealLayout: ViewGroup

    /**
     * Guards loadPricesIfNeeded so a second call while a fetch is pending does not start another;
     * both fetch callbacks clear it.
     */
    var fetchingPrices: Boolean = false

    lateinit var loadingLayout: ViewGroup
    lateinit var scrollerView: ScrollView
    /**
     * Last toast created by showToast, kept so onPause can cancel it; an older toast is replaced
     * here, not cancelled.
     */
    var toast: Toast? = null

    /**
     * Null until refreshPriceList first runs; then holds the regular prices followed by the
     * non-renewing ones, an order that selectPrice and onClick rely on when they map a card index
     * to a product.
     */
    private var priceList: MutableList<PriceInfo>? = null
    /**
     * Snapshot taken in refreshUi; vipListener compares the database value against it to decide
     * whether the page must be rebuilt.
     */
    var userVipInfo: UserVipInfo? = null
        private set

    val TAG = "DetailPage"
    /**
     * Created with this activity at construction, before any view exists; it carries out purchase,
     * the policy pages and the subscribe-info check.
     */
    val presenter = SubscribePresenter(this)
    private val priceLayouts: MutableList<PriceContentLayout> = ArrayList()
    /**
     * True while a card from the regular price list is selected; selectPrice sets it,
     * refreshBuyButton picks the button text from it and purchase receives it.
     */
    private var useDefaultPlan = true
    /**
     * Set when the redeem page is opened so onResume refetches user info once on return.
     */
    private var needRefresh = false
    private val gifUrl: String = "https://media.example/assets/video_edit_preview.gif"
    /**
     * Width of the content column: screen width minus 28dp on each side. At 1080px wide and
     * density 3, 1080 - 84 * 2 = 912px.
     */
    val contentWidth: Int = (DebugSwitch.getScreenWidth() - DebugSwitch.dipToPx(28f) * 2).toInt()

    companion object {
        // FLAG_ACTIVITY_NEW_TASK is added for a non-Activity context, since Android requires it to
        // start an activity from such a context.
        fun start(context: Context) {
            val intent = Intent()
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.setClass(context, SubDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Forwards pay-flow events to the activity through a WeakReference, so the listener handed to
     * presenter does not hold the activity strongly; once the activity is collected each callback
     * does nothing.
     */
    private class ActivityCallback(activity: SubDetailActivity) : PayStateListener {

        private val activityRef = WeakReference(activity)

        override fun onPayPrepare() {
            activityRef.get()?.showLoading()
        }

        override fun setPaying(payOrLaunchSuc: Boolean) {
            activityRef.get()?.hideLoading(payOrLaunchSuc)
        }

        override fun onPayResult(payRet: Boolean, orderId: String) {
            activityRef.get()?.handlePayResult(payRet, orderId)
        }
    }

    var sourceTag = ""
    /**
     * One instance is used for both purchase and startPendingPurchase, so a resumed payment
     * reports back through the same path.
     */
    private val payCallback = ActivityCallback(this)

    override fun getContentLayoutId() = R.layout.activity_subscribe

    override fun shouldFitSystemWindows() = false

    /**
     * Binds views, lays out the header, registers listeners, then starts the config and price
     * loads. bindClickListeners runs before fetchUserInfo is called, so vipListener is already
     * registered by then.
     */
    override fun initContent(contentLayout: FrameLayout, savedInstanceState: Bundle?) {
        loadingLayout = findViewById(R.id.loading_bg_layout)
        backIv = findViewById(R.id.go_back)
        topBgIv = findViewById(R.id.subscribe_top_bg)
        subscribeBuyTv = findViewById(R.id.subscribe_buy_tv)
        recyclerVipStyleTmpView = findViewById(R.id.recycler_tmp_style)
        recyclerVipStyleRv = findViewById(R.id.recycler_style)
        recyclerVipBenefitRv = findViewById(R.id.recycler_vip_benefit)
        vipBenefitTitleTv = findViewById(R.id.vip_benefit_title_tv)
        priceShowLayout = findViewById(R.id.price_show_layout)
        concealPolicyTv = findViewById(R.id.conceal_policy_tv)
        servicePolicyTv = findViewById(R.id.user_service_tv)
        vipRedeemTv = findViewById(R.id.user_redeem_tv)
        subTitleTv = findViewById(R.id.sub_title_tv)
        subscribeBuyFloatView = findViewById(R.id.subscribe_buy_float_tv)
        superQingxiIv = findViewById(R.id.super_qingxi_iv)
        yunfuIv = findViewById(R.id.yunfu_iv)
        videoEditIv = findViewById(R.id.video_edit_iv)
        hornTv = findViewById(R.id.horn_tv)
        vipContentListLayout = findViewById(R.id.vip_content_list)
        hornLayout = findViewById(R.id.vip_horn_layout)
        subscribeTopLayout = findViewById(R.id.subscribe_top_layout)
        vipContentListLayout.setImageSize(DebugSwitch.dipToPx(53f), DebugSwitch.dipToPx(53f))
        vipContentListLayout.setTextSize(11f)
        yunfuLayout = findViewById(R.id.yunfu_layout)
        superPotraitLayout = findViewById(R.id.super_portrait_layout)
        videoLayout = findViewById(R.id.video_layout)
        featureTitleTv = findViewById(R.id.feature_title_tv)
        concealLayout = findViewById(R.id.conceal_layout)
        scrollerView = findViewById(R.id.scroll_layout)
        // With a notch, only the back button moves down by the notch height. Without one, the
        // header is pulled up 44dp and the back button pushed down the same 44dp, so the header
        // starts 44dp higher while the button's on-screen position is unchanged.
        if (NotchUtils.hasNotch(this)) {
            val backLayoutParams = backIv.layoutParams as RelativeLayout.LayoutParams
            backLayoutParams.topMargin = NotchUtils.getNotchHeight(this)
            backIv.layoutParams = backLayoutParams
        } else {
            val topOffset = DensityUtils.dpToPx(44f)
            val topLayoutParams = subscribeTopLayout.layoutParams as LinearLayout.LayoutParams
            topLayoutParams.topMargin = -topOffset
            subscribeTopLayout.layoutParams = topLayoutParams
            val backLayoutParams = backIv.layoutParams as RelativeLayout.LayoutParams
            backLayoutParams.topMargin = topOffset
            backIv.layoutParams = backLayoutParams
        }
        bindClickListeners()
        loadConfigAndRefresh()
        loadPricesIfNeeded()
        // Posted so the reset to the top runs after the first layout pass.
        backIv.post {
            scrollerView.scrollTo(0, 0)
        }
        SubscribeStateManager.reportPageShow()
        SubscribeManager.instance.fetchUserInfo()
        // A View holds a single scroll-change listener, so this one replaces the listener set in
        // bindClickListeners; it keeps the refreshVisibility call and adds the floating-button
        // toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 购买按钮滑出可见区域时显示悬浮购买按钮
            scrollerView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    // getLocalVisibleRect returns false when no part of the button is on screen,
                    // which is exactly when the floating copy is shown.
                    val localVisibleRect = subscribeBuyTv.getLocalVisibleRect(Rect())
                    if (!localVisibleRect) {
                        subscribeBuyFloatView.visibility = View.VISIBLE
                    } else {
                        subscribeBuyFloatView.visibility = View.GONE
                    }
                    Logger.d(TAG, "localVisibleRect = $localVisibleRect")
                    videoEditIv.refreshVisibility()
                }
            })
        }
        if (CommonInfo.isKorea()) {
            tips_for_kr_tv.visibility = View.VISIBLE
        } else {
            tips_for_kr_tv.visibility = View.GONE
        }
    }

    /**
     * vipListener registered here is removed again in onDestroy.
     */
    private fun bindClickListeners() {
        backIv.setOnClickListener(this)
        subscribeBuyTv.setOnClickListener(this)
        concealPolicyTv.setOnClickListener(this)
        servicePolicyTv.setOnClickListener(this)
        vipRedeemTv.setOnClickListener(this)
        subscribeBuyFloatView.setOnClickListener(this)
        SubscribeManager.instance.addListener(this.vipListener)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollerView.setOnScrollChangeListener(object : View.OnScrollChangeListener {
                override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                    videoEditIv.refreshVisibility()
                }
            })
        }
    }

    /**
     * Rebuilt on each refreshUi with a fresh layout manager and StyleAdapter over
     * SubscribeConfig's list; an empty list leaves the placeholder showing. Only the first item's
     * icon decides whether the scroll listener below is added, when its URL contains "gif".
     */
    private fun setupStyleList() {
        recyclerVipStyleRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val showList = SubscribeConfig.getVipShowList()
        recyclerVipStyleRv!!.adapter = StyleAdapter(showList)
        if (!showList.isEmpty()) {
            recyclerVipStyleTmpView!!.visibility = View.GONE
            recyclerVipStyleRv!!.visibility = View.VISIBLE
            val firstItem = showList[0]
            val icon = firstItem.icon
            if (icon != null && icon.contains("gif")) {
                // 滚动停止后刷新可见区域的 gif
                recyclerVipStyleRv!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val adapter = recyclerVipStyleRv!!.adapter as StyleAdapter
                            val firstPosition = (recyclerVipStyleRv!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            val lastPosition = (recyclerVipStyleRv!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            // Both positions are inclusive, so when items 2 through 5 are on
                            // screen the range passed is 2 to 5.
                            adapter.notifyRangeChanged(firstPosition, lastPosition)
                        }
                    }
                })
            }
        }
    }

    /**
     * Same shape as setupStyleList for the benefit list; a null title keeps the layout's text, and
     * a non-empty list also hides the shared placeholder and shows the title.
     */
    private fun setupBenefitList() {
        recyclerVipBenefitRv!!.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        val showList = SubscribeConfig.getVipBenefitList()
        val title = SubscribeConfig.getVipBenefitListTitle()
        if (title != null) {
            vipBenefitTitleTv.text = title
        }
        recyclerVipBenefitRv!!.adapter = VipBenefitAdapter(showList)
        if (showList.isNotEmpty()) {
            recyclerVipStyleTmpView!!.visibility = View.GONE
            recyclerVipBenefitRv!!.visibility = View.VISIBLE
            vipBenefitTitleTv.visibility = View.VISIBLE
            val firstItem = showList[0]
            val icon = firstItem.icon
            if (icon != null && icon.contains("gif")) {
                // 滚动停止后刷新可见区域的 gif
                recyclerVipBenefitRv!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val adapter = recyclerVipBenefitRv!!.adapter as VipBenefitAdapter
                            val firstPosition = (recyclerVipBenefitRv!!.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                            val lastPosition = (recyclerVipBenefitRv!!.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            adapter.notifyRangeChanged(firstPosition, lastPosition)
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns the position of the first card whose content is selected, or -1 when none is or
     * there are no cards; onClick and refreshPriceList treat -1 as no choice.
     */
    private fun findSelectedPriceIndex(): Int {
        var index = -1
        for (i in priceLayouts.indices) {
            if (priceLayouts[i].isContentSelected()) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Needs the YunfuSwitchSettingsEntity setting present and open and SubscribeConfig enabling
     * feature 2; a missing entity counts as off.
     */
    private fun isYunfuEnabled(): Boolean {
        val entity = SettingsFacade.getInstance().getEntity(YunfuSwitchSettingsEntity::class.java)
        return entity != null && entity.isFeatureYunFuOpen()
                && SubscribeConfig.isFeatureEnabled(2)
    }

    /**
     * Reads the hd_face_config JSON; a missing object or missing cpu_type key (read as -1) counts
     * as off, so the section needs cpu_type 1 and feature 1 enabled.
     */
    private fun isSuperPortraitEnabled(): Boolean {
        val obj = SettingsFacade.getInstance().getJsonObject("hd_face_config")
        return obj != null && obj.optInt("cpu_type", -1) == 1
                && SubscribeConfig.isFeatureEnabled(1)
    }

    private fun isVideoEnabled(): Boolean {
        return ImportVideoConfig.shouldImportVideo()
                && SubscribeConfig.isFeatureEnabled(3)
    }

    /**
     * Uses the cached list in SubscribeManager's database when present, otherwise starts one
     * fetch. onSuccess posts refreshPriceList to the UI thread through backIv; a failure only
     * clears the flag, so the next buy tap retries.
     */
    private fun loadPricesIfNeeded() {
        val priceList = SubscribeManager.instance.database.priceList
        if (priceList == null) {
            if (!fetchingPrices) {
                fetchingPrices = true
                SubscribeManager.instance.fetchPriceList(object : RequestListener {
                    override fun onSuccess(code: Int, obj: JSONObject?) {
                        backIv.post {
                            refreshPriceList()
                        }
                        fetchingPrices = false
                    }

                    override fun onFailure(code: Int, obj: JSONObject?, errorMsg: String) {
                        fetchingPrices = false
                    }

                })
            }
        } else {
            refreshPriceList()
        }
    }

    /**
     * endTime holds seconds, multiplied by 1000 for Date's milliseconds: "90" becomes 90000 ms.
     * Empty input gives "", and a non-numeric value makes toLong throw NumberFormatException,
     * which is reported and also gives "". The pattern comes from CommonInfo and is formatted in
     * the default locale.
     */
    fun formatVipEndTime(userVipInfo: UserVipInfo): String {
        if (MiscUtils.isEmptyString(userVipInfo.endTime)) {
            return ""
        }
        return try {
            val date = Date(userVipInfo.endTime.toLong() * 1000)
            val format = SimpleDateFormat(CommonInfo.getLanguageDateFormat(), Locale.getDefault())
            format.format(date)
        } catch (e: Exception) {
            ErrorLogger.report(e)
            Logger.e(TAG, "getVipEndTime has exception", e)
            ""
        }
    }

    /**
     * With no coupon in the database a success toast is shown instead of the dialog. Otherwise
     * confirm reports the use with sourceTag, opens the refund policy and dismisses; the dialog is
     * built on the given activity when non-null, else on this page.
     */
    fun showCouponDialog(activity: Activity?) {
        val couponInfo = SubscribeManager.instance.database.coupon
        if (couponInfo == null) {
            showToast(getString(R.string.subscribe_success))
        } else {
            val couponDialog = CouponDialog(activity ?: this)
            couponDialog.setCloseCallback {
                couponDialog.dismiss()
            }
            couponDialog.setConfirmCallback {
                SubscribeStateManager.reportCouponUse(sourceTag)
                presenter.openRefundPolicy()
                couponDialog.dismiss()
            }
            couponDialog.setCouponInfo(couponInfo)
            couponDialog.show()
            SubscribeStateManager.reportCouponShow(sourceTag)
        }
    }

    /**
     * Rebuilds everything that depends on config and VIP state: header image and subtitle, buy
     * text, horn banner, feature sections and the two lists. userVipInfo is stored before the
     * async image load, so vipListener compares against this snapshot.
     */
    fun refreshUi() {
        val userVipInfo = SubscribeManager.instance.database.userVipInfo
        val bgUrl = if (!userVipInfo.isVipUser) {
            SubscribeConfig.getNovipBackgroundUrl()
        } else {
            SubscribeConfig.getVipBackgroundUrl()
        }
        val enableRecovery = SubscribeConfig.getEnableRecovery()
        val horn = SubscribeConfig.getHorn()
        SubLog.i(TAG, "bgUrl:${bgUrl} enable:${enableRecovery} horn:${horn}")
        SubLog.i(TAG, "isvip:${userVipInfo.isVipUser} subid:${userVipInfo.subscribe_uid}")
        this@SubDetailActivity.userVipInfo = userVipInfo
        if (bgUrl != null) {
            if (!isDestroyed) {
                GlideImageLoader.loadBitmap(this, bgUrl, callback = object : ImageLoadCallback<Bitmap>() {
                    override fun onResourceReady(url: String, resource: Bitmap) {
                        // Scales the header to full screen width while keeping the bitmap's aspect
                        // ratio: a 750x500 bitmap on a 1080px screen gives ratio 0.667 and height
                        // 720px, and subscribeTopLayout is resized to the same height.
                        val ratio = resource.height * 1.0f / resource.width
                        val layoutParam = topBgIv.layoutParams
                        layoutParam.width = DebugSwitch.getScreenWidth()
                        layoutParam.height = (ratio * layoutParam.width).toInt()
                        // The background drawable wraps a copy of the loaded bitmap rather than
                        // the bitmap itself.
                        val newBitmap = resource.copy(resource.config, resource.isMutable)
                        topBgIv.layoutParams = layoutParam
                        topBgIv.setBackgroundDrawable(BitmapDrawable(topBgIv.resources, newBitmap))
                        topBgIv.setOnClickListener {
                            presenter.notifyPaymentToken(SubscribeConfig.getVipUrlDeeplink())
                        }
                        val headerLayoutParam = subscribeTopLayout.layoutParams
                        headerLayoutParam.height = layoutParam.height
                        subscribeTopLayout.layoutParams = headerLayoutParam
                        // Posted so the subtitle is written after the new header size is applied.
                        // VIP users get the end date plus a suffix: "un-auto" subscriptions get
                        // the expiry text, otherwise a cancelled subscription gets the
                        // non-renewing suffix and an active one the renewing suffix.
                        topBgIv.post {
                            if (userVipInfo.isVipUser) {
                                val dateString = formatVipEndTime(userVipInfo)
                                val subTitleString = "$dateString${
                                    if (userVipInfo.subscribe_type == "un-auto") {
                                        getString(R.string.str_vip_no_auto_subtitle_expire)
                                    } else {
                                        if (userVipInfo.isCancelSubscribe) {
                                            getString(R.string.str_vip_not_auto_subtitle_suffix)
                                        } else {
                                            getString(R.string.str_vip_auto_subtitle_suffix)
                                        }
                                    }
                                }"
                                subTitleTv!!.text = subTitleString
                            } else {
                                subTitleTv.setText(R.string.str_not_vip_user_subtitle)
                            }
                            subTitleTv.updateLayoutForHint(false)
                        }
                    }

                    // On failure the header keeps its previous size and the subtitle is not
                    // updated.
                    override fun onFailed() {
                    }
                })
            }
        }

        refreshBuyButton()
        // An empty or missing horn text hides the whole banner.
        if (!MiscUtils.isEmptyString(horn)) {
            hornTv.text = horn
            hornLayout.visibility = View.VISIBLE
        } else {
            hornLayout.visibility = View.GONE
        }
        if (!isYunfuEnabled()) {
            yunfuLayout.visibility = View.GONE
        } else {
            yunfuLayout.visibility = View.VISIBLE
        }
        if (!isSuperPortraitEnabled()) {
            superPotraitLayout.visibility = View.GONE
        } else {
            superPotraitLayout.visibility = View.VISIBLE
        }
        if (!isVideoEnabled()) {
            videoLayout.visibility = View.GONE
        } else {
            // The GIF is loaded only on the change to visible, so later refreshUi calls with the
            // section already shown do not reload it.
            if (videoLayout.visibility != View.VISIBLE) {
                videoLayout.visibility = View.VISIBLE
                GifLoaderManager.loadGif(videoEditIv, gifUrl, null, object : GifPathCallback {
                    override fun onPathReady(filePath: String) {
                        videoEditIv.post {
                            val drawable = videoEditIv.drawable
                            if (drawable != null && drawable is GifDrawable) {
                                // Height follows the GIF's own aspect ratio at contentWidth: a
                                // 400x300 GIF gives 0.75 * 912 = 684px.
                                val heightRatio = drawable.minimumHeight * 1.0F / drawable.minimumWidth
                                val layoutParam = videoEditIv.layoutParams
                                layoutParam.height = (heightRatio * contentWidth).toInt()
                                videoEditIv.layoutParams = layoutParam
                            }
                        }
                    }
                })
            }
        }
        // The feature heading shows when at least one of the three sections is visible.
        if (yunfuLayout.visibility == View.GONE && superPotraitLayout.visibility == View.GONE && videoLayout.visibility == View.GONE) {
            featureTitleTv.visibility = View.GONE
        } else {
            featureTitleTv.visibility = View.VISIBLE
        }

        setupStyleList()
        // The benefit list is only built when the config asks for it; otherwise its views keep
        // their layout visibility.
        if (SubscribeConfig.getShowVipBenefitList()) {
            setupBenefitList()
        }
        vipContentListLayout.updateImages()
    }

    /**
     * Without cached config, applyConfig runs first and refreshUi is posted to the UI thread when
     * the settings arrive; otherwise the page refreshes at once.
     */
    fun loadConfigAndRefresh() {
        if (!SubscribeConfig.hasData()) {
            SubscribeConfig.applyConfig(object : SettingsFacade.SettingsListener {
                override fun onSettingsChanged() {
                    backIv.post {
                        refreshUi()
                    }
                }

            })
        } else {
            refreshUi()
        }
    }

    /**
     * Rebuilds the cards from the database, regular prices first and then non-renewing ones, so 3
     * regular and 1 non-renewing give cards 0 to 2 on the default plan and card 3 off it. The card
     * whose product_id equals defaultProductId is bound as selected; if none matches, the first
     * card is. With both lists null the row ends up empty.
     */
    fun refreshPriceList() {
        priceList = ArrayList()
        //添加正常价格
        val normalList = SubscribeManager.instance.database.priceList
        if (normalList != null) {
            priceList!!.addAll(normalList)
        }
        val limitedFreeList = SubscribeManager.instance.database.unautoPriceList
        if (limitedFreeList != null) {
            priceList!!.addAll(limitedFreeList)
        }
        SubLog.i(TAG, "updatePriceList:${priceList?.size}")
        val defaultProductId = SubscribeManager.instance.database.defaultProductId
        priceList?.let {
            if (it.size >= 0) {
                // A second refresh (the buy tapped before the prices came, a user info change)
                // rebuilds the cards instead of adding another set.
                priceShowLayout.removeAllViews()
                priceLayouts.clear()

                for (price in priceList!!) {
                    // indexOf returns the first equal item's position, so it matches the loop
                    // position unless the list holds equal entries.
                    val index = priceList!!.indexOf(price)
                    val priceItem = PriceContentLayout(this)

                    val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                    // Outer cards sit 28dp from the screen edge and neighbours 4dp apart: the
                    // first gets 28dp left and 4dp right, middle ones 4dp right, the last 28dp
                    // right. A single card is both first and last and takes the last-card margins.
                    if (index == priceList!!.size - 1) {
                        layoutParams.setMargins(0, 0, DebugSwitch.dipToPx(28f).toInt(), 0)
                    } else if (index == 0) {
                        layoutParams.setMargins(DebugSwitch.dipToPx(28f).toInt(), 0, DebugSwitch.dipToPx(4f).toInt(), 0)
                    } else {
                        layoutParams.setMargins(0, 0, DebugSwitch.dipToPx(4f).toInt(), 0)
                    }
                    priceItem.layoutParams = layoutParams

                    priceItem.bindData(price, defaultProductId == price.product_id)
                    priceShowLayout.addView(priceItem)
                    // Tapping a card also refreshes the buy text, because that text depends on
                    // whether the card is on the default plan.
                    priceItem.setOnClickListener {
                        selectPrice(index)
                        refreshBuyButton()
                    }
                    priceLayouts.add(priceItem)
                }

                if (findSelectedPriceIndex() == -1 && priceLayouts.isNotEmpty()) {
                    priceLayouts[0].setPriceSelected(true)
                }
            }
        }
    }

    /**
     * Both buy buttons show the configured tip for the current plan, renewing or non-renewing,
     * when it is non-empty and the user is subscribing for the first time or has picked a
     * non-renewing card; in every other case both show str_ad_vip_agree.
     */
    fun refreshBuyButton() {
        val userVipInfo = SubscribeManager.instance.database.userVipInfo
        val subscribeBtnTips = if (useDefaultPlan) {
            SubscribeConfig.getSubscribeButtonTips()
        } else {
            SubscribeConfig.getSubscribeButtonTipsUnrenew()
        }
        if (!MiscUtils.isEmptyString(subscribeBtnTips) && (userVipInfo.isFirstSubscribe || !useDefaultPlan)) {
            subscribeBuyTv.text = subscribeBtnTips
            subscribeBuyFloatView.text = subscribeBtnTips
        } else {
            subscribeBuyTv.text = getString(R.string.str_ad_vip_agree)
            subscribeBuyFloatView.text = getString(R.string.str_ad_vip_agree)
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when (v.id) {
                R.id.go_back -> {
                    finish()
                }

                // The tap is reported before any check, so aborted taps are counted too, and
                // getOrNull gives a null product id when nothing is selected. An auto-renewing VIP
                // is then stopped, a missing price list triggers a load and a retry toast, no
                // selection gets its own toast, and only then does purchase run.
                R.id.subscribe_buy_tv -> {
                    val selectedIndex = findSelectedPriceIndex()
                    SubscribeStateManager.clickEffectPageTryoutIcon(useDefaultPlan, priceList?.getOrNull(selectedIndex)?.product_id)
                    val vipInfo = SubscribeManager.instance.database.userVipInfo
                    if (vipInfo.isVipUser && vipInfo.subscribe_type == "auto") {
                        showToast(getString(R.string.str_already_vip_user_tips))
                        return
                    }
                    if (priceList == null) {
                        loadPricesIfNeeded()
                        showToast(getString(R.string.str_network_error_please_retry))
                        return
                    }
                    if (selectedIndex == -1) {
                        showToast(getString(R.string.str_product_not_choose))
                        return
                    }
                    SubLog.i(TAG, "start tryPay")
                    presenter.purchase(priceList!![selectedIndex], payCallback, useDefaultPlan)
                }
                R.id.conceal_policy_tv -> {
                    presenter.openPrivacyPolicy()
                }

                R.id.user_service_tv -> {
                    presenter.openUserService()
                }

                // Auto-renewing VIPs are told they need no code; otherwise needRefresh makes
                // onResume refetch user info when the page resumes.
                R.id.user_redeem_tv -> {
                    val vipInfo = SubscribeManager.instance.database.userVipInfo
                    if (vipInfo.isVipUser && vipInfo.subscribe_type == "auto") {
                        showToast(getString(R.string.str_vip_no_need_redeem_code_tips))
                        return
                    }
                    needRefresh = true
                    presenter.openVipAgreement()
                }

                // Scrolling to the top brings subscribeBuyTv back into view, and on API 23 and up
                // the scroll listener then hides this floating copy.
                R.id.subscribe_buy_float_tv -> {
                    scrollerView.scrollTo(0, 0)
                }
            }
        }
    }

    /**
     * A notch height of zero or less is treated as no notch and gets immersive mode; otherwise the
     * dark status bar is turned off and the window goes full screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notchHeight = NotchUtils.getNotchHeight(this)
        if (notchHeight <= 0) {
            ScreenUtils.enableImmersiveMode(this)
        } else {
            StatusBarUtils.setDarkStatusBar(window, false)
            fullScreen()
        }
    }

    /**
     * Only the no-notch case re-applies the full-screen layout on each focus change, matching the
     * immersive mode chosen in onCreate.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        val notchHeight = NotchUtils.getNotchHeight(this)
        if (notchHeight <= 0) {
            ScreenUtils.setLayoutFullscreen(this@SubDetailActivity, hasFocus)
        }
    }

    /**
     * Clearing the shared coupon means a later showCouponDialog finds none until the database is
     * filled again.
     */
    override fun onDestroy() {
        super.onDestroy()
        SubscribeManager.instance.removeListener(vipListener)
        SubscribeManager.instance.database.coupon = null
    }

    /**
     * The page closes itself on resume when CommonInfo.isHuaweiStoreChannel() is true. Adapters
     * that exist are told they are visible again, undoing onPause for the style list.
     */
    override fun onResume() {
        super.onResume()
        if (CommonInfo.isHuaweiStoreChannel()) {
            this.finish()
            return
        }
        if (needRefresh) {
            needRefresh = false
            val service = SubscribeManager.instance
            service.fetchUserInfo()
        }

        if (recyclerVipStyleRv!!.adapter != null) {
            val adapter = recyclerVipStyleRv!!.adapter as StyleAdapter
            adapter.updateVisibility(true)
        }
        if (recyclerVipBenefitRv!!.adapter != null) {
            val adapter = recyclerVipBenefitRv!!.adapter as VipBenefitAdapter
            adapter.updateVisibility(true)
        }
    }

    override fun onPause() {
        super.onPause()
        if (recyclerVipStyleRv!!.adapter != null) {
            val adapter = recyclerVipStyleRv!!.adapter as StyleAdapter
            adapter.isVisible = false
        }
        val toastTmp = toast
        if (toastTmp != null) {
            toastTmp.cancel()
        }
    }

    /**
     * super.onStop is reached through callSuperOnStop. When EnterTransitionCrashOptimizer has a
     * context and the API level is 21 or higher, the dispatch below runs and any Throwable it
     * throws is ignored.
     */
    override fun onStop() {
        callSuperOnStop()
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 手动分发一次 PreDraw 回调
                try {
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    fun callSuperOnStop() {
        super.onStop()
    }

    /**
     * Marks only the card at index as selected. useDefaultPlan becomes true for indexes inside the
     * regular price list and false beyond it: with 3 regular prices, index 2 stays on the default
     * plan and index 3 does not. If the regular list is null the flag is left unchanged.
     */
    fun selectPrice(index: Int) {
        for (obj in this.priceLayouts) {
            val tmpIndex = priceLayouts.indexOf(obj)
            if (index == tmpIndex) {
                obj.setPriceSelected(true)
            } else {
                obj.setPriceSelected(false)
            }
        }
        val priceList = SubscribeManager.instance.database.priceList
        if (priceList != null) {
            this.useDefaultPlan = index < priceList.size
        }
    }

    /**
     * Runs on the UI thread so vipListener and pay callbacks can call it from any thread; each
     * call replaces toast with a new centred toast shown for the long duration.
     */
    fun showToast(toastText: String) {
        runOnUiThread() {
            toast = Toast.makeText(this, toastText, Toast.LENGTH_LONG)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        }
    }

    /**
     * On success the loading overlay shows while presenter re-checks the subscription; after
     * onVipVerified, if the page is still alive, the overlay hides and showSubscribeFailDialog
     * runs, which only shows a dialog to a user who is still not VIP. On failure the dialog path
     * runs at once.
     */
    fun handlePayResult(payRet: Boolean, orderId: String) {

        if (payRet) {
            loadingLayout.post { loadingLayout.visibility = View.VISIBLE }
            presenter.fetchSubscribeInfo(object : VipVerifyCallback {
                override fun onVipVerified() {
                    if (!isFinishing && !isDestroyed) {
                        loadingLayout.post {
                            loadingLayout.visibility = View.GONE
                            showSubscribeFailDialog()
                        }
                    }
                }
            })
        } else {
            // 支付失败时，延迟 2 秒重新拉取一次用户信息
            Handler().postDelayed({
                SubscribeManager.instance.fetchUserInfo()
            }, 2000)
            showSubscribeFailDialog();
        }
    }


    /**
     * Code 0 rebuilds the page when the database's user info no longer equals the snapshot from
     * refreshUi. Code 5 carries a status: 0 gives a success toast, 1 the coupon dialog, 2 a
     * no-coupons-left toast, and any other status nothing.
     */
    private val vipListener = object : RequestListener {
        override fun onSuccess(code: Int, obj: JSONObject?) {
            when (code) {
                0 -> {
                    val newUserVipInfo = SubscribeManager.instance.database.userVipInfo
                    // 用户信息变化时重新加载页面
                    if (newUserVipInfo != userVipInfo) {
                        // Posted because loadConfigAndRefresh touches views, and this callback is
                        // not assumed to run on the UI thread.
                        backIv.post {
                            loadConfigAndRefresh()
                        }
                    }
                }
                5 -> {
                    val status = if (obj != null) {
                        obj.getInt("status")
                    } else {
                        null
                    }
                    if (status != null && status == 0) {
                        showToast(getString(R.string.subscribe_success))
                    } else if (status != null && status == 1) {
                        runOnUiThread {
                            showCouponDialog(presenter.activity)
                        }
                    } else if (status != null && status == 2) {
                        showToast(getString(R.string.str_coupon_none_left))
                    }
                }
                else -> {

                }
            }
        }

        override fun onFailure(code: Int, obj: JSONObject?, errorMsg: String) {
            // Every failure message except the exact text "unknown error" is shown as a toast.
            if (errorMsg != "unknown error") {
                showToast(errorMsg)
            }
        }

    }

    /**
     * Both loading helpers post to loadingLayout so they can be called from pay callbacks on any
     * thread.
     */
    fun showLoading() {
        loadingLayout.post {
            loadingLayout.visibility = View.VISIBLE
        }
    }

    fun hideLoading(payOrLaunchSuc: Boolean) {
        loadingLayout.post {
            loadingLayout.visibility = View.GONE
        }
    }

    /**
     * Only non-VIP users see the dialog. It is shown after 500ms and only if the page is still
     * alive, while showFailedPopup is reported straight away. Continue resumes the pending
     * purchase through payCallback and sets the failed-popup flag in SubscribeStateManager; a
     * deeplink is posted on the EventBus as DeeplinkJumpEvent.
     */
    fun showSubscribeFailDialog() {
        val userInfo = SubscribeManager.instance.database.userVipInfo
        val isVipUser = userInfo.isVipUser
        if (!isVipUser) {
            val subscribeFailDialog = SubscribeFailDialog(this, SettingsFacade.getInstance().getEntity(SubscribeFailConfig::class.java), object : SubscribeFailDialog.ContinuePayAction {
                override fun openDeeplink(deeplink: String) {
                    EventBus.getDefault().post(DeeplinkJumpEvent(deeplink))
                }

                override fun continuePay() {
                    presenter.startPendingPurchase(payCallback)
                    SubscribeStateManager.setIsFailedPopup(true)
                }
            })
            uiHandler.postDelayed({
                if (!isFinishing && !isDestroyed) {
                    subscribeFailDialog.show()
                }
            }, 500)
            SubscribeStateManager.showFailedPopup()
        }
    }
}
