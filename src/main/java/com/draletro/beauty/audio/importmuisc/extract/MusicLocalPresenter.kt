/*
 * Loads audio files from MediaStore on the IO dispatcher and passes the filtered list to
 * MusicListCallback. onComplete launches in this Main-bound scope, scans, replaces the cached
 * musicList and then notifies the view. A scan needs READ_EXTERNAL_STORAGE, sorts newest first,
 * drops rows rejected by shouldSkipFile and pulls a cover path through MusicCoverHelper. When the
 * cursor is opened, it reports whether any lookup failed.
 */
package com.draletro.beauty.audio.importmuisc.extract

import android.Manifest
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import com.lemon.faceu.common.utils.ErrorLogger
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.local.ExtractCallback
import com.draletro.beauty.audio.importmuisc.local.LocalMusic
import com.draletro.beauty.audio.importmuisc.local.MusicCoverHelper
import com.draletro.beauty.audio.importmuisc.local.MusicListCallback
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 从本地获取音乐
 */
class MusicLocalPresenter(
    private val musicView: MusicListCallback,
    private val context: Context
) : ExtractCallback, CoroutineScope {

    companion object {
    }

    /**
     * Main makes the view callback run on the main thread. SupervisorJob stops one failed launch
     * from cancelling the scope's other children.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
    private val musicList = mutableListOf<LocalMusic>()
    val repository by lazy { MusicCoverHelper() }

    private suspend fun scanLocalMusic(context: Context): List<LocalMusic> = withContext(Dispatchers.IO) {
        if (!PermissionHelper.hasPermissions(
                context,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            )
        ) {
            // Without the permission it returns an empty list, and no import status is reported.
            return@withContext mutableListOf<LocalMusic>()
        }
        var resolveFailed = false
        val musicList = mutableListOf<LocalMusic>()
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            MediaStore.Audio.Media.DATE_ADDED + " DESC"
        ) ?: return@withContext musicList
        try {
            // getColumnIndexOrThrow throws if a column is missing. The outer catch then marks the
            // scan as failed, finally closes the cursor, and the empty list is returned.
            val durationColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)
            val filePathColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
            val sizeColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)
            val idColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
            val titleColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
            val artistColumn =
                cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)

            while (cursor.moveToNext()) {
                try {
                    val duration = cursor.getLong(durationColumn)
                    val filePath = cursor.getString(filePathColumn)
                    val size = cursor.getLong(sizeColumn)
                    val audioId = cursor.getLong(idColumn)
                    val contentUri = ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        audioId
                    )
                    // The skip test runs before the title, artist and cover reads, so rejected
                    // rows never reach cover extraction.
                    if (shouldSkipFile(filePath, duration, size)) {
                        continue
                    }
                    val title = cursor.getString(titleColumn)
                    val artist = cursor.getString(artistColumn)
                    val coverPath = repository.extractCover(filePath, contentUri.toString())
                    musicList.add(
                        LocalMusic(
                            id = audioId,
                            filePath = filePath,
                            name = title,
                            duration = duration,
                            fileSize = size,
                            author = artist,
                            coverPath = coverPath,
                            fileUri = contentUri.toString()
                        )
                    )
                } catch (exception: Exception) {
                    // A failing row is logged, reported and flagged, and the loop goes on to the
                    // next row, so one bad entry does not end the scan.
                    exception.message?.apply {
                       AudioLogger.getLogger().e("MusicLocalPresenter", this)
                    }
                    ErrorLogger.reportException(exception)
                    resolveFailed = true
                }
            }
        } catch (exception: Exception) {
            resolveFailed = true
        } finally {
            cursor.close()
        }
        // One report per opened cursor: success is true only if no column or row lookup threw.
        AudioReporter.reportImportStatus(!resolveFailed, "resolve_failed")
        return@withContext musicList
    }

    override fun onComplete() {
        launch {
            val scannedList = withContext(Dispatchers.IO) { scanLocalMusic(context) }
            // The list is replaced only after the scan finishes on Main. The view receives this
            // same mutable list instance.
            musicList.clear()
            musicList.addAll(scannedList)
            musicView.onMusicListLoaded(musicList)
        }
    }

    fun shouldSkipFile(filePath: String, duration: Long, size: Long): Boolean {
        // The suffix test ignores case, and && binds tighter than ||, so it forms one clause.
        // Example: "a.MP3" of 5 MB passes that test, "a.flac" is skipped, and a 150 MB "a.mp3" is
        // skipped because it is over 100 MiB (104,857,600 bytes). The allowed duration range comes
        // from linkConfig.
        return AudioEnvironment.host.linkConfig.isOutOfRange(duration) //不合法的时长
                || size > 100L * 1024 * 1024
                || !filePath.endsWith(".mp3", true) && !filePath.endsWith(
            ".wav",
            true
        ) //不合法的后缀
    }
}
