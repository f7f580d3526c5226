/*
 * Forwards error and info messages to Logger and prefixes each tag with "SubLog", so tag
 * "GifLoaderManager" is logged as "SubLogGifLoaderManager".
 */
package com.draletro.beauty.subscribe.gifloader

import com.lm.components.log.Logger

object SubLog {

    fun error(tag : String, text:String) {
        Logger.e("SubLog$tag", text)
    }

    fun error(tag : String, text:String, throwable: Throwable) {
        Logger.e("SubLog$tag", text, throwable)
    }

    fun info(tag : String, text : String) {
        Logger.i( "SubLog$tag", text)
    }

    // The short names most callers use.
    fun e(tag: String, text: String) = error(tag, text)

    /**
     * Each short alias delegates to the full-name method with the same arguments, so both
     * spellings produce the same prefixed log entry.
     */
    fun e(tag: String, text: String, throwable: Throwable) = error(tag, text, throwable)

    fun i(tag: String, text: String) = info(tag, text)
}
