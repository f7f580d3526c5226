package com.lemon.faceu.plugin.vecamera.log

import com.bytedance.util.Logger

/**
 * The style engine's log delegate: hands each line to the camera core's Logger.
 */
object CoreLogDelegate : LogDelegate {
    override fun i(tag: String, text: String) = Logger.i(tag, text)

    override fun d(tag: String, text: String) = Logger.d(tag, text)

    override fun e(tag: String, text: String) = Logger.e(tag, text)

    override fun w(tag: String, text: String) = Logger.w(tag, text)
}
