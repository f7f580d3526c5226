package com.bytedance.strategy.corecamera

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The value parameter is not a property, so the codes are not readable at runtime; name and
 * ordinal are what remain usable.
 */
enum class HdCaptureSwitchStatus(value: Int) {
    OPENING_BY_USER_MANUAL(0xAA01), // 用户手动开启hd photo开关
    CLOSED_BY_USER_MANUAL(0xAA02), // 用户手动关闭hd photo开关
    OPENING_BY_REMIND_USER(0xAA03), // 使用黑名单外的置信度阈值 提示用户开启
    CLOSED_BY_REMIND_USER(0xAA04), // 使用黑名单外的置信度阈值提示用户开启 会在进入管控段判断，若用户不同意则关闭开关
    OPENING_BY_WHITE(0xAA05), // 白名单：机型在白名单内
    CLOSED_BY_BLACK(0xAA06), // 黑名单：机型在黑名单内
    OPENING_BY_UP_STRATEGY(0xAA07), // 被上层策略干扰
    CLOSED_BY_DOWN_STRATEGY(0xAA08), // 被下游策略干扰
    UNKNOWN(0xAA09);

    companion object {
        /** The preview fps the camera last measured, 0 until a window closes. */
        var lastFps = 0
            private set

        fun updateFps(fps: Int) {
            lastFps = fps
        }

        /** Settles the switch status (once per strategy init), which tells the switch listeners. */
        fun applySwitchStatus() {
            GlobalScope.launch(Dispatchers.IO) {
                HdCaptureStrategy.init()
            }
        }
    }
}
