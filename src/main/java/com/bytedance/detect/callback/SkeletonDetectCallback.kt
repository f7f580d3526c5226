/*
 * Passes each skeleton detection result to BodyCountTracker, which smooths it into a body count.
 */
package com.bytedance.detect.callback

import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.faceinfo.VESkeletonInfo

internal object SkeletonDetectCallback : VERecorder.VESkeletonDetectCallback {
    override fun onResult(skeletonInfo: VESkeletonInfo?) {
        BodyCountTracker.updateSkeletonInfo(skeletonInfo)
    }

}
