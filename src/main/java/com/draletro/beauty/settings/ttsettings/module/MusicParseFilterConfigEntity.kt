/*
 * Holds the "music_parse_filter_config" setting: the host strings under "filter_host", empty by
 * default.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

@SettingsEntity(key = "music_parse_filter_config")
class MusicParseFilterConfigEntity {
    @SerializedName("filter_host")
    var filterHosts : List<String> = emptyList()
}
