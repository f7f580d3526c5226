/*
 * Event sink that SlardarManager uses for init and start step events.
 */
package com.lm.components.report2

interface SlardarReporter {

    fun report(event: String, params: Map<String, String>?)
}
