/*
 * Forwards the component's log calls to Logger with the tag and message unchanged. Of the three
 * levels, only i keeps a separate level of its own.
 */
package com.draletro.beauty.mc.preview.setting.module.more.feedback

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.componentfeedback.api.LoggerApi
import com.lm.components.log.Logger

/**
 * LMFeedback组件注入
 */
internal class FeedbackLogger: LoggerApi {
    override fun i(tag: String, message: String) {
        MethodCollector.i(85733)
        // The tag and message are passed through without any prefix.
        Logger.i(tag, message)
        MethodCollector.o(85733)
    }

    /**
     * Warnings are logged at error level because this path calls Logger.e.
     */
    override fun w(tag: String, message: String) {
        MethodCollector.i(85734)
        Logger.e(tag, message)
        MethodCollector.o(85734)
    }

    override fun e(tag: String, message: String) {
        MethodCollector.i(85735)
        Logger.e(tag, message)
        MethodCollector.o(85735)
    }
}
