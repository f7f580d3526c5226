package com.draletro.beauty.blur

import com.bytedance.corecamera.capture.CaptureSettings
import com.draletro.beauty.libstorage.storage.SysConfigStorage

/**
 * The high-quality capture state CoreCamera keeps across launches (HdTakePictureStrategy writes
 * it after slow captures, PictureSizeConfig reads it for the capture size), stored in the app's
 * system config.
 */
object HighQualityConfig : CaptureSettings {

    private const val KEY_ONE_X = "hq_capture_one_x"
    private const val KEY_TWO_X = "hq_capture_two_x"
    private const val KEY_SLOW_COUNT = "hq_capture_slow_count"
    private const val KEY_SLOW_FLAG = "hq_capture_slow_flag"
    private const val KEY_CHANGE_COUNT = "hq_capture_change_count"

    /** High quality itself is never switched off here; the flags below lower its size. */
    override fun isHqAllowed(): Boolean = true

    /** Set once captures kept being slow (setSlowCaptureFlag(1)). */
    override fun isFallbackEnabled(): Boolean = storage().getInt(KEY_SLOW_FLAG, 0) == 1

    override fun isModeOneX(): Boolean = storage().getInt(KEY_ONE_X, 0) == 1

    override fun isModeTwoX(): Boolean = storage().getInt(KEY_TWO_X, 0) == 1

    override fun getSlowCaptureCount(): Int = storage().getInt(KEY_SLOW_COUNT, 0)

    override fun getHqChangeCount(): Int = storage().getInt(KEY_CHANGE_COUNT, 0)

    override fun setOneXFlag(oneX: Int) {
        storage().setInt(KEY_ONE_X, oneX)
    }

    override fun setTwoXFlag(twoX: Int) {
        storage().setInt(KEY_TWO_X, twoX)
    }

    override fun setSlowCaptureCount(count: Int) {
        storage().setInt(KEY_SLOW_COUNT, count)
    }

    override fun setSlowCaptureFlag(flag: Int) {
        storage().setInt(KEY_SLOW_FLAG, flag)
    }

    override fun setHqChangeCount(count: Int) {
        storage().setInt(KEY_CHANGE_COUNT, count)
    }

    private fun storage(): SysConfigStorage = SysConfigStorage.getInstance()
}
