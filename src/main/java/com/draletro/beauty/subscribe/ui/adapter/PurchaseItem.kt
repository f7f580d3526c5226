/*
 * Holds the display fields of one purchasable product, with a helper that turns its tip list into
 * multiline text and a check for one-time payment.
 */
package com.draletro.beauty.subscribe.ui.adapter

class PurchaseItem {
    var product_id = ""
    var total_amount = -1
    var currency_code = ""
    var currency_tips = ""
    var price_tips = ""
    var tips_list = listOf<String>()
    var purchase_type = ""
    var product_tips = ""
    var goods_id_str = ""
    var goods_type = ""
    var corner_icon = ""

    fun getTipListString(): String {
        if (tips_list.isEmpty()) return ""
        // Every tip is followed by a line break, so ["a","b"] gives "a\nb\n" with a trailing
        // newline.
        return StringBuilder().apply {
            tips_list.forEach { tip ->
                append(tip).appendLine()
            }
        }.toString()
    }

    fun isSinglePay() = purchase_type == "pay"

    companion object
}
