/*
 * An item with a numeric resource ID (default 0) and an optional GIF URL.
 */
package com.draletro.beauty.subscribe.config.product

class LooksBean(){
    var resource_id: Long = 0
    var gif_url: String? = null
    override fun toString(): String {
        return "LooksBean(gif_url=$gif_url, resource_id=$resource_id)"
    }
}
