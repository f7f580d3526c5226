/*
 * Holds the "takesame_slide_datasource" setting, whose "data_url" key fills url, empty by default.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "takesame_slide_datasource")
class ShootSameSlideEntity {

    @SerializedName("data_url")
    var url = ""

    companion object
}
