/*
 * Builds a text summary of the largest items two levels below the app's data directory and keeps
 * it in dirInfo, and computes recursive file sizes that LruDirCleaner also uses.
 * reportDirInfoAtCrash walks the tree, sizes each item with getDirSize, sorts largest first and
 * formats up to twenty of them.
 */
package com.draletro.beauty.disk

import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import java.io.File

object DiskUtil {

    /**
     * Passing the arguments in reverse order sorts the largest size first.
     */
    private class SizeDescComparator : Comparator<Entry> {
        override fun compare(o1: Entry, o2: Entry): Int {
            return compareValues(o2.size, o1.size)
        }
    }

    /**
     * Left unchanged if the data directory lists nothing; otherwise replaced on each call, and
     * empty when no second-level items exist.
     */
    var dirInfo: String = ""
        private set

    fun reportDirInfoAtCrash() {
        val core = FuCore.getCore()
        val ctx = core.getContext()
        val datePath = ctx.applicationInfo.dataDir

        Logger.e("DiskUtil", "reportDirInfoAtCrash: $datePath")

        val rootFiles = File(datePath).listFiles()
        if (rootFiles.isNullOrEmpty()) {
            return
        }

        val entries = mutableListOf<Entry>()
        for (rootFile in rootFiles) {
            // Only the children of each top-level directory are sized; top-level plain files list
            // as null and are skipped.
            val files = rootFile.listFiles()
            if (files.isNullOrEmpty()) {
                continue
            }

            for (file in files) {
                val size = getDirSize(file)
                entries.add(Entry(file, 0, size))
            }
        }

        if (entries.size > 1) {
            entries.sortWith(SizeDescComparator())
        }

        val sb = StringBuilder()
        // Caps the summary at the twenty largest items.
        for (i in 0..19) {
            if (i >= entries.size) {
                break
            }
            // Whole MiB above 1,048,576 bytes, else whole KiB: 3,500,000 gives "3M", 500,000 gives
            // "488K", exactly 1,048,576 gives "1024K".
            sb.append("File path: ${entries[i].file.path}, size: ${if (entries[i].size > 1024 * 1024) "${entries[i].size / (1024 * 1024)}M" else "${entries[i].size / (1024)}K"};")
        }
        dirInfo = sb.toString()
    }


    /**
     * Sums file lengths recursively; an empty directory gives 0.
     */
    fun getDirSize(file: File): Long {
        if (file.isDirectory) {
            val files = file.listFiles()
            var size = 0L
            if (files != null) {
                for (i in files) {
                    size += if (i.isDirectory) {
                        getDirSize(i)
                    } else {
                        i.length()
                    }
                }
            } else {
                // A directory that cannot be listed falls back to its own length.
                size += file.length()
            }
            return size
        } else {
            return file.length()
        }
    }
}
