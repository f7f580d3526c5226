/*
 * Declares capture mode flags and counters that can be read and set, with the 1X and 2X flags
 * passed as integers.
 */
package com.bytedance.corecamera.capture

interface CaptureSettings {

    fun isHqAllowed(): Boolean

    fun isFallbackEnabled(): Boolean

    fun isModeOneX(): Boolean

    fun isModeTwoX(): Boolean

    fun getSlowCaptureCount(): Int

    fun getHqChangeCount(): Int

    fun setOneXFlag(oneX: Int)

    fun setTwoXFlag(twoX: Int)

    fun setSlowCaptureCount(count: Int)

    fun setSlowCaptureFlag(flag: Int)

    fun setHqChangeCount(count: Int)

}
