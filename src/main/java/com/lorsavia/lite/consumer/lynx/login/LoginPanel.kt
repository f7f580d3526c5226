package com.lorsavia.lite.consumer.lynx.login

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/**
 * The Lynx login page shown in a container of the host. No Lynx renderer runs in this build, so the
 * panel draws nothing; release frees it and tells the host, which then hides the container.
 */
class LoginPanel<T>(private val onDestroy: (() -> Unit)?) where T : Activity, T : LifecycleOwner {

    /** True once the host released the panel. */
    var isReleased: Boolean = false
        private set

    fun release() {
        if (isReleased) {
            return
        }
        isReleased = true
        onDestroy?.invoke()
    }
}
