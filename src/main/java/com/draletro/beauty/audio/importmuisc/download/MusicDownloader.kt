/*
 * Turns a shared music link into a saved audio file and a database record. downloadSong posts the
 * link to the host's link service, picks the audio address or falls back to the video address, and
 * checks duration, length limit, duplicates and cancellation. It then streams the file under the
 * host directory and, for video, swaps in the extracted audio at the same path. It returns a
 * result code with the duration. Most exits report a reason string through AudioReporter. The
 * preference flag and the effect DAO tie successful downloads to downloadSongs, isDownloading and
 * cancelDownload.
 */
package com.draletro.beauty.audio.importmuisc.download

import android.content.Context
import android.media.MediaMetadataRetriever
import com.google.gson.Gson
import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.log.Logger
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.SongNameGenerator
import com.draletro.beauty.audio.utils.AudioFileUtils
import com.draletro.beauty.audio.utils.LVDatabase
import com.draletro.beauty.audio.utils.PreferenceUtils
import com.draletro.beauty.filehook.DeletePathGuard
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URLDecoder

class MusicDownloader(private val context: Context) : MusicDownloadController {

    /**
     * Shared by every call: downloadSong sets its prefix before building a name, so buildName uses
     * whichever prefix the latest call set.
     */
    private val nameGenerator = SongNameGenerator()

    /**
     * Stored in the "pref_music_download" preferences under "has_downloaded", default false; set
     * to true after each successful record insert and read back by isDownloading.
     */
    private var kvHasDownloaded: Boolean by PreferenceUtils.preference(
        AudioEnvironment.host.context,
        "pref_music_download",
        "has_downloaded",
        false
    )

