/*
 * Holds a named feature with its GIF URL, and toString prints both.
 */
package com.draletro.beauty.subscribe.config.product

class FeatureBean {
    var gif_url: String = ""
    var name: String = ""
    override fun toString(): String {
        return "FeatureBean(gif_url='$gif_url', name='$name')"
    }
}
