package com.lm.components.componentfeedback.api

/**
 * Runs the feedback component's work off the caller's thread.
 */
interface ThreadRunnerApi {
    fun execute(thread: BackgroundTask)

    interface BackgroundTask {
        fun run()
    }
}
