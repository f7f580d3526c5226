/*
 * Four-level logging contract in which only w also takes a Throwable.
 */
package com.lm.components.network

interface Logger {

    fun i(tag: String, msg: String)

    fun d(tag: String, msg: String)

    fun w(tag: String, msg: String, e: Throwable)

    fun e(tag: String, msg: String)
}
