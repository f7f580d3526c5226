/*
 * Performs the shared write step for every keyframe KeyframeProxy sets. It logs the request, calls
 * VEEditor.setKeyFrameParam with playHead narrowed to Int, and returns the status, logging an
 * error when it is non-zero.
 */
@file:JvmName("KeyframeProxyKt")

package com.ss.android.ugc.veadapter

import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.vesdk.VEEditor

private const val TAG = "cut.VEEditorAdapter.keyframe"

internal fun setKeyframe(
    editor: VEEditor,
    filterIndex: Int,
    clipIndex: Int,
    playHead: Long,
    properties: String
): Int {
    LogUtil.d(
        TAG,
        "setKeyframe filterId:$filterIndex,playHead:$playHead,properties $properties"
    )
    return editor.setKeyFrameParam(
        filterIndex,
        clipIndex,
        playHead.toInt(),
        properties
    ).apply {
        if (this != 0) {
            LogUtil.e(
                TAG,
                "setKeyframe status:$this playHead:$playHead,properties:$properties"
            )
        }
    }
}
