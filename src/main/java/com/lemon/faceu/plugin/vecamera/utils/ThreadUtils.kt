/*
 * Runs code on the Android main thread through one shared main-looper Handler. It either always
 * posts the block, or runs it inline when the caller is already on the main thread.
 */
@file:JvmName("ThreadUtils")

package com.lemon.faceu.plugin.vecamera.utils

import android.os.Handler
import android.os.Looper

private val uiHandler: Handler by lazyOf(Handler(Looper.getMainLooper()))

fun isMainThread() = Looper.getMainLooper() == Looper.myLooper()

/**
 * 投递一个事件到队列中
 * @param delay 延时时间（单位毫秒）
 * @param block 切换到UI线程之后需要执行的事件
 */
fun postToUiThread(delay: Long = 0, block: () -> Unit) {
    // A delay of zero or less posts without delay, so the block runs on a later pass of the main
    // loop even when called from the main thread.
    if (delay > 0) {
        uiHandler.postDelayed({
            block()
        }, delay)
    } else {
        uiHandler.post { block() }
    }
}

/**
 * 非主线程中投递一个事件到队列中，主线程中直接执行
 * @param delay 延时时间（单位毫秒）
 * @param block 需要执行的逻辑
 */
fun postOrRun(delay: Long = 0, block: () -> Unit) {
    if (delay > 0) {
        uiHandler.postDelayed({
            block()
        }, delay)
    } else {
        if (isMainThread()) {
            block()
        } else {
            uiHandler.post { block() }
        }
    }
}
