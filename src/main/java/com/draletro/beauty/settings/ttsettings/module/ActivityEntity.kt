/*
 * One activity's id, link, enabled flag, name and task list, as Gson reads them from JSON.
 */
package com.draletro.beauty.settings.ttsettings.module

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON leave empty, zero or false values.
 */
@Keep
data class ActivityEntity(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("activity_id") val activityId: String = "",
    @SerializedName("activity_link") val activityLink: String = "",
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("activity_name") val activityName: String = "",
    @SerializedName("activity_task_list") val activityTaskList: MutableList<TaskEntity> = mutableListOf()
)
