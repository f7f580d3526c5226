package com.mimenix.feedx.util

import com.google.gson.Gson

/** The feed's Gson. */
object GsonHelper {
    fun getEmptyInstance(): Gson = JsonUtil.getJsonParser()
}
