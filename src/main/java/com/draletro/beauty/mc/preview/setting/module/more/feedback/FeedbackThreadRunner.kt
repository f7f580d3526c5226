/*
 * Runs the feedback component's background tasks on ThreadPool. Each task is submitted as a
 * Runnable under the name feedbackThread.
 */
package com.draletro.beauty.mc.preview.setting.module.more.feedback

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.componentfeedback.api.ThreadRunnerApi
import com.lm.components.threads.ThreadPool

/**
 * LMFeedback组件注入
 */
internal class FeedbackThreadRunner: ThreadRunnerApi {
    override fun execute(thread: ThreadRunnerApi.BackgroundTask) {
        MethodCollector.i(85727)
        ThreadPool.submit(Runnable {
            MethodCollector.i(85728)
            // This runs later on a pool thread, so execute returns before the task finishes, and
            // anything run throws is left to ThreadPool.
            thread.run()
            MethodCollector.o(85728)
        }, "feedbackThread")
        MethodCollector.o(85727)
    }
}
