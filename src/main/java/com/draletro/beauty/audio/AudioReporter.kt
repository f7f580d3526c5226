/*
 * Builds analytics events for the music import, music panel, share and download flows and sends
 * them through the host's EventTracker. The mutable fields source and importWay are shared state
 * that callers set before reporting. reportEvent stamps each event it sends with source under
 * "way". reportWithImportWay adds importWay, or a per-call override, under "music_import_way"
 * before handing off to reportEvent. Share, audio-add, original-sound and download reports call
 * the tracker directly and carry neither tag. The put and fill helpers send nothing; they write
 * music on/off and volume fields into a caller's JSONObject or map.
 */
package com.draletro.beauty.audio

import com.draletro.beauty.audio.operation.OperationConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 *  统计音乐效果点击
 */
object AudioReporter {

    /**
     * Resolved on the first report, so AudioEnvironment.setHost must have run before any event is
     * sent.
     */
    private val tracker by lazy {
        AudioEnvironment.host.getTracker()
    }
    /**
     * Sent as "way" by reportEvent and mapped to the download origin in reportDownload; callers
     * reassign it to tag later events.
     */
    var source = "normal"
    /**
     * Gates only reportAudioAddClick; every other report ignores it.
     */
    var enabled: Boolean = false
    /**
     * Default "music_import_way"; a non-null musicImportWay argument overrides it for that one
     * event.
     */
    var importWay: String = "url_download"


    fun reportEntranceClick() {
        reportEvent("click_music_entrance")
    }

    fun reportImportPageEnter() {
        reportEvent("enter_music_import_page")
    }

    /**
     * The map goes to trackParams and then, with music_import_way and way added, to the named
     * event. Duration is whole seconds (65999 ms gives "65"). importDate is epoch millis,
     * formatted as yyyyMMdd in the default time zone.
     */
    fun reportImportPageAction(
        action: String,
        importDate: Long,
        musicLength: Long,
        musicImportWay: String? = null
    ) {
        val param = mutableMapOf<String, String>()
        param["action"] = action
        param["music_duration"] = (musicLength / 1000).toString()
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = format.format(Date(importDate))
        param["music_import_date"] = date
        tracker.trackParams(param)
        reportWithImportWay("click_music_import_page_music", param, musicImportWay)
    }

    /**
     * Same as reportImportPageAction, except way is required and so always replaces importWay.
     */
    fun reportMusicPanelOption(
        action: String,
        importDate: Long,
        musicLength: Long,
        way: String
    ) {
        val param = mutableMapOf<String, String>()
        param["action"] = action
        param["music_duration"] = (musicLength / 1000).toString()
        val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        val date = format.format(Date(importDate))
        param["music_import_date"] = date
        tracker.trackParams(param)
        reportWithImportWay("click_music_panel_music_option", param, way)
    }

    fun reportImportWayClick() {
        reportWithImportWay("click_music_import_way")
    }

    fun reportImportConfirmClick() {
        reportWithImportWay("click_music_import_page_import")
    }

    /**
     * fail_reason is added only on failure; a success carries status plus the two tags.
     */
    fun reportImportStatus(success: Boolean, failReason: String = "") {
        val param = mutableMapOf<String, String>()
        param["status"] = if (success) "success" else "fail"
        if (!success) {
            param["fail_reason"] = failReason
        }
        reportWithImportWay("music_import_status", param)
    }

    /**
     * 上报音频添加点击事件
     * @param clickType 点击类型
     */
    fun reportAudioAddClick(clickType: String) {
        if (enabled) {
            val param = HashMap<String, String>()
            param["click_type"] = clickType
            tracker.trackEvent("click_audio_add", param)
        }
    }

    fun reportShareClick(clickType: String) {
        val param = mutableMapOf<String, String>()
        param["click_type"] = clickType
        tracker.trackEvent("click_share_panel", param)
    }

    fun reportSharePanelShow(enterFrom: String) {
        val param = mutableMapOf<String, String>()
        param["enter_from_page"] = enterFrom
        tracker.trackEvent("show_share_panel", param)
    }

    fun reportDownload(
        itemId: String,
        itemName: String,
        downloadTime: Long,
        resourceSize: Long,
        downloadWay: String,
        result: Boolean,
        failReason: String? = null
    ) {

        // Any other source, including the default "normal", reports as "main".
        var report = "main"
        when (source) {
            "take_same" -> report = "take_same"
            "looks_create" -> report = "looks_create"
        }
        tracker.trackDownload(
            report,
            itemId,
            itemName,
            downloadTime,
            resourceSize,
            downloadWay,
            result,
            failReason
        )
    }



    fun reportOriginalSoundToggle(isOn: Boolean) {
        val param = mapOf("action" to if (isOn) "on" else "off")
        tracker.trackEvent("click_main_page_original_sound_icon", param)
    }

    fun reportAddMusicClick() {
        reportEvent("click_music_panel_add_music")
    }

    /**
     * The default map is fresh per call. A caller's map is changed in place, and any "way" already
     * in it is replaced by source.
     */
    private fun reportEvent(name: String, params: MutableMap<String, String> = mutableMapOf()) {
        params["way"] = source
        tracker.trackEvent(name, params)
    }

    private fun reportWithImportWay(
        name: String,
        params: MutableMap<String, String> = mutableMapOf(),
        musicImportWay: String? = null
    ) {
        // Written first and then overwritten, so a non-null musicImportWay wins and any
        // caller-supplied value is replaced.
        params["music_import_way"] = importWay
        if (musicImportWay != null) {
            params["music_import_way"] = musicImportWay
        }
        reportEvent(name, params)
    }

    @Throws(JSONException::class)
    fun putMusicFlag(jsonObject: JSONObject, musicOn: Boolean) {
        if (musicOn) {
            jsonObject.put("music", "on")
        } else {
            jsonObject.put("music", "off")
        }
    }

    fun putMusicOnOff(params: JSONObject, isOn: Boolean) {
        params.put("music", if (isOn) "on" else "off")
    }

    fun putSourceFlags(jsonObject: JSONObject, fromPreview: Boolean, fromNormal: Boolean) {
        jsonObject.put("music_from_normal", if (fromNormal) "on" else "off");
        jsonObject.put("music_from_preview", if (fromPreview) "on" else "off");
    }

    /**
     * With music off, music_volume is the fixed value 200 and is not read from volumeEntity.
     * original_sound_volume is written in both cases.
     */
    fun putVolumeParams(
        jsonObject: JSONObject,
        musicOn: Boolean,
        volumeEntity: OperationConfig
    ) {
        jsonObject.put("original_sound_volume", volumeEntity.getOriginVolume())
        if (musicOn) {
            jsonObject.put("music", "on")
            jsonObject.put("music_volume", volumeEntity.getMusicVolume())
        } else {
            jsonObject.put("music", "off")
            jsonObject.put("music_volume", 200)
        }
    }

    /**
     * Map form of putVolumeParams: same keys and the same on/off rule, with every value turned
     * into a String.
     */
    fun fillVolumeParams(
        params: MutableMap<String, String>,
        musicOn: Boolean,
        volumeEntity: OperationConfig
    ) {
        params["original_sound_volume"] = volumeEntity.getOriginVolume().toString()
        if (musicOn) {
            params["music"] = "on"
            params["music_volume"] = volumeEntity.getMusicVolume().toString()
        } else {
            params["music"] = "off"
            params["music_volume"] = 200.toString()
        }
    }

}
