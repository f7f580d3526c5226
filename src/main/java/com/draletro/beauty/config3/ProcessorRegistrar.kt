/*
 * Attaches one anonymous Processor to ConfigHolder, and the registered flag makes repeated
 * register calls return early.
 */
package com.draletro.beauty.config3

object ProcessorRegistrar {
    // 是否已经注册
    private var registered = false

    fun register() {
        if (registered) {
            return
        }
        ConfigHolder.attachProcessor(object : Processor {

        })
        registered = true
    }
}
