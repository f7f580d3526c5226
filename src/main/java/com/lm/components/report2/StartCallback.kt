/*
 * Caller hooks that StartCallbackAdapter forwards SDK start events to.
 */
package com.lm.components.report2

interface StartCallback {

    fun onStartComplete()

    fun onReady()
}
