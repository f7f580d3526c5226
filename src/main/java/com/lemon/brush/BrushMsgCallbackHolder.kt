/*
 * Holds one process-wide BrushEditor callback. Each set replaces the previous one, and reading it
 * before the first set throws UninitializedPropertyAccessException.
 */
package com.lemon.brush

import com.bytedance.frameworks.apm.trace.MethodCollector

object BrushMsgCallbackHolder {
    lateinit var mIBrushMsgCallBack: BrushEditor

    fun setBrushMsgCallback(callback: BrushEditor) {
        MethodCollector.i(71591)
        this.mIBrushMsgCallBack = callback
        MethodCollector.o(71591)
    }

    fun getBrushMsgCallback(): BrushEditor {
        MethodCollector.i(71590)
        val callback = mIBrushMsgCallBack
        MethodCollector.o(71590)
        return callback
    }
}
