/*
 * Trims a directory back under a byte limit by removing its oldest top-level items. clean lists
 * each item with its newest file time and recursive size, sorts oldest first when sortStrategy is
 * 0, sums the sizes, removes entries from the front until the total fits, then reports the counts
 * through EventReporter. interrupt may be called from another thread; the flag is checked between
 * items and steps. entries and the counters are never reset, so each instance suits one clean
 * call.
 */
package com.draletro.beauty.disk

import android.system.Os
import com.lm.components.log.Logger
import com.draletro.beauty.report2.EventReporter
import org.json.JSONObject
import java.io.File

class LruDirCleaner(
        private val dir: File,
        private val sortStrategy: Int,
        private val maxSize: Long,
        private val trimFilter: TrimFilter?,
        private val trimChecker: TrimChecker?
) {

    /**
     * Set by interrupt and read under the same lock in checkInterrupt.
     */
    @Volatile
    private var interrupted = false
    /**
     * Sum of entry sizes plus the directory's own length, lowered only when a deletion is
     * approved.
     */
    private var curSize = 0L
    private var cleanStartTime = 0L
    private var trimCount = 0
    private var trimSize = 0L

    /**
     * trimToSize consumes this list from index 0, so its order decides what goes first.
     */
    private val entries = mutableListOf<Entry>()

    /**
     * Ascending time puts the least recently used entries first.
     */
    private class AccessTimeComparator : Comparator<Entry> {
        override fun compare(o1: Entry, o2: Entry): Int {
            return compareValues(o1.assessTime, o2.assessTime)
        }
    }

    private fun sortEntries() {
        if (entries.size > 1) {
            entries.sortWith(AccessTimeComparator())
        }
    }

    /**
     * Multiplies the newest time found in the tree by 1000.
     */
    private fun getNearestModifiedMicros(file: File): Long {
        return getFileNearestLastModifiedTime(file) * 1000
    }

    /**
     * 获取指定文件(文件夹)中,在所有文件中最近一次被访问的时间
     */
    private fun getFileNearestLastModifiedTime(file: File?): Long {
        if (file == null) {
            return 0L
        }
        if (!file.exists()) {
            return 0L
        }

        // A directory takes the newest time of any descendant; an empty or unlistable one uses its
        // own stat time.
        if (file.isDirectory) {
            val files = file.listFiles() ?: return getFileAccessTime(file)
            if (files.isEmpty()) {
                return getFileAccessTime(file)
            }

            var lastTime = 0L
            for (i in files) {
                val childLastTime = getFileNearestLastModifiedTime(i)
                if (childLastTime > lastTime) {
                    lastTime = childLastTime
                }
            }

            return lastTime
        } else {
            return getFileAccessTime(file)
        }
    }

    /**
     * With imdReport true, an interrupted run reports its partial totals before the caller stops.
     */
    private fun checkInterrupt(imdReport: Boolean): Boolean {
        synchronized(this) {
            if (interrupted) {
                Logger.i("DiskCleaner", "checkInterrupt, cancel")
                if (imdReport) {
                    reportCleanResult()
                }
            }
            return interrupted
        }
    }

    /**
     * Any strategy other than 0 keeps the directory's listing order. An interrupt returns early
     * with entries and curSize only partly filled.
     */
    private fun sortFileByStrategy(strategy: Int) {
        var cost = System.currentTimeMillis()

        val files = dir.listFiles()
        if (files.isNullOrEmpty()) {
            Logger.d("DiskCleaner", "sortFileByStrategy, ${dir.absolutePath} is empty")
            return
        }

        for (file in files) {
            if (checkInterrupt(false)) {
                return
            }

            val lastModify = getNearestModifiedMicros(file)
            val size = DiskUtil.getDirSize(file)
            entries.add(Entry(file, lastModify, size))
        }

        cost = System.currentTimeMillis() - cost
        Logger .d("DiskCleaner", "sortFileByStrategy, cal size cost: $cost")


        cost = System.currentTimeMillis()
        // 按修改时间排序
        if (strategy == 0) {
            sortEntries()
        }

        for (entry in entries) {
            if (checkInterrupt(false)) {
                return
            }
            curSize += entry.size
        }
        // The directory's own length is counted toward the total too.
        curSize += dir.length()

        cost = System.currentTimeMillis() - cost
        Logger.d("DiskCleaner", "sortFileByStrategy, sort files cost: $cost")
    }

    /**
     * Stops when curSize is at most maxSize or the list is empty. Example: curSize 120, maxSize
     * 100, oldest sizes 15 then 10 give 105, then 95, and the loop stops.
     */
    private fun trimToSize(maxSize: Long) {
        while (curSize > maxSize && entries.size > 0) {
            val entry = entries.removeAt(0)
            // Protected entries leave the list without deletion and without changing curSize.
            if (trimFilter?.isProtected(entry.file.absolutePath, entry.assessTime) == true) {
                continue
            }

            if (checkInterrupt(false)) {
                return
            }

            // Counted before the checker decides, so declined entries are included.
            trimCount += 1
            trimSize += entry.size

            // Without a trimChecker nothing is deleted and the loop drains every entry.
            trimChecker?.run {
                // Only a true result lowers curSize and removes the file tree here.
                if (delete(entry.file.path)) {
                    curSize -= entry.size
                    entry.file.deleteRecursively()
                    Logger.d("DiskCleaner", "trimToSize, file: ${entry.file.name}, aTime: ${entry.assessTime}, curSize: $curSize, maxSize: $maxSize")
                }
            }
        }
    }

    public fun clean() {
        Logger.i("DiskCleaner", "clean, start, maxSize: $maxSize")
        cleanStartTime = System.currentTimeMillis()

        var cost = System.currentTimeMillis()
        if (checkInterrupt(false)) {
            return
        }
        sortFileByStrategy(sortStrategy)
        cost = System.currentTimeMillis() - cost
        Logger.i("DiskCleaner", "clean, sortFileByStrategy, files num: ${entries.size}, curSize: $curSize, sort cost: $cost")

        cost = System.currentTimeMillis()
        // After sorting, an interrupt reports immediately, as trimming will not run.
        if (checkInterrupt(true)) {
            return
        }
        trimToSize(maxSize)

        reportCleanResult()
        cost = System.currentTimeMillis() - cost
        Logger.i("DiskCleaner", "clean, finish, trim cost: $cost")
    }

    /**
     * Returns the later of the stat access and modification times; Os.stat throws ErrnoException
     * when the path cannot be stat'ed.
     */
    public fun getFileAccessTime(f: File): Long {
        val stat = Os.stat(f.absolutePath)
        return if (stat.st_atime < stat.st_mtime) {
            stat.st_mtime
        } else {
            stat.st_atime
        }
    }

    public fun interrupt() {
        synchronized(this) {
            interrupted = true
        }
    }

    public fun reportCleanResult() {

        val eventMap = JSONObject()
        eventMap.put("resource_disk_clean_dir", dir.name)
        eventMap.put("resource_trim_size", trimSize)
        eventMap.put("resource_trim_count", trimCount)
        eventMap.put("dir_cur_size", curSize)
        eventMap.put("dir_max_size", maxSize)
        // Elapsed time is measured from cleanStartTime, which clean sets.
        eventMap.put("resource_disk_clean_cost", System.currentTimeMillis() - cleanStartTime)

        EventReporter.report("resource_disk_clean", eventMap)
    }

    companion object
}
