/*
 * Parses one JSON file entry into a uri and its list of urls, both empty when the key is absent.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class FileUrlEntity(
    @SerializedName("uri")
    var uri: String = "",
    @SerializedName("url_list")
    var urlList: List<String> = mutableListOf()
)
