/*
 * Logging backend contract with one method each for info, debug, error and warning, plugged into
 * LogFacade.
 */
package com.lemon.faceu.plugin.vecamera.log

interface LogDelegate {
    fun i(tag: String, text: String)
    fun d(tag: String, text: String)
    fun e(tag: String, text: String)
    fun w(tag: String, text: String)
}
