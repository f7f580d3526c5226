package com.bytedance.upc

/**
 * A part of the privacy SDK that is set up once, by [init].
 */
interface UpcModule {
    fun init()
}
