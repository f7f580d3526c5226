/*
 * Holds the "shortcut_config" setting: a version number and a list of ShortcutJsonItem entries,
 * read by property name, which it turns into ShortcutItem values.
 */
package com.draletro.beauty.settings.ttsettings.module

import com.lm.components.compat.shortcut.ShortcutItem

@SettingsEntity(key = "shortcut_config")
class ShortcutEntity {
    var version: Long = 0L

    var item: List<ShortcutJsonItem> = emptyList()

    /**
     * Maps entries one to one in list order, copying the six strings by name; an empty item list
     * yields an empty list.
     */
    fun convertToShortcutItemList(): List<ShortcutItem> = item.map {
        ShortcutItem(
            deeplink = it.deeplink,
            shortLabel = it.shortLabel,
            longLabel = it.longLabel,
            iconUrl = it.iconUrl,
            id = it.id,
            reportName = it.reportName
        )
    }
}
