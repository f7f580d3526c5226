/*
 * Decides whether HD capture should run on this device, from timing records of recent captures and
 * from server-delivered settings. Records enter through addCapturedRecord and are also kept in a
 * Room DAO. isSatisfyUpgrade and isSatisfyDowngrade evaluate a window of recent records and store
 * a conclusion string in PreferenceStore. init turns the user's manual choice, the enable gate and
 * the white/black list into a switch status, then notifies listeners. Every field here is shared
 * mutable state on a singleton, and init runs on IO coroutines. checkVersionChanges runs first in
 * init and may wipe the records and the conclusion before anything is decided.
 */
package com.bytedance.strategy.corecamera

import android.os.Build
import android.util.LongSparseArray
import com.bytedance.strategy.StrategyLogger
import com.bytedance.strategy.StrategySettingsFacade
import com.bytedance.strategy.StrategySwitches
import com.bytedance.strategy.config.HdCaptureSettingsConfig
import com.bytedance.strategy.corecamera.HdCaptureSwitchStatus.*
import com.bytedance.strategy.persistence.CoreCameraStrategyRoomDatabase
import com.bytedance.strategy.persistence.PreferenceStore
import com.bytedance.strategy.persistence.dao.CapturedRecordDao
import com.bytedance.strategy.persistence.entity.CapturedRecord
import com.bytedance.strategy.telemetry.SizeUpReporter
import com.bytedance.util.PrefManager
import com.bytedance.util.a.CameraConfig
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * HQ 拍照开关策略
 *  1. 本地落盘记录拍照耗时与样式
 *  2. 根据记录给出升级 / 降级结论
 *  3. 由 hdCaptureSettingsConfig 下发策略参数
 */
object HdCaptureStrategy {

    private const val TAG = "HdCaptureSwitchStrategy"
    /**
     * PreferenceStore keys. The conclusion key holds one of the three STATUS_ strings below, and
     * getConclusionStatus falls back to STATUS_UNKNOWN when none is stored.
     */
    private const val HD_CAPTURE_STRATEGY_CONCLUSION_STATUS = "hd_capture_strategy_conclusion_status"
    private const val STATUS_RECOMMEND_CLOSE = "recommend_close"
    private const val STATUS_RECOMMEND_OPEN = "recommend_open"
    private const val STATUS_UNKNOWN = "unknown"
    /**
     * These two keys and ANDROID_API_LEVEL store the last value seen. checkVersionChanges compares
     * each against the current value, and any increase from a nonzero stored value clears the
     * local conclusion.
     */
    private const val HD_CAPTURE_STRATEGY_VERSION_CODE = "hd_capture_strategy_version_code"
    private const val HD_CAPTURE_STRATEGY_VERSION_MODEL_CODE = "hd_capture_strategy_version_model_code"
    private const val ANDROID_API_LEVEL = "android_api_level"
    private const val DOWN_STRATEGY_ACCEPT_COUNTS = "down_strategy_accept_counts"
    /**
     * resetStrategyConclusion never removes this running total, so it survives resets. init uses
     * it to hold white-list devices closed once it exceeds 3.
     */
    private const val DOWN_STRATEGY_ACCEPT_COUNTS_TOTAL = "down_strategy_accept_counts_total"
    private const val UP_STRATEGY_ACCEPT_COUNTS = "up_strategy_accept_counts"
    private const val LOCAL_UP_ACCEPTED_TIME_STAMP = "local_up_accepted_time_stamp"
    private const val LOCAL_DOWN_ACCEPTED_TIME_STAMP = "local_down_accepted_time_stamp"
    /**
     * Capture-size keys that a conclusion reset removes along with the accept counters.
     */
    private const val LAST_AVAILABLE_FRONT_CAPTURE_SIZE = "last_available_front_capture_size"
    private const val LAST_AVAILABLE_BACK_CAPTURE_SIZE = "last_available_back_capture_size"
    private const val BACK_FINAL_HD_CAPTURE_SIZE = "back_final_hd_capture_size"
    private const val FRONT_FINAL_HD_CAPTURE_SIZE = "front_final_hd_capture_size"
    private const val CAN_START_SIZE_UP_STRATEGY = "can_start_size_up_strategy"
    /**
     * The two dialog-shown flags live in PrefManager rather than PreferenceStore, and a reset
     * writes 0 to both instead of removing them.
     */
    private const val UPGRADE_CONFIRM_DIALOG_SHOWED = "upgrade_confirm_dialog_showed"
    private const val DOWNGRADE_CONFIRM_DIALOG_SHOWED = "downgrade_confirm_dialog_showed"
    private const val HD_CAPTURE_SWITCH_STATUS = "hd_capture_switch_status"
    /**
     * hdMode label given to an HD record taken while the switch status is not one of the opening
     * statuses.
     */
    private const val CAPTURE_MODE_EXPERIMENTAL = "open_by_experimental"
    private const val WHITE = "white"
    private const val BLACK = "black"
    /**
     * USE_CAMERA stores the camera API last reported to setCameraApi, as USE_CAMERA_1 or
     * USE_CAMERA_2.
     */
    private const val USE_CAMERA = "use_camera"
    private const val USE_CAMERA_1 = "use_camera1"
    private const val USE_CAMERA_2 = "use_camera2"

