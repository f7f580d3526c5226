/*
 * Holds one shortcut entry's six strings, read by property name and copied into ShortcutItem by
 * ShortcutEntity.
 */
package com.draletro.beauty.settings.ttsettings.module

class ShortcutJsonItem {

    var deeplink = ""
    var shortLabel = ""
    var longLabel = ""
    var iconUrl = ""
    var id = ""
    var reportName = ""
}
