/*
 * Shows a purchase dialog that offers one or two paid items, loads their prices, starts a purchase
 * when one is tapped, and then follows up on the order. The static show() keeps a single current
 * instance and sets report fields for the feature type. onCreate then calls initViews(), which
 * wires the clicks and calls loadPurchaseItems(); PurchaseItemsCallback fills firstItem/secondItem
 * and calls bindPrices(). A tap goes through purchase() to PurchaseLauncher, and PurchaseCallback
 * reacts to the pay and order results. The order check reports to subscribeCallback, and VIP
 * refreshes report to vipRefreshCallback, which posts VipStatusEvent.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.ui.adapter.PurchaseItem
import com.draletro.beauty.uiwidget.view.common.BaseDialog

import lib.common.core.base.display.DensityUtil
import lib.common.core.base.utils.thread.ThreadUtils
import lib.common.core.base.utils.ResUtils
import lib.components.subscribe.manager.SubscribeCallback
import lib.components.subscribe.manager.OrderInfo
import lib.components.subscribe.manager.SubscribeManager
import com.lm.components.utils.ToastUtils
import lib.components.subscribe.utils.StrUtils
import com.lemon.faceu.common.utils.util.NetworkUtils
import com.lm.components.log.Logger

import kotlin.jvm.JvmOverloads

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import com.alibaba.fastjson.JSON

import lib.app.main.vip.PurchaseListener
import lib.app.main.vip.PayResultListener
import lib.app.main.vip.PayHelper
import lib.app.main.vip.PurchaseLauncher
import lib.app.main.vip.PurchaseScene
import lib.app.main.vip.config.ProductConfig
import lib.app.main.vip.report.VipReporter
import lib.app.main.vip.scene.UsingVipScene
import lib.app.main.vip.ui.SubscribeStarter
import lib.app.main.vip.ui.pay.PayResumeHelper
import lib.app.main.vip.events.VipStatusEvent
import com.draletro.beauty.event.base.EventBus as EventCenter
import lib.app.main.watermark.WatermarkConfig

/**
 *截屏落地页面
 */
