package com.bytedance.corecamera.state

import com.ss.android.vesdk.VEPreviewRadio

/**
 * Flips a switch held in an ObservableParam and tells its listeners.
 */
fun ObservableParam<Boolean>.toggle() {
    setValueAndNotify(!value)
}

/**
 * Moves the preview ratio on to the next one, in the engine's order, and tells the listeners.
 */
@JvmName("toggleRadio")
fun ObservableParam<VEPreviewRadio>.toggle() {
    val all = VEPreviewRadio.values()
    setValueAndNotify(all[(value.ordinal + 1) % all.size])
}
