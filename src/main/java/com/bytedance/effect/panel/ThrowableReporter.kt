/*
 * Offers Java callers a static reportThrowable that returns without using its argument.
 */
package com.bytedance.effect.panel

import kotlin.jvm.JvmStatic

object ThrowableReporter {
    @JvmStatic
    fun reportThrowable(throwable: Throwable) {
        // 不做任何处理
    }
}
