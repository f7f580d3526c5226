/*
 * Reads the liquify on/off flag from the beauty_me_op_liquify settings entry, off by default.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@Keep
@SettingsEntity(key = "beauty_me_op_liquify")
class LiquifySettingEntity {
   var enable = false
}
