/*
 * Settings entry under key style_share_link_config with one field, tabId, read from the JSON name
 * tab_id, which keeps its non-empty default when that name is absent.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "style_share_link_config")
class StyleShareLinkConfig {

    @SerializedName("tab_id")
    var tabId: String = "10169"
        set(value) {
            field = value
        }

    companion object
}
