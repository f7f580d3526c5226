/*
 * Pairs a label with an action string for one activity task; both default to empty.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TaskEntity(
    @SerializedName("label") val label: String = "",
    @SerializedName("action") val action: String = "",
)
