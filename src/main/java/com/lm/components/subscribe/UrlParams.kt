/*
 * Maps the numeric request types shared with SubscribeBridge.updateDatabase to API paths, with the
 * host supplied by subclasses. When subscriptions are disabled, types 4, 6 and 8 switch to
 * alternative order paths. Other types fall through to the normal table, and unknown types yield
 * an empty path.
 */
package com.lm.components.subscribe

abstract class UrlParams {
    abstract val host: String
    fun getApiPath(type: Int): String {
        // With enabled false, type 6 returns the pipo make_order path, while type 0 falls through
        // to user_info.
        if (!SubscribeManager.instance.enabled) {
            when (type) {
                4 -> return "/pipo/v1/subscription/iap/make_unauto_order"
                6 -> return "/pipo/v1/subscription/iap/make_order"
                8 -> return "/pipo/v1/purchase/iap/make_order"
            }
        }

        return when (type) {
            0 -> "/commerce/v1/subscription/user_info"
            1 -> "/commerce/v1/subscription/price_list"
            2 -> "/commerce/v1/subscription/cancel_subscribe"
            3 -> "/commerce/v1/subscription/sign_and_pay"
            4 -> "/commerce/v1/subscription/make_unauto_order"
            5 -> "/commerce/v1/subscription/coupon_receive"
            6 -> "/commerce/v2/subscription/iap/purchase"
            7 -> "/commerce/v1/subscription/detail_price_list"
            8 -> "/commerce/v1/purchase/make_order"
            9 -> "/commerce/v1/purchase/purchase_info"
            10 -> "/commerce/v1/purchase/purchased_goods_list"
            11 -> "/commerce/v1/purchase/free_list"
            else -> ""
        }
    }


}
