/*
 * Gson-mapped pair of an md5 string and a URL list, compared by value.
 */
package com.lemon.dataprovider.style.main.panel

import com.google.gson.annotations.SerializedName

class UrlType {
    var md5: String = ""

    @SerializedName("url_list")
    var urlList : MutableList<String> = mutableListOf()

    /**
     * Two instances are equal when md5 matches and both lists hold equal URLs in the same order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UrlType) return false

        if (md5 != other.md5) return false
        if (urlList != other.urlList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = md5.hashCode()
        result = 31 * result + urlList.hashCode()
        return result
    }
}
