/*
 * Creates temporary files in the system temp directory with a timestamp suffix. Each file goes
 * through hookDeleteOnExit, which logs and asks for deletion at JVM exit only if DeletePathGuard
 * allows that path. The Lancet annotations mark the same method as the replacement for
 * File.deleteOnExit calls.
 */
package com.lemon.faceu.common.utils.util

import com.lemon.faceu.common.constants.AppConfig
import com.lm.components.utils.FileUtils
import com.lm.components.log.Logger
import com.draletro.beauty.filehook.DeletePathGuard

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

object TempFileManager {

    private val cacheDir =
        lazyOf(FileUtils.resolveDir(AppConfig.volatileDir))

    // Only schedules deletion on exit for paths the guard allows.
    @JvmStatic
    @Proxy("deleteOnExit")
    @TargetClass("java.io.File")
    fun hookDeleteOnExit(file: File) {
        Logger.w("FileHook", "hook_deleteOnExit")
        if (file is File && DeletePathGuard.checkIfEnabled(file.absolutePath)) {
            file.deleteOnExit()
        }
    }

    fun createTimestamp(): String {
        // SS is the millisecond field with a minimum width of two, so 7 ms gives "07" and 345 ms
        // gives "345". The result is therefore 16 or 17 digits long.
        val sf = SimpleDateFormat("yyyyMMddHHmmssSS", Locale.US)
        return sf.format(Date(System.currentTimeMillis()))
    }

    @Throws(IOException::class)
    fun createTimestampedTempFile() = createTempFile(createTimestamp())

    @Throws(IOException::class)
    fun createTempFile(fileName:String) : File {
        // fileName becomes the suffix after a random part, so the name is "tmp", then random
        // digits, then the timestamp, with no extension added.
        return File.createTempFile("tmp", fileName).also {
            hookDeleteOnExit(it)
        }
    }

}
