/*
 * Connects the app to a payment service. init builds the app info and config, passing in adapters
 * for networking, event reporting and results. pay turns a JSON parameter string into a pay
 * request, and checkSubscription starts a product or purchase query. Neither call returns a
 * result. Answers arrive later in PayResultListener, which forwards them to the callback that the
 * most recent pay or checkSubscription call stored in this object's fields.
 */
package com.pritarex.helper

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.android.pipopay.AppInfo
import com.bytedance.android.pipopay.PipoConfig
import com.bytedance.android.pipopay.PritaRex
import com.bytedance.android.pipopay.api.EventListener
import com.bytedance.android.pipopay.api.NetClient
import com.bytedance.android.pipopay.api.PipoResult
import com.bytedance.android.pipopay.api.ProductDetails
import com.bytedance.android.pipopay.api.PayRequest
import com.bytedance.android.pipopay.api.PurchaseOrder
import com.bytedance.android.pipopay.api.RequestCallback
import com.bytedance.android.pipopay.api.SkuDetails2
import com.bytedance.apm.util.ContextUtils
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lemon.faceu.common.network.HttpClient
import com.lemon.faceu.common.info.CommonInfo
import com.lm.components.log.Logger
import org.json.JSONException
import org.json.JSONObject

object PritaRexHelper {
    /**
     * Holds one callback at a time. If pay is called again before the first result arrives, that
     * first result is delivered to the newer callback.
     */
    private var payCallback: PayCallback? = null
    /**
     * Overwritten on each checkSubscription call and read by onDetailsResult and onQueryResult.
     */
    private var subscribeCallback: SubscribeCallback? = null
    /**
     * Passed to the config builder as the app secret in init.
     */
    private val publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlbjsFFpSjdslPg6vnBmgmyJC9412PodnyLqKEsJ6bGlgROJ5Rr/Eu544QkkqtiXlRUsB6vvBDuStBfGi3lwBYPvLtYdJAQjx8ugEY6AG46onmJKB2VSkBBZuwa+j+AUIic/WEOyTJNPHOUtNdTv9CcZasiSXk/AS7Ud4HdpW2VkjYNUtAZA8wJRCevImrdu3gUdDBVNywSRfXuQeV2zairiAS1pPU2mkGC3TDLvJuOjMbLd7zyk7Yly/V7oTjvTVAnakNpRXpCDUqXsaSInTjGBjZIXIyeO+ToVCZlFsGTb8eGTHtwmtwRAaCDfAFxmip9WuX94A6wOrnO5f+v2HfQIDAQAB"
    private val HOST = "https://payment.example"

    /**
     * If payParams is empty or not valid JSON, bizContent stays empty. Every field then takes its
     * opt default: an empty string for the text fields and 0 for timestamp.
     */
    fun pay(context: Activity, subscribeType:String, payParams: String, callback: PayCallback) {
        // Stored before the request starts so that onPayResult can find it.
        payCallback = callback
        var bizContent = JSONObject()
        try {
            if(!TextUtils.isEmpty(payParams)){
                bizContent = JSONObject(payParams)
            }
        } catch (e: JSONException){
            Logger.e("PritaRexHelper","processResult failed",e)
        }

        // Built from SystemClock.uptimeMillis(), which counts from boot and does not jump when the
        // wall clock is changed.
        val payRequest = PayRequest(SystemClock.uptimeMillis())
        payRequest.merchantId = bizContent.optString("merchant_id")
        payRequest.timestamp = bizContent.optLong("timestamp", 0L)
        payRequest.bizContent = bizContent.optString("biz_content")
        payRequest.sign = bizContent.optString("sign")
        payRequest.uid = bizContent.optString("uid")
        // The device id comes from FuCore, never from payParams.
        payRequest.deviceId = FuCore.getInstance().deviceId
        payRequest.isCreateOrderOnServer = true
        // An exact, case-sensitive match. For example, "subs" marks a subscription, while "SUBS"
        // or "inapp" marks a one-time purchase.
        if(subscribeType == "subs"){
            payRequest.isSubscription = true
        }else{
            payRequest.isSubscription = false
        }

        PritaRex.getPritaRexService().pay(
            context,
            payRequest
        )
    }

    /**
     * A type of "subs" queries product details, answered in onDetailsResult. Any other type
     * queries purchases, answered in onQueryResult. Both queries pass a list holding a single
     * empty string.
     */
    fun checkSubscription(type: String, callback: SubscribeCallback) {
        subscribeCallback = callback
        if (type == "subs") {
            PritaRex.getPritaRexService()
                .queryProductDetails(listOf(""))
        } else {
            PritaRex.getPritaRexService()
                .queryPurchases(listOf(""), null)
        }
    }

