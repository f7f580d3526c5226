/*
 * Sink for named analytics events; params can be omitted and then defaults to null.
 */
package com.lm.components.disk

interface IDataReporter {
    fun reportEvent(eventName: String, params: Map<String, String>? = null)
}
