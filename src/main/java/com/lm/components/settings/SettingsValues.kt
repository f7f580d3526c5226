/*
 * Holds settings JSON, a token and a server flag. getAppSettings turns a null appSettings into a
 * new empty JSONObject.
 */
package com.lm.components.settings

import org.json.JSONObject

data class SettingsValues(
        private val appSettings: JSONObject?,
        private val userSettings: JSONObject?,
        private val token: String?,
        private val fromServer: Boolean
) {
    fun getAppSettings(): JSONObject {
        return appSettings ?: JSONObject()
    }
}
