/*
 * Stores one process-wide PushContext, exposed to Java as a plain field.
 */
package com.lorsavia.lite

object PushContextHolder {

    @JvmField
    var pushContext: PushContext? = null

    fun setPushContext(pushContext: PushContext) {
        this.pushContext = pushContext
    }
}
