/*
 * Describes one style-list request: target URL, HTTP method and JSON body, with Gson annotations
 * naming the body field "data".
 */
package com.draletro.beauty.shootsamecamera.style.data

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

data class StyleRequest(
    @SerializedName("url")
    var url: String = "",
    @SerializedName("method")
    var method: String? = null,
    @SerializedName("data")
    var params: JSONObject? = null
) {

    override fun toString(): String {
        return "ShootSameStyleRequest(url=$url, method=$method, param=$params)"
    }

}
