package com.lemon.faceu.plugin.vecamera.log

import com.bytedance.util.Logger2

/**
 * The style engine's log delegate: hands each line to the camera core's Logger2.
 */
object CoreLogDelegate : LogDelegate {
    override fun i(tag: String, text: String) = Logger2.i(tag, text)

    override fun d(tag: String, text: String) = Logger2.d(tag, text)

    override fun e(tag: String, text: String) = Logger2.e(tag, text)

    override fun w(tag: String, text: String) = Logger2.w(tag, text)
}
