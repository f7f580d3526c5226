package com.lm.components.subscribe.config

/**
 * The answer about one good: whether the user has bought it, and when it last changed.
 */
class GoodsInfo {
    var has_purchased: Boolean = false
    var goods_id_str: String = ""
    var goods_type: String = ""
    var update_time: Long = 0
}
