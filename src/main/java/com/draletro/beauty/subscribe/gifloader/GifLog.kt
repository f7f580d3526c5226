package com.draletro.beauty.subscribe.gifloader

import com.lm.components.log.Logger2

/**
 * Prefixes every tag with "SubLog", so "GifLoaderManager" logs as "SubLogGifLoaderManager".
 */
object GifLog {

    fun error(tag : String, text:String) {
        Logger2.e("SubLog$tag", text)
    }

    fun error(tag : String, text:String, throwable: Throwable) {
        Logger2.e("SubLog$tag", text, throwable)
    }

    fun info(tag : String, text : String) {
        Logger2.i( "SubLog$tag", text)
    }
}
