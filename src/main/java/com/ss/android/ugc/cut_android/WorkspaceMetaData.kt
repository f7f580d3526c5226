/*
 * Gson shape of template.metadata: name, source value and source type description.
 */
package com.ss.android.ugc.cut_android

import com.google.gson.annotations.SerializedName

data class WorkspaceMetaData(
        @SerializedName("name")
        val name: String?,
        @SerializedName("source")
        val source: String?,
        @SerializedName("type")
        val type: String
)
