/*
 * Supplies the cleanup target and deletes it while summing its size, sending each deletion through
 * a path guard.
 */
package com.lm.components.cleaner

import com.draletro.beauty.filehook.DeletePathGuard
import com.lm.components.log.Logger
import java.io.File
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

abstract class FileHandle {
    abstract fun get(): File

    fun getSize(f: File): Long {
        return ComputeSize(f)
    }

    /**
     * Example: a directory holding files of 10 and 20 bytes returns 30; the files are deleted
     * first, and then the directory, which is empty by then.
     */
    private fun ComputeSize(f: File): Long {
        var size = 0L
        if (f.isDirectory) {
            f.listFiles()?.forEach { file ->
                if (file.isDirectory) {
                    size += ComputeSize(file)
                } else {
                    size += file.length()
                    deleteFile(file)
                }
            } ?: kotlin.run {
                size = f.length()
            }
        } else {
            size = f.length()
        }
        deleteFile(f)
        return size
    }

    companion object {
        @TargetClass("java.io.File")
        @Proxy("delete")
        @JvmStatic
        fun deleteFile(file: File): Boolean {
            Logger.w("FileHook", "hook_delete")
            // Deletes only when the guard allows the path; otherwise it returns false and the file
            // stays.
            if (file is File && DeletePathGuard.checkIfEnabled(file.absolutePath)) {
                return file.delete()
            }
            return false
        }
    }
}
