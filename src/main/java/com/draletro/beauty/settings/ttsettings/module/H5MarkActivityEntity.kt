/*
 * Holds a Gson-mapped list of ActivityEntity items for one settings key, empty when the JSON omits
 * it.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "ulike_operate_activity_task")
@Keep
data class H5MarkActivityEntity(
    @SerializedName("bee_dsrc_12588") val entity: MutableList<ActivityEntity> = mutableListOf()
)