class ScreenShotDialog(
    internal val activity: Activity,
    private val type: Int,
    isAlbum: Boolean,
    isShootSame: Boolean,
    needConfirm: Boolean
) : BaseDialog(activity, R.style.common_dialog) {
    /**
     * Timer that dismisses the agreement tip after 2 s. It is cancelled before a new tip is built
     * so that an older timer cannot close the newer window.
     */
    private var tipsJob: Job? = null

    /**
     * First purchase button, found by R.id.tv_trial. tvTrialClick refers to the same view and
     * carries its click listener.
     */
    private var tvTrial: TextView? = null
    private var subscribeContent: View? = null
    private var tvTrialRenew: TextView? = null
    /**
     * Second purchase button, found by R.id.subscribe_single, which is also subscribeSingleClick.
     * It is hidden when there is no second item.
     */
    private var subscribeSingle: TextView? = null

    private lateinit var mTvMainTitle: TextView
    private lateinit var mTvSubTitle: TextView
    private var tipsWindow: PopupWindow? = null
    private var tvTrialClick: TextView? = null
    private var subscribeSingleClick: TextView? = null
    /**
     * Time of the last ProductConfig.refresh() made from purchase(). It limits refreshes to one
     * per 3000 ms.
     */
    private var lastToastTime: Long = 0
    /**
     * Set by PurchaseItemsCallback from price_list entries 0 and 1. A button click does nothing
     * while its item is still null.
     */
    private var firstItem: PurchaseItem? = null
    private var secondItem: PurchaseItem? = null
    private var readAgreeContainer: LinearLayout? = null
    private var retryText: TextView? = null
    private var ivCancel: ImageView? = null
    private var loadingBg: View? = null
    private var loadingFailure: View? = null
    private var ivVipAgreement: ImageView? = null
    /**
     * Agreement state toggled by ivVipAgreement. It starts true, so purchases go ahead unless the
     * user unticks the box.
     */
    private var isAgreed: Boolean = true

    init {
        // The first matching case wins: type 20 takes priority over isShootSame, and isShootSame
        // over isAlbum.
        val scene = when {
            type == 20 -> UsingVipScene.USING_VIP_ITEM_SCENE_UNLOCK_STYLE
            isShootSame -> UsingVipScene.USING_VIP_ITEM_SCENE_SHOOT_SAME
            isAlbum -> UsingVipScene.USING_VIP_ITEM_SCENE_ALBUM
            else -> UsingVipScene.USING_VIP_ITEM_SCENE_MAIN
        }
    }

    private fun loadPurchaseItems() {
        // Multi-VIP mode, meaning only one item is offered, applies in the unlock scene or when
        // more than one free-trial front item exists.
        val isMultiVip = isUnlockScene() || FreeTrialDialog.obtainFreeTrialFrontList().size > 1
        val callback = PurchaseItemsCallback(isMultiVip, this)
        var nameSpace = "beautyme_effect"
        // Types 4 and 5 price the lockable free-trial item by its resource_id. If that item is not
        // Loki info, the namespace switches to the UGC style one. Every other type uses
        // ProductConfig.productIdOf(type).
        val productId = when (type) {
            5, 4 -> {
                val bean = FreeTrialDialog.obtainFreeTrialFilterCanUseLockItem()
                if (bean != null && !bean.isLokiInfo) {
                    nameSpace = "beautyme_ugc_vip_style"
                }
                bean?.resource_id.toString()
            }
            else -> ProductConfig.productIdOf(type)
        }
        // Keeps the first button disabled until a non-empty price list arrives.
        // PurchaseItemsCallback re-enables it only in that case.
        tvTrial?.isEnabled = false
        SubscribeManager.instance.requestPurchaseItems(productId, nameSpace, "capture", callback)
    }

    /**
     * Receives the price request result. It works through the dialog's fields and moves UI work
     * onto the main thread with runOnMain.
     */
    private class PurchaseItemsCallback(private val isMultiVip: Boolean,
                                        private val dialog: ScreenShotDialog) : SubscribeCallback {
        override fun onSuccess(msg: Int, data: JSONObject?) {
            Logger.e(BaseDialog.TAG, "loadPurchaseItems#updateSuccess: msg = $msg " +
                    "data = $data, isMultiVip: $isMultiVip")
            // Results that arrive after the activity is gone are dropped, so no views or toasts
            // are touched.
            if (dialog.activity.isDestroyed) {
                return
            }
            // Each price_list entry is parsed with fastjson into a PurchaseItem. For example, with
            // two entries and isMultiVip true, secondItem stays null and bindPrices hides the
            // second button.
            val priceList = data?.optJSONArray("price_list")
            if (priceList != null && priceList.length() > 0) {
                val items = mutableListOf<PurchaseItem>()
                for (index in 0 until priceList.length()) {
                    val json = priceList[index].toString()
                    items.add(JSON.parseObject(json, PurchaseItem::class.java))
                }
                dialog.firstItem = items.getOrNull(0)
                dialog.secondItem = if (isMultiVip)  null else items.getOrNull(1)
                ThreadUtils.runOnMain {
                    dialog.tvTrial?.isEnabled = true
                    dialog.bindPrices(dialog.firstItem, dialog.secondItem)
                }
            }
            // Runs even when price_list is missing or empty. The content is then shown with
            // unbound prices and a disabled first button.
            ThreadUtils.runOnMain {
                dialog.loadingBg?.visibility = View.GONE
                dialog.subscribeContent?.visibility = View.VISIBLE
                dialog.loadingFailure?.visibility = View.INVISIBLE
            }
        }

        /**
         * On failure the loading view is hidden and the failure view, which holds the retry
         * control, is shown.
         */
        override fun onFailed(msg: Int, data: JSONObject?, errorMsg: String) {
            Logger.e(BaseDialog.TAG, "loadPurchaseItems#updateFailed: msg = $msg " +
                    "data = $data, errorMsg = $errorMsg")
            if (dialog.activity.isDestroyed) {
                return
            }
            ThreadUtils.runOnMain {
                Toast.makeText(dialog.activity, errorMsg, Toast.LENGTH_LONG).show()
                Toast.makeText(dialog.activity, dialog.activity.getString(R.string.str_vip_network_fail), Toast.LENGTH_LONG).show()
                dialog.loadingBg?.visibility = View.INVISIBLE
                dialog.loadingFailure?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Opens the web page activity through an implicit action. The intent is limited to this app's
     * own package and started in a new task.
     */
    private fun openWebPage(url: String) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("web_js_activity_arg_page_url", url)
        intent.action = "com.draletro.beauty.open.web.webjs.WebJSActivity"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.putExtras(bundle)
        intent.`package` = activity.packageName
        activity.startActivity(intent)
    }

    private fun showCouponDialog() {
        // With no coupon info in the config, a success toast is shown instead of the coupon
        // dialog.
        val info = SubscribeManager.instance.config().couponInfo() ?: run {
            showToast(context.getString(R.string.subscribe_success))
            return
        }
        val coupon = CouponDialog(activity)
        coupon.setOnCloseClick { coupon.dismiss() }
        // "Use" reports the coupon against the current trial's product id, opens the subscribe
        // flow and closes the coupon dialog.
        coupon.setOnUseClick {
            VipReporter.reportCouponUse(ProductConfig.currentTrial()?.product_id!!)
            SubscribeStarter(activity).start()
            coupon.dismiss()
        }
        coupon.bindCoupon(info)
        coupon.show()
        VipReporter.reportCouponShow(ProductConfig.currentTrial()?.product_id!!)
    }

    /**
     * i is the zero-based button slot, reported as i + 1. An empty product id aborts with a toast,
     * and the config refresh is throttled. For example, taps at 0 s, 1 s and 4 s refresh at 0 s
     * and 4 s but toast all three times.
     */
    private fun purchase(item: PurchaseItem, i: Int) {
        val isInitLogin = SubscribeManager.instance.config().userInfo()
        val productId = item.product_id
        val totalAmount = item.total_amount
        val isSubscribe = isInitLogin.is_first_subscribe()
        if (StrUtils.isEmpty(productId)) {
            if (System.currentTimeMillis() - lastToastTime > 3000) {
                ProductConfig.refresh()
                lastToastTime = System.currentTimeMillis()
            }
            Toast.makeText(activity, activity.getString(R.string.str_vip_net_error_tips), Toast.LENGTH_LONG).show()
            return
        }
        // 发送付费次数统计
        VipReporter.reportPurchaseClick(productId, i + 1)
        // A single-pay item is sent as a single purchase. Any other item is treated as a
        // subscription, which is passed to PurchaseLauncher as isDoubleSubscribe.
        val isSingleSubscribe = if (item == null) { false } else { item.isSinglePay }
        val isDoubleSubscribe: Boolean = if (item == null) {
            true
        } else {
            !item.isSinglePay
        }
        val subscribeType = if (item != null) { item.goods_type } else { "" }
        val goodsId = if (item != null) { item.goods_id_str } else { "" }
        val info = OrderInfo(productId!!, totalAmount, isDoubleSubscribe, true, isSubscribe, isSingleSubscribe, goodsId, subscribeType)
        val callback = PurchaseCallback(this, info, isSingleSubscribe, goodsId, subscribeType)
        // The launcher reports progress to PurchaseCallback, which keeps this OrderInfo for a
        // later resumeSubmit().
        PurchaseLauncher(callback, isDoubleSubscribe, PurchaseScene.ScreenShot).start(info, activity)
    }

    /**
     * Handles the purchase lifecycle for one order. UI changes are posted to loadingBg so they run
     * on that view's thread.
     */
    private class PurchaseCallback(private val dialog: ScreenShotDialog,
                                   private val info: OrderInfo,
                                   private val isSingle: Boolean,
                                   private val goodsId: String?,
                                   private val goodsType: String?) : PurchaseListener {
        override fun onPayStart() {
            dialog.loadingBg?.post{
                dialog.loadingBg?.visibility = View.VISIBLE
            }
        }

        /**
         * A failed payment queries the goods order with no callback and closes the dialog.
         */
        override fun onPayFinish(success: Boolean) {
            dialog.loadingBg?.post{
                dialog.loadingBg?.visibility = View.GONE
                if (!success) {
                    SubscribeManager.instance.queryGoodsOrder(info.goodsId(), info.goodsType(), null)
                    dialog.cancel()
                }
            }
        }

        /**
         * Coupon info is cleared before the order check. checkOrder reports to subscribeCallback,
         * whose status decides between a success toast, the coupon dialog and a "none left" toast.
         */
        override fun onOrderResult(success: Boolean, orderId: String) {
            SubscribeManager.instance.config()
                    .setCouponInfo(null)
            SubscribeManager.instance.checkOrder(orderId, dialog.subscribeCallback)
            if (success) {
                // A successful single purchase keeps the dialog open under the loading view while
                // PayHelper pays for the goods. PayCallback then decides the outcome.
                if (this.isSingle) {
                    dialog.loadingBg?.post{
                        dialog.loadingBg?.visibility = View.VISIBLE
                    }
                    FreeTrialDialog.updateFreeTrialFilterCanUse()
                    PayHelper(PayCallback(dialog, goodsId)).pay(goodsId, goodsType)
                } else {
                    // A successful subscription checks renewal through RetryCallback and closes
                    // the dialog straight away.
                    PayHelper(RetryCallback(dialog, this)).checkRenew()
                    dialog.cancel()
                }
            } else {
                // On failure, VIP state is re-queried after 1000 ms for single items or 2000 ms
                // for subscriptions, and submission resumes after 200 ms. These delayed tasks
                // still run after the dialog is cancelled below.
                if (this.isSingle) {
                    ThreadUtils.runOnMainDelayed(1000) {
                        SubscribeManager.instance.queryGoodsOrder(goodsId, goodsType, dialog.vipRefreshCallback)
                    }
                } else {
                    ThreadUtils.runOnMainDelayed(2000) {
                        SubscribeManager.instance.refreshVipInfo(dialog.vipRefreshCallback)
                    }
                }
                ThreadUtils.runOnMainDelayed(200) {
                    resumeSubmit()
                }
                dialog.cancel()
            }
        }

        /**
         * Passes this callback again, so a resumed purchase reports back into the same
         * PurchaseCallback.
         */
        private fun resumeSubmit() {
            PayResumeHelper.resume(info, this,
                dialog.activity, true, false)
        }

        /**
         * Result of the renewal check. Success posts VIP status true. Failure restarts submission,
         * but only while the activity is neither finishing nor destroyed.
         */
        private class RetryCallback(private val dialog: ScreenShotDialog,
                                    private val purchase: PurchaseCallback) : PayResultListener {
            override fun onSuccess() {
                // 刷新 vip 数据
                dialog.vipRefreshCallback.onSuccess(0, null)
            }

            override fun onFailure() {
                if (!dialog.activity.isFinishing && !dialog.activity.isDestroyed) {
                    ThreadUtils.runOnUi {
                        // 发起续订
                        purchase.resumeSubmit()
                    }
                }
            }

        }

        /**
         * Result of paying for a single item. The dialog closes only when isGoodsPurchased
         * confirms the goods; otherwise it stays open with a failure toast.
         */
        private class PayCallback(private val dialog: ScreenShotDialog, private val goodsId: String?) : PayResultListener {
            override fun onSuccess() {
                dialog.loadingBg?.post{
                    dialog.loadingBg?.visibility = View.GONE
                }
                ThreadUtils.runOnMain {
                    dialog.vipRefreshCallback.onSuccess(0, null)
                    if (SubscribeManager.instance.isGoodsPurchased(goodsId)) {
                        dialog.showToast(dialog.context.getString(R.string.str_purchase_success))
                        dialog.cancel()
                    } else {
                        dialog.showToast(dialog.context.getString(R.string.str_purchase_failed))
                    }

                }
            }

            override fun onFailure() {

            }

        }

    }

    /**
     * Order check result. Only msg 5 is handled, and only status 0, 1 and 2 lead to a toast or the
     * coupon dialog; other values are ignored.
     */
    private val subscribeCallback = object : SubscribeCallback {

        override fun onSuccess(msg: Int, data: JSONObject?) {
            if (msg == 5) {
                data?.getInt("status")?.let {
                    when(it) {
                        0 -> {
                            this@ScreenShotDialog.showToast(this@ScreenShotDialog.context.getString(R.string.subscribe_success))
                        }
                        1 -> {
                            activity.runOnUiThread {
                                this@ScreenShotDialog.showCouponDialog()
                            }
                        }
                        2 -> {
                            ThreadUtils.runOnUi {
                                this@ScreenShotDialog.showToast(this@ScreenShotDialog.context.getString(R.string.str_coupon_none_left))
                            }
                        }
                    }
                }
            }
        }

        // Failures are toasted unless the message is exactly "unknown error".
        override fun onFailed(msg: Int, data: JSONObject?, errorMsg: String) {
            if (errorMsg != "unknown error") {
                ThreadUtils.runOnUi {
                    this@ScreenShotDialog.showToast(errorMsg)
                }

            }

        }
    }

    /**
     * Ignores msg and data and only posts VipStatusEvent, true on success and false on failure.
     * Other callbacks call onSuccess(0, null) directly to force a true event.
     */
    private val vipRefreshCallback = VipRefreshCallback()
    private class VipRefreshCallback : SubscribeCallback {
        override fun onSuccess(msg: Int, data: JSONObject?) {
            EventCenter.getInstance().post(VipStatusEvent(true))
        }

        override fun onFailed(msg: Int, data: JSONObject?, errorMsg: String) {
            EventCenter.getInstance().post(VipStatusEvent(false))
        }

    }

    /**
     * With no first item, returns and leaves both buttons untouched.
     */
    private fun bindPrices(first: PurchaseItem?, second: PurchaseItem?) {
        if (first == null) {
            return
        }
        // The title set here is replaced by the price text set in both branches below.
        tvTrial?.let {
            val tv_title = if (first.isSinglePay) {
                context.getString(R.string.str_vip_buy_title)
            } else {
                context.getString(R.string.str_vip_login_title)
            }
            it.text = tv_title
        }
        val firstMonthPrice = ProductConfig.firstMonthPrice()
        // A first-month price is shown only for a subscription item, a non-empty configured price
        // and a first-time subscriber. The renewal line is then formatted from the item's currency
        // and price.
        if (!first.isSinglePay && !StrUtils.isEmpty(firstMonthPrice) && SubscribeManager.instance.config().userInfo().isFirstSubscribe()) {
            tvTrial?.text = firstMonthPrice
            tvTrialRenew?.let {
                it.text = String.format(context.getString(R.string.str_vip_renew_before),
                        first.currency_tips, first.price_tips)
            }
        } else {
            // Otherwise the label is the three strings joined. For example, "Monthly " + "$" +
            // "4.99" gives "Monthly $4.99", and the renewal line is hidden.
            tvTrial?.text = first.product_tips + first.currency_tips + first.price_tips
            tvTrialRenew?.visibility = View.GONE
        }

        if (second == null) {
            subscribeSingle?.visibility = View.GONE
        } else {
            subscribeSingle?.text = (second.product_tips + second.currency_tips + second.price_tips)
        }
    }

    /**
     * The content view must be set before initViews() looks up views. initViews() ends by
     * requesting prices.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        initViews()
    }

    private fun initViews() {
        tvTrial = findViewById(R.id.tv_trial)
        subscribeContent = findViewById(R.id.subscribe_content)
        tvTrialRenew = findViewById(R.id.tv_trial_renew)
        subscribeSingle = findViewById(R.id.subscribe_single)
        ivCancel = findViewById(R.id.iv_cancel)
        ivVipAgreement = findViewById(R.id.iv_vip_agreement)
        readAgreeContainer = findViewById(R.id.read_agree_container)
        tvTrialClick = findViewById(R.id.tv_trial)
        subscribeSingleClick = findViewById(R.id.subscribe_single)
        loadingBg = findViewById(R.id.loading_bg_layout)
        loadingFailure = findViewById(R.id.loading_failure)
        retryText = findViewById(R.id.retry)
        // Both title views are required, so a missing id fails here.
        mTvMainTitle = findViewById<TextView>(R.id.tv_shot_screen_title)!!
        mTvSubTitle = findViewById<TextView>(R.id.tv_shot_screen_content)!!
        // Retry labels longer than 10 characters are shrunk to 12 dip. A null text counts as
        // length 0.
        if (retryText?.text?.length?:0 > 10) {
            retryText?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.toFloat())
        }
        readAgreeContainer?.visibility = View.GONE

        // Retry reloads the prices only when a network is available; otherwise it shows a
        // no-network toast.
        retryText?.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(context)) {
                // 重新加载数据
                loadPurchaseItems()
                loadingBg?.visibility = View.INVISIBLE
                loadingFailure?.visibility = View.VISIBLE
            } else {
                ToastUtils.show(R.string.str_no_network)
            }
        }
        ivCancel?.setOnClickListener {
            this.dismiss()
        }
        // Opening the agreement link passes an empty page URL to openWebPage().
        findViewById<View>(R.id.vip_agreement)?.setOnClickListener {
            openWebPage("")
        }

        // When agreed, buys the first item at slot 0. When not agreed, shows a tip popup above the
        // agreement checkbox.
        tvTrialClick?.setOnClickListener {
            if (isAgreed) {
                firstItem?.let {
                    this.purchase(it, 0)
                }
            } else {
                // 未勾选协议时弹出提示，2 秒后自动消失
                val popWindowWidth = DensityUtil.dp2px(127)
                val popWindowHeight = DensityUtil.dp2px(42)
                val retryTextWidth = DensityUtil.dp2px(18)
                val distanceMargin = DensityUtil.dpToPx(2.5f).toFloat()
                tipsJob?.cancel()
                context?.let { context ->
                    val popView = LayoutInflater.from(context)
                        .inflate(R.layout.layout_check_tips, null, false)
                    // The popup is outside-touchable and non-focusable, and clipping is disabled
                    // so it may extend past the screen edge.
                    tipsWindow = PopupWindow(popView, popWindowWidth, popWindowHeight)
                    tipsWindow?.let {
                        it.isOutsideTouchable = true
                        it.isFocusable = false
                        it.isClippingEnabled = false
                    }
                }
                // Dismisses the tip after 2000 ms on the main thread. The dismiss listener clears
                // tipsWindow, so a later timer finds null.
                tipsJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(2000)
                    tipsWindow?.dismiss()
                }
                tipsWindow?.setOnDismissListener { tipsWindow = null }
                // Centres the popup over the checkbox and lifts it above it. For example, if dp2px
                // gave 254, 84 and 36 and dpToPx gave 5, the offsets are 127 - 18 = 109 left and 5
                // + 36 + 84 = 125 up.
                val horizontalOffset = (popWindowWidth / 2 - retryTextWidth / 2)
                val verticalOffset = (distanceMargin + retryTextWidth + popWindowHeight).toInt()
                tipsWindow?.showAsDropDown(ivVipAgreement,
                    -horizontalOffset,
                    -verticalOffset
                )
            }
        }
        // Same as the first button, but buys secondItem at slot 1.
        subscribeSingleClick?.setOnClickListener {
            if (isAgreed) {
                secondItem?.let {
                    this.purchase(it, 1)
                }
            } else {
                val popWindowWidth = DensityUtil.dp2px(127)
                val popWindowHeight = DensityUtil.dp2px(42)
                val retryTextWidth = DensityUtil.dp2px(18)
                val distanceMargin = DensityUtil.dpToPx(2.5f).toFloat()
                tipsJob?.cancel()
                context?.let { context ->
                    val popView = LayoutInflater.from(context).inflate(R.layout.layout_check_tips, null, false)
                    tipsWindow = PopupWindow(popView, popWindowWidth, popWindowHeight)
                    tipsWindow?.let {
                        it.isOutsideTouchable = true
                        it.isFocusable = false
                        it.isClippingEnabled = false
                    }
                }
                tipsJob = GlobalScope.launch(Dispatchers.Main) {
                    delay(2000)
                    tipsWindow?.dismiss()
                }
                tipsWindow?.setOnDismissListener { tipsWindow = null }
                val horizontalOffset = (popWindowWidth / 2 - retryTextWidth / 2)
                val verticalOffset = (distanceMargin + retryTextWidth + popWindowHeight).toInt()
                tipsWindow?.showAsDropDown(ivVipAgreement,
                    -horizontalOffset,
                    -verticalOffset
                )
            }
        }
        // Flips the agreement state and swaps the checkbox icon to match.
        ivVipAgreement?.setOnClickListener {
            isAgreed = !isAgreed
            val unCheckedDrawable = ContextCompat.getDrawable(context, if (isAgreed) R.drawable.icon_vip_selected else R.drawable.icon_vip_un_selected)
            ivVipAgreement?.setImageDrawable(unCheckedDrawable)
        }
        // When a VIP watermark is present, the titles switch to the watermark texts.
        if (WatermarkConfig.hasVipWatermark()) {
            mTvMainTitle.text = ResUtils.getString(R.string.screenshot_with_vip_watermark)
            mTvSubTitle.text = ResUtils.getString(R.string.recommand_remove_watermark)
        }
        // Called last so that every view field is set before PurchaseItemsCallback uses them.
        loadPurchaseItems()
    }

    /**
     * Launches on the main dispatcher, so it can be called from any callback thread. The toast is
     * centred.
     */
    private fun showToast(message: String) {
        GlobalScope.launch(Dispatchers.Main) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }

    /**
     * True only for type 20.
     */
    private fun isUnlockScene() : Boolean {
        if (type == 20) {
            return true
        } else {
            return false
        }
    }

    private fun layoutId(): Int = R.layout.layout_shot_screen_dialog

    companion object {
        /**
         * The dialog currently shown, if any. It blocks a second dialog until the first is
         * dismissed.
         */
        private var current: ScreenShotDialog? = null

        /**
         * Runs the caller's callback first, then clears current so that the next show() can create
         * a dialog.
         */
        private fun onDismissed(callback: (() -> Unit)?, di: DialogInterface) {
            callback?.invoke()
            current = null
        }

        @JvmOverloads
        fun show(activity: Activity,
                 type: Int,
                 isAlbum: Boolean,
                 isShootSame: Boolean = false,
                 needConfirm: Boolean = !SubscribeManager.instance.config().userInfo().is_first_subscribe(),
                 scene: String? = null,
                 callback: (() -> Unit)?) {
            // While a dialog is showing, a second call returns without creating a dialog and
            // without invoking its callback.
            if (current != null) {
                return
            }
            current = ScreenShotDialog(activity, type, isAlbum, isShootSame, needConfirm)
            current?.setOnDismissListener {
                onDismissed(callback, it)
            }
            VipReporter.setPopupType("popup")
            // Sets the reported feature for each type. Look and filter ids are set here only for
            // types 1, 3, 4, 5, 20 and 32, and other types set only the feature name.
            when (type) {
                1, 32 -> {
                    VipReporter.setFeature("portrait")
                    VipReporter.setFilterId("")
                    VipReporter.setFilterName("")
                    VipReporter.setLooksId("")
                    VipReporter.setLooksName("")
                }
                2 -> {
                    VipReporter.setFeature("reshape")
                }
                3 -> {
                    VipReporter.setFeature("video_album")
                    // Type 3 reports resource ids, while types 4, 5 and 20 report effect ids.
                    VipReporter.setLooksId(FreeTrialDialog.obtainLooksEffectInfo()?.resourceId() ?: "")
                    VipReporter.setLooksName(FreeTrialDialog.obtainLooksEffectInfo()?.displayName() ?: "")
                    VipReporter.setFilterId(FreeTrialDialog.obtainFilterEffectInfo()?.resourceId() ?: "")
                    VipReporter.setFilterName(FreeTrialDialog.obtainFilterEffectInfo()?.displayName() ?: "")
                }
                4 -> {
                    VipReporter.setFeature("take_looks")
                    VipReporter.setFilterId("")
                    VipReporter.setFilterName("")
                    VipReporter.setLooksId(FreeTrialDialog.obtainLooksEffectInfo()?.effectId() ?: "")
                    VipReporter.setLooksName(FreeTrialDialog.obtainLooksEffectInfo()?.displayName() ?: "")
                }
                5 -> {
                    VipReporter.setFeature("take_filter")
                    VipReporter.setFilterId(FreeTrialDialog.obtainFilterEffectInfo()?.effectId() ?: "")
                    VipReporter.setFilterName(FreeTrialDialog.obtainFilterEffectInfo()?.displayName() ?: "")
                    VipReporter.setLooksId("")
                    VipReporter.setLooksName("")
                }
                33 -> {
                    VipReporter.setFeature("thinface")
                }
                18 -> {
                    VipReporter.setFeature("nose")
                }
                19 -> {
                    VipReporter.setFeature("silkworm")
                }
                20 -> {
                    VipReporter.setFeature("looks_unlock")
                    VipReporter.setFilterId("")
                    VipReporter.setFilterName("")
                    VipReporter.setLooksId(FreeTrialDialog.obtainLooksEffectInfo()?.effectId() ?: "")
                    VipReporter.setLooksName(FreeTrialDialog.obtainLooksEffectInfo()?.displayName() ?: "")
                }
                21 -> {
                    VipReporter.setFeature("whitening")
                }
                22 -> {
                    VipReporter.setFeature("pupil")
                }
                23 -> {
                    VipReporter.setFeature("eyedown")
                }
            }
            // The popup show event is reported before the dialog is shown.
            VipReporter.reportPopupShow()
            current?.show()
        }
    }

}
