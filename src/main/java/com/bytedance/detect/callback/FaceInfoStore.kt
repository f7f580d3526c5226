/*
 * Keeps the latest face attribute and detection results, passes them on to listeners, and maps
 * face rectangles from camera frame coordinates into preview coordinates. setFaceInfo overwrites
 * the latest pair and notifies every listener. savePrevInfo and refreshFaceCount copy the latest
 * state into fields that stay fixed until they are called again. getFaceRects returns nothing
 * until setFrameSize has supplied a positive width and height.
 */
package com.bytedance.detect.callback

import android.graphics.RectF
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo
import com.ss.android.vesdk.faceinfo.VEFaceDetect
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo
import java.util.concurrent.CopyOnWriteArrayList

object FaceInfoStore {

    private var listeners = CopyOnWriteArrayList<FaceInfoListener>()
    private var prevAttributeInfo: VEFaceAttributeInfo? = null
    private var prevDetectInfo: VEFaceDetectInfo? = null

    private var latestAttributeInfo: VEFaceAttributeInfo? = null
    private var latestDetectInfo: VEFaceDetectInfo? = null

    /**
     * Changes only on refreshFaceCount, while getFaceCount reads the live detection result.
     */
    private var faceCountSnapshot:Int=0

    private var frameWidth = 0
    private var frameHeight = 0

    fun setFrameSize(width: Int, height: Int) {
        this.frameWidth = width
        this.frameHeight = height
    }

    fun refreshFaceCount() {
        faceCountSnapshot= latestDetectInfo?.info?.size?:0
    }

    fun getFaceCountSnapShot() = faceCountSnapshot

    fun addListener(listener: FaceInfoListener) {
        listeners.add(listener)
        // A new listener gets the current state at once, which may be a pair of nulls.
        listener.onFaceInfoChanged(latestAttributeInfo, latestDetectInfo)
    }

    fun savePrevInfo() {
        this.prevAttributeInfo = latestAttributeInfo
        this.prevDetectInfo = latestDetectInfo
    }

    fun getPrevDetectInfo() = prevDetectInfo

    fun getPrevAttributeInfo() = prevAttributeInfo

    fun removeListener(listener: FaceInfoListener) {
        listeners.remove(listener)
    }

    fun setFaceInfo(
        attributeInfo: VEFaceAttributeInfo?,
        detectInfo: VEFaceDetectInfo?
    ) {
        latestAttributeInfo = attributeInfo
        latestDetectInfo = detectInfo
        listeners.forEach { it.onFaceInfoChanged(attributeInfo, detectInfo) }
    }

    fun getFaceRects(previewW: Int, previewH: Int): Array<RectF?>? {
        val faceInfo = latestDetectInfo
        // Guards the divisions by frame size below.
        if (frameHeight <= 0 || frameWidth <= 0) {
            return null
        }
        if (faceInfo != null && faceInfo.info != null) {
            if (faceInfo.info.isEmpty())
                return null

            //获取人脸信息
            val detects: Array<VEFaceDetect?> = faceInfo.info
            val cur_rects = arrayOfNulls<RectF>(detects.size)
            var i: Int = 0

            val previewScaleW = previewW.toFloat() / previewH
            val cameraScaleH = frameWidth.toFloat() / frameHeight
            var dx = 0
            var dy = 0
            var showW = previewW
            var showH = previewH

            // The frame is scaled to fill the preview with its center cropped. For example, a
            // 1080x1920 preview (ratio 0.5625) with a 720x960 frame (ratio 0.75) gives showW =
            // 1440 and dx = 180. A 720x1440 frame (ratio 0.5) instead gives showH = 2160 and dy =
            // 120.
            if (cameraScaleH > previewScaleW) {
                showW = (previewH * cameraScaleH).toInt()
                dx = (showW - previewW) / 2
            } else if (cameraScaleH < previewScaleW) {
                showH = (previewW / cameraScaleH).toInt()
                dy = (showH - previewH) / 2
            }
            for (detect in detects) {
                // A null detect or null rect throws here instead of being skipped.
                val rect = detect!!.rect!!
                // In the 720x960 example, a left edge of 360 maps to 360/720*1440 - 180 = 540.
                // Faces in the cropped area come out negative or beyond the preview size.
                var x1 = rect.left * 1.0f / frameWidth * showW - dx
                var y1 = rect.top * 1.0f / frameHeight * showH - dy
                var x2 = rect.right * 1.0f / frameWidth * showW - dx
                var y2: Float = rect.bottom * 1.0f / frameHeight * showH - dy

                cur_rects[i] = RectF(x1, y1, x2, y2)
                i++
            }
            return cur_rects
        } else {
            return null
        }
    }

    interface FaceInfoListener {

        fun onFaceInfoChanged(
            attributeInfo: VEFaceAttributeInfo?,
            detectInfo: VEFaceDetectInfo?
        )
    }

    fun getFaceCount(): Int {
        return latestDetectInfo?.info?.size ?: 0
    }
}
