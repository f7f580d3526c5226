/*
 * Adjusts the high-quality capture mode from how long each high-quality shot takes: two slow 2X
 * shots in a row switch the stored mode to 1X, and three fast 1X shots in a row switch it to 2X.
 * Run counters live in this instance. Mode flags, the change count and the over-4-second tally
 * live in CoreCamera.instance.hdTakePictureStorage, which PictureSizeConfig reads to cap the
 * picture size.
 */
package com.bytedance.corecamera.capture

import com.bytedance.corecamera.CoreCamera
import com.bytedance.util.Logger

class HdTakePictureStrategy : TakePictureCallback {
    /**
     * Stored by setImageSize and read only by the log messages; they never affect the tuning.
     */
    private var imageWidth = 0
    private var imageHeight = 0

    /**
     * Run lengths of consecutive slow 2X and fast 1X shots; a shot that breaks a run resets its
     * counter to 0.
     */
    private var slowCaptureCount = 0
    private var fastCaptureCount = 0
    /**
     * Set once the mode has been switched and never reset, so each instance switches at most once.
     */
    private var hqTypeChanged = false

    override fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }

    override fun onTakePictureResult(isHdTakePicture: Boolean, captureTime: Long) {
        Logger.i("DefaultHDTakePictureStrategy",
            "isHDTakePicture = $isHdTakePicture  img size: ($imageWidth*$imageHeight)   capture time = $captureTime")
        // The debug config sets the shared threshold to 0, so every later 2X shot counts as slow
        // in all instances until it is set again.
        if (CoreCamera.instance.coreConfig.isEnabled()) {
            Logger.i("DefaultHDTakePictureStrategy", "open local Debug, hq force Degrade")
            slowCaptureThresholdMs = 0
        }
        if (!isHdTakePicture) {
            logResult(isHdTakePicture, captureTime)
            return
        }

        // When degrading is allowed, the shot is neither counted nor added to the over-4-second
        // tally.
        if (CoreCamera.instance.hqDegradeChecker?.isDegradeAllowed() == true) {
            return
        }

        val curIs1xMode = isModeOneX()
        val curIs2xMode = isModeTwoX()
        Logger.i("DefaultHDTakePictureStrategy", "mode: ${if (curIs1xMode) "1X" else "2X"}")

        if (hqTypeChanged) {
            Logger.i("DefaultHDTakePictureStrategy", "hq type has been changed, can not change again")
            return
        }

        // Example with the 2500 ms threshold in 2X: shots of 3000 ms then 2800 ms raise
        // slowCaptureCount to 1 and then 2, which switches the mode to 1X below. A 2000 ms shot in
        // between would reset the count to 0.
        if (curIs2xMode && captureTime > slowCaptureThresholdMs) {
            slowCaptureCount += 1
            fastCaptureCount = 0
        } else {
            slowCaptureCount = 0
        }

        // This check is separate from the one above. In 2X mode its else branch always clears
        // fastCaptureCount, and in 1X mode the block above keeps slowCaptureCount at 0.
        if (curIs1xMode && captureTime < 500) {
            fastCaptureCount += 1
            slowCaptureCount = 0
        } else {
            fastCaptureCount = 0
        }

        if (curIs2xMode) {
            // Only the switch from 2X bumps the stored change count; the switch from 1X below does
            // not.
            if (slowCaptureCount >= 2) {
                adjustHqCaptureX()
                hqTypeChanged = true
                setHqChangeCount(getHqChangeCount() + 1)
            }
            logTypedResult(isHdTakePicture, captureTime, 2)
        } else if (curIs1xMode) {
            if (fastCaptureCount >= 3) {
                adjustHqCapture2X()
                hqTypeChanged = true
            }
            logTypedResult(isHdTakePicture, captureTime, 3)
        }

        // 拍照耗时超过4s则累加慢拍次数，达到3次后设置慢拍标记
        if (captureTime <= 4000) {
            // A shot of 4000 ms or less breaks the stored run, so the flag needs three longer
            // shots in a row, for example 4500, 5000 and 4200 ms.
            CoreCamera.instance.hdTakePictureStorage.setSlowCaptureCount(0)
        } else {
            val curSlowCaptureCount =
                CoreCamera.instance.hdTakePictureStorage.getSlowCaptureCount() + 1

            CoreCamera.instance.hdTakePictureStorage.setSlowCaptureCount(curSlowCaptureCount)
            if (curSlowCaptureCount >= 3) {

                CoreCamera.instance.hdTakePictureStorage.setSlowCaptureFlag(1)
            }
        }
    }

    private fun adjustHqCaptureX() {
        Logger.i("DefaultHDTakePictureStrategy", "adjustHqCaptureX")
        setOneXFlag(1)
        setTwoXFlag(0)
    }


    private fun adjustHqCapture2X() {
        Logger.i("DefaultHDTakePictureStrategy", "adjustHqCapture2X")
        setTwoXFlag(1)
        setOneXFlag(0)
    }

    private fun logResult(isHdTakePicture: Boolean, captureTime: Long) {
        Logger.i("DefaultHDTakePictureStrategy",
            "高清: $isHdTakePicture img size: ($imageWidth*$imageHeight)  cost: $captureTime")
    }

    private fun logTypedResult(isHdTakePicture: Boolean, captureTime: Long, type: Int) {
        val typeStr = when (type) {
            1 -> "3X"
            2 -> "2X"
            3 -> "1X"
            else -> null
        }

        Logger.i("DefaultHDTakePictureStrategy",
            "高清: $typeStr img size: ($imageWidth*$imageHeight)  cost: $captureTime")
    }

    private fun isModeOneX(): Boolean {
        return CoreCamera.instance.hdTakePictureStorage.isModeOneX()
    }

    private fun isModeTwoX(): Boolean {
        return CoreCamera.instance.hdTakePictureStorage.isModeTwoX()
    }

    private fun setOneXFlag(flag: Int) {
        CoreCamera.instance.hdTakePictureStorage.setOneXFlag(flag)
    }

    private fun setTwoXFlag(flag: Int) {
        CoreCamera.instance.hdTakePictureStorage.setTwoXFlag(flag)
    }

    private fun getHqChangeCount(): Int {
        return CoreCamera.instance.hdTakePictureStorage.getHqChangeCount()
    }

    private fun setHqChangeCount(count: Int) {
        CoreCamera.instance.hdTakePictureStorage.setHqChangeCount(count)
    }

    companion object {
        /**
         * Shared by all instances and exposed to Java as a plain static field; a 2X shot longer
         * than this counts as slow.
         */
        @JvmField
        var slowCaptureThresholdMs: Long = 2500
    }
}
