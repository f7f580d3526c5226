/*
 * Shared store of shoot-same report records whose fields are copied into event arguments. Records
 * are registered with addShootSameData. The fill functions find the record whose itemId equals the
 * given or selected effect id, then write its fields into a map or JSONObject. They add nothing
 * when no record matches.
 */
package com.draletro.beauty.shootsame

import com.lm.components.utils.CollectionUtils

import java.util.Collections

import org.json.JSONObject

object ShootSameReporter {

    private val shootSameReportDatas = Collections.synchronizedList(ArrayList<ShootSameReportData>())
    private var selectedEffectId = ""
    private var lastRequestId = ""

    fun addShootSameData(shootSameData: ShootSameReportData) {
        shootSameReportDatas.add(shootSameData)
        // Each add overwrites lastRequestId, so fillRequestId reports the request id of the most
        // recently added record.
        lastRequestId = shootSameData.requestId
    }

    fun fillArgusMap(
        argus: MutableMap<String, String>,
        withContentType: Boolean = false,
        effectId: String? = selectedEffectId
    ) {
        // Any throwable from the lookup or the puts is caught and ignored, so argus keeps only the
        // entries put before the failure.
        try {
            effectId?.let {
                findShootSameData(effectId)?.let {
                    argus.put("request_id", it.requestId)
                    argus.put("looks_category_id", it.looksCategoryId)
                    argus.put("author_id", it.authorId)
                    argus.put("looks_id", it.itemId)
                    if (withContentType) {
                        argus.put("looks_content_type", it.looksContentType)
                    }
                }
            }
        } catch (t: Throwable) {
        }
    }

    fun fillArgusJson(
        argus: JSONObject,
        withContentType: Boolean = false,
        effectId: String? = selectedEffectId
    ) {
        // Writes the same keys as fillArgusMap apart from looks_id, and does not catch exceptions.
        effectId?.let {
            findShootSameData(effectId)?.let {
                argus.put("request_id", it.requestId)
                argus.put("looks_category_id", it.looksCategoryId)
                argus.put("author_id", it.authorId)
                if (withContentType) {
                    argus.put("looks_content_type", it.looksContentType)
                }
            }
        }
    }

    fun fillRequestId(argus: MutableMap<String, String>) {
        argus.put("request_id", lastRequestId)
    }

    fun fillArgusMapForSelected(argus: MutableMap<String, String>, withContentType: Boolean) {
        fillArgusMap(argus = argus, withContentType = withContentType)
    }

    fun fillArgusJsonForSelected(argus: JSONObject, withContentType: Boolean) {
        fillArgusJson(argus, withContentType)
    }

    fun findShootSameData(looksId: String) : ShootSameReportData? {
        // A linear scan that returns the first record whose itemId equals looksId, or null if none
        // does.
        for (item in CollectionUtils.safeCopy(shootSameReportDatas)) {
            if (item.itemId == looksId) {
                return item
            }
        }
        return null
    }

    fun setSelectedEffectId(selectedEffectId: String) {
        this.selectedEffectId = selectedEffectId
    }


}
