/*
 * Provides file helpers for zipping a directory tree, unzipping archives, deleting files and
 * folders, and copying files and assets. The companion holds the stateless operations. zipFile
 * walks the tree through addToZip. unzipStream and extractZip write entries under a target
 * directory after isInsideDir checks each destination. Each deletion goes through deleteFile. The
 * instance, obtained through getInstance, adds copyFile and copyAsset, plus unzip, which tries
 * unzipStream first and can fall back to extractZip over a ZipFile. A main-looper handler forwards
 * success and error messages to the optional listener.
 */
package com.lemon.faceu.plugin.vecamera.utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.bytedance.services.apm.api.ApmHelper
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lm.components.log.Logger
import com.draletro.beauty.filehook.DeletePathGuard

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.channels.FileChannel
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

/**
 * The constructor is private, so instances come only from getInstance, and the stored context is
 * the one passed on the first call.
 */
class FileUtils private constructor(val context: Context) {

    /** 异常信息和成功的回调handler */
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Runs on the main thread. what 1 calls onSuccess and what 0 calls onError with the text
        // of msg.obj. Other codes, or a null listener, do nothing.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            listener?.apply {
                if (msg.what == 1) {
                    onSuccess()
                }
                if (msg.what == 0) {
                    val errMsg = msg.obj.toString()
                    onError(errMsg)
                }
            }
        }
    }

    /**
     * Read when each message is handled, so replacing it also affects messages already queued but
     * not yet handled.
     */
    var listener: UnzipCallback? = null

    interface UnzipCallback {
        fun onSuccess()
        fun onError(message: String?)
    }

    companion object FileOps {
        private var instance: FileUtils? = null
        @JvmStatic
        fun getInstance(context: Context): FileUtils {
            if (instance == null) {
                instance = FileUtils(context)
            }
            return instance!!
        }

        /**
         * Writes inputName, a file or a directory, into a new archive at outputName and returns
         * addToZip's result. A missing input returns false before the output is created. Any
         * exception is reported through ApmHelper.ensureNotReachHere, logged and turned into
         * false.
         */
        fun zipFile(inputName: String, outputName: String, filterFilePathList: List<String>, fileRenameMap: Map<String, String>): Boolean {
            try {
                val inputFile = File(inputName)
                if (!inputFile.exists()) {
                    return false
                }

                val output = ZipOutputStream(FileOutputStream(outputName))
                val result = addToZip(output, inputFile, "", filterFilePathList, fileRenameMap)
                output.close()
                return result
            } catch (e: Exception) {
                ApmHelper.ensureNotReachHere(e, "zipFile fail, ${e?.message}")
                LogFacade.e("FileUtils", "error: ${e}")
                return false
            }
        }

        /**
         * Adds inputFile under entryPath, depth first, and stops at the first child that fails.
         * Paths in filterFilePathList are matched by absolute path and skipped, yet still count as
         * success. Children are renamed through filterFileRenameMap by plain file name, at any
         * depth. Starting from "", a directory holding a.txt and sub/b.txt yields entries "/",
         * "/a.txt", "/sub/" and "/sub/b.txt".
         */
        private fun addToZip(output: ZipOutputStream, inputFile: File, entryPath: String, filterFilePathList: List<String>, filterFileRenameMap: Map<String, String>): Boolean {
            if (filterFilePathList.contains(inputFile.absolutePath)) {
                return true
            }
            if (inputFile.isDirectory) {
                val subFiles = inputFile.listFiles()
                try {
                    // A name ending in a slash is what makes ZipEntry treat the entry as a
                    // directory.
                    output.putNextEntry(ZipEntry("$entryPath/"))
                    for (file in subFiles) {
                        val fileName = filterFileRenameMap.get(file.getName()) ?: file.getName()
                        val result = addToZip(output, file, "$entryPath/" + fileName, filterFilePathList, filterFileRenameMap)
                        if (!result) return false
                    }
                    return true
                } catch (e: Exception) {
                    ApmHelper.ensureNotReachHere(e, "zipFile fail, ${e?.message}")
                    LogFacade.e("FileUtils", "error: ${e}")
                    return false
                }
            } else {
                try {
                    // A single file given at the top level gets the empty entryPath as its entry
                    // name.
                    output.putNextEntry(ZipEntry(entryPath))

                    val input = FileInputStream(inputFile)
                    try {
                        // Copies in 4096-byte chunks. The inner finally closes the input even when
                        // writing fails, and the outer catch turns that failure into false.
                        val buffer = ByteArray(4096)
                        var bytesRead = input.read(buffer)
                        while (bytesRead != -1) {
                            output.write(buffer, 0, bytesRead)
                            bytesRead = input.read(buffer)
                        }
                    } finally {
                        input.close()
                    }
                    return true
                } catch (e: Exception) {
                    ApmHelper.ensureNotReachHere(e, "zipFile fail, ${e?.message}")
                    LogFacade.e("FileUtils", "error: ${e}")
                    return false
                }
            }
        }

        /**
         * 安全删除文件的方法
         */
        @Proxy("delete")
        @TargetClass(value = "java.io.File")
        fun deleteFile(file: File): Boolean {
            // The @Proxy and @TargetClass annotations mark this as the replacement for File.delete
            // calls. The file is deleted only when DeletePathGuard.isPathDeletable approves its
            // absolute path; otherwise it returns false.
            Logger.w("FileHook", "hook_delete")
            if (file is File) {
                if (DeletePathGuard.isPathDeletable(file.absolutePath)) {
                    return file.delete()
                }
            }
            return false
        }

        /**
         * 递归删除文件或者文件夹(深度优先)
         * 非法参数、文件夹不存在、文件不存在、删除异常都会返回false
         *
         */
        fun deleteRecursively(file: File?): Boolean {
            // Only directories are handled here: plain files also return false, so a single file
            // should go through deleteFileOrDir.
            if (file == null || !file.exists() || !file.isDirectory) {
                return false
            }

            var success = true
            // listFiles gives null when the folder cannot be listed, which ends in false.
            val fileList = file.listFiles()
            if (fileList != null) {
                for (childFile in fileList) {
                    // Files go through deleteFile and subfolders recurse. The first failure stops
                    // the loop, so later siblings and the folder itself stay in place.
                    if (childFile.isFile) {
                        success = deleteFile(childFile)

                    } else {
                        success = deleteRecursively(childFile)
                    }
                    if (!success) {
                        break
                    }
                }

                // The folder is removed last, only after every child is gone, because a non-empty
                // directory cannot be deleted.
                if (success) {
                    success = deleteFile(file)
                }
            } else {
                return false
            }

            return success
        }

        /**
         * A null argument counts as success and returns true. Directories are handed to
         * deleteRecursively.
         */
        fun deleteFileOrDir(file: File?): Boolean {
            if (file != null) {
                if (file.isDirectory) {
                    return deleteRecursively(file)
                } else {
                    var success: Boolean
                    // The file is first renamed to a unique sibling, for example /a/b.txt becomes
                    // /a/b.txt_rename_to_tmp_when_ followed by the current milliseconds, and that
                    // renamed file is deleted. If the file is missing, the name is taken or the
                    // rename fails, the original path is deleted directly.
                    var tmpName = file.absolutePath + "_rename_to_tmp_when_" + System.currentTimeMillis()
                    val tmpFile = File(tmpName)
                    success = if (file.exists() && !tmpFile.exists() && file.renameTo(tmpFile)) {
                        deleteFile(tmpFile)
                    } else {
                        deleteFile(file)
                    }

                    LogFacade.i("FileUtils", String.format("delete file %s, result: %b", file.path, success))
                    return success
                }
            }

            return true
        }

        /**
         * 将输入的inputStream流解压到指定的目标目录
         * @param {InputStream} inputStream 输入文件或者文件流
         * @param {File}uzipDir 解压后的目标目录
         */
        fun unzipStream(inputStream: InputStream?, uzipDir: File?) {
            // Returns nothing. Any exception is logged at info level and stops extraction at that
            // entry. The finally closes the ZipInputStream and, with it, the wrapped inputStream.
            val zin = ZipInputStream(BufferedInputStream(inputStream))
            try {
                var entry: ZipEntry? = null
                // One 8192-byte buffer is reused for every entry.
                val buffer = ByteArray(8192)
                while (zin.nextEntry.also { entry = it } != null) {
                    entry?.apply {
                        // Folder entries are skipped here. Their folders are created below from
                        // the parent paths of the files they contain, so empty folders are not
                        // recreated.
                        if (name.endsWith(".DS_Store") || name.contains("__MACOSX") || isDirectory) { // 过滤不必要的文件
                            return@apply
                        }
                        val file = File(uzipDir, name)
                        // isInsideDir compares canonical paths, so names such as ../x that would
                        // land outside uzipDir are skipped with a warning instead of written.
                        if (!isInsideDir(uzipDir, file)) {
                            LogFacade.w("FileUtils", "skip entry outside of target dir: $name")
                            return@apply
                        }
                        val dir = if (isDirectory) file else file.parentFile
                        // A parent folder that cannot be created throws. The outer catch logs it,
                        // and the whole extraction ends there.
                        if (!dir.isDirectory && !dir.mkdirs())
                            throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                        if (isDirectory)
                            return@apply
                        val fout = FileOutputStream(file)
                        try {
                            var count = -1
                            // zin.read returns -1 at the end of the current entry, not the whole
                            // archive, so each loop copies exactly one entry.
                            while (zin.read(buffer).also { count = it } != -1) {
                                fout.write(buffer, 0, count)
                            }
                        } finally {
                            fout.close()
                        }
                    }
                }
            } catch (e: Exception) {
                LogFacade.i("FileUtils", "extract failed:${e?.message}")
            } finally {
                zin?.close()
            }
        }

        /**
         * Unlike unzipStream, this keeps directory entries, creating them even when empty, and
         * filters out no metadata entries. Exceptions are not caught and reach the caller. The
         * caller owns the archive and closes it.
         */
        fun extractZip(archive: ZipFile, outputDir: File?) {
            val zipFileEntries: Enumeration<*> = archive.entries()
            val buffer = ByteArray(8192)
            while (zipFileEntries.hasMoreElements()) {
                val entry: ZipEntry = zipFileEntries.nextElement() as ZipEntry
                val currentEntry: String = entry.getName()
                val destFile = File(outputDir, currentEntry)
                if (!isInsideDir(outputDir, destFile)) {
                    LogFacade.w("FileUtils", "skip entry outside of target dir: $currentEntry")
                    continue
                }
                if (entry.isDirectory) {
                    destFile.mkdirs() // ensure this directory even if its empty
                    continue
                } else {
                    // Parent folders are created for files whose directory entry is absent or
                    // appears later in the archive.
                    val destinationParent: File? = destFile.parentFile
                    if (destinationParent != null && !destinationParent.exists()) destinationParent.mkdirs()
                    // copy this entry
                    val inputStream = archive.getInputStream(entry)
                    // use closes both streams even when a read or write throws.
                    inputStream.use {
                        val outputStream: OutputStream = BufferedOutputStream(FileOutputStream(destFile))
                        outputStream.use {
                            while (true) {
                                val readBytes = inputStream.read(buffer)
                                if (readBytes == -1) break
                                outputStream.write(buffer, 0, readBytes)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Requires the target's canonical path, with .. and symbolic links resolved, to equal the
         * base or to start with the base plus a separator. With base /data/out, /data/out/a
         * passes. /data/outx fails because of the separator. An entry ../a resolving to /data/a
         * fails. A null dir uses File(""), whose canonical path is the current working directory.
         */
        private fun isInsideDir(dir: File?, file: File): Boolean {
            val base = (dir ?: File("")).canonicalPath
            val target = file.canonicalPath
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            return target == base || target.startsWith(prefix)
        }

    }

    @Throws(IOException::class)
    fun copyFile(source: File, dest: File) {
        // On the one device model named in this check, the copy uses Kotlin's copyTo with
        // overwrite instead of file channels.
        if (Build.MODEL == "Redmi Note 4X") {
            source.copyTo(dest, true)
            return
        }
        var fc: FileChannel? = null
        var fw: FileChannel? = null
        var exception: IOException? = null
        try {
            fc = FileInputStream(source).channel
            fw = FileOutputStream(dest).channel
            var currentSize: Long = 0
            // Copies in windows of 40 MiB (41,943,040 bytes). A 100 MiB source takes transfers at
            // positions 0, 40 and 80 MiB, the last one moving the remaining 20 MiB.
            val maxBuffCount: Long = 40 * 1024 * 1024 // 40M
            while (currentSize < fc.size()) {
                fw.transferFrom(fc, currentSize, maxBuffCount)
                currentSize += maxBuffCount
            }
        } catch (e: IOException) {
            // The IOException is held so the channels can be closed before it is rethrown. A
            // failure while closing replaces it.
            exception = e
        } finally {
            try {
                fc?.close()
                fw?.close()
            } catch (e: IOException) {
                exception = e
            }
        }
        if (exception != null) throw exception
    }

    /**
     * 解压ZIP文件
     * @param {String} zipFile - Zip文件的完整路径
     * @param {String} zipDir - 解压的目标目录
     */
    fun unzip(zipFile: String?, zipDir: String?) {
        // Streams the archive through unzipStream first, which closes the input stream itself.
        // Only an IOException reaching this catch triggers the second attempt with ZipFile and
        // extractZip, for example FileInputStream failing to open zipFile. Both failures are only
        // logged.
        var zipFilePath = File(zipDir)
        var zipFileToExtract: InputStream? = null
        try {
            zipFileToExtract = FileInputStream(zipFile)
            unzipStream(zipFileToExtract, zipFilePath)
        } catch (e: IOException) {
            LogFacade.e("FileUtils", "unzip file failed:${e.message}")
            try {
                val zipFile = ZipFile(zipFile) // 用 ZipFile 读文件，方式2
                // use closes the ZipFile after extractZip, whether or not it throws.
                zipFile.use { extractZip(zipFile, zipFilePath) }
            } catch (e: Exception) {
                LogFacade.e("FileUtils", "extractFileFromZipNormal2 unzip file failed:${e.message}")
            }
        }

    }

    /**
     * 拷贝assets目录下文件到指定的目录
     * @param {Context} context 用于获取assets文件
     * @param {String} assetsFileName 要获取assets中的哪个文件
     * @param {String} targetPath 拷贝到哪里
     * @return {Boolean} 是否拷贝成功
     */
    fun copyAsset(context: Context, assetsFileName: String, targetPath: String?): Boolean {
        // The context parameter, not the stored one, supplies the assets. An existing file at
        // targetPath counts as success and is left untouched, with no check of its contents. Any
        // exception, such as a missing asset, returns false after an info log.
        return try {
            if (assetsFileName.isEmpty()) return false
            val file = File(targetPath)
            if (file.exists()) {
                return true
            }
            val input = context.assets.open(assetsFileName)
            input.use {
                var output = FileOutputStream(file)
                output.use {
                    var buffer = ByteArray(1024)
                    while (true) {
                        var readBytes = input.read(buffer)
                        if (readBytes == -1)
                            break
                        output.write(buffer, 0, readBytes)
                    }
                    output.flush()
                }
            }
            true
        } catch (e: Exception) {
            LogFacade.i("FileUtils", "copy failed")
            false
        }
    }
}
