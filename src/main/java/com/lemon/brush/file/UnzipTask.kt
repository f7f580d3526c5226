/*
 * Extracts an archive into a sibling "_tmp" directory, then renames that directory to the
 * destination path and reports the outcome to an optional listener. ResourceUnzipper runs it
 * through its thread pool, so the listener callbacks come from that task.
 */
package com.lemon.brush.file

import com.lemon.faceu.common.core.FuCore
import java.io.File

internal class UnzipTask(private val srcPath: String,
                         private val listener: ResourceUnzipper.UnzipListener?,
                         private val dstPath: String) : Runnable {

    override fun run() {
        val srcFile = File(srcPath)
        val tmpPath = "${srcPath}_tmp"
        val tmpFile = File(tmpPath)
        // The temp directory is emptied or created before the source check, so leftovers from an
        // earlier run never mix into this extraction.
        if (tmpFile.exists()) {
            FileUtils.cleanDirectory(tmpFile)
        } else {
            tmpFile.mkdirs()
        }
        if (!srcFile.exists()) {
            listener?.onFailure()
            return
        }

        val fuCore = FuCore.getCore()
        FileUtils.getInstance(fuCore.context).unzipFile(srcPath, tmpPath)
        val dstFile = File(dstPath)
        if (dstFile.exists()) {
            // Any existing destination is removed first so the rename can take its place.
            FileUtils.deleteWithRename(dstFile)
        }
        val dstDir = dstFile.parentFile
        if (!dstDir.exists()) {
            dstDir.mkdir()
        }
        // Success is judged only by this rename; on failure the source archive and temp directory
        // are left on disk.
        if (!tmpFile.renameTo(dstFile)) {
            listener?.onFailure()
            return
        } else {
            // The listener hears of success before the source archive and temp path are deleted.
            listener?.onSuccess()
        }

        //clear source archive and temp file
        FileUtils.deleteWithRename(srcFile)
        FileUtils.deleteWithRename(tmpFile)
    }
}
