/*
 * Reports video templates as off: getEnabled logs once and returns false, getTemplateList returns
 * an empty list, setCallback keeps nothing, and active is a plain settable flag.
 */
package com.draletro.beauty.config.template

import com.lm.components.log.Logger

object VideoTemplateManager {
    interface TemplateCallback

    var active = false

    fun setCallback(callback : TemplateCallback) {
    }

    fun getEnabled() : Boolean {
        Logger.i("VideoTemplateManager", "oversea isDraftVideoTemplateEnable")
        return false
    }

    fun getTemplateList() : List<String> {
        return emptyList()
    }
}
