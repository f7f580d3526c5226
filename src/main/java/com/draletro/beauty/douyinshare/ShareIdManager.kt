/*
 * Turns applied filters and stickers into share descriptors, keeps them in process-wide state, and
 * asks a server for a page URL. buildShareData maps an EffectInfo2 to a DouYinShareData and
 * reports it to AnchorShareStore. updateShareData stores the result as the current entry,
 * addCurrentToList appends that entry to a list capped at 30, and the remove, backup and clear
 * methods edit that list or entry. requestShareId builds a one-element JSON body and hands the
 * reply to ShareIdRequestCallback, which passes a page URL, an empty string or an error string to
 * a PageUrlCallback. All state lives in singleton fields shared by every caller.
 */
package com.draletro.beauty.douyinshare

import android.app.Activity
import android.text.TextUtils

import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.network.HttpClient
import com.draletro.beauty.config.effect.AnchorShareStore
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.StyleShareLinkConfig
import com.lm.components.log.Logger

import org.json.JSONArray
import org.json.JSONObject

object ShareIdManager {
    /**
     * Set by updateShareData; addCurrentToList appends it to shareDataList, and clearAll sets it
     * to null.
     */
    private var currentShareData: DouYinShareData? = null
    /**
     * Written by backupCurrentShareData; restoreBackupShareData copies it back and then empties
     * it, so a second restore sets the current entry to null.
     */
    private var backupShareData: DouYinShareData? = null

    private var shareId = ""

    /**
     * Ordered record of entries that addCurrentToList keeps at no more than 30; reportShareIdError
     * serializes all of it.
     */
    private val shareDataList = mutableListOf<DouYinShareData>()
    private val shareDataHistory = mutableListOf<DouYinShareData>()
    /**
     * Counts the latest list entries added with needShowDialog set; removePendingShareData pops
     * that many entries from the end and resets the count to 0.
     */
    private var pendingShareCount = 0


    /**
     * A non-empty value makes hasShareSource return true; clearAll empties it.
     */
    private var pendingClipboardUrl = ""
    private val stickerIds = mutableSetOf<String>()
    private var lastChangeReason = ""
    /**
     * Reads settings on first access only and uses the fixed tab id when the config entity or its
     * tabId is null.
     */
    private val tabIdLazy = lazy {
        val tabIdStyle = SettingsFacade.getInstance().getEntity(StyleShareLinkConfig::class.java)
        tabIdStyle?.tabId ?: "10169"
    }


    // effectType is 5 for a filter and 15 for a sticker
    private fun buildShareData(effectInfo: EffectInfo2, isFilter: Boolean): DouYinShareData? {
        MethodCollector.i(91562)
        val resourceId: String
        val itemId: String
        val effectType: Int
        val type: Int
        val effectId: String
        Logger.d("DouYinAnchorShare", "is isFilter = $isFilter")
        // For a filter, the download URL becomes effectId, which requestShareId sends as the
        // request id for effectType 5.
        if (isFilter) {
            effectType = 5
            resourceId = effectInfo.effectId
            itemId = "0"
            type = 3
            effectId = effectInfo.downloadUrl
        } else {
            // Category 2 stickers produce no share data, so the store is reset and null is
            // returned; updateShareData then keeps the previous current entry and requestShareId
            // answers with an empty URL.
            if (effectInfo.category == 2) {
                lastChangeReason = "use custom sticker"
                AnchorShareStore.reset()
                // Each early return closes the MethodCollector bracket opened at entry.
                MethodCollector.o(91562)
                return null
            }
            effectType = 15
            // In category 3, itemId falls back to the effect id when it is empty: itemId "" and
            // effectId "e1" give itemId "e1", which becomes the request id.
            if (effectInfo.category == 3) {
                type = 1
                resourceId = "0"
                itemId = effectInfo.itemId.ifEmpty { effectInfo.effectId }
                effectId = ""
            } else {
                type = 2
                resourceId = effectInfo.effectId
                itemId = effectInfo.itemId
                effectId = effectInfo.downloadUrl
            }
        }
        // Reported before the data object is built, so the store sees every non-custom effect even
        // when the caller discards the result.
        AnchorShareStore.reportEffect(effectType, resourceId, type, itemId, effectId)
        Logger.d("DouYinAnchorShare", "update douyin anchor resource  = $shareDataList")
        val shareData = DouYinShareData(
            effectType = effectType,
            effectId = effectId,
            type = type,
            itemId = itemId,
            resourceId = resourceId
        )
        MethodCollector.o(91562)
        return shareData
    }


    private fun getHostName(): String {
        MethodCollector.i(91563)
        val hostName = "https://${""}/ulike/v2/aweme/share_id"
        MethodCollector.o(91563)
        return hostName
    }


