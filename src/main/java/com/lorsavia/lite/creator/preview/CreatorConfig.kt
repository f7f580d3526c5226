package com.lorsavia.lite.creator.preview

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.draletro.beauty.report2.EventReporter
import org.json.JSONObject

/**
 * 创作流程的上报配置：进入来源、编辑同款来源、是否已发布，以及创作页、发布拍摄页的事件上报。
 */
object CreatorConfig {

    /** Java 与 Kotlin 调用方按 instance 取到的同一个对象。 */
    @JvmField
    val instance: CreatorConfig = this

    /** 图层列表的操作上报（选中、隐藏、排序）。 */
    @JvmField
    val reporter = LayerReporter()

    private var enterFrom = "normal"
    private var pageSource = "creator"
    private var tabName = ""
    private var categoryName = ""
    private var reportSessionId = ""
    private var reportExtra = ""

    /** 发布拍摄页进入时的编辑同款来源：picture / long_video。 */
    private var editSameSource = ""

    private var hasPublished = false

    private var layerSortChanged = false

    fun getEnterFrom(): String = enterFrom

    fun getPageSource(): String = pageSource

    fun getTabName(): String = tabName

    fun getCategoryName(): String = categoryName

    fun getReportSessionId(): String = reportSessionId

    fun getReportExtra(): String = reportExtra

    fun setEditSameSource(source: String) {
        editSameSource = source
    }

    /** 图层列表是否调过顺序（图层信息的 isLayerSortChange）；图层列表的 change_sort 上报且位置变了时记下。 */
    fun createdOrigin(): Boolean = layerSortChanged

    fun setHasPublished(published: Boolean) {
        hasPublished = published
    }

    /**
     * 创作（looks_create）结果上报；loginSuccess 为 1 表示已登录继续，errorCode 说明未继续的原因。
     */
    fun report(page: String, type: String, loginSuccess: Int, errorCode: String, effectId: String, effectName: String) {
        val params = JSONObject()
            .put("page", page)
            .put("type", type)
            .put("login_success", loginSuccess)
            .put("error_code", errorCode)
            .put("effect_id", effectId)
            .put("effect_name", effectName)
            .put("has_published", if (hasPublished) 1 else 0)
        EventReporter.reportJsonEvent("looks_create", params)
    }

    fun reportEvent(page: String, type: String, loginSuccess: Int, errorCode: String, sessionId: String, extra: String) =
        report(page, type, loginSuccess, errorCode, sessionId, extra)

    fun reportCreate(enterFrom: String, type: String, loginSuccess: Int, errorCode: String, tab: String, category: String) =
        report(enterFrom, type, loginSuccess, errorCode, tab, category)

    /** 创作页小窗操作：open_preview / close_preview / switch_model / switch_preview。 */
    fun reportEvent(action: String, layerType: String) {
        EventReporter.reportJsonEvent("looks_create_preview", JSONObject().put("action", action).put("layer_type", layerType))
    }

    /** 发布拍摄页各模式（picture / long_video）的展示、进入、点击与退出。 */
    fun reportShow(mode: String) = reportModeAction(mode, "show")

    fun reportEnterMode(mode: String) = reportModeAction(mode, "enter")

    fun reportClick(mode: String, action: String) = reportModeAction(mode, action)

    fun reportModeAction(mode: String, action: String) {
        EventReporter.reportJsonEvent(
            "publish_camera_action",
            JSONObject().put("mode", mode).put("action", action).put("edit_same_source", editSameSource)
        )
    }

    /** 发布流程中选视频页的进入与点击。 */
    fun reportEnterEvent(page: String) = reportClickEvent(page, "enter")

    fun reportClickEvent(page: String, action: String) {
        EventReporter.reportJsonEvent("publish_choose_page", JSONObject().put("page", page).put("action", action))
    }

    /**
     * 拍摄、保存动作（take_photo / take_video / save_photo / save_video），只在发布拍摄会话中上报。
     */
    fun reportAction(action: String, isLongVideo: Boolean) {
        if (!CameraSessionManager.currentSessionId.contains("publish")) {
            return
        }
        reportModeAction(if (isLongVideo) "long_video" else editSameSource, action)
    }

    fun reportAction(action: String) = reportAction(action, false)

    fun reportCreatorAction(action: String) = reportAction(action, false)

    fun trackEvent(action: String) = reportAction(action, false)

    class LayerReporter {
        /** 图层操作，位置从 1 起；from 与 to 相同表示未移动。 */
        fun report(action: String, layerType: String, fromPosition: Int, toPosition: Int) {
            val params = JSONObject()
                .put("action", action)
                .put("layer_type", layerType)
                .put("from_position", fromPosition)
                .put("to_position", toPosition)
            EventReporter.reportJsonEvent("looks_create_layer", params)
            if (action == "change_sort" && fromPosition != toPosition) {
                layerSortChanged = true
            }
        }
    }
}
