/*
 * Settings entity under key "resource_download_priority"; Gson fills typeList from the JSON field
 * "type".
 */
package com.lemon.dataprovider.config

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "resource_download_priority")
class ResourceDownloadPriority {
    @SerializedName("type")
    var typeList = emptyList<String>()
}
