package com.lemon.faceu.common.utils

import org.json.JSONArray

object ListUtils {
    /** The list as a JSON array, e.g. ["12","34"]. */
    fun toJson(list: List<*>): String = JSONArray(list).toString()
}
