/*
 * Declares the fields of settings key beauty_me_soft_update; each defaults to false, an empty
 * string or zero.
 */
package com.lm.upgrade.softupdate

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "beauty_me_soft_update")
@Keep
class SoftUpdateEntity {
    var open = false
    var link = ""
    var content = ""
    var start_version = 0
    var end_version = 0
    var times = 0
    var type = 0
}
