package com.bytedance.effect.data

import org.json.JSONException
import org.json.JSONObject

/**
 * Reads a category's raw config text.
 */
object CategoryConfigParser {

    /** The config as JSON; null when the text is not a JSON object. */
    fun parse(configText: String): JSONObject? = try {
        JSONObject(configText)
    } catch (e: JSONException) {
        null
    }
}
