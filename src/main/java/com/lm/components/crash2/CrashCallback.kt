/*
 * Receives the crash category, its stack trace text and the crashing thread.
 */
package com.lm.components.crash2

fun interface CrashCallback {
    /**
     * 崩溃回调
     */
    fun onCrash(type: CrashCategory, stackTrace: String, thread: Thread)
}
