/*
 * Picks preview and render sizes for a preview ratio; selectSize may pick from candidates or
 * return null.
 */
package com.bytedance.corecamera.camera

import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VESize

interface PreviewSizeProvider {
    fun getPreviewSize(ratio: VEPreviewRadio) : VESize

    fun getRenderSize(ratio: VEPreviewRadio, isHd: Boolean) : VESize

    fun selectSize(ratio: VEPreviewRadio, list: List<VESize>?): VESize?
}
