/*
 * Event sink; LogInitializer reports its init step through it.
 */
package com.lm.components.log

interface LogReporter {
    fun reportEvent(eventName: String, params: Map<String, String>)
}
