/*
 * Callback contract that receives an event key together with its JSON payload.
 */
package com.lemon.faceu.plugin.vecamera.listener

import org.json.JSONObject

interface EventListener {
    fun onEvent(key: String, value: JSONObject)
}
