package com.mimenix.feedx.util

import com.google.gson.Gson

/** The feed's Gson. */
object GsonHelper {
    fun getGson(): Gson = JsonUtil.getJsonParser()
}
