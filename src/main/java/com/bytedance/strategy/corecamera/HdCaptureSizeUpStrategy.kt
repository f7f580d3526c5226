/*
 * Chooses the camera picture size by stepping through a ladder of candidate sizes kept for each
 * camera and aspect ratio, moving up only when recent capture timings for a size stay under a
 * configured threshold. pickPictureSize is the entry point. It fills the four ladders once from
 * the supported sizes and reads the current rung from a persisted index. It then scores the
 * current and next rungs with computeSizeUpResult against HdCaptureStrategy.capturedRecords, and
 * steps the index, stops the search or hands out a trial size. Indices and per-pair stop flags
 * live in PreferenceStore, so progress survives restarts. The ladders, the bad-case cache and the
 * chosen size live in process memory, and the ladders must be filled before any size lookup.
 */
package com.bytedance.strategy.corecamera

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.strategy.StrategyLogger
import com.bytedance.strategy.StrategySettingsFacade
import com.bytedance.strategy.StrategySwitches
import com.bytedance.strategy.telemetry.CameraSizeHolder
import com.bytedance.strategy.telemetry.SizeUpReporter
import com.bytedance.strategy.persistence.CoreCameraStrategyRoomDatabase
import com.bytedance.strategy.persistence.PreferenceStore
import com.bytedance.strategy.persistence.entity.CapturedRecord
import kotlin.math.abs

/**
 * 在拍照耗时允许的情况下，逐步尝试使用更大的拍照尺寸。
 * 支持 A/B 开关，也可以直接使用 settings 配置。
 */
object HdCaptureSizeUpStrategy {

    /**
     * Holds the persisted rung indices, stop flags, last camera choice and version marker, each
     * under a fixed key.
     */
    private val prefs = PreferenceStore

    // 是否使用前置摄像头
    private var useFrontCameraCache: Boolean? = null

    /**
     * Reads the last camera choice from prefs once, defaulting to true, and then serves the cached
     * value; setUseFrontCamera keeps the cache in step.
     */
    private fun readUseFrontCamera(): Boolean {
        if (useFrontCameraCache == null) {
            useFrontCameraCache = prefs.getBoolean("last_use_front_camera", true)
        }
        return useFrontCameraCache!!
    }

    // 前/后摄像头在 4:3、16:9 比例下可尝试的图片尺寸
    private val backRatio4v3Sizes = ArrayList<CameraSize>()
    private val backRatio16v9Sizes = ArrayList<CameraSize>()

    /**
     * collectSupportSizes fills each ladder from an area-sorted list, so a higher index never
     * means a smaller picture.
     */
    private val frontRatio4v3Sizes = ArrayList<CameraSize>()
    private val frontRatio16v9Sizes = ArrayList<CameraSize>()

    // 本次进程中已发现坏 case 的 前/后 + 比例 + 尺寸
    private val triedKeys = HashMap<String, Boolean>()

    /**
     * Last size handed out by pickPictureSize, in portrait form; null until the first pick or
     * after resetFinalSize.
     */
    private var finalSize: CameraSize? = null

    /**
     * Written by setCanStartSizeUp together with its pref key.
     */
    private var canStartSizeUp: Boolean? = null

    /**
     * Current rung of each ladder, loaded lazily by getSizeIndex and written through
     * saveSizeIndex, which keeps the field and its pref equal.
     */
    private var backRatio4v3Index = 0
    private var backRatio16v9Index = 0
    private var frontRatio4v3Index = 0
    private var frontRatio16v9Index = 0

    /**
     * Guards the one-time pref load in getSizeIndex.
     */
    private var indexLoaded = false

    /**
     * Makes the strategy-status report fire at most once per process.
     */
    private var sizeUpReported = false

