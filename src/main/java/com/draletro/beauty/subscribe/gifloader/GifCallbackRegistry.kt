/*
 * Keeps one GifListener process-wide; each setCallback call replaces the previous one.
 */
package com.draletro.beauty.subscribe.gifloader

object GifCallbackRegistry {
    private var callback: GifListener? = null

    fun setCallback(callback: GifListener) {
        this.callback = callback
    }
}
