/*
 * Holds one shortcut entry, with every field empty by default. ShortcutEntity passes these fields
 * positionally to ShortcutItem.
 */
package com.lemon.faceu.common.ttsettings.module

import androidx.annotation.Keep

@Keep
class ShortcutJsonItem {
   var deeplink: String = ""
   var shortLabel: String = ""
   var longLabel: String = ""
   var iconUrl: String = ""
   var id: String = ""
   var reportName: String = ""
}
