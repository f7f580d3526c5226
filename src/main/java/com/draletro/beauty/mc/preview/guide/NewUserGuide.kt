/*
 * Tracks the new-user guide in SysConfigStorage under two keys: an enable flag and a display
 * count. isFinish both counts and decides, so it should be called once per showing. When the count
 * reaches maxCount, finish marks the new user done in the core and clears the enable flag.
 */
package com.draletro.beauty.mc.preview.guide

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libstorage.storage.SysConfigStorage

class NewUserGuide {
    /**
     * Defaults to 0, so the first isFinish call finishes the guide unless this is set before it.
     */
    var maxCount = 0

    private fun finish() {
        MethodCollector.i(87613)
        FuCore.getCore().markNewUserDone()
        SysConfigStorage.getInstance().setInt("KEY_NEW_USER_GUIDE_ENABLE", 0)
        MethodCollector.o(87613)
    }

    private fun readTimes(): Int {
        MethodCollector.i(87612)
        val count = SysConfigStorage.getInstance().getInt("KEY_NEW_USER_GUIDE_TIMES", 0)
        MethodCollector.o(87612)
        return count
    }

    fun getTimes(): Int {
        MethodCollector.i(87610)
        val count = readTimes()
        MethodCollector.o(87610)
        return count
    }

    fun enable() {
        MethodCollector.i(87609)
        SysConfigStorage.getInstance().setInt("KEY_NEW_USER_GUIDE_ENABLE", 1)
        MethodCollector.o(87609)
    }

    fun isEnable(): Boolean {
        MethodCollector.i(87611)
        val isEnable = SysConfigStorage.getInstance().getInt("KEY_NEW_USER_GUIDE_ENABLE", 0) != 0
        MethodCollector.o(87611)
        return isEnable
    }

    fun isFinish(): Boolean {
        MethodCollector.i(87608)
        // For example, with maxCount 3 and a stored count of 2, it writes 3; since 3 >= 3, finish
        // runs and it returns true. With a stored count of 0 it writes 1 and returns false.
        val count = readTimes()
        SysConfigStorage.getInstance().setInt("KEY_NEW_USER_GUIDE_TIMES", count + 1)
        if (count + 1 >= maxCount) {
            finish()
            MethodCollector.o(87608)
            return true
        }
        MethodCollector.o(87608)
        return false
    }
}