    /**
     * Scans capturedRecords from the last element backward, counting only records with the same
     * camera and the same pixel area as cameraSize, and stops after sampleCount matches. Example
     * with sampleCount 10 and thresholdPercent 0.8: the third slow match exceeds 10 × 0.2 = 2 and
     * returns at once. Ten matches with 9 fast give 0.9 > 0.8 and allow the larger size, while 8
     * fast give exactly 0.8, which is not above the threshold and keeps the size.
     */
    private fun computeSizeUpResult(useFrontCamera: Boolean, cameraSize: CameraSize, bigSizeTry: Boolean): Int {
        // 返回值：100002 可以使用更大的尺寸，100003 保持当前尺寸，100004 数据不够。
        // 最近同尺寸拍照记录中耗时达标的比例超过阈值，才使用更大的尺寸。
        val thresholdMs = (HdCaptureStrategy.settingsConfig.captureSizeUpThreshold * 1000).toInt()

        val totalCount = HdCaptureStrategy.capturedRecords.size
        val sampleCount = HdCaptureStrategy.settingsConfig.captureSizeUpSamples
        val thresholdPercent = HdCaptureStrategy.settingsConfig.captureSizeUpThresholdPercent
        // This counts all records, not only matching ones; the per-size count is enforced after
        // the loop.
        if (totalCount < sampleCount) {
            return 100004
        }
        val sampleArea = cameraSize.getArea()
        if (sampleArea <= 0) {
            return 100004
        }

        var recordCostTime: Int
        var matchSampleCount = 0
        var goodCaseCount = 0
        var badCaseCount = 0
        for (i in totalCount - 1 downTo 0) {
            val record = HdCaptureStrategy.capturedRecords[i]
            if (record.isUseFrontCamera != useFrontCamera
                || record.oriWidth.toLong() * record.oriHeight.toLong() != sampleArea
            ) {
                continue
            }

            recordCostTime = record.genBitmapCostTime.toInt()
            if (recordCostTime <= thresholdMs) {
                goodCaseCount++
            } else {
                // Once slow matches exceed the share the threshold allows, the good ratio can no
                // longer pass, so no further records are read.
                badCaseCount++
                if (badCaseCount > sampleCount * (1 - thresholdPercent)) {
                    return 100003
                }
            }

            if (++matchSampleCount >= sampleCount) {
                break
            }
        }

        // validTotal equals matchSampleCount here and falls short only when fewer than sampleCount
        // records matched this camera and area.
        val validTotal = goodCaseCount + badCaseCount
        if (validTotal < sampleCount) { // 相同宽高的拍照数据不够
            return 100004
        }

        return if (goodCaseCount.toFloat() / validTotal > thresholdPercent) {
            100002
        } else {
            100003
        }
    }

    /**
     * Treats the live preview as 4:3 when its aspect ratio lies within 0.1 of 4/3, so 1.4 counts
     * as 4:3 and 1.5 as 16:9; a preview without area defaults to 4:3. Callers invoke it afresh at
     * each use, so each call sees the preview at that moment.
     */
    private fun isRatio4v3Current(): Boolean {
        val currentSize: CameraSize = CameraSizeHolder.createPreviewConfig()
        val area = currentSize.getArea()
        if (area <= 0) return true
        return abs(currentSize.getAspectRatio() - 1.3333334f) < 0.1f
    }

    /**
     * Builds the log text shared by the size-change and stop messages.
     */
    private fun describeSize(
        useFrontCamera: Boolean,
        ratio4v3: Boolean,
        cameraSize: CameraSize?
    ): String {
        return "Camera=" + (if (useFrontCamera) "Front" else "Back") +
                ", Ratio=" + (if (ratio4v3) "4:3" else "16:9") +
                ",size = " + cameraSize + " "
    }

    /**
     * Writes the new index to both the field and its pref key, so the rung survives a restart.
     */
    private fun saveSizeIndex(useFrontCamera: Boolean, ratio4v3: Boolean, newIndex: Int) {
        if (useFrontCamera && ratio4v3) {
            frontRatio4v3Index = newIndex
            prefs.putInt("front_cur_ratio_4v3_size_index", newIndex)
        } else if (useFrontCamera && !ratio4v3) {
            frontRatio16v9Index = newIndex
            prefs.putInt("front_cur_ratio_16v9_size_index", newIndex)
        } else if (!useFrontCamera && ratio4v3) {
            backRatio4v3Index = newIndex
            prefs.putInt("back_cur_ratio_4v3_size_index", newIndex)
        } else if (!useFrontCamera && !ratio4v3) {
            backRatio16v9Index = newIndex
            prefs.putInt("back_cur_ratio_16v9_size_index", newIndex)
        }
    }

