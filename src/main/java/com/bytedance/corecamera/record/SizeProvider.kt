/*
 * Maps a preview ratio, a resolution flag and a size limit to the recording VESize.
 */
package com.bytedance.corecamera.record

import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VESize

/**
 * 录像尺寸提供者
 */
interface SizeProvider {
    fun calculateSize(veRadio: VEPreviewRadio, isUseHighResolution: Boolean, maxAreaSize: Int): VESize
}
