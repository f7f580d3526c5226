/*
 * Runs SubscribeModule setup either on a background coroutine or on the caller's thread, and skips
 * it on later calls once one attempt has succeeded.
 */
package com.draletro.beauty.subscribeinit

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SubscribeInitManager {
    private var isInit: Boolean = false

    init {
        MethodCollector.i(89333)
        MethodCollector.o(89333)
    }

    fun launchInitAsync(context: Context) {
        MethodCollector.i(89330)
        GlobalScope.launch(Dispatchers.Default) {
            initOnce(context)
        }
        MethodCollector.o(89330)
    }

    /**
     * Synchronized so concurrent callers wait for each other; a thrown error is swallowed and
     * leaves isInit false, so the next call retries the whole setup.
     */
    @Synchronized
    fun initOnce(context: Context) {
        MethodCollector.i(89332)
        if (!isInit) {
            try {
                SubscribeModule(context).init(context)
                isInit = true
            } catch (e: Throwable) {
            }
        }
        MethodCollector.o(89332)
    }

    fun init(context: Context) {
        MethodCollector.i(89331)
        initOnce(context)
        MethodCollector.o(89331)
    }
}
