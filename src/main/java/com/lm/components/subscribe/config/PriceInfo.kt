package com.lm.components.subscribe.config

/**
 * One price of the price list: the product, its amount in cents and the texts shown with it.
 */
class PriceInfo {
    var product_id: String = ""
    var total_amount: Int = 0
    var product_recommend_tips: String = ""
    var product_tips: String = ""
    var origin_price_tips: String = ""
    var price_tips: String = ""
    var currency_tips: String = ""
}
