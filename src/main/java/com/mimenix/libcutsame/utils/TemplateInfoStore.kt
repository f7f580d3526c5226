package com.mimenix.libcutsame.utils

import android.os.SystemClock
import com.lm.components.report.ReportManager

/**
 * The template being made into a video: its id, when its compose started ([setTemplateId]) and
 * when its last media load started ([setLoadStartTime]), and the events of making it, reported to
 * the app's ReportManager with the template's id.
 */
object TemplateInfoStore {

    @Volatile
    private var templateId = ""

    @Volatile
    private var startTime = 0L

    @Volatile
    private var loadStartTime = 0L

    /** A new template is made: its id is kept and its compose time starts now. */
    fun setTemplateId(id: String) {
        templateId = id
        startTime = SystemClock.uptimeMillis()
    }

    fun getTemplateId() = templateId

    fun getStartTime() = startTime

    fun setLoadStartTime(time: Long) {
        loadStartTime = time
    }

    fun getLoadStartTime() = loadStartTime

    /** The compose's result ("success", "fail") after [duration] ms, with the failure's code. */
    fun report(result: String, duration: String, errorCode: Int = 0) {
        onEvent("template_compose_result", mapOf("result" to result, "duration" to duration,
                "error_code" to errorCode.toString()))
    }

    /** A media load's result ("success", "fail", "cancel") after [duration] ms. */
    fun reportLoadResult(result: String, duration: String) {
        onEvent("template_media_load_result", mapOf("result" to result, "duration" to duration))
    }

    /** The loading dialog shown or cancelled. */
    fun reportDialogAction(action: String) {
        onEvent("template_loading_dialog", mapOf("action" to action))
    }

    fun reportGalleryAction(action: String) {
        onEvent("template_gallery_action", mapOf("action" to action))
    }

    /** A picture ("photo") or clip ("video") put into a slot. */
    fun reportMaterialSelected(type: String) {
        onEvent("template_select_material", mapOf("type" to type))
    }

    fun reportMaterialDeleted(type: String) {
        onEvent("template_delete_material", mapOf("type" to type))
    }

    /** A slot's menu item ("replace", "edit") tapped. */
    fun reportMenuClick(action: String) {
        onEvent("template_material_menu", mapOf("action" to action))
    }

    private fun onEvent(name: String, params: Map<String, String>) {
        ReportManager.onEventParams(name, params + ("template_id" to templateId))
    }
}
