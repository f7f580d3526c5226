/*
 * Extension functions that keep one observable in step with another by registering a listener on
 * the source that writes each new value into the target.
 */
package com.draletro.beauty.mc.preview.page.main.creator

import com.bytedance.corecamera.state.ObservableValue
import com.bytedance.corecamera.state.ObservableParam
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.corecamera.state.ValueListener

fun <T> ObservableValue<T>.syncValueTo(targetState: ObservableValue<T>) {
    addObserver(object : ValueListener<T> {
        override fun onValue(value: T) {
            // Forwarding goes one way only, from the receiver to targetState.
            targetState.setAndNotify(value)
        }
    })
}

/**
 * Same forwarding for ObservableParam; the sync flag is passed through to applyValue unchanged.
 */
fun <T> ObservableParam<T>.syncValueTo(targetState: ObservableParam<T>) {
    addListener(object : ParamListener<T> {
        override fun onChanged(sync: Boolean, value: T) {
            targetState.setValueAndNotify(value, sync)
        }
    })
}
