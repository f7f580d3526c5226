package com.draletro.beauty.settings.ttsettings

import com.google.gson.annotations.SerializedName
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

/**
 * Whether the album reads the phone's own camera folder instead of the default one.
 */
@SettingsEntity(key = "special_directory_config")
class SpecialDirectoryEntity {
    /**
     * A missing field stays false.
     */
    @SerializedName("use_special_directory")
    var useSpecialDirectory: Boolean = false
}
