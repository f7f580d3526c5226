package com.lorsavia.lite.creator.preview

import com.google.gson.Gson

/**
 * One Gson shared by the creator's style data readers and writers.
 */
object GsonHolder {
    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson
}
