/*
 * Holds the URL read from the beauty_graffiti settings entry, empty by default.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

@Keep
@SettingsEntity(key = "beauty_graffiti")
class GraffitiEntity {
   var url: String = ""
}
