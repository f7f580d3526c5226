/*
 * Analytics contract that NetworkContext stores as its data reporter. reportEvent carries a
 * category, tag, label, two long values and extra JSON.
 */
package com.lm.components.network

import android.content.Context

import org.json.JSONObject

interface EventReporter {
    fun reportEvent(context: Context, category: String, tag: String, label: String, value: Long, extValue: Long, extJson: JSONObject)

    fun reportPage(context: Context, category: String, tag: String)

    fun reportWithHeaders(tag: String, stringObjectMap: Map<String, String>)
}
