/*
 * The lifecycle calls a banner handle gets: attach, resume and cancel.
 */
package com.draletro.beauty.libadbanner

import android.content.Context

interface BannerAdLifecycle {
    fun attach(context: Context)
    fun resume()
    fun cancel()
}
