package com.lorsavia.lite.consumer.lynx.panel

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/**
 * A Lynx page shown in a container of the host activity. No Lynx renderer runs in this build, so
 * the panel draws nothing; release frees it once the host is done with it.
 */
class LynxPanel<T> where T : Activity, T : LifecycleOwner {

    /** True once the host released the panel. */
    var isReleased: Boolean = false
        private set

    fun release() {
        isReleased = true
    }
}
