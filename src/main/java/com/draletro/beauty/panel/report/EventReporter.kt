/*
 * Sends analytics events for effect and filter panels: a show event per effect, effect and pose
 * usage durations, and source show events. Show reports go through reportEffectItem, which builds
 * a parameter map and hands it to dispatchReport. The reportedEffectIds and reportedFilterIds maps
 * remember ids already sent until their clear methods run. Duration reports depend on earlier
 * calls: enterEffect or putPoseInfo must run first to set the start time and the current item. One
 * shared instance comes from getInstance, and its state lives in plain HashMaps and fields without
 * locking.
 */
package com.draletro.beauty.panel.report

import android.text.TextUtils
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.report2.ReportChannel
import com.draletro.beauty.report2.EventReporter as ReportManager
import com.draletro.beauty.monitor3.EffectVipManager
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.StyleStoreCornorEntity
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.lemon.dataprovider.DataProvider
import com.lm.components.subscribe.SubscribeManager

class EventReporter private constructor() {

    /**
     * Keys are numeric effect ids already reported as shown, and the Int value is only a marker.
     * clearReportedEffectIds resets it.
     */
    private val reportedEffectIds = HashMap<Long, Int>()
    private val reportedFilterIds = HashMap<Long, Int>()
    /**
     * Maps a source name to its display name, or to "name_null". Only the keys are read, so one
     * source event is sent per name.
     */
    private val reportedSourceNames = HashMap<String, String>()
    private var currentEffect: EffectInfo2? = null
    private var effectStartTime = 0L
    private var poseStartTime = 0L

    /**
     * Used only as the initial capacity of the per-call dedupe maps, not as a limit on how many
     * items are reported.
     */
    private val maxBatchSize = 7
    private var enterFromTab = ""
    /**
     * Pose fields persist between reports. putPoseInfo sets pose_id and pose, and each
     * reportPoseDuration overwrites duration, scene and way.
     */
    private val poseReportParams: HashMap<String, String> = HashMap(5)

    fun clearReportedEffectIds() {
        MethodCollector.i(75396)
        reportedEffectIds.clear()
        MethodCollector.o(75396)
    }

    fun clearReportedFilterIds() {
        MethodCollector.i(75397)
        reportedFilterIds.clear()
        MethodCollector.o(75397)
    }

    fun clearReportedSourceNames() {
        MethodCollector.i(75398)
        reportedSourceNames.clear()
        MethodCollector.o(75398)
    }

    fun markEffectStart() {
        MethodCollector.i(75401)
        effectStartTime = System.currentTimeMillis()
        MethodCollector.o(75401)
    }

    fun markPoseStart() {
        MethodCollector.i(75402)
        poseStartTime = System.currentTimeMillis()
        MethodCollector.o(75402)
    }

    fun reportSourceOnce(sourceName: String?, displayName: String?, params: Map<String, String>) {
        MethodCollector.i(75394)
        // A null sourceName is never recorded or reported. A name seen before is skipped until
        // clearReportedSourceNames runs.
        if (!reportedSourceNames.containsKey(sourceName) && sourceName != null) {
            reportedSourceNames[sourceName] = displayName ?: "name_null"
            dispatchReport(params)
        }
        MethodCollector.o(75394)
    }

    fun enterEffect(effect: EffectInfo2?, enterFromTab: String = "") {
        MethodCollector.i(75399)
        currentEffect = effect
        markEffectStart()
        this.enterFromTab = enterFromTab
        MethodCollector.o(75399)
    }

    fun putPoseInfo(poseId: String?, pose: String?) {
        MethodCollector.i(75403)
        // If either value is null nothing changes, including the pose start time, so the previous
        // pose stays current.
        if (poseId != null && pose != null) {
            poseReportParams["pose_id"] = poseId
            poseReportParams["pose"] = pose
            markPoseStart()
        }
        MethodCollector.o(75403)
    }

