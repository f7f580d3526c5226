/*
 * Holds shortcut settings from shortcut_config and turns each parsed JSON item into a
 * ShortcutItem.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep
import com.lm.components.compat.shortcut.ShortcutItem

@Keep
@SettingsEntity(key = "shortcut_config")
class ShortcutEntity {
   var version: Long = 0
   var item: List<ShortcutJsonItem> = listOf()

   /**
    * The result keeps the list's order and size, and an empty item list gives an empty result.
    */
   fun convertToShortcutItemList(): List<ShortcutItem> = item.map {
      ShortcutItem(it.deeplink, it.shortLabel, it.longLabel, it.iconUrl, it.id, it.reportName)
   }
}
