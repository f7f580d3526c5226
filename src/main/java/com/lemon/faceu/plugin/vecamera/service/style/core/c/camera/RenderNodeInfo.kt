/*
 * Carries one camera render update: a preview ratio plus three flags for recorder creation,
 * recorder destruction and ratio change. It gives value-style equality, hashing and text, and two
 * companion predicates that chain nodes use to classify the update. Each method opens a
 * MethodCollector.i call and closes it with the o call of the same id before returning, so new
 * return paths must keep that pairing.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.camera

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.ss.android.vesdk.VEPreviewRadio

class RenderNodeInfo(
    val radio: VEPreviewRadio,
    val isRecorderCreated: Boolean,
    val isRecorderDestroy: Boolean,
    val isRadioChange: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        MethodCollector.i(78900)
        var res = false
        if (this === other) {
            res = true
        } else if (other is RenderNodeInfo) {
            // Equal only when the ratio and all three flags match; null or any other type gives
            // false.
            if (radio == other.radio && isRecorderCreated == other.isRecorderCreated && isRecorderDestroy == other.isRecorderDestroy && isRadioChange == other.isRadioChange) {
                res = true
            }
        }
        MethodCollector.o(78900)
        return res
    }

    override fun hashCode(): Int {
        MethodCollector.i(78899)
        var result = radio.hashCode()
        // Folds each flag in as 1 or 0 with the 31 multiplier, so objects equal by equals share a
        // hash; e.g. all flags true adds 31*31+31+1 = 993 to the ratio hash times 31^3.
        result = 31 * result + (if (isRecorderCreated) 1 else 0)
        result = 31 * result + (if (isRecorderDestroy) 1 else 0)
        result = 31 * result + (if (isRadioChange) 1 else 0)
        MethodCollector.o(78899)
        return result
    }

    override fun toString(): String {
        MethodCollector.i(78898)
        val text = "CameraRenderNodeInfo(radio=$radio, " +
                "isCameraRecorderCreated=$isRecorderCreated, " +
                "isCameraRecorderDestroy=$isRecorderDestroy, " +
                "isCameraRadioChange=$isRadioChange)"
        MethodCollector.o(78898)
        return text
    }

    companion object {
        fun isCameraResumeNeeded(cameraRenderNodeInfo: RenderNodeInfo) : Boolean {
            MethodCollector.i(78895)
            // True only for a ratio change where the recorder was neither created nor destroyed,
            // e.g. (created=false, destroy=false, radioChange=true).
            val isNeeded = !cameraRenderNodeInfo.isRecorderCreated
                    && !cameraRenderNodeInfo.isRecorderDestroy
                    && cameraRenderNodeInfo.isRadioChange
            MethodCollector.o(78895)
            return isNeeded
        }

        fun isFrontBackgroundChange(cameraRenderNodeInfo: RenderNodeInfo) : Boolean {
            MethodCollector.i(78894)
            // True when the recorder was created without a ratio change; the destroy flag is not
            // checked, so (created=true, destroy=true, radioChange=false) also counts and logs the
            // start line.
            val isChanged = !cameraRenderNodeInfo.isRadioChange
                    && cameraRenderNodeInfo.isRecorderCreated
            if (isChanged) {
                LogFacade.e("CreatorCameraResume", "--------------onCameraRenderUpdate frontBackgroundChange start ---------")
            }
            MethodCollector.o(78894)
            return isChanged
        }
    }
}