    fun reportEffectListShown(items: List<EffectInfo2>, fromAlbum: Boolean) {
        MethodCollector.i(75391)
        // unique catches repeats inside this one list, and reportedEffectIds catches ids from
        // earlier calls. For example, ids [3, 3, 5], after 5 was sent earlier, report only 3, and
        // only once.
        val unique = HashMap<Long, Int>(maxBatchSize)
        for (effect in items) {
            if (reportedEffectIds.containsKey(effect.effectId.toLong()) || unique.containsKey(effect.effectId.toLong())) {
                continue
            }
            unique[effect.effectId.toLong()] = 1
            reportEffectItem(effect, fromAlbum)
        }
        if (unique.size > 0) {
            reportedEffectIds.putAll(unique)
        }
        MethodCollector.o(75391)
    }

    /**
     * Uses the same dedupe as reportEffectListShown but against a separate set, so one id can be
     * reported once as an effect and once as a filter.
     */
    fun reportFilterListShown(items: List<EffectInfo2>, fromAlbum: Boolean) {
        MethodCollector.i(75392)
        val unique = HashMap<Long, Int>(maxBatchSize)
        for (effect in items) {
            if (reportedFilterIds.containsKey(effect.effectId.toLong()) || unique.containsKey(effect.effectId.toLong())) {
                continue
            }
            unique[effect.effectId.toLong()] = 1
            reportEffectItem(effect, fromAlbum)
        }
        if (unique.size > 0) {
            reportedFilterIds.putAll(unique)
        }
        MethodCollector.o(75392)
    }

    fun reportPoseDuration(scene: Int) {
        MethodCollector.i(75404)
        val poseId = poseReportParams["pose_id"]
        // Nothing is reported without a pose id. The pose data is not cleared afterwards, so a
        // second call reports again with a duration still measured from the same start.
        if (!TextUtils.isEmpty(poseId)) {
            poseReportParams["duration"] = (System.currentTimeMillis() - poseStartTime).toString()
            poseReportParams["scene"] = scene.toString()
            poseReportParams["way"] = "normal"
            // The copy is what gets sent, so later writes to the shared pose map do not change the
            // reported map.
            val copy = HashMap(poseReportParams)
            ReportManager.reportMapEvent("pose_special_effect_duration", copy, ReportChannel.TOUTIAO)
        }
        MethodCollector.o(75404)
    }

    fun reportEffectDuration(scene: Int, fromAlbum: Boolean) {
        MethodCollector.i(75405)
        val effect = currentEffect ?: run {
            MethodCollector.o(75405)
            return
        }
        val map = HashMap<String, String>(6)
        val duration = System.currentTimeMillis() - effectStartTime
        map["duration"] = duration.toString()
        map["scene"] = scene.toString()
        map["looks_id"] = effect.effectId
        map["looks"] = effect.remarkName ?: ""
        // Scene 8 takes precedence over fromAlbum: scene 8 with fromAlbum true gives take_same.
        map["way"] = when {
            scene == 8 -> "take_same"
            fromAlbum -> "album"
            else -> "normal"
        }
        map["enter_from_tab"] = enterFromTab
        effect.unzipInfo?.let {
            val type = it.styleMakeupType
            // A style makeup type of -1 is left out of the event.
            if (type != -1) {
                map["style_makeup_type"] = type.toString()
            }
        }
        ReportManager.reportMapEvent("looks_special_effect_duration", map, ReportChannel.TOUTIAO)
        MethodCollector.o(75405)
    }

    // 1-based position of the effect within its category, 1 when it is not found
    fun getStylePosition(effect: EffectInfo2): Int {
        MethodCollector.i(75406)
        // Style labels come from the data provider. If several labels share the effect's
        // categoryId, the last one's tags are used.
        val iConfig = DataProvider.getInstance().getStyleConfig()
        val labels = iConfig.getLabelInfos() ?: emptyList()
        if (labels.isEmpty()) {
            MethodCollector.o(75406)
            return 1
        }
        var styleIds: List<String> = ArrayList()
        for (label in labels) {
            if (label.categoryId == effect.categoryId) {
                styleIds = label.tags
            }
        }
        var index = 1
        // index counts the tags before the match, so tags [a, b, c] with effect id b give 2. A
        // miss returns the same 1 as a first-place match, so the two cannot be told apart.
        val found = styleIds.any { id ->
            if (id == effect.effectId) {
                true
            } else {
                index++
                false
            }
        }
        val result = if (found) index else 1
        MethodCollector.o(75406)
        return result
    }

