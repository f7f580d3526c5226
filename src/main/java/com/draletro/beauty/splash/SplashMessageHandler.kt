/*
 * Receiver of the non-null Messages that SplashAdManager forwards from SplashAdViewHolder.
 */
package com.draletro.beauty.splash

import android.os.Message

/**
 * @Description 消息转接
 */
interface SplashMessageHandler {

    fun handleMsg(msg: Message)

    companion object
}
