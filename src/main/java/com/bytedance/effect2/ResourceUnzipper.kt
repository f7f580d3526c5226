/*
 * Extracts zip archives into a target directory and deletes files and directory trees through a
 * guarded delete. unzipFile first streams the archive with unzipStream; if an IOException escapes,
 * it reopens the path as a ZipFile and walks its entries with unzipArchive. Both extractors check
 * each entry's canonical path against the destination before writing. Deletion routes every file
 * removal through deleteFileHooked, which asks DeletePathGuard before calling File.delete. One
 * lazily created instance holds a main-looper Handler that turns message codes 1 and 0 into the
 * success and error callbacks.
 */
package com.bytedance.effect2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream

import kotlin.jvm.JvmStatic

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

import com.bytedance.util.Logger
import com.draletro.beauty.filehook.DeletePathGuard
import com.lm.components.log.Logger as ComponentsLog

class ResourceUnzipper private constructor(val context: Context) {
    var callback: UnzipCallback? = null

    /**
     * Runs on the main looper, so callbacks arrive on the UI thread. Code 1 calls onSuccess and
     * code 0 calls onError with msg.obj as text. Other codes, or a null callback, are ignored.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            callback?.let {
                if (msg.what == 1) {
                    it.onSuccess()
                }
                if (msg.what == 0) {
                    it.onError(msg.obj.toString())
                }
            }
        }
    }

    /**
     * targetPath must not be null, because File(String) rejects null; both extraction paths write
     * into the same destination.
     */
    fun unzipFile(zipPath: String?, targetPath: String?) {
        val zipFile = File(targetPath)
        try {
            val stream =
                FileInputStream(zipPath)
            unzipStream(stream, zipFile)
        } catch (e: IOException) {
            Logger.e("FileUtils", "unzip file failed:" + e.message)
            try {
                // use closes the ZipFile whether or not extraction succeeds; failures here are
                // only logged, so unzipFile never reports an error to its caller.
                ZipFile(zipPath).use { unzipArchive(it, zipFile) }
            } catch (e2: Exception) {
                Logger.e("FileUtils", "extractFileFromZipNormal2 unzip file failed:" + e2.message)
            }
        }
    }

    companion object {
        private var resourceUnzipper: ResourceUnzipper? = null

        /**
         * Compares canonical paths, so .. segments are resolved. Example: destination /data/res
         * with entry ../x gives /data/x, which neither equals /data/res nor starts with
         * /data/res/, so IOException is thrown. The added separator stops /data/res2/a from
         * passing as inside /data/res. A null destination is checked against the canonical current
         * directory.
         */
        @Throws(IOException::class)
        private fun ensureInsideDestination(destination: File?, file: File) {
            val base = (destination ?: File("")).canonicalPath
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            val target = file.canonicalPath
            if (target != base && !target.startsWith(prefix)) {
                throw IOException("Entry is outside of the target dir: " + file.path)
            }
        }

        @Throws(IOException::class)
        fun unzipStream(stream: InputStream?, destination: File?) {
            val zipInputStream = ZipInputStream(BufferedInputStream(stream))
            try {
                // One 8 KiB copy buffer is reused for every entry.
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    // getNextEntry returns null at the end of the archive, which ends the loop.
                    val zipEntry = zipInputStream.getNextEntry() ?: break
                    if (zipEntry!!.isDirectory()) {
                        continue
                    }
                    if (zipEntry!!.getName().endsWith(".DS_Store") || zipEntry!!.getName()
                            .contains("__MACOSX")
                    ) {
                        // mac os 临时文件,忽略
                        continue
                    }
                    val file = File(destination, zipEntry.getName())
                    ensureInsideDestination(destination, file)
                    val targetParentFile: File =
                        if (zipEntry!!.isDirectory()) file else file.parentFile
                    // Creates missing parent folders, because a stream can list a file before or
                    // without its directory entry. If mkdirs fails, the FileNotFoundException is
                    // caught and logged below.
                    if (!targetParentFile.isDirectory()) {
                        if (!targetParentFile.mkdirs()) {
                            throw FileNotFoundException("Failed to ensure directory: " + targetParentFile.absolutePath)
                        }
                    }
                    if (zipEntry!!.isDirectory()) {
                        continue
                    }
                    val fileOutputStream = FileOutputStream(file)
                    try {
                        var count: Int
                        // read returns -1 at the end of the current entry, not of the whole
                        // archive, so each file receives only its own bytes.
                        while (zipInputStream.read(buffer).also { count = it } != -1) {
                            fileOutputStream.write(buffer, 0, count)
                        }
                    } finally {
                        fileOutputStream.close()
                    }
                }
            } catch (e: Exception) {
                Logger.i("FileUtils", "extract failed:" + e.message)
            } finally {
                zipInputStream.close()
            }
        }

