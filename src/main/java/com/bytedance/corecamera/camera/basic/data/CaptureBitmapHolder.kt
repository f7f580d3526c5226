/*
 * Wraps a capture result as a BitmapHolder whose bitmap reads block until the capture is reported
 * finished. Frame fields from the result are assigned into a BitmapInfo at construction.
 * getBitmapAndData waits on a shared lock while the flag is unset and no bitmap exists, and
 * notifyCaptureFinish sets the flag and wakes every waiter. release clears the bitmap and resets
 * the flag under the same lock, so a later read waits again for the next notify.
 */
package com.bytedance.corecamera.camera.basic.data

import android.graphics.Bitmap
import android.util.Pair
import com.bytedance.corecamera.bitmap.BitmapHolder
import com.bytedance.corecamera.capture.TakePictureResultInfo
import com.bytedance.util.Logger as CtLog

class CaptureBitmapHolder(private val pictureResultInfo: TakePictureResultInfo) : BitmapHolder {

    private val tag = "CaptureBitmapHolder"
    private val lock = Object()
    private val info: BitmapHolder.BitmapInfo = BitmapHolder.BitmapInfo().apply {
        this.data = pictureResultInfo.frameData
        this.format = pictureResultInfo.frameFormat
        this.width = pictureResultInfo.frameWidth
        this.height = pictureResultInfo.frameHeight
        this.rotation = pictureResultInfo.frameRotation
        this.hasMirror = pictureResultInfo.frameHasMirror
    }

    /**
     * Volatile so the unlocked check in getBitmapAndData sees a flag written under the lock by
     * another thread.
     */
    @Volatile
    private var captured: Boolean = false

    /**
     * Waits at most once and returns at once if the flag is already set. On interrupt it restores
     * the thread's interrupt status and returns before the capture finished, so the caller may get
     * a null bitmap.
     */
    private fun waitForCapture() {
        synchronized(lock) {
            if (!captured) {
                try {
                    CtLog.i(tag, "get take picture, waiting")
                    lock.wait()
                    CtLog.i(tag, "get take picture wait success")
                } catch (e: InterruptedException) {
                    CtLog.e(tag, "interrupt when wait finish")
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Reports the result's bitmap size, not the frame size held in info.
     */
    override fun getHeight(): Int {
        return pictureResultInfo.bitmapHeight
    }

    override fun getWidth(): Int {
        return pictureResultInfo.bitmapWidth
    }

    override fun getBitmapAndData(): Pair<Bitmap?, ByteArray?> {
        // Skips waiting when a bitmap is already present, even before notifyCaptureFinish.
        if (!captured && pictureResultInfo.bitmap == null) {
            waitForCapture()
        }
        return Pair(pictureResultInfo.bitmap, pictureResultInfo.jpegData)
    }

    fun notifyCaptureFinish() {
        synchronized(lock) {
            captured = true
            CtLog.i(tag, "capture finish, notify all")
            lock.notifyAll()
        }
    }

    fun release(){
        synchronized(lock) {
            pictureResultInfo.bitmap = null
            captured = false
        }
    }
}
