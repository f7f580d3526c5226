package com.bytedance.corecamera.state

/**
 * 观察者模式， 用于二元事件通知的回调
 */
interface ParamListener<T> {
    /**
     * fromUser says whether a user action caused the change.
     */
    fun onChanged(fromUser: Boolean, value: T)

    /**
     * Does nothing by default, so implementers override it only if they need to react to a reset.
     */
    fun onReset() {
    }
}
