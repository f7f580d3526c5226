package com.bytedance.strategy.corecamera

import com.bytedance.strategy.StrategyLogger
import com.bytedance.strategy.StrategySettingsFacade
import com.bytedance.strategy.StrategySwitches
import com.bytedance.strategy.config.HdPreviewSettingsConfig
import com.bytedance.strategy.persistence.dao.PreviewRecordDao
import com.bytedance.strategy.persistence.entity.PreviewRecord
import kotlinx.coroutines.runBlocking

/**
 * HD preview strategy: keeps the preview fps that PreviewFpsRecorder measures, per preview mode
 * (HD or not), and decides from the latest samples against hd_preview_config whether the camera
 * renders its preview in HD.
 */
class HdPreviewManager private constructor() {

    companion object {
        private const val TAG = "HdPreviewManager"
        private const val WHITE = "white"
        private const val BLACK = "black"

        val instance: HdPreviewManager by lazy { HdPreviewManager() }

        fun refreshHdPreviewSettingsConfig() {
            instance.refreshSettingsConfig()
        }
    }

    var settingsConfig: HdPreviewSettingsConfig = loadSettingsConfig()
        private set

    /** True while the preview being measured is an HD one. */
    @Volatile
    var isHdMode: Boolean = false
        private set

    /** The last decision, dropped when a record is saved or the settings change. */
    @Volatile
    private var decision: Boolean? = null

    private fun loadSettingsConfig(): HdPreviewSettingsConfig =
        StrategySettingsFacade.parseSettings(HdPreviewSettingsConfig::class.java, "hd_preview_config")
            ?: HdPreviewSettingsConfig()

    fun refreshSettingsConfig() {
        settingsConfig = loadSettingsConfig()
        decision = null
        StrategyLogger.logDebug(TAG, "refreshHdPreviewSettingsConfig, enable = ${settingsConfig.isEnable}")
    }

    /**
     * Whether the preview may run in HD: the config must enable the strategy (and the A/B switch,
     * when it asks for one); a black-listed model never does; otherwise the HD previews must not
     * have been too slow, and a model outside the white list must first have shown fast enough
     * normal previews.
     */
    fun isEnable(): Boolean {
        decision?.let { return it }
        val config = settingsConfig
        val result = when {
            !config.isEnable -> false
            config.enableAB && !StrategySwitches.isHdPreviewStrategyEnabled -> false
            config.getHdPreviewWhiteOrBlack() == BLACK -> false
            else -> {
                val records = getPreviewRecordDao().getAll()
                !isSlow(records.filter { it.isHD }, config) &&
                    (config.getHdPreviewWhiteOrBlack() == WHITE || isFast(records.filter { !it.isHD }, config))
            }
        }
        decision = result
        StrategyLogger.logDebug(TAG, "isEnable = $result")
        return result
    }

    /** Share of the latest samples below the down fps reaches the down percent. */
    private fun isSlow(records: List<PreviewRecord>, config: HdPreviewSettingsConfig): Boolean {
        val samples = latest(records, config) ?: return false
        val slow = samples.count { it.avgFps < config.previewDownFps }
        return slow.toFloat() / samples.size >= config.previewReferenceDownPercent
    }

    /** Share of the latest samples at or above the up fps reaches the up percent. */
    private fun isFast(records: List<PreviewRecord>, config: HdPreviewSettingsConfig): Boolean {
        val samples = latest(records, config) ?: return false
        val fast = samples.count { it.avgFps >= config.previewUpFps }
        return fast.toFloat() / samples.size >= config.previewReferenceUpPercent
    }

    /** The latest reference samples, or null while there are fewer than that (at least one). */
    private fun latest(records: List<PreviewRecord>, config: HdPreviewSettingsConfig): List<PreviewRecord>? {
        val needed = maxOf(config.previewReferenceSamples, 1)
        if (records.size < needed) {
            return null
        }
        return records.sortedBy { it.id }.takeLast(needed)
    }

    /** The HD preview size: 1080x1440 for the 3:4 and square ratios, 1080x1920 otherwise. */
    fun getPreviewSizeFor(isFull: Boolean): CameraSize {
        applyHdMode(true)
        return if (isFull) CameraSize(1080, 1440) else CameraSize(1080, 1920)
    }

    /** Sets the preview mode; samples still pending are saved under the mode they were taken in. */
    fun applyHdMode(isHd: Boolean) {
        if (isHdMode != isHd) {
            PreviewFpsRecorder.addPreviewRecord()
        }
        isHdMode = isHd
    }

    /** Before an HD preview starts: drops the oldest records beyond the configured limit. */
    fun prepareHdPreview() {
        val dao = getPreviewRecordDao()
        val extra = dao.count() - settingsConfig.hdPreviewRecordLimit
        // The DAO takes the number of oldest rows to delete, as HdCaptureStrategy passes it.
        if (extra > 0) {
            dao.removeById(extra)
        }
    }

    fun getPreviewRecordDao(): PreviewRecordDao = RecordDaoProvider.getRecordDao()

    /** Batches shorter than this many samples are not saved. */
    fun getMinRecordCount(): Int = settingsConfig.minAvailableDuration

    fun savePreviewRecord(avgFps: Int, duration: Int, isHd: Boolean = isHdMode) {
        val record = PreviewRecord(isHD = isHd, avgFps = avgFps, duration = duration)
        runBlocking { getPreviewRecordDao().insert(record) }
        decision = null
        StrategyLogger.logDebug(TAG, "savePreviewRecord $record")
    }
}
