/*
 * Holds one data value and passes it to handle whenever execute runs.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor

abstract class BaseExecutor<T>(private val data: T) {

    abstract fun handle(args: T)

    fun execute() {
        handle(data)
    }

}