    /**
     * Moves the stored rung by one only when the target index exists, so stepping down from 0 or
     * up from the last rung leaves the index unchanged.
     */
    private fun changeSizeIndex(useFrontCamera: Boolean, ratio4v3: Boolean, up: Boolean) {
        var newIndex = getSizeIndex(useFrontCamera, ratio4v3)
        newIndex = if (up) newIndex + 1 else newIndex - 1
        if (hasSizeAt(useFrontCamera, ratio4v3, newIndex)) {
            val logMsg = if (up) "Size Up:" else "Size Down:" + describeSize(useFrontCamera, ratio4v3, getCurrentSize(useFrontCamera))
            StrategyLogger.d("HdCaptureSizeUpStrategy", logMsg)
            saveSizeIndex(useFrontCamera, ratio4v3, newIndex)
        }
    }

    /**
     * Negative indices are rejected before the ladder size is checked.
     */
    private fun hasSizeAt(useFrontCamera: Boolean, ratio4v3: Boolean, index: Int): Boolean {
        if (index < 0) {
            return false
        }
        return if (useFrontCamera && ratio4v3) {
            frontRatio4v3Sizes.size > index
        } else if (useFrontCamera && !ratio4v3) {
            frontRatio16v9Sizes.size > index
        } else if (!useFrontCamera && ratio4v3) {
            backRatio4v3Sizes.size > index
        } else {
            backRatio16v9Sizes.size > index
        }
    }

    /**
     * Clamps the stored rung to the ladder's last index and then to at least 0, e.g. a stored 5 on
     * a three-entry ladder gives index 2. The ladder for the current preview ratio must hold at
     * least one size, since getSizeAt reads it directly.
     */
    private fun getCurrentSize(useFrontCamera: Boolean): CameraSize {
        val index = minOf(
            getSizeIndex(useFrontCamera, isRatio4v3Current()),
            getLastSizeIndex(useFrontCamera, isRatio4v3Current())
        )
        // 索引小于 0 时取第一个尺寸
        return getSizeAt(if (index >= 0) index else 0, useFrontCamera, isRatio4v3Current())
    }

    /**
     * True when the ladder for this pair already holds a size; collectSupportSizes uses it so each
     * ladder is filled only once.
     */
    private fun hasSupportSizes(useFrontCamera: Boolean, ratio4v3: Boolean): Boolean {
        if (useFrontCamera && ratio4v3 && !frontRatio4v3Sizes.isEmpty()) {
            return true
        }
        if (useFrontCamera && !ratio4v3 && !frontRatio16v9Sizes.isEmpty()) {
            return true
        }
        if (!useFrontCamera && ratio4v3 && !backRatio4v3Sizes.isEmpty()) {
            return true
        }
        return !useFrontCamera && !ratio4v3 && !backRatio16v9Sizes.isEmpty()
    }

    /**
     * Returns the rung after the stored one, or the last rung when there is none, so at the top it
     * returns the current top size.
     */
    private fun getNextSize(useFrontCamera: Boolean, ratio4v3: Boolean): CameraSize {
        val index = getSizeIndex(useFrontCamera, ratio4v3)
        var nextSizeIndex = index + 1
        if (!hasSizeAt(useFrontCamera, ratio4v3, nextSizeIndex)) {
            nextSizeIndex = getLastSizeIndex(useFrontCamera, ratio4v3)
        }
        return getSizeAt(nextSizeIndex, useFrontCamera, ratio4v3)
    }

    /**
     * Ladder size minus one, so an empty ladder gives -1, which callers clamp to 0.
     */
    private fun getLastSizeIndex(useFrontCamera: Boolean, ratio4v3: Boolean): Int {
        return (if (useFrontCamera && ratio4v3) {
            frontRatio4v3Sizes.size
        } else if (useFrontCamera && !ratio4v3) {
            frontRatio16v9Sizes.size
        } else if (!useFrontCamera && ratio4v3) {
            backRatio4v3Sizes.size
        } else if (!useFrontCamera && !ratio4v3) {
            backRatio16v9Sizes.size
        } else {
            frontRatio4v3Sizes.size
        }) - 1
    }

