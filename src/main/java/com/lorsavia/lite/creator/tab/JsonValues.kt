package com.lorsavia.lite.creator.tab

import org.json.JSONObject

/**
 * The value stored under key as text (a number as its digits), or null when the key is absent or
 * holds JSON null.
 */
fun JSONObject.getValue(key: String): String? = if (isNull(key)) null else opt(key)?.toString()
