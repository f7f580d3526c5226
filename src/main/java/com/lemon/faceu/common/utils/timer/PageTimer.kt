package com.lemon.faceu.common.utils.timer

/**
 * Time stamps of page milestones, in milliseconds since the epoch.
 */
object PageTimer {
    /** When the last camera operation page had its views ready; 0 before the first one. */
    @JvmStatic
    var lastViewReadyTime: Long = 0L
}
