/*
 * Holds the preview radio and three mutable recorder and radio-change flags.
 */
package com.bytedance.corecamera.state

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.ss.android.vesdk.VEPreviewRadio

data class CameraRenderState(
    var radio: VEPreviewRadio,
    var recorderCreated: Boolean,
    var recorderDestroyed: Boolean,
    var radioChanged: Boolean,

    ) {

    /**
     * Builds a new instance from the four current values, so later field changes on either
     * instance leave the other alone, although both still share the radio object itself.
     */
    fun copyState(): CameraRenderState {
        MethodCollector.i(73388)
        val cameraRenderState =
            CameraRenderState(radio, recorderCreated, recorderDestroyed, radioChanged)
        MethodCollector.o(73388)
        return cameraRenderState
    }

    override fun toString(): String {
        MethodCollector.i(73391)
        val str =
            "CameraRenderState(radio=$radio, isCameraRecorderCreated=$recorderCreated, isCameraRecorderDestroy=$recorderDestroyed, isCameraRadioChange=$radioChanged)"
        MethodCollector.o(73391)
        return str
    }
}
