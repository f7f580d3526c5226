/*
 * Turns the shared last-action record into an out-of-memory report and can undo a style selection.
 * reportOom labels the current camera scene through describeScene, adds the three LastActionState
 * strings and sends all four as one performance_oom event. checkAndCancelEffect clears the stored
 * style selection only after one specific action and count.
 */
package com.draletro.beauty.monitor

import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.lm.components.log.Logger

internal object OomCrashHandler {

    fun describeScene(scene: CameraMode): String {
        MethodCollector.i(91430)
        // The when has no else branch, so the compiler requires every CameraMode constant to be
        // listed, and adding a mode means adding a label here.
        val name = when (scene) {
            CameraMode.CREATOR -> "creator"
            CameraMode.NORMAL -> "main"
            CameraMode.PUBLISH -> "publish"
            CameraMode.SHOOT_SAME -> "take_same"
            CameraMode.ASSIST_MAIN -> "assist_main"
        }
        MethodCollector.o(91430)
        return name
    }

    fun reportOom() {
        MethodCollector.i(91428)
        val params = mutableMapOf<String, String>()
        val scene = CameraSessionManager.getCurrentSceneType()
        params["scene"] = describeScene(scene)
        // Actions that were never recorded go out as empty strings rather than being left out.
        params["last_action"] = LastActionState.getLastAction()
        params["last_action_effectID"] = LastActionState.getLastActionEffectId()
        params["last_action_effectName"] = LastActionState.getLastActionEffectName()
        EventReporter.reportEvent("performance_oom", params)
        MethodCollector.o(91428)
    }

    fun checkAndCancelEffect() {
        MethodCollector.i(91429)
        // Both conditions must hold. For example, use_effect with a count of 14 or 16 leaves the
        // selection untouched.
        if (LastActionState.getLastAction() == "use_effect" && LastActionState.getLastStyleCount() == 15) {
            Logger.d("CrashOccurHandler", "checkAndCancelEffect: start cancel style memory")
            SelectedFilterStorage.getInstance().clearStyleSelection()
            Logger.d("CrashOccurHandler", "checkAndCancelEffect: end cancel style memory")
        }
        MethodCollector.o(91429)
    }

}
