/*
 * Gson model holding two user identifiers, both null when absent from the JSON.
 */
package com.bytedance.effect.data.vimo

import com.google.gson.annotations.SerializedName

data class AwemeInfoEntity(
    @SerializedName("secret_uid")
    var secretUid: String? = null,
    @SerializedName("uid")
    var uid: String? = null
)