    fun buildActivityUrl(activity: Activity): String? {
        MethodCollector.i(91564)
        MethodCollector.o(91564)
        return null
    }

    fun reportShareIdError(scene: CameraMode, errorMsg: String, isPic: Boolean) {
        MethodCollector.i(91566)
        // Any camera mode not listed here is reported as normal.
        val sceneName = when (scene) {
            CameraMode.SHOOT_SAME -> "shoot_same"
            CameraMode.CREATOR -> "creator"
            CameraMode.PUBLISH -> "creator_publish"
            else -> "normal"
        }
        val errorType = if (isPic) "pic" else "video"

        val dataList = shareDataList

        val reportData = JSONObject()
        if (dataList != null) {
            try {
                val params = JSONArray()
                // Each entry becomes {id, type}: filters use effectId, stickers use itemId, and
                // any other effectType gets only the type field.
                for (data in dataList) {
                    val item = JSONObject()
                    if (data.effectType == 5) {
                        item.put("id", data.effectId)
                    }
                    if (data.effectType == 15) {
                        item.put("id", data.itemId)
                    }
                    item.put("type", data.effectType)
                    params.put(item)
                }
                reportData.put("requestparams", params.toString())
                reportData.put("scene", sceneName)
                reportData.put("error_msg", errorMsg)
                reportData.put("type", errorType)
            } catch (e: Exception) {
                Logger.e("DouYinAnchorShare", "reportShareIdError with exception:$e")
            }
        }

        // Sent even when the list is empty, in which case requestparams is "[]".
        EventReporter.report("douyin_share_id_error", reportData)
        MethodCollector.o(91566)
    }


    fun requestShareId(effectInfo: EffectInfo2, isFilter: Boolean, callback: PageUrlCallback) {
        MethodCollector.i(91569)
        // A null result from buildShareData ends the request at once with an empty page URL and no
        // network call.
        val shareData = buildShareData(effectInfo, isFilter)
        if (shareData == null) {
            callback.onResult("")
            MethodCollector.o(91569)
            return
        }
        // For a sticker with itemId "42", the body is {"ulike_elems":[{"id":"42","type":15}]}.
        val requestBody = JSONObject()
        val ulike_elems = JSONArray()
        val effectData = JSONObject()
        if (shareData.effectType == 5) {
            effectData.put("id", shareData.effectId)
        }
        if (shareData.effectType == 15) {
            effectData.put("id", shareData.itemId)
        }
        effectData.put("type", shareData.effectType)
        ulike_elems.put(effectData)
        requestBody.put("ulike_elems", ulike_elems)
        Logger.d("DouYinAnchorShare", "getPageUrl params = $requestBody")
        // The result arrives asynchronously through ShareIdRequestCallback; this method does not
        // change currentShareData or the list.
        HttpClient.getInstance().postAsync(getHostName(), requestBody, ShareIdRequestCallback(callback))
        MethodCollector.o(91569)
    }

    fun notifyOverseaShareId(douyinShareCallBack: ShareIdListener, isPic: Boolean) {
        MethodCollector.i(91565)
        douyinShareCallBack.onShareId("", "oversea")
        MethodCollector.o(91565)
    }

    fun getShareId(): String {
        return shareId
    }

    /**
     * backupShareData, pendingShareCount and shareId are left as they are; a stale
     * pendingShareCount is harmless because removeLastShareData ignores an empty list.
     */
    fun clearAll() {
        MethodCollector.i(91553)
        shareDataList.clear()
        lastChangeReason = "clear by creator page"
        stickerIds.clear()
        pendingClipboardUrl = ""
        currentShareData = null
        AnchorShareStore.reset()
        MethodCollector.o(91553)
    }

    /**
     * Clears only the list; the current entry, the backup and pendingShareCount stay.
     */
    fun clearShareDataList() {
        MethodCollector.i(91556)
        shareDataList.clear()
        MethodCollector.o(91556)
    }

    /**
     * Removes the element before the last, or the only element: [a,b,c] becomes [a,c] and [a]
     * becomes [].
     */
    fun removeSecondLastShareData() {
        MethodCollector.i(91557)
        if (shareDataList.size > 0) {
            if (shareDataList.size >= 2) {
                shareDataList.removeAt(shareDataList.size - 2)
            } else {
                shareDataList.removeAt(0)
            }
        }
        MethodCollector.o(91557)
    }

    fun removeLastShareData() {
        MethodCollector.i(91558)
        if (shareDataList.size > 0) {
            shareDataList.removeAt(shareDataList.size - 1)
        }
        MethodCollector.o(91558)
    }

