package com.pritarex.helper

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import org.json.JSONException
import org.json.JSONObject

/**
 * The rollback pay path: talks to the store directly, without the pay server. Results are the
 * store's response codes ([SubscribeCallback] names them); a subscription counts when the store
 * holds a purchase of the type.
 */
object PritaRexClient {

    interface SubscribeCallback {
        fun onResult(isOK: Boolean)
    }

    interface PaymentCallback {
        fun onResult(resultCode: Int)
    }

    private fun connect(activity: Activity, onPurchase: (BillingResult) -> Unit, onSetup: (BillingClient, BillingResult) -> Unit) {
        val client = BillingClient.newClient(AppContextHolder.context ?: activity.applicationContext) { result, _ -> onPurchase(result) }
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                onSetup(client, billingResult)
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun startSubscribe(activity: Activity, type: String, callback: SubscribeCallback) {
        connect(activity, {}) { client, setup ->
            callback.onResult(setup.responseCode == BillingClient.OK && client.queryPurchases(type).isNotEmpty())
        }
    }

    /**
     * [payParams] is the product's store JSON, with the developer payload under "payload"; the
     * callback hears the store's code of the flow's start, or of the purchase once made.
     */
    fun startPayment(activity: Activity, type: String, payParams: String, callback: PaymentCallback) {
        connect(activity, { callback.onResult(it.responseCode) }) { client, setup ->
            if (setup.responseCode != BillingClient.OK) {
                callback.onResult(setup.responseCode)
                return@connect
            }
            val payload = try {
                JSONObject(payParams).optString("payload")
            } catch (e: JSONException) {
                ""
            }
            val launch = client.launchBillingFlow(activity, SkuDetails(payParams), payload)
            if (launch.responseCode != BillingClient.OK) {
                callback.onResult(launch.responseCode)
            }
        }
    }
}
