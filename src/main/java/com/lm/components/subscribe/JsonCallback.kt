/*
 * Delivers a request's JSON reply; the reply may be null.
 */
package com.lm.components.subscribe

import org.json.JSONObject

interface JsonCallback {
    fun onResponse(json: JSONObject?)
}
