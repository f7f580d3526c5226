/*
 * Lets a nullable ValidDuring be checked directly: a null range counts as valid, and otherwise the
 * member check decides using the given zone.
 */
package com.draletro.beauty.settings.ttsettings.module.bee

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
     * #### 判断有效期是否有效，未配置有效期时视为有效
    */
fun ValidDuring?.isValid(timeZone: String = "GMT+0"): Boolean {
    MethodCollector.i(76795)
    this?.let {
        val valid = it.isValid(timeZone)
        MethodCollector.o(76795)
        return valid
    }
    MethodCollector.o(76795)
    return true
}