        /**
         * Unlike unzipStream, this method lets exceptions reach the caller and creates directory
         * entries explicitly.
         */
        @Throws(Exception::class)
        fun unzipArchive(archive: ZipFile, destination: File?) {
            val includes = archive.entries()
            val buffer = ByteArray(8 * 1024)
            while (includes.hasMoreElements()) {
                var entry: ZipEntry? = null
                entry = includes.nextElement()
                val name = entry!!.name
                val file = File(destination, name)
                ensureInsideDestination(destination, file)
                if (entry!!.isDirectory) {
                    file.mkdirs()
                } else {
                    if (file.parentFile != null && !file.parentFile.exists()) {
                        file.parentFile.mkdirs()
                    }
                    // The entry stream is closed even if opening the output fails; closing bos
                    // also closes fos.
                    val `is` = archive.getInputStream(entry)
                    try {
                        val fos = FileOutputStream(file)
                        val bos = BufferedOutputStream(fos)
                        try {
                            var count: Int
                            while (`is`.read(buffer).also { count = it } != -1) {
                                bos.write(buffer, 0, count)
                            }
                        } finally {
                            bos.close()
                        }
                    } finally {
                        `is`.close()
                    }
                }
            }
        }

        /**
         * Works depth-first: it deletes every child, files through the guard and subfolders
         * recursively, and removes dir itself only if all of them succeeded. It stops at the first
         * failure and leaves the rest. It returns false for null, missing, non-directory or
         * unlistable input.
         */
        fun deleteDirectory(dir: File?): Boolean {
            var success = false
            if (dir != null && dir.exists() && dir.isDirectory) {
                val children = dir.listFiles()
                if (children != null) {
                    success = true
                    for (child in children) {
                        success = if (child.isFile) {
                            deleteFileHooked(child)
                        } else {
                            deleteDirectory(child)
                        }
                        if (!success) {
                            break
                        }
                    }
                } else {
                    return false
                }
                if (success) {
                    success = deleteFileHooked(dir)
                }
                return success
            }
            return false
        }

        /**
         * A null file returns true. A file is first renamed and the renamed copy is deleted. If
         * the file is missing, the temporary name already exists, or the rename fails, delete is
         * called on the original path instead.
         */
        fun deleteFileOrDirectory(file: File?): Boolean {
            var deleted = true
            if (file != null) {
                if (file.isDirectory) {
                    return deleteDirectory(file)
                } else {
                    // Example: /a/b.png becomes /a/b.png_rename_to_tmp_when_ followed by the
                    // current millisecond timestamp.
                    val f = File(file.absolutePath + "_rename_to_tmp_when_" + System.currentTimeMillis())
                    var renamed = false
                    if (file.exists() && !f.exists()) {
                        renamed = file.renameTo(f)
                        if (renamed) {
                            deleted = deleteFileHooked(f)
                        }
                    }
                    if (!renamed) {
                        deleted = deleteFileHooked(file)
                    }
                    Logger.i("FileUtils", String.format("delete file %s, result: %b", file.path, deleted))
                }
            }
            return deleted
        }

        /**
         * The annotations mark this as a Lancet proxy for File.delete. It logs each call and
         * returns false for null or for a path that DeletePathGuard.canDelete rejects; otherwise
         * it returns the result of File.delete.
         */
        @Proxy("delete")
        @TargetClass("java.io.File")
        @JvmStatic
        fun deleteFileHooked(file: File?): Boolean {
            ComponentsLog.w("FileHook", "hook_delete")
            if (file == null) return false
            return if (!DeletePathGuard.canDelete(file.absolutePath)) {
                false
            } else file.delete()
        }

        /**
         * Keeps the first context it receives; later calls return the same instance whatever their
         * argument.
         */
        @JvmStatic
        fun getInstance(context: Context): ResourceUnzipper? {
            if (resourceUnzipper == null) {
                resourceUnzipper = ResourceUnzipper(context)
            }
            return resourceUnzipper
        }
    }

    /**
     * Receives the outcome that handler delivers on the main thread.
     */
    interface UnzipCallback {
        fun onSuccess()
        fun onError(error: String)
    }
}
