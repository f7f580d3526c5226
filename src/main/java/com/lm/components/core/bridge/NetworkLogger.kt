/*
 * Adapts the network module's logger interface onto the app's log component, keeping tag, message
 * and throwable as given; info messages go out at debug level.
 */
package com.lm.components.core.bridge

import com.lm.components.network.Logger as LogProxy

/**
 * Forwards network logs to Logger.
 */
class NetworkLogger : LogProxy {
    override fun d(tag: String, msg: String) {
        com.lm.components.log.Logger.d(tag, msg)
    }

    override fun i(tag: String, msg: String) {
        com.lm.components.log.Logger.d(tag, msg)
    }

    override fun w(tag: String, msg: String, tr: Throwable) {
        com.lm.components.log.Logger.w(tag, msg, tr)
    }

    override fun e(tag: String, msg: String) {
        com.lm.components.log.Logger.e(tag, msg)
    }
}
