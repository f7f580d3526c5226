/*
 * Reads and writes integer values in the message storage reached through FuCore's account storage,
 * and lets callers flush it. The storage is fetched again on every call. Each call sits between a
 * matched MethodCollector.i/.o pair that shares one id.
 */
package com.lemon.faceu.common.utils.storage

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore

object AccountStorage {

    fun flush() {
        MethodCollector.i(78149)
        FuCore.getCore().accStg.getMsgStorage().flush()
        MethodCollector.o(78149)
    }

    fun getInt(key: String, defVal: Int): Int {
        MethodCollector.i(78148)
        val result = FuCore.getCore().accStg.getMsgStorage().getInt(key, defVal)
        MethodCollector.o(78148)
        return result
    }

    fun setInt(key: String, value: Int) {
        MethodCollector.i(78147)
        FuCore.getCore().accStg.getMsgStorage().setInt(key, value)
        MethodCollector.o(78147)
    }
}