    /**
     * Pops pendingShareCount entries from the end; if the count exceeds the list size, the list
     * simply ends up empty.
     */
    fun removePendingShareData() {
        MethodCollector.i(91559)
        for (i in 0..<pendingShareCount) {
            removeLastShareData()
        }
        pendingShareCount = 0
        MethodCollector.o(91559)
    }

    /**
     * The data-class copy is shallow, but all its fields are read-only values, so backup and
     * current stay independent.
     */
    fun backupCurrentShareData() {
        MethodCollector.i(91560)
        backupShareData = currentShareData?.copy()
        MethodCollector.o(91560)
    }

    fun restoreBackupShareData() {
        MethodCollector.i(91561)
        currentShareData = backupShareData?.copy()
        backupShareData = null
        MethodCollector.o(91561)
    }

    fun clearShareDataCache() {
        MethodCollector.i(91567)
        shareDataList.clear()
        MethodCollector.o(91567)
    }


    /**
     * A null build keeps the previous current entry; nothing reaches the list until
     * addCurrentToList is called.
     */
    fun updateShareData(effectInfo: EffectInfo2, isFilter: Boolean) {
        MethodCollector.i(91555)
        Logger.d("DouYinAnchorShare", "is isFilter = $isFilter")
        buildShareData(effectInfo, isFilter)?.let {
            currentShareData = it
        }
        Logger.d("DouYinAnchorShare", "update douyin anchor resource  = $shareDataList")
        MethodCollector.o(91555)
    }

    /**
     * Passing false stores an empty string under douyin_clipboard rather than removing the key.
     */
    fun saveClipboardFlag(needClipboard: Boolean) {
        MethodCollector.i(91550)
        val editor = FuCore.getCore().dataPreference.edit()
        if (needClipboard) {
            editor.putString("douyin_clipboard", "needGetClipboard")
        } else {
            editor.putString("douyin_clipboard", "")
        }
        editor.apply()
        MethodCollector.o(91550)
    }

    /**
     * At 30 entries or with no current entry, the call does nothing and pendingShareCount is not
     * incremented, so the count only tracks entries actually added. The same object can be
     * appended more than once.
     */
    fun addCurrentToList(needShowDialog: Boolean) {
        MethodCollector.i(91568)
        val shareData = currentShareData
        if (shareDataList.size < 30 && shareData != null) {
            shareDataList.add(shareData)
            if (needShowDialog) {
                pendingShareCount++
            }
        }
        MethodCollector.o(91568)
    }

    /**
     * A null or default empty parameter leaves only the pending-clipboard check to decide.
     */
    fun hasShareSource(startupParam: String? = ""): Boolean {
        MethodCollector.i(91551)
        if ((startupParam != null && (startupParam.contains("enter_from_platform=aweme&transfer_project=ulike_aweme_anchor_h5")))
            || !TextUtils.isEmpty(pendingClipboardUrl)
        ) {
            MethodCollector.o(91551)
            return true
        }
        MethodCollector.o(91551)
        return false
    }

    /**
     * The set drops duplicate ids; clearAll empties it.
     */
    fun addStickerId(stickerId: String) {
        MethodCollector.i(91554)
        this.stickerIds.add(stickerId)
        MethodCollector.o(91554)
    }


    /**
     * Turns each HTTP reply into exactly one onResult call.
     */
    internal class ShareIdRequestCallback(private val callback: PageUrlCallback) : HttpClient.StringCallback {

        /**
         * Errors arrive as network_error_ followed by the body, so callers can tell them apart
         * from a URL or an empty string by that prefix.
         */
        override fun onError(exception: Exception, body: String) {
            MethodCollector.i(91573)
            callback.onResult("network_error_$body")
            MethodCollector.o(91573)
        }

        override fun onSuccess(body: String?) {
            MethodCollector.i(91572)
            if (body != null) {
                // A body that is not valid JSON yields no result, and the callback then receives an
                // empty string.
                val result = try { JSONObject(body) } catch (e: Exception) { null }
                // Only a string ret "0" passes. {"ret":"0","data":{"page_url":"u"}} yields "u",
                // while a numeric ret 0 is not equal to "0" and ends in an empty result. A missing
                // page_url gives an empty string from optString.
                if (result?.opt("ret") == "0") {
                    val data = result.optJSONObject("data")
                    if (data != null) {
                        val pageUrl = data.optString("page_url")
                        Logger.d("DouYinAnchorShare", "pageUrl = $pageUrl")
                        callback.onResult(pageUrl)
                        MethodCollector.o(91572)
                        return
                    }
                }
            }
            callback.onResult("")
            MethodCollector.o(91572)
        }
    }
}