    fun init(appContext: Context) {
        val appInfo = AppInfo()
        appInfo.setAid(CommonDiffHelper.getAid())
        appInfo.setAppName(CommonDiffHelper.getAppName())
        appInfo.appVersion = CommonInfo.getVersionName();
        appInfo.updateVersionCode = CommonInfo.getAppVersionNumber()
        appInfo.isI18n = true

        // The application is resolved from appContext, and the device id doubles as the app id.
        val conf = PipoConfig.Builder(ContextUtils.getApplication(appContext), appInfo)
            .setAppId(FuCore.getInstance().deviceId)
            .setAppSecret(publicKey)
            .setHost(HOST)
            .setNetClient(RequestHandler())
            .setEventListener(EventReporter())
            .setPayCallback(PayResultListener())
            .build()

        PritaRex.getPritaRexService().init(conf)
    }

    class RequestHandler : NetClient {
        override fun request(url: String?, callback: RequestCallback?) {
            // Kotlin's toString on a null url yields the string "null", so HttpClient always
            // receives a non-null string.
            HttpClient.getInstance().getAsync(url.toString(), ResponseForwarder(callback))
        }

        override fun requestWithParams(url: String?, params: MutableMap<String, String>?, callback: RequestCallback?) {
            // This JSON copy of params is used only in the error log of RequestLogCallback.
            val context = JSONObject(params as Map<*, *>)
            HttpClient.getInstance().getAsyncWithParams(url.toString(), params, RequestLogCallback(callback, context))
        }

        internal class RequestLogCallback(
            private val callback: RequestCallback?,
            private val params: JSONObject) : HttpClient.StringCallback {

            override fun onSuccess(response: String?) {
                Logger.d("PritaRexHelper", "request: success, result = $response")
                callback?.onResponse(response)
            }

            /**
             * A failure is reported through onResult rather than onResponse. The message is the
             * exception's localized message, or null when no exception is given.
             */
            override fun onError(e: Exception?, failureMsg: String?) {
                Logger.e("PritaRexHelper", "request: fail, request param = $params, e.message = ${e?.message}, failureMsg = $failureMsg")
                callback?.onResult(PipoResult().withMessage(e?.localizedMessage))
            }
        }

        /**
         * Behaves like RequestLogCallback but writes no log lines.
         */
        internal class ResponseForwarder(private val callback: RequestCallback?) : HttpClient.StringCallback {
            override fun onSuccess(response: String?) {
                callback?.onResponse(response)
            }

            override fun onError(e: Exception?, failureMsg: String?) {
                callback?.onResult(PipoResult().withMessage(e?.localizedMessage))
            }
        }
    }

    class EventReporter : EventListener {
        override fun onEventV3(event: String?, param: JSONObject?) {
            // Forwards every event and its parameters unchanged, always on the same report
            // channel.
            com.draletro.beauty.report2.EventReporter.report(event, param, com.draletro.beauty.report2.ReportChannel.TOUTIAO)
        }

    }

    class PayResultListener : com.bytedance.android.pipopay.api.PayCallback {


        /**
         * The code from the result is passed on as it is. payCallback is null only if pay was
         * never called, in which case nothing is delivered.
         */
        override fun onPayResult(result: PipoResult?, purchaseOrder: PurchaseOrder?) {
            Logger.d("PritaRexHelper","onPayCallback,detailCode:${result?.detailCode},all${result.toString()}")
            // a missing result is reported as code 1
            val code = if(result !=null) result.code else 1
            payCallback?.onResult(code)
        }

        /**
         * Purchase notifications are ignored; only onPayResult reaches payCallback.
         */
        override fun onPurchase(purchaseOrder: PurchaseOrder?) {

        }

        /**
         * Every other outcome reports true. For example, code 0, any other failure code, or a null
         * result all yield true.
         */
        override fun onDetailsResult(result: PipoResult?, list: List<ProductDetails>?) {
            // code 302 is reported as not subscribed
            if(result !=null && result.code == 302){
                subscribeCallback?.onResult(false)
            }else{
                subscribeCallback?.onResult(true)
            }
        }

        /**
         * Maps its result exactly as onDetailsResult does, so both query paths give the same
         * answer for the same code.
         */
        override fun onQueryResult(result: PipoResult?, list: List<SkuDetails2>?) {
            // code 302 is reported as not subscribed
            if(result !=null && result.code == 302){
                subscribeCallback?.onResult(false)
            }else{
                subscribeCallback?.onResult(true)
            }
        }
    }

    interface PayCallback {
        /**
         * Receives the result's code, or 1 when no result was supplied.
         */
        fun onResult(result: Int)
    }

    interface SubscribeCallback{
        /**
         * Receives false only for code 302 and true otherwise.
         */
        fun onResult(result: Boolean)
    }
}
