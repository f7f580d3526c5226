/*
 * Settings entry beauty_body_config holding gpu_type, which defaults to -1.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import com.draletro.beauty.settings.ttsettings.module.SettingsEntity

@SettingsEntity(key = "beauty_body_config")
class BodyConfigEntity {
    var gpu_type: Int = -1
}
