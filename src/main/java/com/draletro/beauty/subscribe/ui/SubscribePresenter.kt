/*
 * Handles the actions of a subscription screen tied to one Activity. It starts and resumes
 * purchases through SubPayHelper, passes a purchase token on for restore, and checks VIP status
 * with PayStatusPoller. It also opens web pages for the policies and for configured links.
 * purchase records the chosen product and its subscription flag, and startPendingPurchase reuses
 * that record, so it does nothing until purchase has run once. Every page opener goes through
 * openWebPage, which finds a web activity of this app by its action.
 */
package com.draletro.beauty.subscribe.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.lorsavia.liteinternational.R
import com.draletro.beauty.subscribe.PayStateListener
import com.draletro.beauty.subscribe.PayStatusPoller
import com.draletro.beauty.subscribe.SubPayHelper
import com.draletro.beauty.subscribe.VipVerifyCallback
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.lemon.faceu.common.core.FuCore
import com.lm.components.subscribe.ProductInfo
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.subscribe.config.PriceInfo

class SubscribePresenter(val activity: Activity) {

    private val TAG = "subPresenter"
    private var isSubscribed = false
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Product built by the last purchase call. It is null until then, which makes
     * startPendingPurchase a no-op.
     */
    private var pendingInfo: ProductInfo? = null

    /**
     * 打开H5页面
     * */
    private fun openWebPage(url: String, emptyTitle: Boolean) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("web_js_activity_arg_page_url", url)
        bundle.putBoolean("key_empty_title", emptyTitle)
        intent.putExtras(bundle)
        // The activity is resolved by this action, and setPackage below limits resolution to
        // components of this app's own package.
        intent.action = "com.draletro.beauty.open.web.webjs.WebJSActivity"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setPackage(activity.packageName)
        activity.startActivity(intent)
    }

    /**
     * 上报点击，token 非空时交给支付客户端恢复购买
     * */
    fun notifyPaymentToken(purchaseToken: String?) {
        // The click is reported even when the token is empty. Only a non-empty token is passed on,
        // and nothing is passed if the manager has no callback.
        SubscribeStateManager.clickSubscriptionBanner(null, null)
        if (!TextUtils.isEmpty(purchaseToken)) {
            SubscribeManager.instance.getCallback()?.restorePurchase(purchaseToken!!)
        }
    }

    /**
     * 继续发起订阅流程
     * */
    fun startPendingPurchase(payStateListener: PayStateListener) {
        pendingInfo?.run {
            // Repeats the stored product and subscription flag, but through
            // startPayWithDefaultFlag instead of startPay.
            SubPayHelper(payStateListener, isSubscribed, true)
                    .startPayWithDefaultFlag(this, activity)
        }
    }

    /**
     * 发起订阅流程
     * */
    fun purchase(priceInfo: PriceInfo, payStateListener: PayStateListener, isSubscription: Boolean) {
        // Read from the stored user VIP info and carried into ProductInfo as its last argument.
        val isFirstSubscript = SubscribeManager.instance.database.userVipInfo.is_first_subscribe()
        val info = ProductInfo(
                priceInfo.product_id,
                priceInfo.total_amount,
                isSubscription,
                true,
                isFirstSubscript
        )
        // Both values are saved before paying so that a later startPendingPurchase can repeat this
        // exact product and flag.
        pendingInfo = info
        isSubscribed = isSubscription
        SubPayHelper(payStateListener, isSubscription, true)
                .startPay(info, activity)
    }

    /**
     * 获取用户订阅状态
     * */
    fun fetchSubscribeInfo(callback: VipVerifyCallback) {
        PayStatusPoller(callback).execute()
    }

    fun openPrivacyPolicy() {
        openWebPage(FuCore.getCore().context.getString(R.string.user_conceal_policy_url), false)
    }

    fun openUserService() {
        openWebPage(FuCore.getCore().context.getString(R.string.user_service_url), false)
    }

    fun openVipAgreement() {
        SubscribeStateManager.clickMemberIcon()
        // The click is reported either way, but the page opens only when the configured URL is
        // non-empty, and then with the empty-title flag set.
        if (!TextUtils.isEmpty(SubscribeConfig.getRedeemcodePageUrl())) {
            openWebPage(SubscribeConfig.getRedeemcodePageUrl(), true)
        }
    }

    fun openRefundPolicy() {
        // Guarded the same way: an empty configured URL opens nothing.
        if (!TextUtils.isEmpty(SubscribeConfig.getCouponPageUrl())) {
            openWebPage(SubscribeConfig.getCouponPageUrl(), false)
        }
    }
}
