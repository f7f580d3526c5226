/*
 * Builds JSON bodies for the subscription and purchase endpoints, posts each one through the
 * NetClient to urlParams.host plus a path chosen by number from urlParams, and reports the reply
 * to a RequestListener. Every public request method follows the same order: fill the body, send,
 * then log, so if the client answers synchronously the listener runs before the start log. The
 * reply's type code is not passed along but is recovered from the URL by resolveUrlType. Apart
 * from its constructor arguments the class keeps no state, so calls are independent.
 */
package com.lm.components.subscribe

import com.lm.components.subscribe.log.ErrorMessages
import com.lm.components.subscribe.log.SubscribeLogger

import org.json.JSONArray
import org.json.JSONObject

import java.util.Locale

class NetRequest(
    val appParams: AppParams,
    private val netClient: NetClient,
    private val urlParams: UrlParams
) {

    val TAG = "NetRequest"

    /**
     * 发送post请求
     */
    private fun sendRequest(url: String, jsonObject: JSONObject, listener: RequestListener) {
        netClient.post(url, jsonObject, object : JsonCallback {
            override fun onResponse(json: JSONObject?) {
                val type = resolveUrlType(url)
                // A null reply gives -1, but a reply without a ret key gives 0 from optInt, so
                // then only the errmsg check decides success.
                val retCode = json?.optInt("ret") ?: -1
                // The text is compared in lower case, so errmsg values such as "Success" or
                // "SUCCESS" also count as success.
                val successMark = json?.optString("errmsg")?.lowercase(Locale.getDefault())
                SubscribeLogger.info(TAG, "post onResult type $type and data is ${json?.toString()}")
                if (retCode == 0 && "success" == successMark) {
                    // json!! cannot fail here, because a null reply gives retCode -1 and never
                    // reaches this branch.
                    listener.onSuccess(type, json!!.optJSONObject("data"))
                } else {
                    // The failure text comes from the ret code, not from the reply's errmsg; a
                    // null reply looks up -1.
                    val errorMessage = ErrorMessages.getErrorMessage(appParams.context, retCode)
                    listener.onFailure(type, json?.optJSONObject("data"), errorMessage)
                }
            }
        })
    }

    /**
     * 判断请求的url路径，返回类型
     * -1表示地址有误
     */
    fun resolveUrlType(url: String): Int {
        // Paths are tested in the order 0, 1, 2, 3, 5, 10, 9, 11, and the first one contained in
        // the URL wins; a URL that matches none gives -1.
        return if (url.contains(urlParams.getApiPath(0))) {
            0
        } else if (url.contains(urlParams.getApiPath(1))) {
            1
        } else if (url.contains(urlParams.getApiPath(2))) {
            2
        } else if (url.contains(urlParams.getApiPath(3))) {
            3
        } else if (url.contains(urlParams.getApiPath(5))) {
            5
        } else if (url.contains(urlParams.getApiPath(10))) {
            10
        } else if (url.contains(urlParams.getApiPath(9))) {
            9
        } else if (url.contains(urlParams.getApiPath(11))) {
            11
        } else {
            -1
        }
    }

    /**
     * 请求是否是vip
     * [RequestListener.onSuccess] 请求成功，根据data中的内容，判断是否Vip
     * [RequestListener.onFailure] 请求失败
     */
    fun requireUserVip(listener: RequestListener) {
        val jsonObject = JSONObject().apply {
            put("aid", appParams.appId)
            put("device_id", appParams.deviceId)
        }
        val url = urlParams.host + urlParams.getApiPath(0)
        sendRequest(url, jsonObject, listener)
        SubscribeLogger.info(TAG, "start require user vip , aid: ${appParams.appId} device_id: ${appParams.deviceId}")
    }

    /**
     * 开始检索支持的vip的商品列表
     */
    fun requireVipPriceList(listener: RequestListener) {
        val jsonObject = JSONObject().apply {
            put("aid", appParams.appId)
            put("region", appParams.region)
        }
        val url = urlParams.host + urlParams.getApiPath(1)
        sendRequest(url, jsonObject, listener)
        SubscribeLogger.info(TAG, "start require vip priceList aid: ${appParams.appId} device_id: ${appParams.deviceId}")
    }

    /**
     * 创建订阅/支付
     * @param info 商品信息
     */
    fun signAndPay(info: ProductInfo, listener: RequestListener) {
        val jsonObject = JSONObject()
        // The manager's enabled flag picks between two body layouts. Only the enabled layout sends
        // region, device_id and total_amount, and it puts single-pay goods under goods_id_str
        // instead of goods_id.
        if (SubscribeManager.instance.enabled) {
            jsonObject.run {
                put("aid", appParams.appId)
                put("region", appParams.region)
                put("product_id", info.productId)
                put("device_id", appParams.deviceId)
                put("total_amount", info.total_amount)
                put("is_trial", info.is_trial)
                // pay_channel is set only for Google Pay without auto-renewal; Google auto-renewal
                // is routed by path instead.
                if (info.is_google_pay && !info.is_auto_pay) {
                    put("pay_channel", "GOOGLE_IAP")//使用google内支付
                }
                if (info.is_single_pay) {
                    put("amount", info.total_amount)
                    put("goods_id_str", info.goods_id_str)
                    put("goods_type", info.goods_type)
                }
            }
        } else {
            jsonObject.run {
                put("aid", appParams.appId)
                put("product_id", info.productId)
                put("is_trial", info.is_trial)
                if (info.is_single_pay) {
                    put("goods_id", info.goods_id_str)
                    put("goods_type", info.goods_type)
                }
            }
        }
        // The path depends only on the flags, not on the enabled layout, and single pay wins. For
        // example, is_single_pay with is_auto_pay still uses path 8; Google with auto pay gives 6,
        // auto pay alone gives 3, and anything else gives 4.
        val path = when {
            info.is_single_pay -> urlParams.getApiPath(8)
            info.is_google_pay && info.is_auto_pay -> urlParams.getApiPath(6)
            info.is_auto_pay -> urlParams.getApiPath(3)
            else -> urlParams.getApiPath(4)
        }
        val url = urlParams.host + path
        sendRequest(url, jsonObject, listener)
        SubscribeLogger.info(TAG, "start signAndPay aid: ${appParams.appId} device_id: ${appParams.deviceId} product_id: ${info.productId} total_amount: ${info.total_amount}")
    }

    /**
     * 获取已购买商品列表
     * @param cursor 查询开始位置
     * @param count 当前查询数量
     */
    fun requirePurchasedGoodsList(cursor: Int, count: Int, listener: RequestListener) {
        // Only this one goods type is queried; cursor and count page through the result.
        val goods_type_list = JSONArray()
        goods_type_list.put("beautyme_effect")
        val jsonObject = JSONObject()
        jsonObject.put("aid", appParams.appId)
        jsonObject.put("cursor", cursor)
        jsonObject.put("count", count)
        jsonObject.put("goods_type_list", goods_type_list)
        val url = urlParams.host + urlParams.getApiPath(10)
        sendRequest(url, jsonObject, listener)
        SubscribeLogger.info(TAG, "start requirePurchasedGoodsList , goods_type_list: ${goods_type_list.toString(4)}")
    }

    /**
     * 请求商品列表,可以根据id顺序查询
     */
    fun requireDetailPriceListV2(goodId: String, listener: RequestListener) {
        // Unlike requireDetailPriceList, this variant sends no region and uses path 9.
        val jsonObject = JSONObject()
        jsonObject.put("aid", appParams.appId)
        jsonObject.put("goods_id_str", goodId)
        jsonObject.put("goods_type", "beautyme_effect")
        val url = urlParams.host + urlParams.getApiPath(9)
        sendRequest(url, jsonObject, listener)
        SubscribeLogger.info(TAG, "start requireDetailPriceList , goods_id: $goodId")
    }

    /**
     * 请求商品列表,可以根据id顺序查询
     */
    fun requireDetailPriceList(goodId: String, listener: RequestListener) {
        val jsonObject = JSONObject()
        jsonObject.put("aid", appParams.appId)
        jsonObject.put("region", appParams.region)
        jsonObject.put("goods_id_str", goodId)
        jsonObject.put("goods_type", "beautyme_effect")
        val url = urlParams.host + urlParams.getApiPath(7)
        sendRequest(url, jsonObject, listener)
        SubscribeLogger.info(TAG, "start requireDetailPriceList , goods_id: $goodId")
    }

    /**
     * 获取限时免费列表
     */
    fun requireVipLimitedFreeList(listener: RequestListener) {
        // The body is sent empty; aid and region appear only in the log line.
        val jsonObject = JSONObject()
        val url = urlParams.host + urlParams.getApiPath(11)
        sendRequest(url, jsonObject, listener)
        SubscribeLogger.info(TAG, "start require vip limited free list aid: ${appParams.appId} region: ${appParams.region}")
    }

}