    /**
     * The first call loads all four indices from prefs, defaulting to 0, the smallest rung.
     */
    private fun getSizeIndex(useFrontCamera: Boolean, ratio4v3: Boolean): Int {
        if (!indexLoaded) {
            indexLoaded = true
            backRatio4v3Index = prefs.getInt("back_cur_ratio_4v3_size_index", 0)
            backRatio16v9Index = prefs.getInt("back_cur_ratio_16v9_size_index", 0)
            frontRatio4v3Index = prefs.getInt("front_cur_ratio_4v3_size_index", 0)
            frontRatio16v9Index = prefs.getInt("front_cur_ratio_16v9_size_index", 0)
        }
        return if (useFrontCamera && ratio4v3) {
            frontRatio4v3Index
        } else if (useFrontCamera && !ratio4v3) {
            frontRatio16v9Index
        } else if (!useFrontCamera && ratio4v3) {
            backRatio4v3Index
        } else if (!useFrontCamera && !ratio4v3) {
            backRatio16v9Index
        } else {
            frontRatio4v3Index
        }
    }

    /**
     * Sets a persistent per-pair flag that makes later picks reuse the stored rung instead of
     * probing upward, until resetAllSizeUp removes it.
     */
    private fun stopSizeUpTry(useFrontCamera: Boolean, ratio4v3: Boolean) {
        StrategyLogger.d(
            "HdCaptureSizeUpStrategy",
            "stopSizeUpTry " + describeSize(useFrontCamera, ratio4v3, getCurrentSize(useFrontCamera))
        )
        prefs.putBoolean(buildPrefKey(useFrontCamera, ratio4v3), true)
    }

    private fun isSizeUpStopped(useFrontCamera: Boolean, ratio4v3: Boolean): Boolean {
        return prefs.getBoolean(buildPrefKey(useFrontCamera, ratio4v3), false)
    }

    /**
     * The same key is used to set, read and remove the stop flag of one camera and ratio pair.
     */
    private fun buildPrefKey(useFrontCamera: Boolean, ratio4v3: Boolean): String {
        val tag = "Camera-" + (if (useFrontCamera) "Front" else "Back") +
                "-Ratio-" + (if (ratio4v3) "4-3" else "16-9")
        return tag
    }

    /**
     * Looks at the last capturedCount records and reports a bad case when any of them with the
     * same camera and area as cameraSize has genBitmapCostTime above 2000. Example: 20 records and
     * capturedCount 5 give start 15, so indices 19 down to 15 are checked. A hit is cached in
     * triedKeys under a key of camera, ratio and size text, so that size is rejected without a
     * scan for the rest of the process; misses are not cached.
     */
    private fun hasBadCase(useFrontCamera: Boolean, ratio4v3: Boolean, cameraSize: CameraSize): Boolean {
        // 坏 case 只在本次进程中记录，命中过的尺寸直接跳过
        val tidKey = "" + useFrontCamera + ratio4v3 + cameraSize
        if (triedKeys.containsKey(tidKey)) {
            return true
        }

        val size = HdCaptureStrategy.capturedCount - 1
        val records = HdCaptureStrategy.capturedRecords
        val count = records.size
        if (size <= 0 && count <= 0) {
            return false
        }

        var start = count - size - 1
        if (start < 0) {
            start = 0
        }
        for (i in count - 1 downTo start) {
            val record: CapturedRecord = records[i]
            if (record.isUseFrontCamera != useFrontCamera ||
                record.oriWidth.toLong() * record.oriHeight
                    .toLong() != cameraSize.getArea()
            ) {
                continue
            }
            if (record.genBitmapCostTime > 2000) {
                triedKeys[tidKey] = true
                return true
            }
        }

        return false
    }

