package com.lm.components.passport.api

import org.json.JSONObject

/**
 * App hook that receives named JSON events passed on by MonitorAdapter.
 */
interface EventListener {
    fun onEvent(name: String?, json: JSONObject?)
}
