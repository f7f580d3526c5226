/*
 * Passes log calls to the logger given to CompatShortcutManager, adding a "compat:" prefix to each
 * tag, so "ShortcutHelper" becomes "compat:ShortcutHelper".
 */
package com.lm.components.compat.image

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.compat.CompatShortcutManager
import com.lm.components.compat.log.Logger

object AppLogger : Logger {

    /**
     * This is read once, when the object is first used; a later initialize with another logger is
     * not seen here.
     */
    private val log = CompatShortcutManager.mLog

    override fun enable() {
        MethodCollector.i(455)
        log.enable()
        MethodCollector.o(455)
    }

    override fun d(tag: String, msg: String){
        MethodCollector.i(453)
        log.d("compat:$tag", msg)
        MethodCollector.o(453)
    }

    override fun e(tag: String, msg: String, e: Throwable){
        MethodCollector.i(454)
        log.e("compat:$tag", msg, e)
        MethodCollector.o(454)
    }
}
