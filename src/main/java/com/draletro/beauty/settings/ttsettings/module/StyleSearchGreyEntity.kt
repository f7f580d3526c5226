/*
 * Settings entry under key style_search_grey carrying a list of strings, empty by default.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "style_search_grey")
class StyleSearchGreyEntity {
    var style_search_grey: List<String> = emptyList()
        set(value) {
            field = value
        }
}