    /**
     * Runs once per camera and ratio pair. It sorts the caller's list in place by ascending area
     * and appends each size that stays under the area cap, has a short side of at least 1080, is
     * larger than the landscape preview on both short side and area, and matches the wanted ratio
     * within 0.003. Example: with a 1440×1080 preview, 1440×1080 itself is skipped as not larger,
     * while 2048×1536 is kept for 4:3.
     */
    private fun collectSupportSizes(
        useFrontCamera: Boolean,
        ratio4v3: Boolean,
        pictureSizes: MutableList<CameraSize>
    ) {
        if (hasSupportSizes(useFrontCamera, ratio4v3)) {
            return
        }
        pictureSizes.sortWith(SizeAreaComparator)
        val currentSize = CameraSizeHolder.createPreviewConfig().toLandscape()
        var sizeMinDimension: Int
        for (size in pictureSizes) {
            // 面积超出上限的放弃
            if (size.getArea() > 1.6777216E7f) {
                continue
            }
            // 最短边不够 1080Px
            sizeMinDimension = size.getMinDimension()
            if (sizeMinDimension < 1080.0f) {
                continue
            }
            // 比当前尺寸（预览尺寸）还要小的尺寸就不考虑
            if (sizeMinDimension <= currentSize.getMinDimension()
                || size.getArea() <= currentSize.getArea()
            ) {
                continue
            }
            if (ratio4v3) {
                if (abs(size.getAspectRatio() - 1.3333334f) < 0.003f) {
                    if (useFrontCamera) {
                        frontRatio4v3Sizes.add(size)
                    } else {
                        backRatio4v3Sizes.add(size)
                    }
                }
            } else {
                if (abs(size.getAspectRatio() - 1.7777778f) < 0.003f) {
                    if (useFrontCamera) {
                        frontRatio16v9Sizes.add(size)
                    } else {
                        backRatio16v9Sizes.add(size)
                    }
                }
            }
        }

        // 低于 1080 的图片尺寸，就选择最大尺寸
        if (!hasSupportSizes(useFrontCamera, ratio4v3)) {
            // When no size passed the filters, the ladder is seeded with the largest size under
            // the cap instead.
            fillSupportSizesFromEnd(useFrontCamera, pictureSizes)
        }
    }

    /**
     * Walks the area-sorted list from the end, so the first size under the cap for each ratio is
     * the largest, and adds it only to an empty ladder of this camera. One call can fill both the
     * 4:3 and 16:9 ladders, whichever ratio was requested.
     */
    private fun fillSupportSizesFromEnd(
        useFrontCamera: Boolean,
        pictureSizes: List<CameraSize>
    ) {
        for (i in pictureSizes.indices.reversed()) {
            val size = pictureSizes[i]
            if (size.getArea() > 1.6777216E7f) {
                continue
            }
            if (abs(size.getAspectRatio() - 1.3333334f) < 0.003f) {
                if (useFrontCamera) {
                    if (!frontRatio4v3Sizes.isEmpty()) {
                        continue
                    } else {
                        frontRatio4v3Sizes.add(size)
                    }
                } else {
                    if (!backRatio4v3Sizes.isEmpty()) {
                        continue
                    }
                    backRatio4v3Sizes.add(size)
                }
            }
            if (abs(size.getAspectRatio() - 1.7777778f) < 0.003f) {
                if (useFrontCamera) {
                    if (frontRatio16v9Sizes.isEmpty()) {
                        frontRatio16v9Sizes.add(size)
                    }
                } else {
                    if (backRatio16v9Sizes.isEmpty()) {
                        backRatio16v9Sizes.add(size)
                    }
                }
            }
        }
    }

    /**
     * Deletes every capture record from the database and from the in-memory list, so all later
     * scoring starts from new captures.
     */
    private fun clearAllRecords() {
        StrategyLogger.d("HdCaptureSizeUpStrategy", "stop size up try,clear all old capture records")
        val recordDao = CoreCameraStrategyRoomDatabase.getInstance().getCapturedRecordDao()
        recordDao.clearAll()
        HdCaptureStrategy.capturedRecords.clear()
    }