    /**
     * Set when any HD record slower than 2000 ms arrives. Nothing in this object sets it back to
     * false, so experimental shots stay blocked for the rest of the process.
     */
    private var hasSlowCapture = false
    /**
     * Integer mean cost over the last downgrade window, in the records' own units. It stays 0
     * until isDowngradeSatisfied has enough samples.
     */
    var downAvgCostTime = 0L
        private set
    var upAvgCostTime = 0L
        private set
    /**
     * Raised by setCameraApi on an API switch. checkVersionChanges consumes it and clears it after
     * resetting.
     */
    private var cameraChanged = false
    /**
     * Raised only from outside through setDowngradeFlag. Writing a conclusion or recording an
     * accept clears it again.
     */
    private var downgradeFlag = false
    /**
     * Style stamped onto each stored HD record, and tallied per style when a downgrade is checked.
     */
    private var styleId: Long = 0
    private var dominantStyleFound: Boolean = false
    /**
     * Lazy cache of the persisted switch status. null means getSwitchStatus has not read
     * PreferenceStore yet.
     */
    private var switchStatus: HdCaptureSwitchStatus? = null
    private var localRecordsLoaded = false
    /**
     * Counts every call that passes the enable and duplicate checks, non-HD records included.
     * isNextShotOpenExperimental requires at least 2.
     */
    var capturedCount = 0
        private set

    /**
     * Slow records (over 2000 ms), counted from both live and loaded records. Writes happen under
     * the capturedRecords lock, while reads in the checks are unlocked.
     */
    @Volatile
    private var slowCaptureCount = 0
    private var initialized = false

    private val recordDao: CapturedRecordDao
    private val prefs: PreferenceStore
    /**
     * In-memory records, oldest first. Loaded records are inserted at index 0 and live ones are
     * appended, so the downgrade and upgrade windows always read the tail.
     */
    val capturedRecords = arrayListOf<CapturedRecord>()
    /**
     * Parsed from the "hd_capture_config" settings when the object is created. If parsing returns
     * null, a default-constructed config is used; refreshHdCaptureSettingsConfig repeats this.
     */
    var settingsConfig: HdCaptureSettingsConfig =
        StrategySettingsFacade.parseSettings(HdCaptureSettingsConfig::class.java, "hd_capture_config") ?: HdCaptureSettingsConfig()
        private set
    /**
     * Guarded by its own monitor for add, remove and snapshot.
     */
    private val switchStrategyListeners: ArrayList<SwitchStrategyListener>

    var isUseMaxWidthTakePicture: Boolean = true
        private set

    /**
     * Object initializer, distinct from init(). It only wires the DAO and preference store, and
     * applies no strategy.
     */
    init {
        recordDao = CoreCameraStrategyRoomDatabase.getInstance().getCapturedRecordDao()
        prefs = PreferenceStore

        switchStrategyListeners = arrayListOf()
    }

    /**
     * Picks the style with the most slow captures; on a tie the first key in LongSparseArray's
     * ascending key order wins. It reports only when that count strictly exceeds dominantCount.
     * Example: percent 0.6 and 10 samples give 6.0, so a style with 7 slow shots is reported, one
     * with 6 is not. An empty map leaves maxCount 0 and reports nothing.
     */
    private fun markDominantStyle(
        styleMap: LongSparseArray<Int>,
        dominantCount: Float
    ) {
        var maxCount = 0
        var maxId = 0L
        for (index in 0 until styleMap.size()) {
            val key = styleMap.keyAt(index)
            val value = styleMap.valueAt(index)
            if (value > maxCount) {
                maxCount = value
                maxId = key
            }
        }
        if (maxCount > dominantCount) {
            dominantStyleFound = true
            SizeUpReporter.reportSameStyleDowngrade(maxId, maxCount, styleMap.size())
        }
    }

    private fun applySwitchStatus(opened: Boolean, hdCaptureSwitchStatus: HdCaptureSwitchStatus) {
        // The status is persisted before listeners run, so a listener calling getSwitchStatus sees
        // the new value.
        setSwitchStatus(hdCaptureSwitchStatus)
        StrategyLogger.logDebug(
            TAG,
            "notify SwitchStatus " +
                " positive = $opened" +
                " ,hdCaptureSwitchStatus =$hdCaptureSwitchStatus"
        )
        if (opened) {
            notifySwitchStrategyChanged(opened, "using settings default")
        } else {
            notifySwitchStrategyChanged(opened, "using settings default")
        }
    }

