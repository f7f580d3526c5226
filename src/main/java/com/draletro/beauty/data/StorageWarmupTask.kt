/*
 * Calls SysConfigStorage.preloadKVData when run. AppCreateInitTask submits it to the IO thread
 * pool, and only in the main process.
 */
package com.draletro.beauty.data

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libstorage.storage.SysConfigStorage

object StorageWarmupTask : Runnable {

    init {
        MethodCollector.i(91203)
        MethodCollector.o(91203)
    }

    override fun run() {
        MethodCollector.i(91202)
        // loader preload
        SysConfigStorage.getInstance().preloadKVData()
        MethodCollector.o(91202)
    }
}