    /**
     * Removes this camera's records that currentSize.matches from both the database and
     * capturedRecords. Removal goes through the iterator, so the list can shrink during the walk,
     * and the next decision rests on fresh timings.
     */
    private fun clearSizeTryRecords(useFrontCamera: Boolean, currentSize: CameraSize) {
        val iterator = HdCaptureStrategy.capturedRecords.iterator()
        StrategyLogger.d("HdCaptureSizeUpStrategy", "clearSizeTryRecords useFrontCamera = $useFrontCamera,size = $currentSize")
        while (iterator.hasNext()) {
            val record = iterator.next()
            if (record.isUseFrontCamera == useFrontCamera && currentSize.matches(
                    record.oriWidth,
                    record.oriHeight
                )
            ) {
                CoreCameraStrategyRoomDatabase.getInstance().getCapturedRecordDao().delete(record)
                iterator.remove()
            }
        }
    }

    /**
     * Negative indices read entry 0; an index past the end is not clamped here, so callers pass
     * values already clamped to the ladder.
     */
    private fun getSizeAt(index: Int, useFrontCamera: Boolean, ratio4v3: Boolean): CameraSize {
        var index = index
        if (index < 0) {
            index = 0
        }
        return if (useFrontCamera && ratio4v3) {
            frontRatio4v3Sizes[index]
        } else if (useFrontCamera && !ratio4v3) {
            frontRatio16v9Sizes[index]
        } else if (!useFrontCamera && ratio4v3) {
            backRatio4v3Sizes[index]
        } else if (!useFrontCamera && !ratio4v3) {
            backRatio16v9Sizes[index]
        } else {
            frontRatio4v3Sizes[index]
        }
    }

    /**
     * True when no rung follows the stored index, including when the stored index already lies
     * past the end.
     */
    private fun isAtMaxSize(useFrontCamera: Boolean, ratio4v3: Boolean): Boolean {
        val nextSize = getSizeIndex(useFrontCamera, ratio4v3) + 1
        val hasSize = hasSizeAt(useFrontCamera, ratio4v3, nextSize)
        return !hasSize
    }

    /**
     * Keeps the chosen size in portrait form for getFinalSize and sets its flag only on the paths
     * that hand out a size above the stored rung.
     */
    private fun applyFinalSize(cameraSize: CameraSize, shouldTryNextSize: Boolean) {
        finalSize = cameraSize.toPortrait()
        if (shouldTryNextSize) {
            finalSize?.flag = true
        }
    }

    /**
     * Orders sizes by ascending pixel area; sizes with equal area compare as equal.
     */
    private object SizeAreaComparator : Comparator<CameraSize> {
        override fun compare(left: CameraSize, right: CameraSize): Int {
            return compareArea(left, right)
        }

        fun compareArea(left: CameraSize, right: CameraSize): Int {
            return left.width * left.height - right.width * right.height
        }
    }

    /**
     * 清除最终选用的尺寸
     */
    fun resetFinalSize() {
        finalSize = null
    }

    /**
     * Removes all four stop flags and wipes every capture record, but leaves the stored rung
     * indices as they are, so probing resumes from the current rungs.
     */
    fun resetAllSizeUp() {
        prefs.remove(buildPrefKey(true, true))
        prefs.remove(buildPrefKey(true, false))
        prefs.remove(buildPrefKey(false, true))
        prefs.remove(buildPrefKey(false, false))
        clearAllRecords()
    }

    /**
     * With the AB flag set, the setting also needs the StrategySwitches gate; otherwise the
     * setting alone decides.
     */
    fun isSizeUpEnabled(): Boolean {
        val enableSrc = HdCaptureStrategy.settingsConfig.hdCaptureSizeUpEnable
        if (HdCaptureStrategy.settingsConfig.hdCaptureSizeUpEnableAB) {
            return StrategySwitches.isSizeUpStrategyEnabled && enableSrc
        }
        return enableSrc
    }

    /**
     * 总策略是启用，并且没有禁用该策略。
     */
    fun canUseSizeUp(): Boolean {
        // Settings must be loaded before any config value below is read.
        if (!StrategySettingsFacade.isSettingsLoaded) {
            return false
        }
        if (!isSizeUpEnabled()) {
            return false
        }
        if (!HdCaptureStrategy.isWhiteList()) {
            return false
        }
        // 当前开关状态必须属于开启状态
        if (!(HdCaptureStrategy.openingStatuses.contains(HdCaptureStrategy.getSwitchStatus()))) {
            return false
        }
        return isSizeUpActive()
    }

