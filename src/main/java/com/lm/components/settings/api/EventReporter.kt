/*
 * Contract for sending a named event with string key–value parameters.
 */
package com.lm.components.settings.api

interface EventReporter {
    fun report(eventName: String, params: Map<String, String>)
}
