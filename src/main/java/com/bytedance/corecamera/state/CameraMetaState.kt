/*
 * Holds a preview width and height. toString labels them previewWidth and previewHeight under the
 * CameraPreviewState name rather than this class's name.
 */
package com.bytedance.corecamera.state

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * 相机预览信息，包括宽高
 */
data class CameraMetaState(
    private var width: Int,
    private var height: Int
) {
    override fun toString(): String {
        MethodCollector.i(73384)
        val str = "CameraPreviewState(previewWidth=$width, previewHeight=$height)"
        MethodCollector.o(73384)
        return str
    }
}
