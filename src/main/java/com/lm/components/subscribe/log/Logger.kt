/*
 * Declares a tag-and-message logging sink with two methods, which SubscribeLogger forwards its
 * calls to.
 */
package com.lm.components.subscribe.log

interface Logger {

    fun i(tag: String, msg: String)
    fun e(tag: String, msg: String)

}