    /**
     * Gives the same answer as isSizeUpEnabled, since every later path returns true.
     */
    fun isSizeUpActive(): Boolean {
        if (!isSizeUpEnabled()) {
            return false
        }
        if (listOf(
                HdCaptureSwitchStatus.OPENING_BY_REMIND_USER,
                HdCaptureSwitchStatus.OPENING_BY_UP_STRATEGY
            ).contains(HdCaptureStrategy.getSwitchStatus())
        ) {
            return true
        }
        return true
    }

    /**
     * 根据收集的拍照记录分析拍照耗时，决定是否尝试更大的图片尺寸。
     *
     * @param supportPictureSizes 支持的图片尺寸
     * @return 用于创建相机的 画格尺寸
     */
    fun pickPictureSize(
        useFrontCamera: Boolean,
        supportPictureSizes: MutableList<CameraSize>
    ): CameraSize {
        // The ladders are filled before getCurrentSize, which indexes them directly.
        val ratio4v3 = isRatio4v3Current()
        collectSupportSizes(useFrontCamera, ratio4v3, supportPictureSizes)

        val currentSize = getCurrentSize(useFrontCamera)
        // When any gate fails, control falls through to the end and returns the current rung
        // without scoring.
        if (canUseSizeUp()) {
            if (!sizeUpReported) {
                SizeUpReporter.reportSizeUpOrDownStrategyStatus(true)
                sizeUpReported = true
            }
            // With fewer than two captures there is nothing to score, so the current rung is used
            // as it is.
            if (HdCaptureStrategy.capturedCount < 2) {
                applyFinalSize(currentSize, false)
                return currentSize.toLandscape()
            }

            val resultState =
                computeSizeUpResult(useFrontCamera, currentSize, true)
            // The current rung itself is too slow: step down one rung, freeze this pair and wipe
            // all records, so the lower rung is judged on new data. At rung 0 the step does
            // nothing and rung 0 is kept.
            if (resultState == 100003) {
                changeSizeIndex(useFrontCamera, isRatio4v3Current(), false)
                val shouldUsedSize =
                    getCurrentSize(useFrontCamera)
                stopSizeUpTry(useFrontCamera, isRatio4v3Current())
                clearAllRecords()
                applyFinalSize(shouldUsedSize, false)
                SizeUpReporter.reportSizeUpOrDown(
                    false,
                    true,
                    shouldUsedSize.width,
                    shouldUsedSize.height,
                    useFrontCamera,
                    isRatio4v3Current()
                )
                return shouldUsedSize.toLandscape()
            }

            // 是否目前已经找到了高质量的尺寸，使用记录的 Cache 尺寸即可
            if (isSizeUpStopped(useFrontCamera, isRatio4v3Current())) {
                val useFinalSize =
                    getCurrentSize(useFrontCamera)
                StrategyLogger.d(
                    "HdCaptureSizeUpStrategy",
                    "use final useFrontCamera " + describeSize(
                        useFrontCamera,
                        isRatio4v3Current(),
                        getCurrentSize(useFrontCamera)
                    )
                )
                applyFinalSize(useFinalSize, false)
                return useFinalSize.toLandscape()
            }

            // 已经是最大的尺寸，就用最大的尺寸用于预览和拍照。
            if (isAtMaxSize(useFrontCamera, isRatio4v3Current())) {
                val useFinalSize =
                    getCurrentSize(useFrontCamera)
                StrategyLogger.d("HdCaptureSizeUpStrategy", "up to support max size:$useFinalSize")
                applyFinalSize(useFinalSize, false)
                stopSizeUpTry(useFrontCamera, isRatio4v3Current())
                return useFinalSize.toLandscape()
            }

            // 往更大的 size 尝试
            val nextSize = getNextSize(useFrontCamera, isRatio4v3Current())
            // 记录次数不够的，有坏例子时直接使用当前尺寸，不继续尝试更大的尺寸了
            val nextResultState = computeSizeUpResult(useFrontCamera, nextSize, false)
            when (nextResultState) {
                // Fast enough at the next rung: commit the step and drop that size's records so
                // its own rung starts fresh, then either freeze at the new top or hand out the
                // following rung as a trial. Example: ladder [A, B, C] at A with B passing moves
                // to B and returns C with its flag set.
                100002 -> {
                    changeSizeIndex(useFrontCamera, isRatio4v3Current(), true)
                    clearSizeTryRecords(useFrontCamera, nextSize)
                    if (isAtMaxSize(useFrontCamera, isRatio4v3Current())) {
                        val useFinalSize =
                            getCurrentSize(useFrontCamera)
                        applyFinalSize(useFinalSize, false)
                        stopSizeUpTry(useFrontCamera, isRatio4v3Current())

                        SizeUpReporter.reportSizeUpOrDown(
                            true,
                            true,
                            useFinalSize.width,
                            useFinalSize.height,
                            useFrontCamera,
                            isRatio4v3Current()
                        )
                        return useFinalSize.toLandscape()
                    }
                    val toTrySize =
                        getNextSize(useFrontCamera, isRatio4v3Current())
                    applyFinalSize(toTrySize, true)
                    SizeUpReporter.reportSizeUpOrDown(
                        true,
                        false,
                        toTrySize.width,
                        toTrySize.height,
                        useFrontCamera,
                        isRatio4v3Current()
                    )
                    return toTrySize.toLandscape()
                }

                // Next rung too slow: freeze at the current rung and drop the next rung's trial
                // records.
                100003 -> {
                    stopSizeUpTry(useFrontCamera, isRatio4v3Current())
                    clearSizeTryRecords(useFrontCamera, nextSize)
                    applyFinalSize(currentSize, false)
                    SizeUpReporter.reportSizeUpOrDown(
                        true,
                        true,
                        currentSize.width,
                        currentSize.height,
                        useFrontCamera,
                        isRatio4v3Current()
                    )
                    return currentSize.toLandscape()
                }

                // Not enough timings for the next rung yet, so it is handed out as a trial unless
                // a slow capture of that size was found among the last capturedCount records. The
                // stored index does not change on either path.
                100004 -> {
                    //先看看有没有坏例子
                    if (hasBadCase(
                            useFrontCamera,
                            isRatio4v3Current(),
                            nextSize
                        )
                    ) {
                        // 还原到当前可用的尺寸
                        StrategyLogger.d(
                            "HdCaptureSizeUpStrategy",
                            "has bad case, pause try size up，back to cur available size"
                        )
                        applyFinalSize(currentSize, false)
                        return currentSize.toLandscape()
                    }
                    applyFinalSize(nextSize, true)
                    return nextSize.toLandscape()
                }

                else -> {}
            }
        }

        // Fallback when the gates fail or the score matches no known case.
        applyFinalSize(currentSize, false)
        return currentSize.toLandscape()
    }

