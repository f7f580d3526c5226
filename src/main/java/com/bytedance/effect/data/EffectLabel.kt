/*
 * Holds a label's key, author and resource id, read from JSON by one lazily created Gson instance.
 * The constructor is private, so parseLabel is the way to build one from outside.
 */
package com.bytedance.effect.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class EffectLabel {
    private constructor()

    @SerializedName("label_key")
    private var labelKey: String = ""

    @SerializedName("author")
    var author: String = ""
        private set

    @SerializedName("resource_id")
    var resourceId: String = ""
        private set

    companion object {

        private val gsonLazy: Lazy<Gson> = lazy {
            Gson()
        }

        fun getGson(): Gson = gsonLazy.value

        /**
         * Empty or unparseable text yields an empty label instead of an error.
         */
        fun parseLabel(param: String): EffectLabel {
            if (param.isEmpty()) {
                return EffectLabel()
            }
            return try {
                getGson().fromJson(param, EffectLabel::class.java)
            } catch (tr: Throwable) {
                EffectLabel()
            }
        }
    }

}
