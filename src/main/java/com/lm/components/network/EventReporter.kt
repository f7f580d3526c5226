package com.lm.components.network

import android.content.Context

import org.json.JSONObject

/**
 * This is a required dependency: NetworkContext.init throws RuntimeException when it is missing.
 */
interface EventReporter {
    fun reportEvent(context: Context, category: String, tag: String, label: String, duration: Long, route: Long, jsonObject: JSONObject)

    fun reportPage(context: Context, analyticsName: String, application: String)

    fun reportWithHeaders(tag: String, stringObjectMap: Map<String, String>)
}
