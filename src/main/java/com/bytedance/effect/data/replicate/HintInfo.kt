/*
 * Models a hint parsed from JSON, made of a tips duration, hint text and an optional nested icon
 * with several URL variants. Neither class is a data class, so both override equals and hashCode
 * by hand to make instances with the same field values compare equal.
 */
package com.bytedance.effect.data.replicate

import com.google.gson.annotations.SerializedName

class HintInfo {
    @SerializedName("tips_duration")
    var tips_duration: Long = 0

    @SerializedName("hint")
    var hint: String = ""

    /**
     * This is nullable because an explicit JSON null for hint_icon replaces the default instance,
     * and equals and hashCode below accept that case.
     */
    @SerializedName("hint_icon")
    var hintIcon: HintIcon? = HintIcon()

    class HintIcon {
        @SerializedName("uri")
        var uri: String = ""

        @SerializedName("url")
        var url: String = ""

        @SerializedName("width")
        var width: Int = 0

        @SerializedName("height")
        var height: Int = 0

        @SerializedName("url_small")
        var url_small: String = ""

        @SerializedName("url_medium")
        var url_medium: String = ""

        @SerializedName("url_large")
        var url_large: String = ""

        @SerializedName("url_compress")
        var url_compress: String = ""
        // Compares all eight fields in turn, and the first mismatch returns false.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HintIcon) return false
            if (uri != other.uri) return false
            if (url != other.url) return false
            if (width != other.width) return false
            if (height != other.height) return false
            if (url_small != other.url_small) return false
            if (url_medium != other.url_medium) return false
            if (url_large != other.url_large) return false
            if (url_compress != other.url_compress) return false
            return true
        }

        // Combines the fields with the usual multiply-by-31 step, so their order affects the
        // result. Every field that equals compares is part of the hash, so equal icons give equal
        // hashes.
        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + width.hashCode()
            result = 31 * result + height.hashCode()
            result = 31 * result + width.hashCode()
            result = 31 * result + url_small.hashCode()
            result = 31 * result + url_medium.hashCode()
            result = 31 * result + url_large.hashCode()
            result = 31 * result + url_compress.hashCode()
            return result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HintInfo) return false
        if (hint != other.hint) return false
        // Kotlin's == here calls HintIcon.equals and also handles either side being null.
        if (hintIcon != other.hintIcon) return false
        if (tips_duration != other.tips_duration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hint.hashCode()
        // A null icon adds 0, so an instance with no icon still hashes without throwing.
        result = 31 * result + (hintIcon?.hashCode() ?: 0)
        result = 31 * result + tips_duration.hashCode()
        return result
    }
}
