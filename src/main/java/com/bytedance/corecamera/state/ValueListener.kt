/*
 * Callback that receives each new value of type T.
 */
package com.bytedance.corecamera.state

/**
 * 观察者模式， 数值型事件通知的回调
 */
interface ValueListener<T> {
    fun onValue(value: T)
}
