/*
 * Extracts the audio tracks of a video into a new directory under the host's channel folder and
 * saves each track as an ExtractMusic row in the music database. extractMusic runs
 * listExtractedFiles on the IO dispatcher, then passes each resulting path to buildMusic.
 * buildMusic gives the track the next order number and a name from the shared SongNameGenerator,
 * inserts it, and stores the returned id. deleteFileSafely deletes a file only when
 * DeletePathGuard approves its absolute path, and it logs a warning on every call.
 */
package com.draletro.beauty.audio.importmuisc.extract

import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.importmuisc.SongNameGenerator
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.audio.utils.LVDatabase
import com.draletro.beauty.filehook.DeletePathGuard
import com.lm.components.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.io.File

/**
 * 提取音频
 */
object MusicExtractor {

    /**
     * Reads a string resource on first use, so AudioEnvironment's host must be set up before this is
     * first touched.
     */
    val prefix by lazy {
        AudioEnvironment.host.context.getString(R.string.extract_music)
    }

    /**
     * One generator is shared by all calls, and buildMusic overwrites its prefix before building
     * each name.
     */
    private val extractSource = SongNameGenerator("提取音乐")

    @Proxy("delete")
    @TargetClass("java.io.File")
    @JvmStatic
    fun deleteFileSafely(file: File?): Boolean {
        Logger.w("FileHook","hook_delete")
        // Needs a non-null file and the guard's approval; otherwise it returns false and leaves
        // the disk untouched.
        if (file is File && DeletePathGuard.checkPathIfEnabled(file.absolutePath)) {
            return file.delete()
        }
        return false
    }

    /**
     * 返回提取的音频
     */
    suspend fun extractMusic(videoPath: String, duration: Long): List<ExtractMusic> {
        val resultList = mutableListOf<ExtractMusic>()
        //提取媒体
        val extractedList = withContext(Dispatchers.IO) {
            listExtractedFiles(videoPath)
        }
        // Results keep the order of the extracted paths, and every track gets the video's duration
        // unchanged. The inserts run one after another, so each buildMusic call sees the rows
        // added before it.
        extractedList.forEach {
            //写入数据到数据库
            resultList.add(buildMusic(it, duration))
        }
        return resultList
    }

    /**
     * 构造提取的音乐数据
     */
    private suspend fun buildMusic(
        filePath: String,
        duration: Long
    ): ExtractMusic {
        return withContext(Dispatchers.IO) {
            extractSource.prefix = prefix
            // The order is derived from every stored row, so three extracted tracks get three
            // consecutive order numbers after the current highest.
            val allMusics = LVDatabase.getInstance().getMusicDao().getAll()
            val order = extractSource.getNextOrder(allMusics)
            ExtractMusic(
                filePath = filePath,
                name = extractSource.buildName(order),
                duration = duration,
                order = order
            ).apply {
                id = LVDatabase.getInstance().getMusicDao().insert(this)
            }
        }
    }

    /**
     * 提取的文件列表
     */
    fun listExtractedFiles(videoPath: String): List<String> {
        // Hashing the path together with nanoTime gives a different directory name on each call,
        // even for the same video.
        val md5 = DebugSwitch.md5(videoPath + System.nanoTime().toString())
        val directory = File(AudioEnvironment.host.channel, md5)
        deleteFileSafely(directory)
        return if (!directory.exists()) {
            directory.mkdirs()
            val resultList = arrayListOf<String>()//提取的链接
            // The processor adds output paths to resultList under the directory (note the trailing
            // slash). If it returns false, any partial entries are cleared, so a failed extraction
            // gives an empty list.
            if (!AudioEnvironment.host.getAudioProcessor()
                    .extractResource(videoPath, "${directory.absolutePath}/", resultList)
            ) {
                resultList.clear()
            }
            resultList
        } else {
            directory.listFiles().map { it.absolutePath }
        }
    }
}
