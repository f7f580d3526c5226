/*
 * Picks at most two non-empty .hot log files for the current process from a directory and returns
 * their absolute paths, the older of the two first. Each candidate is ranked by a time read from
 * its file name, and only times up to the given timestamp are kept, so the two largest win. The
 * process name is looked up once and cached in a field, and it decides which file names belong to
 * this process. An exception while scanning ends the search, and whatever was gathered up to then
 * is returned.
 */
package com.lm.components.crash.alog

import com.bytedance.crash.NpthBus
import com.bytedance.crash.util.App
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.crash2.AlogUploadStrategy
import java.io.File

class AlogFileCollector : AlogUploadStrategy {
    /**
     * Stays empty until the first collectLogFiles call fills it; later calls reuse the cached
     * name.
     */
    private var processName = ""

    @Suppress("NestedBlockDepth")
    override fun collectLogFiles(dirPath: String?, timestamp: Long): MutableList<String> {
        MethodCollector.i(4446)
        if (processName.isEmpty()) {
            processName = App.getCurProcessName(NpthBus.getApplicationContext())
        }
        // A name without ":" counts as the main process; for any other process the ":" is swapped
        // for "-" before file names are matched.
        val isMainProcess = !(processName.contains(":"))
        val logFiles = ArrayList<String>()
        var firstTime = 0L
        var secondTime = 0L
        var latestLogFile: File? = null
        var secondLatestFile: File? = null

        val alogDir = dirPath
        if (alogDir.isNullOrEmpty()) {
            // The early return still closes the MethodCollector pair opened at entry, as the
            // normal return does.
            MethodCollector.o(4446)
            return logFiles
        }

        try {
            val dir = File(alogDir)
            if (dir.exists() && dir.listFiles() != null) {
                val currentName: String = if (isMainProcess) processName else processName.replace(":", "-")
                var logTime: Long
                for (f in dir.listFiles()) {
                    val fileName: String = f.name
                    if (fileName.endsWith(".hot")) {
                        // Main-process files must have no "-" in their name and other processes'
                        // files must have one, so the two groups never pick up each other's files.
                        if (isMainProcess && f.name.contains("-")) {
                            continue
                        }
                        if (!isMainProcess && !f.name.contains("-")) {
                            continue
                        }
                        if (!fileName.contains(currentName)) {
                            continue
                        }
                        // With four or more "_" parts the time is read from the fourth part, with
                        // two or three from the first, otherwise it is 0. A file whose part is
                        // not a number is skipped.
                        val shardingN = fileName.split("_".toRegex()).toTypedArray()
                        // The ".hot" suffix stays on the last part, so "a_b_c_120_d.hot" gives 120
                        // while "a_b_c_120.hot" is skipped.
                        logTime = if (shardingN.size >= 4) {
                            shardingN[3].toLongOrNull() ?: continue
                        } else if (shardingN.size > 1) {
                            shardingN[0].toLongOrNull() ?: continue
                        } else {
                            0
                        }
                        // a timestamp below 1 accepts every file, otherwise only files up to the timestamp
                        if (timestamp < 1 || logTime <= timestamp) {
                            // Both slots start at 0 and the comparisons are strict, so a time of 0
                            // is never chosen; times 5, 9, 7 in that order end with first 9 and
                            // second 7.
                            if (firstTime < logTime) {
                                secondTime = firstTime
                                firstTime = logTime
                                secondLatestFile = latestLogFile //second in file list
                                latestLogFile = f
                            } else if (secondTime < logTime) {
                                secondTime = logTime
                                secondLatestFile = f
                            }
                        }
                    }
                }
            }
            // Empty files are left out even when they ranked in the top two.
            if (secondLatestFile != null && secondLatestFile.length() > 0) { //尝试将下一个文件添加进去
                logFiles.add(secondLatestFile.absolutePath) //try to up the file before the latest
            }
            if (latestLogFile != null && latestLogFile.length() > 0) {
                logFiles.add(latestLogFile.absolutePath)
            }
        } catch (e: Exception) {
        }
        MethodCollector.o(4446)
        return logFiles
    }


}
