/*
 * Measures the app's disk usage against a configured capacity, raises low-disk levels to callbacks
 * and the event reporter, and deletes files when usage is far over capacity. startAnalysis runs
 * the percentage check and, only when usage is under half the capacity, a free-space check of the
 * data or external directory; exceptionCheck then always runs. exceptionCheck first prepends the
 * current result to a JSON history kept newest first. It then compares consecutive snapshots to
 * pick growing files and frees space in three passes until the excess over capacity is covered.
 */
package com.lm.components.disk.analysis

import android.content.Context
import android.os.Environment
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.lm.components.disk.DiskConfig
import com.lm.components.disk.DiskManager
import com.lm.components.disk.IDataReporter
import com.lm.components.disk.IDiskRecycleCallback
import com.lm.components.disk.jni.JniNative
import com.lm.components.disk.model.DiskAnalysisResult
import com.lm.components.disk.model.FileRecord
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter

internal class RecycleAnalysis(
        private val context: Context,
        private val dataReporter: IDataReporter?,
        private val callbackSet: Set<IDiskRecycleCallback>,
        private val diskConfig: DiskConfig,
        private val diskResult: DiskAnalysisResult) {
    /**
     * Usage bands in percent of totalCapacity used by logicCheck; each band maps to a low-disk
     * level from 1 to 5.
     */
    private val PERCENT_50 = 50
    private val PERCENT_80 = 80
    private val PERCENT_90 = 90
    private val PERCENT_100 = 100
    private val PERCENT_120 = 120

    /**
     * Free-space limits of 5 MiB and 10 MiB for the physical check; the smaller one yields level
     * 7, the larger level 6.
     */
    private val PHYSIC_FREE_SIZE_1 = 5L * 1024L * 1024L
    private val PHYSIC_FREE_SIZE_2 = 10L * 1024L * 1024L

    init {
        // Every method opens with an i call and closes with the matching o call, and each early
        // return issues o before leaving, so a new return path must do the same.
        MethodCollector.i(25341)
        MethodCollector.o(25341)
    }

    /**
     * Expects list newest first, as storeAnalysisResult builds it, and returns records judged to
     * be growing; fewer than two snapshots gives an empty set.
     */
    private fun checkHistoryListResult(list: List<DiskAnalysisResult>): Set<FileRecord> {
        MethodCollector.i(25339)
        val result = mutableSetOf<FileRecord>()
        if (list.size < 2) {
            MethodCollector.o(25339)
            return result
        }

        val historyMapList = mutableListOf<Map<String, FileRecord>>()

        // Flattens each snapshot into path to record, using a root's children when it has any and
        // the root itself otherwise, so both leaf files and childless roots can be compared.
        list.forEach { diskAnalysisResult ->
            val itemMap = mutableMapOf<String, FileRecord>()
            diskAnalysisResult.rootMap.entries.forEach {
                it.value.let {
                    if (null == it.fileRecordList || it.fileRecordList.isEmpty()) {
                        itemMap[it.fileAbsolutePath] = it
                    } else {
                        it.fileRecordList.forEach { fileRecord ->
                            itemMap[fileRecord.fileAbsolutePath] = fileRecord
                        }
                    }
                }
            }
            historyMapList.add(itemMap)
        }

        // Both maps start from the newest snapshot: increaseMap ends holding paths seen only in
        // the newest one, sizeFlatMap ends holding paths that never stayed flat or shrank between
        // neighbours.
        val increaseMap = mutableMapOf<String, FileRecord>()
        val sizeFlatMap = mutableMapOf<String, FileRecord>()
        increaseMap.putAll(historyMapList[0])
        sizeFlatMap.putAll(historyMapList[0])

        val nowTime = System.currentTimeMillis()
        var lastDiskMap = historyMapList[historyMapList.size - 1]

        // Walks from the oldest pair towards the newest, comparing each older map (lastDiskMap)
        // with its newer neighbour (curMap).
        for (index in historyMapList.size - 2 downTo 0) {
            val curMap = historyMapList[index]

            lastDiskMap.entries.forEach {
                increaseMap.remove(it.key)
                curMap[it.key]?.run {
                    // A jump above addDiffSize in a single step marks the file, keeping the newer
                    // record; e.g. sizes 100 then 150 with addDiffSize 40 gives 50 > 40, so the
                    // 150 record is added.
                    if (this.fileSize - it.value.fileSize > diskConfig.addDiffSize) {
                        result.removeAll { r -> r.fileAbsolutePath == it.key }
                        result.add(this)
                    }

                    // One step with no growth drops the path from the steady-growth candidates for
                    // good, even if it grew in every other step.
                    if (this.fileSize <= it.value.fileSize) {
                        sizeFlatMap.remove(it.key)
                    }
                }
            }

            lastDiskMap = curMap
        }

        if (diskConfig.isDebug) {
            DiskManager.diskLog?.d("DiskManager", "checkHistoryListResult: check time${System.currentTimeMillis() - nowTime}")
        }

        // Paths new in the latest snapshot have no growth history, so they are not treated as
        // steadily growing.
        increaseMap.entries.forEach {
            sizeFlatMap.remove(it.key)
        }
        // Steady growers replace any earlier entry for the same path with the newest record; e.g.
        // sizes 100, 150, 160 end as the 160 record.
        sizeFlatMap.entries.forEach {
            result.removeAll { r -> r.fileAbsolutePath == it.key }
            result.add(it.value)
        }

        MethodCollector.o(25339)
        return result
    }

    /**
     * Adds item's size to the running total and returns it, but only when the total is still below
     * needFreeSize and the path is neither whitelisted nor in use; otherwise the total comes back
     * unchanged.
     */
    private fun deleteFile(freeSize: Long, needFreeSize: Long, item: FileRecord): Long {
        MethodCollector.i(25331)
        var freedTotal = freeSize
        val rootFile = File(item.fileAbsolutePath)
        if (!diskConfig.deleteWhiteListByExcept.contains(item.fileAbsolutePath) && !isFileInUse(rootFile)) {
            if (freedTotal < needFreeSize) {
                // With canDelete off nothing is removed, yet the size is still counted and the
                // event reported, so the passes run the same as a real deletion.
                if (diskConfig.canDelete) {
                    rootFile.deleteRecursively()
                }

                if (diskConfig.isDebug) {
                    DiskManager.diskLog?.d("DiskManager", "exceptionCheck: delete file by fileSize: ${rootFile.absolutePath}")
                }
                freedTotal += item.fileSize
                dataReporter?.reportEvent("disk_delete_file", mutableMapOf("disk_delete_file_path" to rootFile.absolutePath))
            }
        }

        MethodCollector.o(25331)
        return freedTotal
    }

    private fun exceptionCheck() {
        MethodCollector.i(25330)
        val nowTime = System.currentTimeMillis()
        // The history is written on every run, before the threshold test, so snapshots build up
        // even while usage is normal.
        val historyList = storeAnalysisResult() // 生成历史存储结果
        DiskManager.diskLog?.d("DiskManager", "exceptionCheck storeAnalysisResult time: ${System.currentTimeMillis()  - nowTime}")

        // Deletion only starts at abnormalMultiple times the capacity; e.g. capacity 100 MB,
        // multiple 2 and usage 250 MB passes, and needFreeSize becomes 150 MB.
        if (diskResult.size < diskConfig.totalCapacity * diskConfig.abnormalMultiple) {
            MethodCollector.o(25330)
            return
        }

        val checkStartTime = System.currentTimeMillis()
        val list = checkHistoryListResult(historyList)
        DiskManager.diskLog?.d("DiskManager", "exceptionCheck checkHistoryListResult time: ${System.currentTimeMillis() - checkStartTime}")

        // Three passes, each stopping early once enough is freed: growing files largest first,
        // then files not accessed within timeOutInSecondsForExcept, then every remaining file largest first.
        val sortedList = list.sortedByDescending { it.fileSize }
        val needFreeSize = diskResult.size - diskConfig.totalCapacity
        var freeSize = 0L

        // Once the total reaches needFreeSize, later calls add nothing, so the loop simply runs
        // out without deleting more.
        sortedList.forEach {
            freeSize = deleteFile(freeSize, needFreeSize, it)
        }

        if (freeSize >= needFreeSize) {
            MethodCollector.o(25330)
            return
        }

        // Flattens the current result the same way as the history, so leaf files and childless
        // roots are the deletion candidates.
        val fileList = mutableListOf<FileRecord>()
        diskResult.rootMap.entries.forEach {
            if (it.value.fileRecordList.isEmpty()) {
                fileList.add(it.value)
            } else {
                it.value.fileRecordList.forEach { fileRecord ->
                    fileList.add(fileRecord)
                }
            }
        }

        // lastAccessTime is compared against seconds since the epoch, so it and
        // timeOutInSecondsForExcept are in seconds.
        val nowTimeSeconds = System.currentTimeMillis() / 1000L
        // Paths already tried in the first pass are skipped in both later passes, and the two
        // access-time conditions are opposites, so each remaining file is tried at most once.
        val handledPaths = sortedList.map { it.fileAbsolutePath }.toSet()
        fileList.forEach {
            if (it.fileAbsolutePath !in handledPaths && nowTimeSeconds - it.lastAccessTime > diskConfig.timeOutInSecondsForExcept) {
                freeSize = deleteFile(freeSize, needFreeSize, it)
            }
        }

        if (freeSize >= needFreeSize) {
            MethodCollector.o(25330)
            return
        }

        if (fileList.size > 1) {
            fileList.sortByDescending { it.fileSize }
        }
        fileList.forEach {
            if (it.fileAbsolutePath !in handledPaths && nowTimeSeconds - it.lastAccessTime <= diskConfig.timeOutInSecondsForExcept) {
                freeSize = deleteFile(freeSize, needFreeSize, it)
            }
        }
        MethodCollector.o(25330)
    }

    /**
     * A plain file is checked natively; a directory counts as in use if any file at any depth is,
     * checking its own files before recursing and stopping at the first hit. A directory that
     * cannot be listed counts as not in use.
     */
    private fun isFileInUse(file: File): Boolean {
        MethodCollector.i(25340)
        if (!file.isDirectory) {
            val result = JniNative.isFileInUse(file.absolutePath)
            MethodCollector.o(25340)
            return result
        } else {
            val fileList = mutableListOf<File>()
            val dirList = mutableListOf<File>()

            file.listFiles()?.run {
                forEach {
                    if (it.isDirectory) dirList.add(it) else fileList.add(it)
                }
                fileList.forEach {
                    if (JniNative.isFileInUse(it.absolutePath)) {
                        MethodCollector.o(25340)
                        return true
                    }
                }
                dirList.forEach {
                    if (isFileInUse(it)) {
                        MethodCollector.o(25340)
                        return true
                    }
                }
                MethodCollector.o(25340)
                return false
            }
            MethodCollector.o(25340)
            return false
        }
    }

    private fun logicCheck() : Boolean {
        MethodCollector.i(25332)
        // Usage as a float percentage; e.g. 85 MB of 100 MB gives 85, which falls in the 80 to 90
        // band and reports level 2.
        val percent = (diskResult.size * 1.0f / (diskConfig.totalCapacity)) * 100
        when {
            percent >= PERCENT_50 && percent < PERCENT_80 -> {
                reportLowDisk(1)
                MethodCollector.o(25332)
                return true
            }
            percent >= PERCENT_80 && percent < PERCENT_90 -> {
                reportLowDisk(2)
                MethodCollector.o(25332)
                return true
            }
            percent >= PERCENT_90 && percent < PERCENT_100 -> {
                reportLowDisk(3)
                MethodCollector.o(25332)
                return true
            }
            percent >= PERCENT_100 && percent < PERCENT_120 -> {
                reportLowDisk(4)
                MethodCollector.o(25332)
                return true
            }
            percent >= PERCENT_120 -> {
                reportLowDisk(5)
                MethodCollector.o(25332)
                return true
            }
        }
        // Below 50 percent nothing is reported and false is returned, which lets startAnalysis run
        // the physical check.
        MethodCollector.o(25332)
        return false
    }

    private fun physicCheck() {
        MethodCollector.i(25333)
        // physicInnerCheck returns false only when the data directory could not be measured, so
        // the external check is a fallback, not an extra check.
        if (!physicInnerCheck()) {
            physicExternalCheck()
        }
        MethodCollector.o(25333)
    }

    private fun physicCheckAndReport(file: File): Boolean {
        MethodCollector.i(25336)
        val totalSpace = file.totalSpace
        val freeSpace = file.freeSpace
        // A total space of zero is taken as an unmeasurable volume and returns false; any measured
        // volume returns true whether or not a level was reported.
        if (totalSpace == 0L) {
            MethodCollector.o(25336)
            return false
        }
        when {
            // The 5 MiB case is tested first so the lower level wins; e.g. 4 MiB free reports 7, 8
            // MiB free reports 6, and more than 10 MiB reports nothing.
            freeSpace <= PHYSIC_FREE_SIZE_1 -> {
                reportLowDisk(7)
            }
            freeSpace <= PHYSIC_FREE_SIZE_2 -> {
                reportLowDisk(6)
            }
        }
        MethodCollector.o(25336)
        return true
    }

    private fun physicExternalCheck() {
        MethodCollector.i(25335)
        val state = Environment.getExternalStorageState()
        if (state != null) {
            // Measures the parent of the app's external files directory; when that directory is
            // unavailable nothing is checked.
            val externalDir = context.getExternalFilesDir(null)
            (externalDir?.parentFile)?.run {
                physicCheckAndReport(this)
            }
        }
        MethodCollector.o(25335)
    }

    private fun physicInnerCheck() : Boolean {
        MethodCollector.i(25334)
        // The parent of cacheDir is the app's private data directory, whose volume is measured.
        val toData = context.cacheDir
        (toData.parentFile)?.run {
            val result = physicCheckAndReport(this)
            MethodCollector.o(25334)
            return result
        }
        MethodCollector.o(25334)
        return false
    }

    private fun reportLowDisk(type: Int) {
        MethodCollector.i(25337)
        // Each callback is told first, then the level goes to DiskManager's shared reporter rather
        // than the reporter passed to this class.
        callbackSet.forEach {
            it.onLowDisk(type)
        }
        val map = mutableMapOf<String, String>()
        map["key_disk_callback"] = type.toString()
        DiskManager.dataReporter?.run {
            reportEvent("event_id_callback", map)
        }
        MethodCollector.o(25337)
    }

    private fun storeAnalysisResult() : List<DiskAnalysisResult> {
        MethodCollector.i(25338)
        var historyList: MutableList<DiskAnalysisResult> = mutableListOf()

        try {
            val fileDir = File(context.filesDir, "DiskResult")
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }

            val fileStore = File(fileDir, "disk_result_v2.json")
            if (!fileStore.exists()) {
                fileStore.createNewFile()
            }

            val fileReader = BufferedReader(FileReader(fileStore))
            val gson = Gson()
            historyList = try {
                fileReader.use {
                    // An empty or newly created file parses to null, which becomes an empty list.
                    gson.fromJson<MutableList<DiskAnalysisResult>>(JsonReader(it), object : TypeToken<MutableList<DiskAnalysisResult>>() {}.type) ?: mutableListOf()
                }
            } catch (e: JsonParseException) {
                // An unparseable history is discarded so that it is rewritten below.
                mutableListOf()
            }

            // The entry at index 9 is dropped before the new one is prepended, so a history of ten
            // stays at ten with the oldest removed.
            if (historyList.size >= 10) {
                historyList.removeAt(9)
            }

            historyList.add(0, diskResult)
            val fileWriter = BufferedWriter(FileWriter(fileStore))
            fileWriter.use {
                it.write(gson.toJson(historyList) ?: "")
            }
        } catch (e: Throwable) {
            // 读写失败时忽略
        }
        MethodCollector.o(25338)
        // After a failure this returns whatever was built so far: empty if reading failed, or
        // including the current result if only the write failed.
        return historyList
    }

    fun startAnalysis() {
        MethodCollector.i(25329)
        try {
            // The physical free-space check runs only when logicCheck reports nothing, while
            // exceptionCheck runs either way.
            if (!logicCheck()) {
                physicCheck()
            }

            exceptionCheck()
        } catch (e: Throwable) {
            // 忽略分析过程中的异常
        }
        MethodCollector.o(25329)
    }
}
