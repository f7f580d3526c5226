/*
 * Shared singleton that keeps the latest action and policy strings and republishes their
 * concatenation through LiveData whenever either one changes.
 */
package com.lm.components.disk

import androidx.lifecycle.MutableLiveData

object ProgressLiveData {
    val message: MutableLiveData<String> = MutableLiveData()
    private var action: String? = null
    private var policy: String? = null

    private fun updateMessage(action: String?, policy: String?) {
        // postValue hands the value to the main thread; rapid successive posts may reach observers
        // only as the last one.
        message.postValue(action + policy)
    }

    fun updateAction(action: String) {
        this.action = action
        updateMessage(action, this.policy)
    }

    fun updatePolicy(policy: String) {
        this.policy = policy
        updateMessage(this.action, policy)
    }

}
