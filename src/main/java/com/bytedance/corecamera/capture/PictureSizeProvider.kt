/*
 * Declares how a camera gets a preview size for a ratio and surface, a picture size chosen from
 * supported lists (null when none fits), and the capture side limit.
 */
package com.bytedance.corecamera.capture

import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VESize

interface PictureSizeProvider {
    fun getPreviewSize(ratio: VEPreviewRadio, surfaceProvider: VESize): VESize

    fun selectPictureSize(
        highQuality: Boolean,
        autoAdapt: Boolean,
        higherQuality: Boolean,
        cameraRadio: VEPreviewRadio,
        pictureSizes: List<VESize>,
        previewSizes: List<VESize>,
    ): VESize?

    /**
     * @param highQuality 是否要拍高清照
     */
    fun getCaptureMaxSize(highQuality: Boolean): Int

}
