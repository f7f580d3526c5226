package com.lm.components.subscribe

import android.app.Activity

/**
 * startSubscribe answers whether the flow can start; startPayment reports the payment's result;
 * restorePurchase takes no listener.
 */
interface PaymentClient {

    /**
     * 开始订阅流程，弹出付款/授权页面。
     * @param activity 必须是当前处于可用状态的activity，不能是已经销毁的。
     * @param sku_id 商品id
     * @param listener 是否可以开始订阅
     */
    fun startSubscribe(activity: Activity, sku_id: String, listener: SubscribeResultListener)

    /**
     * 开始购买流程，弹出付款/授权页面。
     * @param account_id 用户的GooglePlay帐户ID（##如果服务器只存uid，可以用string(uid)## ）
     * @param listener 订阅结果回调，一定要监听。
     */
    fun startPayment(activity: Activity, sku_id: String, account_id: String, listener: ResultListener)

    /**
     * 调用恢复订阅接口（恢复购买）
     * @param account_id
     */
    fun restorePurchase(account_id: String)
}
