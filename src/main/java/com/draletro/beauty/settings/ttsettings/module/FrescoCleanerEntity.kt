package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * Whether the image cache cleaner may trim the Fresco cache; off when the settings carry no value.
 */
@SettingsEntity(key = "fresco_cleaner_config")
class FrescoCleanerEntity {

    @SerializedName("fresco_enable")
    var frescoEnable: Boolean = false
}
