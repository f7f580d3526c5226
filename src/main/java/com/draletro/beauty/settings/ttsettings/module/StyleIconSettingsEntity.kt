/*
 * Holds the settings entry stored under the key style_icon_config: an icon URL, a deeplink and a
 * begin and end pair of Long values. Two instances compare equal by value across those four
 * fields.
 */
package com.draletro.beauty.settings.ttsettings.module

@SettingsEntity(key = "style_icon_config")
class StyleIconSettingsEntity {

    var icon_url: String = ""
        set(value) {
            field = value
        }
    var deeplink: String = ""
        set(value) {
            field = value
        }
    var beginTime: Long = 0L
    var endTime: Long = 0L

    /**
     * Equality needs all four fields to match, and hashCode hashes the same four fields, so a new
     * field must be added to both to keep equal objects hashing alike.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is StyleIconSettingsEntity) {
            other.icon_url == this.icon_url &&
                other.deeplink == this.deeplink &&
                other.beginTime == this.beginTime &&
                other.endTime == this.endTime
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return java.util.Objects.hash(icon_url, deeplink, beginTime, endTime)
    }
}
