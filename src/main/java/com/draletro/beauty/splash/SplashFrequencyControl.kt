package com.draletro.beauty.splash

import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.SplashEntity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * How often a day the splash ad may come up: the "splash" settings' ads.times_one_day (no entry or
 * 0 and below: no cap) against the shows counted today in the system config.
 */
object SplashFrequencyControl {

    private const val KEY_DAY = "splash_show_day"
    private const val KEY_COUNT = "splash_show_count"

    fun isFrequencyAllowed(): Boolean {
        val limit = SettingsFacade.getInstance().getEntity(SplashEntity::class.java)?.ads?.times_one_day ?: 0
        return limit <= 0 || todayCount() < limit
    }

    /**
     * Counts one show of the splash ad for today.
     */
    fun recordShow() {
        val storage = SysConfigStorage.getInstance()
        storage.setInt(KEY_COUNT, todayCount() + 1)
        storage.setString(KEY_DAY, today())
    }

    private fun todayCount(): Int {
        val storage = SysConfigStorage.getInstance()
        return if (storage.getString(KEY_DAY, "") == today()) storage.getInt(KEY_COUNT, 0) else 0
    }

    private fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
