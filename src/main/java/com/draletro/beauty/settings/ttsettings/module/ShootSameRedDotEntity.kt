package com.draletro.beauty.settings.ttsettings.module

import com.google.gson.annotations.SerializedName

/**
 * How often a day the shoot-same entry may show its message red dot.
 */
@SettingsEntity(key = "shoot_same_red_dot")
class ShootSameRedDotEntity {

    @SerializedName("daily_times")
    var dailyTimes: Int = 1

    fun getDailyCount(): Int = dailyTimes
}
