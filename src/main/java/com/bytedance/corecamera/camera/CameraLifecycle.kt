/*
 * Camera lifecycle callbacks; only onStop has a default, empty body, so implementers may omit it.
 */
package com.bytedance.corecamera.camera

interface CameraLifecycle {

    fun onStart()

    fun onStop() {
    }

    fun onPause()

    fun release()

    fun resume()

    object LifecycleDefaults {
        fun dispatchDefaults(lifecycle: CameraLifecycle) {

        }
    }
}
