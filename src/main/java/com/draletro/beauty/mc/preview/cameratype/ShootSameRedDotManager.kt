/*
 * Limits the shoot-same red dot to a daily number of showings, stored in SysConfigStorage as a
 * date and a per-day counter. A call that returns true also increments the counter, so each query
 * counts as one showing.
 */
package com.draletro.beauty.mc.preview.cameratype

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libstorage.storage.SysConfigStorage as KVSysConfigStorage
import com.draletro.beauty.settings.ttsettings.module.ShootSameRedDotEntity
import com.lm.components.log.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShootSameRedDotManager {

    init {
        MethodCollector.i(85565)
        MethodCollector.o(85565)
    }

    fun shouldShowRedDot(entity: ShootSameRedDotEntity): Boolean {
        MethodCollector.i(85564)

        Logger.d("ShootSameRedDotManager", "entity: dailyTimes is ${entity.getDailyCount()}")

        val entityDate = KVSysConfigStorage.getInstance().getString("red_dot_date", "")
        Logger.d("ShootSameRedDotManager", "last date show red dot is $entityDate")
        // Dates are compared as yyyy-MM-dd strings from the device clock; Locale.ROOT keeps the
        // digit format fixed.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        val dateStr = dateFormat.format(Date())

        var todayShowTimes = KVSysConfigStorage.getInstance().getInt("red_dot_today_count", 0)

        Logger.d("ShootSameRedDotManager", "today show red dot count is $todayShowTimes")
        // A missing or different stored date starts a new day at count 0. Example with
        // getDailyCount() of 2 on one day: the count goes 0 to 1 and returns true, then 1 to 2 and
        // returns true, then 2 >= 2 returns false without writing.
        if (entityDate == "" || entityDate != dateStr) {
            KVSysConfigStorage.getInstance().setString("red_dot_date", dateStr)
            todayShowTimes = 0
        } else if (todayShowTimes >= entity.getDailyCount()) {
            MethodCollector.o(85564)
            return false
        }
        KVSysConfigStorage.getInstance().setInt("red_dot_today_count", ++todayShowTimes)

        MethodCollector.o(85564)
        return true
    }

}
