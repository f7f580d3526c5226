/*
 * Sends creator and style-env telemetry. Each method packs its arguments into a JSONObject under
 * fixed keys and hands it, with an event name, to StyleModel.onEvent. All methods except
 * reportStyleEnvResume bracket their work with MethodCollector.i and .o, using a matching number.
 * The engine and style-manager create and release reporters post the send to the UI thread, and
 * the others send on the caller's thread. Field types differ between events, so the same key can
 * be a string in one event and a number in another.
 */
package com.lemon.faceu.plugin.vecamera.service.style.telemetry

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.utils.postToUiThread
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import org.json.JSONObject

object CreatorEventTracker {

    /**
     * failure_result is sent as a string here, so the default 0 arrives as "0", while total_time
     * and success keep their numeric and boolean types.
     */
    fun reportDrawImage(totalTime: Long, result: Boolean, failureResult: Int = 0) {
        MethodCollector.i(79538)
        StyleModel.onEvent("creator_draw_image", JSONObject().apply {
            this.put("total_time", totalTime)
            this.put("success", result)
            this.put("failure_result", failureResult.toString())
        })
        MethodCollector.o(79538)
    }

    fun reportProjectExport(totalTime: Long, success: Boolean, failureResult: Int, featureTotal: Int) {
        MethodCollector.i(79545)
        StyleModel.onEvent("creator_project_export", JSONObject().apply {
            this.put("total_time", totalTime)
            this.put("success", success)
            // Unlike reportDrawImage, this event sends failure_result as an Int.
            this.put("failure_result", failureResult)
            this.put("feature_total", featureTotal)
        })
        MethodCollector.o(79545)
    }

    fun reportCreateEngine(totalTime: Long, ret: Int, scene: String) {
        MethodCollector.i(79533)
        // Posted to the UI thread, so the event is sent after this method returns. The
        // MethodCollector span measures only the posting, not the send.
        postToUiThread {
            // success is derived from ret: ret 0 gives success true and failure_result 0, and ret
            // -3 gives success false and failure_result -3.
            StyleModel.onEvent("creator_create_engine", JSONObject().apply {
                this.put("total_time", totalTime)
                this.put("success", ret == 0)
                this.put("failure_result", ret)
                this.put("scene", scene)
            })
        }
        MethodCollector.o(79533)
    }

    fun reportCopyFeature(totalTime: Long, success: Boolean, failureResult: Int = 0) {
        MethodCollector.i(79540)
        StyleModel.onEvent("creator_copy_feature", JSONObject().apply {
            put("total_time", totalTime)
            put("success", success)
            put("failure_result", failureResult.toString())
        })
        MethodCollector.o(79540)
    }

    /**
     * Same payload and UI-thread posting as reportCreateEngine, under a different event name.
     */
    fun reportCreateStyleManager(totalTime: Long, ret: Int, scene: String) {
        MethodCollector.i(79534)
        postToUiThread {
            StyleModel.onEvent("creator_create_style_manager", JSONObject().apply {
                this.put("total_time", totalTime)
                this.put("success", ret == 0)
                this.put("failure_result", ret)
                this.put("scene", scene)
            })
        }
        MethodCollector.o(79534)
    }

    fun reportLoadProject(totalTime: Long, success: Boolean, failureResult: Int = 0) {
        MethodCollector.i(79542)
        // Both success and failure_result go out as strings, so true and 0 become "true" and "0".
        StyleModel.onEvent("creator_loader_project", JSONObject().apply {
            this.put("total_time", totalTime)
            this.put("success", success.toString())
            this.put("failure_result", failureResult.toString())
        })
        MethodCollector.o(79542)
    }

    fun reportReleaseEngine(totalTime: Long, ret: Int, scene: String) {
        MethodCollector.i(79535)
        postToUiThread {
            StyleModel.onEvent("creator_release_engine", JSONObject().apply {
                this.put("total_time", totalTime)
                this.put("success", ret == 0)
                this.put("failure_result", ret)
                this.put("scene", scene)
            })
        }
        MethodCollector.o(79535)
    }

    fun reportReleaseStyleManager(totalTime: Long, ret: Int, scene: String) {
        MethodCollector.i(79536)
        postToUiThread {
            StyleModel.onEvent("creator_release_style_manager", JSONObject().apply {
                this.put("total_time", totalTime)
                this.put("success", ret == 0)
                this.put("failure_result", ret)
                this.put("scene", scene)
            })
        }
        MethodCollector.o(79536)
    }

    /**
     * This is the only event whose timing key is "time" rather than "total_time", and it passes
     * ret through as given.
     */
    fun reportApplyInfoCost(type: String, ret: String, time: Long) {
        MethodCollector.i(79532)
        StyleModel.onEvent("creator_apply_info_cost", JSONObject().apply {
            put("type", type)
            put("time", time)
            put("ret", ret)
        })
        MethodCollector.o(79532)
    }

    /**
     * total_time is sent as a Long here, unlike style_env_create below.
     */
    fun reportStyleEnvCreateOnGlThread(totalTime: Long){
        MethodCollector.i(79537)
        StyleModel.onEvent("creator_style_env_create_run_on_gl_thread", JSONObject().apply {
            put("total_time", totalTime)
        })
        MethodCollector.o(79537)
    }

    fun reportStyleEnvCreate(totalTime: Long){
        MethodCollector.i(79544)
        StyleModel.onEvent("style_env_create", JSONObject().apply {
            // toInt keeps only the low 32 bits of the Long, so durations above Int.MAX_VALUE wrap.
            this.put("total_time", totalTime.toInt())
        })
        MethodCollector.o(79544)
    }

    /**
     * Time spent bringing the style env back onto a new camera render state (the render node
     * update after a capture stops), beside style_env_create for a fresh env.
     */
    fun reportStyleEnvResume(totalTime: Long) {
        // This method has no MethodCollector bracket, and it truncates total_time to Int the same
        // way as reportStyleEnvCreate.
        StyleModel.onEvent("style_env_resume", JSONObject().apply {
            this.put("total_time", totalTime.toInt())
        })
    }
}