    private fun dispatchReport(params: Map<String, String>) {
        MethodCollector.i(75395)
        ReportManager.reportMapEvent("show_special_effect_source", params, ReportChannel.TOUTIAO)
        MethodCollector.o(75395)
    }

    private fun reportEffectItem(effect: EffectInfo2?, fromAlbum: Boolean) {
        MethodCollector.i(75393)
        if (effect == null) {
            MethodCollector.o(75393)
            return
        }
        // detailType 5 marks a filter, and every other type is reported as looks. A location is
        // added only for types 15 and 5.
        val typeName = if (effect.detailType == 5) "filter" else "looks"
        val way = if (fromAlbum) "album" else "normal"
        val params = LinkedHashMap<String, String>()
        params["type"] = typeName
        params["source_id"] = effect.effectId
        params["source_name"] = effect.remarkName
        params["way"] = way
        // Categories 2 and 3 map to the two UGC sources and all others map to platform. Each of
        // these is non-empty, so looks_create_source is always set.
        val source = when (effect.category) {
            2 -> "ugc_local"
            3 -> "ugc_publish"
            else -> "platform"
        }
        if (source.isNotEmpty()) {
            params["looks_create_source"] = source
        }
        params["source_category"] = effect.categoryName
        params["source_category_id"] = effect.categoryId
        when {
            effect.detailType == 15 -> {
                params["location"] = getStylePosition(effect).toString()
            }
            effect.detailType == 5 -> {
                params["location"] = getFilterPosition(effect).toString()
            }
        }
        val cornerEntity = SettingsFacade.getInstance().getEntity(StyleStoreCornorEntity::class.java)
        val cornerTitle = cornerEntity?.findCornerTitle(effect.badgeKey)
        // A limited-free item the user has not purchased gets a fixed corner label that overrides
        // any configured corner title. Otherwise the StyleStoreCornorEntity title for the badge
        // key is used when it is non-empty, and with neither no corner_mark is added.
        if (SubscribeManager.instance.isLimitedFree(effect.effectId) && !SubscribeManager.instance.isPurchased(effect.effectId)) {
            params["corner_mark"] = "限免"
        } else if (!cornerTitle.isNullOrEmpty()) {
            params["corner_mark"] = cornerTitle
        }
        params["is_music_looks"] = PanelReporter.isMusicLooks(effect.effectExtra)
        params["is_vip_effect"] = if (SubscribeConfig.containsLooksResource(effect.getNumericId())) "1" else "0"
        params["is_login"] = if (EffectVipManager.getProxy().isLogin()) "1" else "0"
        params["is_vip"] = if (SubscribeManager.instance.database.userVipInfo.isVipUser) "1" else "0"
        dispatchReport(params)
        MethodCollector.o(75393)
    }

    private fun getFilterPosition(effect: EffectInfo2): Int {
        MethodCollector.i(75407)
        val iConfig = DataProvider.getInstance().getFilterConfig()
        val labels = iConfig.getCategoryList()
        // A null category list, or no matching category, leaves the list empty, so the position
        // falls back to 1. The counting is the same as in getStylePosition.
        var filterIds: List<String> = ArrayList()
        if (labels != null) {
            for (label in labels) {
                if (label.categoryId == effect.categoryId) {
                    filterIds = label.tags
                }
            }
        }
        var index = 1
        val found = filterIds.any { id ->
            if (id == effect.effectId) true else {
                index++
                false
            }
        }
        val result = if (found) index else 1
        MethodCollector.o(75407)
        return result
    }

    companion object {
        @JvmStatic
        fun getInstance(): EventReporter {
            MethodCollector.i(75389)
            // The holder object is initialized on first access, which creates the single instance
            // lazily. The constructor is private, so this is the only way to obtain an instance.
            val instance = EventReporter.PanelReporterHolder.getPanelReporter()
            MethodCollector.o(75389)
            return instance
        }
    }

    private object PanelReporterHolder {
        private val panelReporter: EventReporter = EventReporter()

        fun getPanelReporter(): EventReporter {
            return panelReporter
        }
    }
}
