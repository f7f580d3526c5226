/*
 * Forwards log calls to a Logger installed through setLogger and prefixes each tag with "Sub:", so
 * "Pay" becomes "Sub:Pay". Until a logger is set, or after setLogger(null), calls are silently
 * dropped.
 */
package com.lm.components.subscribe.log

object SubscribeLogger {
    private var logger: Logger? = null

    fun i(tag: String, text: String) {
        logger?.i("Sub:$tag", text)
    }

    /** Same as [i], under the name callers use. */
    fun info(tag: String, text: String) = i(tag, text)

    fun e(tag: String, text: String) {
        logger?.e("Sub:$tag", text)
    }


    fun setLogger(logger: Logger?){
        this.logger = logger
    }
}
