/*
 * Drives one purchase from tap to result. startPay checks platform support, startSubscribe asks
 * the backend to record an order, and the order's pay_params go to the platform payment with
 * payResultCallback. The order and subscription ids saved from that response are reported together
 * with the result, so each instance tracks one order at a time. The listener hears preparation,
 * paying on and off, and the outcome, and a PurchaseEvent is posted.
 */
package com.draletro.beauty.subscribe

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.monitor3.MonitorReporter
import com.draletro.beauty.subscribe.gifloader.SubLog
import com.draletro.beauty.subscribe.gifloader.SubscribeStateManager
import com.draletro.beauty.subscribe.event.PurchaseEvent
import com.lm.components.passport.PassportManager
import com.lm.components.subscribe.SubscribeResultListener as AvailabilityListener
import com.lm.components.subscribe.ProductInfo
import com.lm.components.subscribe.RequestListener
import com.lm.components.subscribe.ResultListener
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.subscribe.log.ErrorMessages
import com.pritarex.helper.SubscribeCallback
import org.json.JSONObject

class SubPayHelper(
    val listener: PayStateListener,
    val subscription: Boolean,
    val renewable: Boolean
) {
    /**
     * Time of the last accepted order response; responses arriving within 800 ms of it are
     * dropped.
     */
    var lastClickTime = 0L
    /**
     * startPay sets this to false, while startPayWithDefaultFlag reuses the current value, which
     * starts as true.
     */
    var firstPurchase: Boolean = true

    val TAG: String = "SubPayHelper"
    @Volatile
    var orderId: String = ""
    var subscribeId: String = ""

    var subscribeInfo: ProductInfo? = null
        private set
    /**
     * Reset by startPay; when true, a successful order response also shows the go-to-pay tip.
     */
    var payTipsShown: Boolean = false
        private set

    init {
        // Runs the callback registered in the companion on every construction, so setInitCallback
        // must be called first or !! throws.
        initCallback!!()
    }

    /**
     * goole购买流程, 主要流程: 点击购买->支付录单->支付跳转->支付结果回调
     */
    val payResultCallback = object : ResultListener {
        override fun onResult(code: Int) {
            // Only code 0 counts as success. Any other code is reported as a failure and still
            // carries its enum name.
            val end = code == 0
            SubLog.info(TAG, "end : $end")
            val payState = try {
                // Maps the code to the SubscribeCallback constant with that ordinal. A negative or
                // too-large code lands in the catch and reports an empty state.
                SubscribeCallback.values()[code].toString()
            } catch (e: IndexOutOfBoundsException) {
                SubLog.error(TAG, "payState outOfIndex")
                ""
            }
            SubscribeStateManager.reportSubscriptionStatus(
                end, subscribeInfo?.productId, subscription,
                firstPurchase, orderId, subscribeId, payState, renewable
            )
            listener.onPayResult(end, orderId)
            EventBus.getInstance().post(PurchaseEvent(end))
        }
    }

    companion object {
        /**
         * Shared by all instances, and only the most recently registered callback is kept.
         */
        private var initCallback: (() -> Unit)? = null

        /**
         * 注册初始化组件SubscribeManger完成的回调
         */
        fun setInitCallback(initCallback: () -> Unit) {
            this.initCallback = initCallback
        }
    }

    /**
     * 单点购买，先检查是否支持支付
     */
    fun startPay(info: ProductInfo, activity: Activity) {
        SubscribeStateManager.setIsFailedPopup(false)
        payTipsShown = false
        PassportManager.isLogin(activity)
        val type = if (info.is_auto_pay) "subs" else "inapp"
        SubscribeManager.instance.getCallback()?.startSubscribe(activity, type, object : AvailabilityListener {
            override fun onResult(available: Boolean) {
                if (available) {
                    // Purchases started here are always reported as not first.
                    startSubscribe(info, activity, false)
                } else {
                    UiThreadUtils.postOnUiThread {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.str_google_pay_not_support),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * 购买流程:1 请求录单  2 支付跳转
     */
    fun startSubscribe(info: ProductInfo, activity: Activity, first: Boolean) {
        listener.onPayPrepare()
        subscribeInfo = info
        firstPurchase = first
        SubscribeManager.instance.requestWithInfo(
            info,
            object : RequestListener {
                override fun onFailure(code: Int, data: JSONObject?, errorMsg: String) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            activity,
                            errorMsg,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // Missing data gives -1. The repeat-payment code triggers a user-info refresh
                    // and an error report with code 1.
                    val payCode = data?.optInt("ret") ?: -1
                    if (payCode == ErrorMessages.getRepeatPayCode()) {
                        SubscribeManager.instance.fetchUserInfo()
                        MonitorReporter.reportError(1)
                    }
                    listener.setPaying(false)
                }

                override fun onSuccess(code: Int, data: JSONObject?) {
                    // Example: a success 500 ms after an accepted one is dropped without touching
                    // the listener, while one at 900 ms proceeds.
                    if (System.currentTimeMillis() - lastClickTime < 800) {
                        return
                    }
                    lastClickTime = System.currentTimeMillis()
                    if (data != null) {
                        if (payTipsShown) {
                            UiThreadUtils.postOnUiThread {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.str_goto_pay_tips),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                        listener.setPaying(true)
                        val url = data.optString("redirect_url")
                        SubLog.info(TAG, "pay url:$url")
                        orderId = data.optString("order_id")
                        subscribeId = data.optString("subscribe_id")
                        SubLog.info("iap_event", orderId)
                        val type = if (info.is_auto_pay) "subs" else "inapp"
                        SubscribeManager.instance.getCallback()?.apply {
                            val payParam = data.optString("pay_params")
                            // Skipped when getCallback returns null; the pay page window below is
                            // shown either way.
                            startPayment(activity, type, payParam, payResultCallback)
                        }
                        SubscribeStateManager.showPayPageWindow()
                    } else {
                        // Reaches the failure path with payCode -1, which shows a toast and clears
                        // paying.
                        onFailure(code, data, "data is null")
                    }
                }
            })
    }

    /**
     * 默认购买流程
     */
    fun startPayWithDefaultFlag(info: ProductInfo, activity: Activity) {
        // Unlike startPay, this skips the availability check and keeps the stored firstPurchase.
        startSubscribe(info, activity, firstPurchase)
    }
}
