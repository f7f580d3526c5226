package com.lm.components.subscribe.config

/**
 * A good the user has bought.
 */
class PurchasedGood {
    var goods_id_str: String = ""
    var goods_type: String = ""
    var update_time: Long = 0
}
