package com.lm.components.push.api

/**
 * Runs the push component's work off the main thread, on a thread chosen by its [ThreadType].
 */
interface PushMessageHandler {
    fun post(runnable: Runnable?, name: String?, type: ThreadType?)
}
