/*
 * Forwards each face detection result from the recorder straight into FaceInfoStore, which keeps
 * the latest state and notifies its listeners.
 */
package com.bytedance.detect.callback

import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo

internal object FaceDetectCallback : VERecorder.VEFaceInfoCallback {

    override fun onResult(
        attributeInfo: VEFaceAttributeInfo?,
        detectInfo: VEFaceDetectInfo?
    ) {
        FaceInfoStore.setFaceInfo(attributeInfo, detectInfo)
    }

}
