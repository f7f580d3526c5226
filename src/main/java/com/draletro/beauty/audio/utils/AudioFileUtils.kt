package com.draletro.beauty.audio.utils

import com.lemon.faceu.common.utils.ErrorLogger
import com.draletro.beauty.filehook.DeletePathGuard
import com.lm.components.log.Logger
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.io.File

object AudioFileUtils {

    // Hook around File.delete(): only deletes paths the guard accepts
    @JvmStatic
    @Proxy
    @TargetClass
    fun deleteFileSafely(file: File): Boolean {
        Logger.w("FileHook", "hook_delete")
        return if (file is File && DeletePathGuard.checkPathIfEnabled(file.absolutePath)) file.delete() else false
    }

    /**
     * Returns true even when createNewFile returns false, for example when the file remains; only
     * an exception gives false.
     */
    fun createFile(fileName: String, deleteIfExist: Boolean): Boolean {
        val file = File(fileName)
        return try {
            if (file.exists() && deleteIfExist) {
                deleteFile(file)
            }
            // The folder is made first: nothing else makes the download folder before the first song.
            file.parentFile?.mkdirs()
            file.createNewFile()
            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            false
        }
    }

    fun deleteFile(file: File?): Boolean {
        file?.let {

            var deleteOriginSuccess = false
            var deleteTmpSuccess = true

            // The millisecond suffix gives each call its own temporary name.
            val tmpFile = File("${file.absolutePath}_rename_to_tmp_when_${System.currentTimeMillis()}")

            // Delete through a temporary name when the rename succeeds, otherwise delete in place
            if (file.exists() && !tmpFile.exists() && file.renameTo(tmpFile)) {
                deleteTmpSuccess = deleteFileSafely(tmpFile)
                deleteOriginSuccess = true
            }

            if (!deleteOriginSuccess) {
                deleteOriginSuccess = deleteFileSafely(file)
            }

            // After a successful rename the original name is gone, so only deleting the temporary
            // file can fail the result.
            return deleteOriginSuccess && deleteTmpSuccess
        }

        // A null file counts as deleted.
        return true
    }

}
