package com.draletro.beauty.mc.preview.state.listener

import com.bytedance.corecamera.state.CameraState
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The preview's listeners of camera state; dispatch hands a state to each of them.
 */
object StateListenerManager {
    private val listeners = CopyOnWriteArraySet<StateListener>()

    fun addListener(listener: StateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    fun dispatch(state: CameraState) {
        listeners.forEach { it.onStateChanged(state) }
    }
}
