/*
 * Holds a ready flag, readable only through getReady, and a public pending flag.
 */
package com.draletro.beauty.config.template

object DraftFlags {
    // 草稿就绪
    private var ready = false

    var pending = false

    fun getReady() : Boolean {
        return ready
    }

}
