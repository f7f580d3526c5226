package com.lorsavia.lite.consumer.lynx

/**
 * Takes the task that prepares the face services Lynx pages need; it is kept as the Lynx callback.
 */
object LynxInitializer {

    fun setInitTask(task: () -> Unit) {
        LynxCallbackHolder.setCallback(task)
    }
}
