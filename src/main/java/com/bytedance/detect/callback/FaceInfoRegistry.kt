/*
 * Wires a recorder's face and skeleton callbacks into the shared stores and passes the camera
 * frame size on to FaceInfoStore. Both face callbacks write into the same FaceInfoStore, and
 * skeleton results go to BodyCountTracker through SkeletonDetectCallback.
 */
package com.bytedance.detect.callback

import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo

object FaceInfoRegistry {

    fun setFrameSize(width: Int, height: Int) {
        FaceInfoStore.setFrameSize(width, height)
    }

    private val faceInfoCallback = object : VERecorder.VEFaceInfoCallback {
        override fun onResult(
            attributeInfo: VEFaceAttributeInfo?,
            detectInfo: VEFaceDetectInfo?
        ) {
            FaceInfoStore.setFaceInfo(attributeInfo, detectInfo)
        }
    }

    fun registerCallbacks(veRecorder: VERecorder) {

        with(veRecorder) {
            regFaceInfoCallback(FaceDetectCallback)
            // Removing before registering keeps a repeated registerCallbacks call from adding this
            // same callback object twice.
            removeFaceInfoCallback(faceInfoCallback)
            regFaceInfoCallback(faceInfoCallback)
            regSkeletonDetectCallback(SkeletonDetectCallback)
        }
    }

}