    /**
     * 重置初始化标记，并在后台重新初始化
     */
    private fun restartInitialization() {
        // initialized is cleared inside the IO coroutine just before init, so the full decision
        // runs again on a background thread.
        GlobalScope.launch(Dispatchers.IO) {
            initialized = false
            init()
        }
    }

    private fun tryEnableSizeUp() {
        // Does nothing while size-up is already active. Otherwise only a white-listed device with
        // hdCaptureSizeUpEnable set is allowed to start size-up.
        if (HdCaptureSizeUpStrategy.isSizeUpActive()) {
            return
        }
        if (isWhiteList() && settingsConfig.hdCaptureSizeUpEnable) {
            HdCaptureSizeUpStrategy.setCanStartSizeUp(true)
        }
    }

    /**
     * Uses the last N records, where N is hdCaptureUpgradeReferenceSamples, and counts those whose
     * cost is at most the threshold times 1000. Example: N=10, threshold 1 gives 1000; nine
     * qualifying records give 0.9, which beats a percent of 0.8, so the result is true. Fewer than
     * N records returns false and leaves upAvgCostTime unchanged.
     */
    private fun isUpgradeSatisfied(): Boolean {
        val recordCount = capturedRecords.size
        if (recordCount < settingsConfig.hdCaptureUpgradeReferenceSamples) {
            return false
        }
        var totalCostTime = 0L
        var upgradeCount = 0
        for (index in (recordCount - settingsConfig.hdCaptureUpgradeReferenceSamples) until recordCount) {
            totalCostTime += capturedRecords[index].genBitmapCostTime
            if (capturedRecords[index].genBitmapCostTime <= settingsConfig.hdCaptureUpgradeThreshold * 1000) {
                upgradeCount++
            }
        }
        // Integer division truncates: a total of 10005 over 10 samples gives 1000.
        upAvgCostTime = totalCostTime / settingsConfig.hdCaptureUpgradeReferenceSamples
        val rst = upgradeCount.toFloat() / settingsConfig.hdCaptureUpgradeReferenceSamples >
            settingsConfig.hdCaptureUpgradeReferencePercent
        // On failure, a non-white-list device gets a stored recommend_close. That conclusion then
        // makes isSatisfyDowngrade return true at once.
        if (!rst && !isWhiteList()) {
            prefs.putString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_RECOMMEND_CLOSE)
            downgradeFlag = false
        }
        return rst
    }

    private fun isDowngradeSatisfied(): Boolean {
        // 忽略尝试改变 size 的拍照记录
        val capturedRecords = capturedRecords.filter { !it.isSizeUpTrySize }
        val recordCount = capturedRecords.size
        val downGradeReferenceSamples = settingsConfig.hdCaptureDowngradeReferenceSamples
        if (recordCount < downGradeReferenceSamples) {
            return false
        }
        val styleMap = LongSparseArray<Int>()
        var totalCostTime = 0L
        var downgradeCount = 0
        // Window over the last downGradeReferenceSamples filtered records. A record counts as slow
        // when its cost is strictly above the threshold times 1000.
        for (index in (recordCount - downGradeReferenceSamples) until recordCount) {
            val record = capturedRecords[index]
            totalCostTime += record.genBitmapCostTime
            if (record.genBitmapCostTime > settingsConfig.hdCaptureDowngradeThreshold * 1000) {
                downgradeCount++
                val styleId = record.styleID
                // Style 0 is the styleId field's initial value, and it is left out of the
                // per-style tally.
                if (styleId > 0) {
                    val count = styleMap[styleId] ?: 0
                    styleMap.put(styleId, count + 1)
                }
            }
        }
        val ref = settingsConfig.hdCaptureDowngradeReferencePercent
        // The dominance bar is the same percent applied to the window size. Example: 0.5 × 10
        // samples gives 5.0.
        markDominantStyle(styleMap, ref * downGradeReferenceSamples.toFloat())
        downAvgCostTime = totalCostTime / downGradeReferenceSamples
        // Example: 6 slow out of 10 gives 0.6 > 0.5, so true. Exactly 5 gives 0.5, which is not
        // greater, so false.
        return downgradeCount / downGradeReferenceSamples.toFloat() > ref
    }

    private fun checkVersionChanges(): Boolean {
        // Size-up gets its own version reset before the checks below, on every call.
        HdCaptureSizeUpStrategy.resetOnVersionUpgrade(settingsConfig.captureSizeUpVersionCode)
        val versionCode = prefs.getInt(HD_CAPTURE_STRATEGY_VERSION_CODE)
        val serverVersionCode = settingsConfig.hdCaptureStrategyVersionCode
        // A stored value of 0 counts as first run: the server code is saved with no reset, and
        // checking continues. Example: stored 3 and server 5 saves 5, resets, and returns true, so
        // the later counters are not updated until the next call.
        if (serverVersionCode > versionCode) {
            prefs.putInt(HD_CAPTURE_STRATEGY_VERSION_CODE, serverVersionCode)
            if (versionCode != 0) {
                resetStrategyConclusion("version code up from $versionCode to $serverVersionCode")
                return true
            }
        }
        val versionModelCode = prefs.getInt(HD_CAPTURE_STRATEGY_VERSION_MODEL_CODE)
        val serverModelCode = settingsConfig.hdCaptureStrategyVersionModelCode
        if (serverModelCode > versionModelCode) {
            prefs.putInt(HD_CAPTURE_STRATEGY_VERSION_MODEL_CODE, serverModelCode)
            if (versionModelCode != 0) {
                resetStrategyConclusion("version model code up ,form $versionModelCode to $serverModelCode")
                return true
            }
        }
        val apiLevel = prefs.getInt(ANDROID_API_LEVEL)
        val sdkInt = Build.VERSION.SDK_INT
        // A platform upgrade is treated like a strategy version bump.
        if (sdkInt > apiLevel) {
            prefs.putInt(ANDROID_API_LEVEL, sdkInt)
            if (apiLevel != 0) {
                resetStrategyConclusion("api level up, from $apiLevel to $sdkInt ")
                return true
            }
        }
        // A camera API switch also resets all size-up state, and clears the flag so the reset
        // happens once.
        if (cameraChanged) {
            resetStrategyConclusion("camera change")
            HdCaptureSizeUpStrategy.resetAllSizeUp()
            cameraChanged = false
            return true
        }
        // A white-list device closed after a reminder gets another chance. Example: 259200 s since
        // the last down accept is 3 days, which meets a retry setting of 3 and resets. This path
        // still returns false.
        if (isWhiteList() && getSwitchStatus() == CLOSED_BY_REMIND_USER) {
            val nowStamp = StrategySettingsFacade.timeStamp
            val downStamp = prefs.getLong("local_down_accepted_time_stamp")
            if (nowStamp > 0 && downStamp > 0 && nowStamp - downStamp > 0) {
                // 时间戳以秒为单位，86400 秒为一天
                val durationDays = (nowStamp - downStamp) / 86400
                StrategyLogger.logDebug(TAG, "downDurationDays $durationDays")
                if (durationDays >= settingsConfig.hdCaptureWhiteRetryDays) {
                    resetStrategyConclusion("downDurationDays $durationDays")
                }
            }
        }
        return false
    }

    private fun hasDownAccepted(): Boolean {
        // True once any downgrade has been accepted since the last reset, because the reset
        // removes this counter.
        return prefs.getInt(DOWN_STRATEGY_ACCEPT_COUNTS, 0) > 0
    }

    private fun notifySwitchStrategyChanged(positive: Boolean, msg: String) {
        StrategyLogger.logDebug(
            TAG,
            "notifySwitchStrategyChanged positive = $positive, size ${switchStrategyListeners.size}, msg = $msg"
        )
        // Listeners are called on the caller's thread on a copy of the list taken under its lock.
        // Adding or removing a listener during the loop does not affect this pass.
        val iterator = synchronized(switchStrategyListeners) { ArrayList(switchStrategyListeners) }.iterator()
        // true calls onPreviewStart on each listener, and false calls onPreviewStop.
        if (positive) {
            while (iterator.hasNext()) {
                iterator.next().onPreviewStart()
            }
        } else {
            while (iterator.hasNext()) {
                iterator.next().onPreviewStop()
            }
        }
        // The report is sent only when at least one listener is registered, and this reads the
        // live list rather than the snapshot.
        if (switchStrategyListeners.isNotEmpty()) {
            SizeUpReporter.reportHdCaptureSwitch("default", if (positive) true else false)
        }
    }

    /**
     * Clears the stored records, the conclusion, the accept counters and timestamps, and the saved
     * sizes. The DOWN total counter and the version keys stay. The in-memory capturedRecords list
     * is not touched here.
     */
    private fun resetStrategyConclusion(cause: String) {
        StrategyLogger.logDebug(TAG, "resetStrategyConclusion(),clear local marks, caused by : $cause")
        recordDao.clearAll()
        prefs.remove(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS)
        prefs.remove(DOWN_STRATEGY_ACCEPT_COUNTS)
        prefs.remove(UP_STRATEGY_ACCEPT_COUNTS)
        prefs.remove(LOCAL_UP_ACCEPTED_TIME_STAMP)
        prefs.remove(LOCAL_DOWN_ACCEPTED_TIME_STAMP)
        prefs.remove(LAST_AVAILABLE_FRONT_CAPTURE_SIZE)
        prefs.remove(LAST_AVAILABLE_BACK_CAPTURE_SIZE)
        prefs.remove(BACK_FINAL_HD_CAPTURE_SIZE)
        prefs.remove(FRONT_FINAL_HD_CAPTURE_SIZE)
        prefs.remove(CAN_START_SIZE_UP_STRATEGY)
        PrefManager.peekInstance().putInt(UPGRADE_CONFIRM_DIALOG_SHOWED, 0)
        PrefManager.peekInstance().putInt(DOWNGRADE_CONFIRM_DIALOG_SHOWED, 0)
        // 其他类型修改 switchStatus 状态，置为 UNKNOWN
        if (getSwitchStatus() !in
            listOf(OPENING_BY_USER_MANUAL, CLOSED_BY_USER_MANUAL)
        ) {
            setSwitchStatus(UNKNOWN)
        }
    }

    /**
     * Statuses counted as HD on. They choose the notification direction in init and the hdMode
     * label in addCapturedRecord.
     */
    val openingStatuses = listOf(
        OPENING_BY_USER_MANUAL,
        OPENING_BY_REMIND_USER,
        OPENING_BY_WHITE,
        OPENING_BY_UP_STRATEGY
    )
    private val closedStatuses = listOf(
        CLOSED_BY_USER_MANUAL,
        CLOSED_BY_REMIND_USER,
        CLOSED_BY_BLACK,
        CLOSED_BY_DOWN_STRATEGY
    )

    /**
     * Setting the current status again is a no-op. Otherwise the cache and PreferenceStore are
     * both updated by enum name, which getSwitchStatus reads back with valueOf.
     */
    fun setSwitchStatus(status: HdCaptureSwitchStatus) {
        if (getSwitchStatus() == status) {
            return
        }
        StrategyLogger.logDebug(TAG, "hdCaptureSwitchStatus changed from ${getSwitchStatus()} to $status")
        switchStatus = status
        prefs.putString(HD_CAPTURE_SWITCH_STATUS, status.name)
    }

    fun addOnSwitchStrategyChangedListener(listener: SwitchStrategyListener) {
        synchronized(switchStrategyListeners) { switchStrategyListeners.add(listener) }
        StrategyLogger.logDebug(TAG, "addOnSwitchStrategyChangedListener size ${switchStrategyListeners.size}")
        // init returns at once after a completed run, so a listener added later gets no callback
        // until restartInitialization clears the flag.
        GlobalScope.launch(Dispatchers.IO) {
            init()
        }
    }

    fun addCapturedRecord(record: CapturedRecord) {
        // 总开关
        if (!isEnable()) {
            return
        }
        // Duplicates are found with contains, which relies on CapturedRecord equality. A repeated
        // record is dropped.
        if (synchronized(capturedRecords) { capturedRecords.contains(record) }) {
            return
        }
        capturedCount++
        if (capturedCount == 1) {
            GlobalScope.launch(Dispatchers.Default) {
                loadLocalCapturedRecords()
            }
            return
        }
        // Non-HD records are counted but never stored or timed.
        if (!record.isHD) {
            return
        }
        if (record.genBitmapCostTime > 2000) {
            hasSlowCapture = true
            synchronized(capturedRecords) { slowCaptureCount++ }
        }

        // Example: OPENING_BY_WHITE labels the record "opening_by_white", while UNKNOWN labels it
        // "open_by_experimental".
        val hdMode = if (getSwitchStatus() in openingStatuses) {
            getSwitchStatus().name.lowercase(Locale.ROOT)
        } else {
            CAPTURE_MODE_EXPERIMENTAL
        }
        record.hdMode = hdMode
        record.styleID = styleId
        synchronized(capturedRecords) { capturedRecords.add(record) }

        // size up saving
        HdCaptureSizeUpStrategy.getFinalSize()?.let {
            record.isSizeUpTrySize = it.flag
            record.oriHeight = it.height
            record.oriWidth = it.width
            HdCaptureSizeUpStrategy.resetFinalSize()
        }

        StrategyLogger.logDebug(TAG, "addCapturedRecord $record")
        // Persisting happens on a Default coroutine after the record is already in memory, so the
        // checks can see it before the insert finishes.
        GlobalScope.launch(Dispatchers.Default) {
            recordDao.insert(record)
        }
    }

    fun refreshHdCaptureSettingsConfig() {
        StrategyLogger.logDebug(TAG, "refreshHdCaptureSettingsConfig()")
        // Re-parsed the same way as at object creation, then the decision is re-run in the
        // background.
        settingsConfig =
            StrategySettingsFacade.parseSettings(HdCaptureSettingsConfig::class.java, "hd_capture_config") ?: HdCaptureSettingsConfig()
        restartInitialization()
    }

    /**
     * Runs once per initialized cycle, in this order: version checks, the user's manual choice,
     * the enable gate, the persisted status, then the white/black list. Every path sets
     * initialized, so later calls return at once until restartInitialization.
     */
    fun init() {
        if (initialized) {
            return
        }
        // 检测版本、机型参数、API 等变化，必要时重置本地结论
        checkVersionChanges()
        val userHasOpt = isUserOptedIn()
        // The camera config's value of the HD capture switch (config key 20171).
        val hdCaptureOn = CameraConfig.isHighQualityEnabled()
        val switchStatus = getSwitchStatus()
        // 用户操作过开关则直接走手动模式
        StrategyLogger.logDebug(
            TAG,
            "init()," +
                "userHasOpt = $userHasOpt " +
                ",isOpen = $hdCaptureOn " +
                ", switch-status = $switchStatus"
        )
        // A manual choice is reapplied from the camera config value, and no listener is notified
        // on this path.
        if (userHasOpt) {
            SizeUpReporter.reportHdCaptureSwitch("manual", hdCaptureOn)
            setSwitchStatus(if (hdCaptureOn) OPENING_BY_USER_MANUAL else CLOSED_BY_USER_MANUAL)
            initialized = true
            return
        }
        // 全局开关
        if (!isEnable()) {
            StrategyLogger.logDebug(
                TAG,
                "init()," +
                    "HdCaptureSettingsConfig isEnable false return"
            )
            SizeUpReporter.reportHdTakePhotoStrategyStatus(false)
            initialized = true
            return
        }
        SizeUpReporter.reportHdTakePhotoStrategyStatus(true)
        // 策略进入主体部分
        // 当前模式非 ${UNKNOWN, CLOSED_BY_BLACK, OPENING_BY_WHITE} 时，直接返回
        if (switchStatus !in
            listOf(UNKNOWN, CLOSED_BY_BLACK, OPENING_BY_WHITE)
        ) {
            // 归属打开状态
            notifySwitchStrategyChanged(
                switchStatus in openingStatuses,
                "using local SwitchStatus"
            )
            initialized = true
            return
        }
        // 从 UNKNOWN(未定状态) , CLOSED_BY_BLACK(黑名单内的非手动闭), OPENING_BY_WHITE(未知的白名单内开) 三个状态内寻找下一步
        // 先看白名单内
        when (settingsConfig.getHdCaptureWhiteOrBlack()) {
            WHITE -> {
                // More than 3 accepted cached downgrades keeps a white-list device closed.
                // Example: a total of 4 closes it, while 3 opens it.
                if (prefs.getInt(DOWN_STRATEGY_ACCEPT_COUNTS_TOTAL, 0) > 3) {
                    applySwitchStatus(false, CLOSED_BY_DOWN_STRATEGY)
                } else {
                    applySwitchStatus(true, OPENING_BY_WHITE)
                }
            }
            BLACK -> {
                applySwitchStatus(false, CLOSED_BY_BLACK)
            }
            else -> {
                // A device on neither list gets UNKNOWN and listeners are told off.
                applySwitchStatus(false, UNKNOWN)
            }
        }
        initialized = true
    }

    fun isUserOptedIn(): Boolean {
        // The user's own toggle stores one of the manual statuses.
        return getSwitchStatus() in listOf(OPENING_BY_USER_MANUAL, CLOSED_BY_USER_MANUAL)
    }

    fun isWhiteList(): Boolean {
        return settingsConfig.getHdCaptureWhiteOrBlack() == WHITE
    }

    fun isBlackList(): Boolean {
        return settingsConfig.getHdCaptureWhiteOrBlack() == BLACK
    }

    fun getWhiteOrBlack(): String {
        return settingsConfig.getHdCaptureWhiteOrBlack()
    }

    /**
     * 是否满足升级条件，目前是满足提醒弹窗即为 true, 是满足开启的条件
     */
    fun isSatisfyUpgrade(): Boolean {
        // Gates run in this order: disabled, black list, manual close, any downgrade accepted,
        // stored conclusion, then a fresh window check. Only the last two can return true, and
        // both also try to enable size-up.
        if (!isEnable()) {
            return false
        }
        // 黑名单内不走升级决策
        if (isBlackList()) {
            return false
        }
        // 手动关闭的用户直接返回 false
        val switchStatus = getSwitchStatus()
        if (switchStatus == CLOSED_BY_USER_MANUAL) {
            return false
        }
        if (hasDownAccepted()) {
            // Any downgrade accepted since the last reset overrides an upgrade, and
            // recommend_close is stored.
            prefs.putString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_RECOMMEND_CLOSE)
            downgradeFlag = false
            return false
        }
        // 已经有结论则直接返回
        val conclusionStatus = prefs.getString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_UNKNOWN)
        if (conclusionStatus == STATUS_RECOMMEND_OPEN) {
            downgradeFlag = false
            tryEnableSizeUp()
            return true
        }

        if (isUpgradeSatisfied()) {
            prefs.putString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_RECOMMEND_OPEN)
            downgradeFlag = false
            tryEnableSizeUp()
            StrategyLogger.logDebug(TAG, "isSatisfyUpgrade true")
            return true
        }
        return false
    }

    /**
     * 判断是否满足降级条件
     */
    fun isSatisfyDowngrade(): Boolean {
        // Gates: disabled, black list and manual open return false; a stored recommend_close
        // returns true. Otherwise the downgrade flag plus 3 slow captures, or a failing window,
        // stores recommend_close.
        if (!isEnable()) {
            return false
        }
        // 黑名单内不走降级决策
        if (isBlackList()) {
            return false
        }
        // 手动打开的用户直接返回 false
        val switchStatus = getSwitchStatus()
        if (switchStatus == OPENING_BY_USER_MANUAL) {
            return false
        }

        // 已经有结论则直接返回
        val conclusionStatus = prefs.getString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_UNKNOWN)
        if (conclusionStatus == STATUS_RECOMMEND_CLOSE) {
            return true
        }

        if (isDowngradeFlagSet() && slowCaptureCount >= 3) {
            prefs.putString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_RECOMMEND_CLOSE)
            downgradeFlag = false
            StrategyLogger.logDebug(TAG, "isSatisfyDowngrade true")
            return true
        }

        // After a window-based downgrade, stored and in-memory records are both cleared, so the
        // next evaluation starts from an empty window.
        if (isDowngradeSatisfied()) {
            prefs.putString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_RECOMMEND_CLOSE)
            downgradeFlag = false
            recordDao.clearAll()
            capturedRecords.clear()
            StrategyLogger.logDebug(TAG, "isSatisfyDowngrade true")
            return true
        }
        return false
    }

    fun getDowngradeAvgCostTime(): Long {
        return downAvgCostTime
    }

    fun getUpgradeAvgCostTime(): Long {
        return upAvgCostTime
    }

    fun isNextShotOpenExperimental(): Boolean {
        // True only when the strategy is enabled, not black-listed, not manually closed, with no
        // conclusion yet, at least 2 counted captures and no slow capture seen.
        if (!isEnable()) {
            return false
        }
        if (settingsConfig.getHdCaptureWhiteOrBlack() == BLACK) {
            return false
        }
        val switchStatus = getSwitchStatus()
        if (switchStatus == CLOSED_BY_USER_MANUAL) {
            return false
        }
        val conclusionStatus = getConclusionStatus()
        if (conclusionStatus != STATUS_UNKNOWN) {
            return false
        }
        // 拍摄次数不够不进入实验
        if (capturedCount < 2) {
            return false
        }
        // 慢拍次数达到 3 次不进入实验
        if (slowCaptureCount >= 3) {
            return false
        }
        // 出现过慢拍则不进入实验
        if (hasSlowCapture) {
            return false
        }
        StrategyLogger.logDebug(TAG, "next shot open HqCapture Experimental")
        return true
    }

    /**
     * 返回降级标识，策略未开启时为 false
     */
    fun isDowngradeFlagSet(): Boolean {
        // With the strategy disabled this reports false even if the flag is raised.
        if (!isEnable()) {
            return false
        }
        return downgradeFlag
    }

    fun getConclusionStatus(): String {
        return prefs.getString(HD_CAPTURE_STRATEGY_CONCLUSION_STATUS, STATUS_UNKNOWN)
    }

    /**
     * Reads PreferenceStore once and then serves the cache. valueOf throws
     * IllegalArgumentException if the stored name matches no constant.
     */
    fun getSwitchStatus(): HdCaptureSwitchStatus {
        if (switchStatus == null) {
            switchStatus = HdCaptureSwitchStatus.valueOf(
                prefs.getString(HD_CAPTURE_SWITCH_STATUS, UNKNOWN.name)
            )
        }
        return switchStatus!!
    }

    /**
     * Trims the DAO first, then loads up to the larger of the two reference sample sizes. Records
     * not already in memory are placed in front of the live ones, and their slow captures are
     * added to the count.
     */
    fun loadLocalCapturedRecords() {
        if (localRecordsLoaded) {
            return
        }
        // Example: 55 stored rows with a limit of 50 pass 5 to removeById. At or under the limit
        // nothing is removed.
        val deletedCount = recordDao.count() - settingsConfig.hdCaptureLocalRecordsLimit
        if (deletedCount > 0) {
            recordDao.removeById(deletedCount)
        }
        val queryLimit = max(
            settingsConfig.hdCaptureDowngradeReferenceSamples,
            settingsConfig.hdCaptureUpgradeReferenceSamples
        )
        // 根据预先设置的上限做拉取
        val loadedRecords = recordDao.queryRecords(queryLimit)
        var startId = 0L
        // The merge, the loaded flag and the slow-count update happen under the list lock, so a
        // concurrent addCapturedRecord cannot interleave with them.
        synchronized(capturedRecords) {
            val newRecords = loadedRecords.filter { it !in capturedRecords }
            capturedRecords.addAll(0, newRecords)
            localRecordsLoaded = true
            slowCaptureCount += newRecords.count { it.genBitmapCostTime > 2000 }
            // Scans the whole merged list, live records included, for the largest id.
            capturedRecords.forEach {
                if (it.id > startId) {
                    startId = it.id
                }
            }
        }
        // The highest loaded id is handed to CapturedRecord.setCurID. With no records it
        // stays 0.
        CapturedRecord.setCurID(startId)
        StrategyLogger.logDebug(
            TAG,
            "loadLocalCapturedRecords" +
                " limit = ${settingsConfig.hdCaptureLocalRecordsLimit}" +
                ", start id =$startId " +
                ""
        )
    }

    fun getRecordCount(): Int {
        return capturedCount
    }

    fun removeOnSwitchStrategyChangedListener(listener: SwitchStrategyListener) {
        synchronized(switchStrategyListeners) { switchStrategyListeners.remove(listener) }
        StrategyLogger.logDebug(TAG, "removeSwitchStrategyChangedListener size ${switchStrategyListeners.size}")
    }

    /**
     * 当前拍照记录的样式 ID
     */
    fun setStyleId(id: Long) {
        // Applies to HD records added after this call; records already stored keep their style.
        styleId = id
    }

    /**
     * 设置降级标识
     */
    fun setDowngradeFlag(flag: Boolean) {
        this.downgradeFlag = flag
    }

    /**
     * 设置拍照时是否使用最大 width
     */
    fun setUseMaxWidthTakePicture(useMax: Boolean) {
        this.isUseMaxWidthTakePicture = useMax
    }

    /**
     * 用户接受升级
     */
    fun onUpgradeAccepted(fromCachedResult: Boolean) {
        // Clears the downgrade flag and bumps the upgrade accept count. The timestamp is written
        // only when the facade's timestamp is positive.
        setDowngradeFlag(false)
        val upAcceptedCounts = prefs.getInt(UP_STRATEGY_ACCEPT_COUNTS, 0)
        prefs.putInt(UP_STRATEGY_ACCEPT_COUNTS, upAcceptedCounts + 1)
        if (StrategySettingsFacade.timeStamp > 0) {
            prefs.putLong(LOCAL_UP_ACCEPTED_TIME_STAMP, StrategySettingsFacade.timeStamp)
        }
    }
    /**
     * 用户接受降级
     */
    fun onDowngradeAccepted(fromCachedResult: Boolean) {
        // The per-cycle count is removed on reset and makes isSatisfyUpgrade return false. The
        // total grows only for cached results and feeds init's more-than-3 check. The timestamp
        // drives the white-list retry in checkVersionChanges.
        setDowngradeFlag(false)
        val downAcceptedCounts = prefs.getInt(DOWN_STRATEGY_ACCEPT_COUNTS, 0)
        prefs.putInt(DOWN_STRATEGY_ACCEPT_COUNTS, downAcceptedCounts + 1)
        if (fromCachedResult) {
            val downAcceptedCountsTotal = prefs.getInt(DOWN_STRATEGY_ACCEPT_COUNTS_TOTAL, 0)
            prefs.putInt(DOWN_STRATEGY_ACCEPT_COUNTS_TOTAL, downAcceptedCountsTotal + 1)
        }
        if (StrategySettingsFacade.timeStamp > 0) {
            prefs.putLong(LOCAL_DOWN_ACCEPTED_TIME_STAMP, StrategySettingsFacade.timeStamp)
        }
    }

    /**
     * 切换相机做核心数据重置
     */
    fun setCameraApi(important: Boolean) {
        // true maps to USE_CAMERA_2. A change from the stored API raises cameraChanged and
        // restarts init. Example: stored use_camera1 then a call with true triggers a reset. With
        // nothing stored, the value is only saved.
        when (prefs.getString(USE_CAMERA)) {
            USE_CAMERA_1 -> {
                if (important) {
                    cameraChanged = true
                    restartInitialization()
                }
            }
            USE_CAMERA_2 -> {
                if (!important) {
                    cameraChanged = true
                    restartInitialization()
                }
            }
        }
        prefs.putString(USE_CAMERA, if (important) USE_CAMERA_2 else USE_CAMERA_1)
    }

    /**
     * 是否开启这套策略
     */
    fun isEnable(): Boolean {
        // With the AB setting on, the local switch must also be on. Past that gate, the strategy
        // runs only while the global HD capture flag is off and the config enables it.
        if (settingsConfig.isHdCaptureEnableAB
            && !StrategySwitches.isHdCaptureStrategyEnabled
        ) {
            return false
        }
        return !StrategySettingsFacade.isGlobalHdCaptureEnabled && settingsConfig.isEnable
    }
}
