/*
 * Memory cost of one feature, kept separately for edit and preview, as a fixed amount plus an
 * amount scaled by the camera render rect.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.memory

import com.lemon.faceu.plugin.vecamera.log.LogFacade

data class FeatureMemory(
    private val constMemoryEdit: Double,
    private val adaptMemoryEdit: Double,
    private val constMemoryPreview: Double,
    private val adaptMemoryPreview: Double
) {

    fun computeEditMemory(cameraRenderRect: Float): Double {
        LogFacade.d(
            "FeatureMemory",
            "cameraRenderRect = $this,\n featureMemory = $cameraRenderRect"
        )
        // Example: const 10, adapt 2 and rect 1.5 give 13.0.
        return constMemoryEdit + adaptMemoryEdit * cameraRenderRect
    }

    fun computePreviewMemory(cameraRenderRect: Float): Double {
        return constMemoryPreview + adaptMemoryPreview * cameraRenderRect
    }

    /**
     * Terms that cancel, such as 1 and -1, also count as empty.
     */
    fun isEmpty(): Boolean {
        return constMemoryEdit + adaptMemoryEdit + constMemoryPreview +
                adaptMemoryPreview == 0.0
    }

    companion object
}
