package com.lorsavia.lite.creator.preview

import android.os.SystemClock
import com.draletro.beauty.report2.EventReporter
import com.lm.components.log.Logger
import org.json.JSONObject

/**
 * 创作者相关埋点：给拍摄、保存、分享等事件补上创作者参数，以及创作页自身的停留、点击上报。
 * creatorId / createTime 为空时不补参数。
 */
object CreatorReporter {

    private const val TAG = "CreatorReporter"

    /** Java 与 Kotlin 调用方按 instance 取到的同一个对象。 */
    @JvmField
    val instance: CreatorReporter = this

    /** 当前作品创作者的 id，空串表示不在创作者作品下。 */
    @JvmStatic
    var creatorId: String = ""

    /** 当前作品的创建时间（毫秒，文本形式）。 */
    @JvmStatic
    var createTime: String = ""

    private var stayStartTime = 0L

    /**
     * 补上创作者参数，所有 fill/add/append 形式都走这里。
     */
    fun appendCreatorParams(params: JSONObject) {
        if (creatorId.isEmpty()) {
            return
        }
        params.put("creator_id", creatorId)
        params.put("create_time", createTime)
    }

    fun appendCreatorParamsToMap(params: MutableMap<String, String>) {
        if (creatorId.isEmpty()) {
            return
        }
        params["creator_id"] = creatorId
        params["create_time"] = createTime
    }

    fun fillCreatorParams(params: JSONObject) = appendCreatorParams(params)

    fun addCreatorParams(params: JSONObject) = appendCreatorParams(params)

    fun addCreatorSource(params: JSONObject) = appendCreatorParams(params)

    fun addCommonFields(params: JSONObject) = appendCreatorParams(params)

    fun fillCreatorData(params: JSONObject) = appendCreatorParams(params)

    fun fillCreatorSave(params: JSONObject) = appendCreatorParams(params)

    fun fillCreatorSharePage(params: JSONObject) = appendCreatorParams(params)

    fun report(params: JSONObject) = appendCreatorParams(params)

    fun addCreatorInfo(params: MutableMap<String, String>) = appendCreatorParamsToMap(params)

    /** 事件名只用于日志，参数照常补上。 */
    fun appendJsonEventParams(event: String, params: JSONObject) {
        Logger.d(TAG, "append creator params to $event")
        appendCreatorParams(params)
    }

    fun appendMapEventParams(event: String, params: MutableMap<String, String>) {
        Logger.d(TAG, "append creator params to $event")
        appendCreatorParamsToMap(params)
    }

    /** 创作页可见时开始计时，endStay 上报这段停留。 */
    fun startStay() {
        stayStartTime = SystemClock.elapsedRealtime()
    }

    fun endStay() {
        if (stayStartTime == 0L) {
            return
        }
        val duration = SystemClock.elapsedRealtime() - stayStartTime
        stayStartTime = 0L
        EventReporter.reportJsonEvent("looks_create_stay", JSONObject().put("duration", duration))
    }

    fun reportCameraSwitch(isFrontCamera: Boolean) {
        val params = JSONObject().put("camera", if (isFrontCamera) "front" else "back")
        appendCreatorParams(params)
        EventReporter.reportJsonEvent("looks_create_switch_camera", params)
    }

    fun reportClick(action: String, isFrontCamera: Boolean) {
        val params = JSONObject()
            .put("action", action)
            .put("camera", if (isFrontCamera) "front" else "back")
        EventReporter.reportJsonEvent("looks_create_camera_setting", params)
    }

    fun onCameraSettingClick() {
        EventReporter.reportJsonEvent("looks_create_camera_setting", JSONObject().put("action", "click_setting"))
    }

    fun reportNameEdit(action: String, name: String = "") {
        EventReporter.reportJsonEvent("looks_name_edit", JSONObject().put("action", action).put("name", name))
    }

    fun reportOptionClick(option: String) {
        EventReporter.reportJsonEvent("looks_option_click", JSONObject().put("option", option))
    }

    fun reportVipTabShow() {
        EventReporter.reportJsonEvent("looks_vip_tab_show", JSONObject())
    }

    fun reportDownload(success: Boolean, cost: Long, looksId: String, looksName: String, failReason: String = "") {
        val params = JSONObject()
            .put("result", if (success) "success" else "fail")
            .put("cost", cost)
            .put("looks_id", looksId)
            .put("looks_name", looksName)
            .put("fail_reason", failReason)
        EventReporter.reportJsonEvent("looks_download", params)
    }

    /** 作品管理（删除等）上报。 */
    fun reportEvent(ratio: String, isAll: Boolean, isBatchAction: Boolean, action: String) {
        val params = JSONObject()
            .put("ratio", ratio)
            .put("is_all", if (isAll) 1 else 0)
            .put("is_batch", if (isBatchAction) 1 else 0)
            .put("action", action)
        EventReporter.reportJsonEvent("looks_manage", params)
    }

    /** 带作品与原作品信息的事件上报。 */
    fun reportEvent(
        event: String, looksId: Long, looksName: String, isVip: Boolean,
        originLooksId: String, originLooksName: String
    ) {
        val params = JSONObject()
            .put("looks_id", looksId.toString())
            .put("looks_name", looksName)
            .put("is_vip", if (isVip) 1 else 0)
            .put("origin_looks_id", originLooksId)
            .put("origin_looks_name", originLooksName)
        appendCreatorParams(params)
        EventReporter.reportJsonEvent(event, params)
    }

    fun reportSave(
        layerTypes: String, ratio: String, musicId: String, musicName: String, musicStatus: String,
        musicDuration: Int, from: String, packageName: String, isVip: Boolean
    ) {
        val params = JSONObject()
            .put("layer_types", layerTypes)
            .put("ratio", ratio)
            .put("music_id", musicId)
            .put("music_name", musicName)
            .put("music_status", musicStatus)
            .put("music_duration", musicDuration)
            .put("enter_from", from)
            .put("package_name", packageName)
            .put("is_vip", if (isVip) 1 else 0)
        EventReporter.reportJsonEvent("looks_create_save", params)
    }

    fun reportPublish() {
        EventReporter.reportJsonEvent("looks_publish_page", JSONObject().put("action", "show"))
    }

    fun reportDismiss() {
        EventReporter.reportJsonEvent("looks_publish_page", JSONObject().put("action", "dismiss"))
    }
}
