/*
 * Runs block, passes any Exception to handler or drops it when handler is null, and always runs
 * finallyBlock; other Throwables still propagate.
 */
package com.lemon.faceu.common.utils.util

import com.bytedance.frameworks.apm.trace.MethodCollector

inline fun tryCatchFinally(
    noinline handler: ((Throwable) -> Unit)? = null,
    noinline finallyBlock: (() -> Unit)? = null,
    block: () -> Unit
) {
    MethodCollector.i(78178)
    try {
        block()
    } catch (ex: Exception) {
        handler?.invoke(ex)
    } finally {
        finallyBlock?.invoke()
    }
    MethodCollector.o(78178)
}
