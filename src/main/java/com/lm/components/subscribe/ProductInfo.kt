package com.lm.components.subscribe

/**
 * @param productId 商品ID,sku
 * @param total_amount 商品价格，单位：分
 * @param is_auto_pay 是否为自动续费购买
 * @param is_google_pay 是否为Google支付
 * @param is_trial 是否试用。
 * @param is_single_pay 是否为单点付款
 * @param goods_id_str 商品ID
 * @param goods_type 商品类型
 */
data class ProductInfo(
    val productId: String,
    val total_amount: Int,//单位分
    val is_auto_pay: Boolean,
    val is_google_pay: Boolean,
    val is_trial: Boolean,
    val is_single_pay : Boolean = false,
    val goods_id_str: String = "",
    val goods_type: String = ""
)
