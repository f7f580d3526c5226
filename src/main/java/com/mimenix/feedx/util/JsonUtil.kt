package com.mimenix.feedx.util

import com.google.gson.Gson

/** The feed's one Gson. */
object JsonUtil {

    val gson: Gson = Gson()

    fun getJsonParser(): Gson = gson
}
