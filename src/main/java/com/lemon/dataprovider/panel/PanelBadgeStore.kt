/*
 * Stores several values per badge key in PanelBadgePrefs by prefixing the key with "time", "id",
 * "count", "show" or "md5", so each kind of value lives under its own entry. Every call fetches
 * the shared PanelBadgePrefs instance.
 */
package com.lemon.dataprovider.panel

import android.content.Context

class PanelBadgeStore(private val context: Context) {
    fun saveTime(key: String, postureTime: Long) {
        PanelBadgePrefs.getInstance(context).putLong("time$key", postureTime)
    }

    fun saveId(key: String, id: Long) {
        PanelBadgePrefs.getInstance(context).putLong("id$key", id)
    }

    fun saveCount(key: String, count: Long) {
        PanelBadgePrefs.getInstance(context).putLong("count$key", count)
    }

    fun setShown(key: String, isShown: Boolean) {
        PanelBadgePrefs.getInstance(context).putBoolean("show$key", isShown)
    }

    /**
     * Checks only the "show" entry, so it tells whether setShown was ever called for this key.
     */
    operator fun contains(key: String): Boolean {
        return PanelBadgePrefs.getInstance(context).contains("show$key")
    }

    fun saveMd5(key: String, value: String) {
        PanelBadgePrefs.getInstance(context).write("md5$key", value)
    }

    /**
     * Defaults when absent: time and count are 0, id is -1, shown is false and md5 is "".
     */
    fun getTime(key: String): Long {
        return PanelBadgePrefs.getInstance(context).getLong("time$key", 0)
    }

    fun getMd5(key: String): String {
        return PanelBadgePrefs.getInstance(context).getString("md5$key", "")
    }

    fun getCount(key: String): Long {
        return PanelBadgePrefs.getInstance(context).getLong("count$key", 0)
    }

    fun isShown(key: String): Boolean {
        return PanelBadgePrefs.getInstance(context).getBoolean("show$key", false)
    }

    fun getId(key: String): Long {
        return PanelBadgePrefs.getInstance(context).getLong("id$key", -1)
    }

    /**
     * Example: buildKey(4, "abc") returns "4_abc".
     */
    fun buildKey(badgeType: Int, id: String): String {
        return badgeType.toString() + "_" + id
    }
}