    /**
     * Stores the value in memory and under its pref key.
     */
    fun setCanStartSizeUp(canStartSizeUp: Boolean) {
        this.canStartSizeUp = canStartSizeUp
        prefs.putBoolean("can_start_size_up_strategy", canStartSizeUp)
    }

    fun getFinalSize(): CameraSize? {
        return finalSize
    }

    /**
     * Resets the search once for each increase of versionCode. The stored code defaults to -1, so
     * the first call with any non-zero code resets; stored 5 and new 6 resets, and 6 again does
     * nothing. A versionCode of 0 never resets or stores.
     */
    fun resetOnVersionUpgrade(versionCode: Int) {
        if (prefs.getInt("capture_size_up_version_code", -1) < versionCode) {
            if (versionCode != 0) {
                prefs.putInt("capture_size_up_version_code", versionCode)
                resetAllSizeUp()
                StrategyLogger.d("HdCaptureSizeUpStrategy", "reset size up final size")
            }
        }
    }

    /**
     * Writes the pref only when the choice changes, and always updates the cache that
     * readUseFrontCamera serves.
     */
    fun setUseFrontCamera(useFrontCamera: Boolean) {
        if (useFrontCamera != readUseFrontCamera()) {
            prefs.putBoolean("last_use_front_camera", useFrontCamera)
        }
        useFrontCameraCache = useFrontCamera
    }

}
