/*
 * Shared mutable state and analytics helpers for the shoot-same camera flow. Callers set the
 * public vars (tab, author, rank, request id, look name, OGC params, content type). The fill and
 * report methods combine those vars with the pending request from StyleDataManager to build report
 * records, parameter maps and JSON events. Each of them first checks whether the camera is in the
 * shoot-same scene and writes nothing otherwise. Many methods wrap their body in a
 * MethodCollector.i/o pair with the same number, and the o call is repeated before every early
 * return.
 */
package com.draletro.beauty.shootsamecamera

import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.effect.data.replicate.StyleResp
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.albumimport.report.MapBuilder
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import com.draletro.beauty.report.looks.ExtraReporter
import com.draletro.beauty.mc.preview.creator.shootsame.ShootSameHelper
import com.draletro.beauty.shootsamecamera.style.data.StyleDataManager
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ShootSameCameraConstants {
    /**
     * Reported as enter_from_tab in click_modify_looks, and as looks_category when the shoot-same
     * report name is "looks_library_page".
     */
    var enterFromTab = ""

    fun looksCategoryId(): String {
        MethodCollector.i(90307)
        // Empty when there is no pending request, no dataUrlParams, or no "id" key.
        val result = StyleDataManager.peekPendingRequest()?.dataUrlParams?.optString("id", "") ?: ""
        MethodCollector.o(90307)
        return result
    }

    /** Author of the style selected in the strip (StyleListManager sets it on selection). */
    var authorUid = ""

    /**
     * Author of the selected style; before a selection, that of the style the page was opened for
     * (empty without a pending request).
     */
    fun getAuthorId(): String = authorUid.ifEmpty { StyleDataManager.peekPendingRequest()?.firstItemResp?.style?.author?.uid ?: "" }

    /**
     * Fixed at "list", so isListPage always returns true.
     */
    val pageType = "list"
    fun isListPage() = pageType == "list"

    /** Package name of a new creator draft, in the form the creator names its new projects. */
    fun getDraftId(): String = "style_${System.currentTimeMillis()}"

    /** Display name of a new creator draft: the look it is made from (its date when none). */
    fun getDraftName(): String =
        looksName.ifEmpty { SimpleDateFormat("yyMMdd_HHmm", Locale.US).format(Date()) }

    /**
     * Offset added to the search rank in buildSearchParams: rank 2 with a searchParam rank of 3 is
     * reported as 5.
     */
    var rank = 0
    var requestId = ""
    var sourceId = ""
    var looksName = ""
    var ogcParams: JSONObject? = null
    var looksContentType = ""

    fun fillExtraRecord(record: ExtraReporter) {
        MethodCollector.i(90312)
        // The record is filled when either the scene type is shoot-same or ShootSameHelper reports
        // the shoot-same group; otherwise it is left untouched.
        if (!isShootSameScene()) {
            if (!ShootSameHelper.isShootSameGroup()) {
                MethodCollector.o(90312)
                return
            }
        }
        record.looksCategoryId = looksCategoryId()
        record.looksCategory = looksCategory()
        record.libraryPageType = pageType
        record.looksContentType = looksContentType
        record.looksExtra = ogcParams
        MethodCollector.o(90312)
    }

    private fun looksCategory(): String {
        MethodCollector.i(90311)
        // Compares a constant report name, so the result is either always enterFromTab or always
        // empty.
        val result = if (CameraMode.SHOOT_SAME.reportName == "looks_library_page") enterFromTab else ""
        MethodCollector.o(90311)
        return result
    }

    fun fillReportParams(param: MapBuilder<String, String>) {
        MethodCollector.i(90314)
        // Unlike fillExtraRecord, there is no ShootSameHelper fallback here; only the scene type
        // decides.
        if (!isShootSameScene()) {
            MethodCollector.o(90314)
            return
        }

        param.put("looks_category", looksCategory())
        param.put("looks_content_type", looksContentType)
        ogcParams?.let {
            // Each OGC value is turned into a string, so JSONObject.NULL arrives as "null" and a
            // nested object arrives as its JSON text.
            it.keys().forEach { key ->
                param.put(key, it[key].toString())
            }
        }
        MethodCollector.o(90314)
    }

    fun fillOgcParams(param: JSONObject) {
        MethodCollector.i(90318)
        // getString throws JSONException when "enter_from_page" is missing, so callers must set it
        // first.
        if (param.getString("enter_from_page") == "ogc_page") {
            val request = StyleDataManager.peekPendingRequest()
            // With no pending request this puts null, which in org.json removes any existing
            // "ogc_id" key.
            param.put("ogc_id", request?.ogcId)

            ogcParams?.let {
                it.keys().forEach { key ->
                    param.put(key, it[key])
                }
            }
        }
        MethodCollector.o(90318)
    }

    fun reportModifyLooks(
        item: StyleResp,
        isClickVip: Boolean,
        isUnlock: Boolean,
        isSuccess: Boolean,
        cost: Long,
        reqSuccess: Boolean? = null,
        reqFailReason: Int? = null,
        detailReason: String? = null
    ) {
        MethodCollector.i(90319)
        // Look id, title, content type and author come from the passed item, not from the stored
        // looksName or authorUid.
        val report = JSONObject()
            .put("enter_from_page", CameraMode.SHOOT_SAME.reportName)
            .put("enter_from_tab", enterFromTab)
            .put("looks_category_id", looksCategoryId())
            .put("looks_id", item.id.toString())
            .put("looks", item.title)
            .put("looks_content_type", item.reportedContentType)
            .put("author_id", item.author.uid)
            .put("is_vip", if (isClickVip) "1" else "0")

        // is_vip = 1才会上报is_trial
        if (isClickVip) {
            report.put("is_trial", if (isUnlock) "1" else "0")
        }
        report.put("status", if (isSuccess) "success" else "fail")
        report.put("cost", cost)

        // The three request fields are optional and are added only when the caller passes them.
        if (reqSuccess != null) {
            report.put("request_status", if (reqSuccess) "success" else "fail")
        }
        if (reqFailReason != null) {
            // An unlisted code is still reported: -5 becomes "unknown_-5".
            report.put("fail_reason", failReason(reqFailReason))
        }
        if (detailReason != null) {
            report.put("detail_reason", detailReason)
        }

        // Always reported; it is "ogc" only when ogcParams has from_page_type equal to "ogc",
        // otherwise empty.
        var fromPageType = ""
        ogcParams?.let {
            for (key in it.keys())
                if (key == "from_page_type" && it.optString(key) == "ogc") {
                    fromPageType = "ogc"
                    break
                }
        }
        report.put("from_page_type", fromPageType)

        EventReporter.reportJsonEvent("click_modify_looks", report)
        MethodCollector.o(90319)
    }

    fun reportSearchAction(isTake: Boolean) {
        MethodCollector.i(90315)
        // Matches on the scene name containing the shoot-same prefix; a null camera state or scene
        // name counts as not matching.
        val shouldReport = CameraSessionManager.getCameraState()?.sceneName?.contains(CameraMode.SHOOT_SAME.scenePrefix) == true
        if (shouldReport) {
            val map = buildSearchParams()
            // An empty map means the pending request has no search id, and then no event is sent.
            if (map.isNotEmpty()) {
                if (isTake) {
                    EventReporter.reportHashMapEvent("search_take", map, ReportChannel.TOUTIAO)
                } else {
                    EventReporter.reportHashMapEvent("search_save", map, ReportChannel.TOUTIAO)
                }
            }
        }
        MethodCollector.o(90315)
    }

    fun reportSearchShare(shareWhere: String) {
        MethodCollector.i(90316)
        val shouldReport = CameraSessionManager.getCameraState()?.sceneName?.contains(CameraMode.SHOOT_SAME.scenePrefix) == true
        if (shouldReport) {
            val map = buildSearchParams()
            if (map.isNotEmpty()) {
                // Added after the shared search fields, so it is the only field specific to the
                // share event.
                map["share_where"] = shareWhere
                EventReporter.reportHashMapEvent("search_share", map, ReportChannel.TOUTIAO)
            }
        }
        MethodCollector.o(90316)
    }

    // Stays empty when the pending request carries no search id
    private fun buildSearchParams(): HashMap<String, Any> = HashMap<String, Any>().apply {
        val pendingRequest = StyleDataManager.peekPendingRequest()
        if (pendingRequest != null) {
            val searchId = pendingRequest.dataUrlParams?.optString("search_id")
            // optString gives "" for a missing key, so a missing search id and an absent
            // dataUrlParams both stop here with the map still empty.
            if (searchId.isNullOrEmpty())
                return@apply
            this["search_id"] = searchId
            this["looks"] = looksName
            this["request_id"] = requestId
            this["search_result_id"] = pendingRequest.resourceID
            // Author of the first item of the request, not the authorUid chosen in the strip.
            this["author_id"] = pendingRequest.firstItemResp?.style?.author?.uid ?: ""

            // Each search field falls back to empty when searchParam is null; a missing key also
            // yields "" through optString.
            this["enter_from"] = pendingRequest.searchParam?.optString("enter_from") ?: ""
            this["query"] = pendingRequest.searchParam?.optString("query") ?: ""
            this["query_type"] = pendingRequest.searchParam?.optString("query_type") ?: ""
            this["media_type"] = pendingRequest.searchParam?.optString("media_type") ?: ""
            this["channel"] = pendingRequest.searchParam?.optString("channel") ?: ""
            this["search_sub_tab"] = pendingRequest.searchParam?.optString("search_sub_tab") ?: ""
            this["search_tab"] = pendingRequest.searchParam?.optString("search_tab") ?: ""
            // A null searchParam or a missing "rank" adds 0, so the reported value is just the
            // stored rank.
            this["rank"] = rank + (pendingRequest.searchParam?.optInt("rank") ?: 0)
        }
    }

    /**
     * Compares the current scene type exactly, while the search reports match on a scene-name
     * prefix.
     */
    private fun isShootSameScene() =
        CameraSessionManager.getCurrentSceneType() == CameraMode.SHOOT_SAME

    // Maps an error code to the name used in reports
    private fun failReason(errorCode: Int): String {
        // Only negative codes from -12 to -1 have names, and -5 is not among them; 0 or any
        // positive code becomes "unknown_" followed by the code.
        return when (errorCode) {
            -12 -> "no_permission"
            -11 -> "disk"
            -10 -> "cancel"
            -9 -> "frequency"
            -8 -> "unsupported"
            -7 -> "effect_download"
            -6 -> "effect_offline"
            -4 -> "project"
            -3 -> "version"
            -2 -> "md5"
            -1 -> "net"
            else -> "unknown_" + errorCode
        }
    }
}