    /**
     * Result codes as paired with the reports below: 0 success (second value is the duration), 1
     * already downloaded, 2 link lookup failed, 3 download failed, 4 extraction or unexpected
     * failure, 5 cancelled, 6 over the length limit; every non-zero code carries 0L.
     */
    override fun downloadSong(originalUrl: String, isDownload: (String) -> Boolean, isCancel: () -> Boolean): Pair<Int, Long> {
        val startTime = System.currentTimeMillis()
        val response = try {
            // Gson escapes the link into {"url": ...}, which JSONObject parses back into the
            // request body.
            val songUrl = Gson().toJson(mapOf("url" to originalUrl))
            val service = AudioEnvironment.host
            val result = service.getFetcher().postJson(
                service.linkConfig.urlGetRealLink,
                JSONObject(songUrl)
            )
            AudioEnvironment.host.getLogger().e("MusicDownloadModel", result)
            // An empty reply becomes null, so data is null and the final else branch reports "get
            // link failure" with code 2.
            if (result.isNotEmpty()) {
                Gson().fromJson(result, GetMusicLinkResponse::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            AudioReporter.reportDownload(
                "",
                originalUrl,
                System.currentTimeMillis() - startTime,
                0L, "user", false,
                "get link fail, ${e.message}"
            )
            return Pair(2, 0L)
        }

        // isCancel is polled at several checkpoints (after the lookup, before opening the stream,
        // after opening it, after extraction, before inserting), so cancellation only takes effect
        // at those points.
        if (isCancel()) {
            AudioReporter.reportDownload(
                "", originalUrl, System.currentTimeMillis() - startTime,
                0L, "user", false,
                "user cancel"
            )
            return Pair(5, 0L)
        }
        val data = response?.data
        if (data != null) {
            var realUrl = data.audioUrl
            // Without an audio link the video link is used and the audio is extracted after download.
            val isDouYin = realUrl.isNullOrEmpty()
            if (realUrl.isNullOrEmpty()) {
                nameGenerator.prefix = "抖音"
                realUrl = data.videoUrl
            } else {
                nameGenerator.prefix = "歌曲"
            }
            // Reached only when both audioUrl and videoUrl are null or empty.
            if (realUrl.isNullOrEmpty()) {
                AudioReporter.reportDownload(
                    "", data.name.orEmpty(),
                    System.currentTimeMillis() - startTime, 0L, "user", false,
                    "get link fail"
                )
                return Pair(2, 0L)
            }

            // -1 means the metadata could not be read at all, which is treated as a link failure
            // (code 2), not as a zero-length song.
            val duration = getDurationFromUrl(realUrl)
            if (duration == -1L) {
                AudioReporter.reportDownload(
                    "", data.name.orEmpty(),
                    System.currentTimeMillis() - startTime, 0L, "user", false,
                    "get link fail"
                )
                return Pair(2, 0L)
            }
            if (AudioEnvironment.host.linkConfig.isOutOfRange(duration)) {
                AudioReporter.reportDownload(
                    "", data.name.orEmpty(),
                    System.currentTimeMillis() - startTime, 0L, "user", false,
                    "over limit"
                )
                return Pair(6, 0L)
            }

            // Without a server-supplied name, the next order number is derived from every stored
            // record and used in the generated name; with a name, pos stays 0 and is still stored
            // in the record.
            val hasName = !data.name.isNullOrEmpty()
            var pos = 0
            if (!hasName) {
                pos = nameGenerator.getNextOrder(downloadSongs)
            }
            val fileName = if (!hasName) nameGenerator.buildName(pos) else data.name.orEmpty()
            // The bytes are round-tripped through UTF-8 and then URL-decoded, e.g. "a%20b.mp3"
            // becomes "a b.mp3"; this decoded form is what duplicate checks see and what gets
            // stored.
            val fullUrl = URLDecoder.decode(String(realUrl.toByteArray(), Charsets.UTF_8), "UTF-8")

            // The caller decides what counts as a duplicate from the decoded URL; true stops here
            // with code 1 before any network transfer.
            if (isDownload(fullUrl)) {
                AudioReporter.reportDownload(
                    "", fileName, System.currentTimeMillis() - startTime, 0L, "user", false,
                    "download repeat"
                )
                return Pair(1, 0L)
            }
            if (isCancel()) {
                AudioReporter.reportDownload(
                    "", fileName, System.currentTimeMillis() - startTime, 0L, "user", false,
                    "user cancel"
                )
                return Pair(5, 0L)
            }
            // A throwing openStream returns code 3 without a report; a null result is handled
            // below with one.
            val responseBody = try {
                AudioEnvironment.host.getFetcher().openStream(fullUrl)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                return Pair(3, 0L)
            }
            // The finally below closes responseBody on every return from this block, including the
            // early cancel returns.
            try {
                if (isCancel()) {
                    return Pair(5, 0L)
                }
                if (responseBody == null) {
                    AudioReporter.reportDownload(
                        "", fileName, System.currentTimeMillis() - startTime,
                        0L, "user", false,
                        "download fail"
                    )
                    return Pair(3, 0L)
                }

                val saveDir = AudioEnvironment.host.appId
                // Plain concatenation, so saveDir must end with a separator: with saveDir
                // "/d/music/" and name "a.mp3" the path is "/d/music/a.mp3".
                val path = saveDir + fileName

                // A name such as "../x" puts the path outside saveDir and falls through to the
                // "download fail" branch with code 3.
                if (isInsideDir(saveDir, path) && AudioFileUtils.createFile(path, true)) {
                    val file = File(path)
                    try {
                        // copyStreamToFile returns false only when closing fails; an IOException
                        // during the copy itself propagates to the catch below, which deletes the
                        // partial file.
                        if (!copyStreamToFile(responseBody, file)) {
                            AudioReporter.reportDownload(
                                "", fileName,
                                System.currentTimeMillis() - startTime,
                                0L, "user", false,
                                "download fail"
                            )
                            return Pair(3, 0L)
                        }

                        if (isDouYin) {
                            val outputMp3 = ArrayList<String>()
                            val outDir = AudioEnvironment.host.appId
                            // extractResource writes its output paths into outputMp3; both a false
                            // return and an empty list count as failure.
                            val extractRet = AudioEnvironment.host.getAudioProcessor().extractResource(path, outDir, outputMp3)

                            if (isCancel()) {
                                return Pair(5, 0L)
                            }
                            if (outputMp3.isEmpty() || !extractRet) {
                                deleteFile(file)
                                AudioReporter.reportDownload(
                                    "", fileName,
                                    System.currentTimeMillis() - startTime, 0L, "user", false,
                                    "extract failure"
                                )
                                return Pair(4, 0L)
                            }
                            // Only the first extracted file is used: the downloaded video is
                            // deleted and the audio is renamed onto the video's path, so the
                            // stored path points to audio.
                            val audioFile = File(outputMp3[0])
                            if (!audioFile.exists()) {
                                AudioReporter.reportDownload(
                                    "", fileName,
                                    System.currentTimeMillis() - startTime, 0L, "user", false,
                                    "extract failure"
                                )
                                return Pair(4, 0L)
                            } else {
                                deleteFile(file)
                                audioFile.renameTo(File(path))
                            }

                            val dao = LVDatabase.getInstance().getEffectDao()
                            // The record keeps the decoded URL for duplicate checks and the
                            // original link as entered, plus the order number used for naming.
                            dao.insert(DownloadSong(fileName, duration, fullUrl, originalUrl, path, pos))
                            kvHasDownloaded = true
                            AudioReporter.reportDownload(
                                "", fileName, System.currentTimeMillis() - startTime, File(path).length(),
                                "user", true
                            )
                            return Pair(0, duration)
                        } else {
                            if (isCancel()) {
                                AudioReporter.reportDownload(
                                    "", fileName, System.currentTimeMillis() - startTime,
                                    0L, "user", false,
                                    "user cancel"
                                )
                                return Pair(5, 0L)
                            }
                            // Same limit check as before the download, applied again on the
                            // direct-audio path just before the record is written.
                            if (AudioEnvironment.host.linkConfig.isOutOfRange(duration)) {
                                deleteFile(file)
                                AudioReporter.reportDownload(
                                    "", fileName,
                                    System.currentTimeMillis() - startTime,
                                    0L, "user", false,
                                    "over limit"
                                )
                                return Pair(6, 0L)
                            }
                            LVDatabase.getInstance().getEffectDao().insert(DownloadSong(fileName, duration, fullUrl, originalUrl, path, pos))
                            kvHasDownloaded = true
                            AudioReporter.reportDownload(
                                "", fileName, System.currentTimeMillis() - startTime, file.length(),
                                "user", true
                            )
                            return Pair(0, duration)
                        }
                    } catch (e: IOException) {
                        AudioFileUtils.deleteFileSafely(File(path))
                        AudioReporter.reportDownload(
                            "", fileName, System.currentTimeMillis() - startTime, 0L, "user", false,
                            "download fail, ${e.message}"
                        )
                        return Pair(3, 0L)
                    }
                } else {
                    AudioReporter.reportDownload(
                        "", fileName, System.currentTimeMillis() - startTime, 0L, "user", false,
                        "download fail"
                    )
                    return Pair(3, 0L)
                }
            } catch (e: Exception) {
                AudioReporter.reportDownload(
                    "", fileName, System.currentTimeMillis() - startTime, 0L, "user", false,
                    "download fail, ${e.message}"
                )
                ErrorLogger.logException(e)
                return Pair(4, 0L)
            } finally {
                try {
                    responseBody?.close()
                } catch (e: IOException) {
                    ErrorLogger.logException(e)
                }
            }
        } else {
            AudioReporter.reportDownload(
                "", "", System.currentTimeMillis() - startTime, 0L, "user", false,
                "get link failure"
            )
            return Pair(2, 0L)
        }
    }

    /**
     * Reads 1024-byte chunks until read returns -1, then flushes. The wrappers and the original
     * stream are closed in the finally. Whether a copy error or a failed close wins is settled
     * there.
     */
    private fun copyStreamToFile(stream: InputStream, file: File): Boolean {
        val buffer = ByteArray(1024)
        var bs: BufferedInputStream? = null
        var os: BufferedOutputStream? = null
        try {
            bs = BufferedInputStream(stream)
            os = BufferedOutputStream(FileOutputStream(file))
            var length = bs.read(buffer)
            while (length >= 0) {
                os.write(buffer, 0, length)
                length = bs.read(buffer)
            }
            os.flush()
        } finally {
            // A return inside finally discards any exception already propagating from the copy, so
            // a failed close turns a read or write error into a plain false.
            try {
                bs?.close()
            } catch (e: IOException) {
                ErrorLogger.logException(e)
                return false
            }
            try {
                os?.close()
            } catch (e: IOException) {
                ErrorLogger.logException(e)
                return false
            }
            // An Exception while closing the original stream is only logged and the copy still
            // counts as success; only a non-Exception Throwable makes it return false.
            try {
                stream.close()
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            } catch (e: Throwable) {
                ErrorLogger.logException(e)
                return false
            }
        }
        return true
    }

    /**
     * Compares canonical paths with a trailing separator, so "/d/music/../x.mp3" resolves to
     * "/d/x.mp3" and fails, and "/d/musicx/a" does not match base "/d/music"; a canonicalisation
     * error counts as outside.
     */
    private fun isInsideDir(dir: String, path: String): Boolean {
        return try {
            val base = File(dir).canonicalPath
            val target = File(path).canonicalPath
            val prefix = if (base.endsWith(File.separator)) base else base + File.separator
            target.startsWith(prefix)
        } catch (e: IOException) {
            ErrorLogger.logException(e)
            false
        }
    }

    /**
     * Each access queries the DAO again and returns a new list, so edits to it do not touch the
     * database.
     */
    override val downloadSongs: MutableList<DownloadSong>
        get() = LVDatabase.getInstance().getEffectDao().getAll().toMutableList()

    /**
     * Reflects the preference flag, i.e. whether any download has ever succeeded; nothing in this
     * class sets it back to false.
     */
    override val isDownloading: Boolean
        get() = kvHasDownloaded

    /**
     * The file and the download record are removed by the same id (this database keeps no download history); a
     * missing record does nothing.
     */
    override fun cancelDownload(id: Long) {
        val song = LVDatabase.getInstance().getEffectDao().getById(id)
        song?.let {
            val file = File(song.filePath)
            // deleteFile goes through the path guard, so the file may stay on disk while the
            // record below is still removed.
            if (file.exists()) {
                deleteFile(file)
            }
            LVDatabase.getInstance().getEffectDao().deleteById(id)
        }
    }

    /**
     * Returns the duration in milliseconds from METADATA_KEY_DURATION, or -1 when the key is
     * missing or anything fails. The retriever is released in every case.
     */
    private fun getDurationFromUrl(url: String): Long {
        val retriever = MediaMetadataRetriever()
        val uri = URLDecoder.decode(url, "utf-8")
        AudioLogger.getLogger().i("MusicDownloadModel", "url:$url, realUrl: $uri")
        try {
            // An empty header map is passed, so the remote source is opened with no extra request
            // headers.
            retriever.setDataSource(uri, LinkedHashMap<String, String>())
            // A non-numeric value makes toLong throw, which the catch turns into -1 as well.
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: -1
            AudioLogger.getLogger().i("MusicDownloadModel", "getDuration(url: $uri): $duration")
            return duration
        } catch (e: Exception) {
            AudioLogger.getLogger()
                .e("MusicDownloadModel", "get duration error: ${e.message}")
            return -1
        } finally {
            try {
                retriever.release()
            } catch (e: Exception) {
                AudioLogger.getLogger()
                    .e("MusicDownloadModel", "release retriever error: ${e.message}")
            }
        }
    }

    companion object {
        // Hooked replacement for File.delete that only deletes paths the guard allows.
        @JvmStatic
        @Proxy("delete")
        @TargetClass("java.io.File")
        fun deleteFile(file: File): Boolean {
            Logger.w("FileHook", "hook_delete")
            // When the guard refuses the path, the file is left untouched and false is returned
            // just as for a failed delete.
            if (DeletePathGuard.isDeletable(file.absolutePath)) {
                return file.delete()
            }
            return false
        }
    }
}
