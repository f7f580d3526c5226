/*
 * Keeps per-file trim ranges in memory, keyed by file path and seeded from the selected-music
 * table when the object is first used. saveTrim records a range and can also file it as online or
 * local by music id. sendSelection reads the current range, marks it selected in whichever of
 * those maps holds the path, optionally inserts a row, and broadcasts the selection with a panel
 * index.
 */
package com.draletro.beauty.audio.importmuisc.preview

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.utils.LVDatabase

import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap

object TrimInfoResolver {

    private val trimMap = ConcurrentHashMap<String, TrimInfo>()
    private val onlineTrims = ConcurrentHashMap<String, TrimInfo>()
    private val onlineSelectedTrims = hashMapOf<String, TrimInfo>()
    private val localTrims = ConcurrentHashMap<String, TrimInfo>()
    private val localSelectedTrims = ConcurrentHashMap<String, TrimInfo>()

    init {
        loadFromDatabase()
    }

    private fun panelIndexFor(music: ExtractMusic, way: String):Int {
        // "matching" maps to 4 only for ids other than 12345678910L; with that id it falls through
        // to the else branch and yields 3.
        if (way == "matching" && music.id != 12345678910L) {
            return 4
        }
        return when (way) {
            "url_download" -> 0
            "extract_music" -> 1
            "local_music" -> 2
            "aweme_collect" -> 3
            else -> 3
        }
    }

    fun sendSelection(context: Context, itemData: ExtractMusic, way: String = "", saveInDB: Boolean = true) {
        val trim = getTrim(itemData)
        val selectedMusic = SelectedMusic(itemData, trim.trimIn, trim.trimOut, way)
        if (onlineTrims.containsKey(itemData.filePath)) {
            onlineSelectedTrims[itemData.filePath] = trim
        }

        if (localTrims.containsKey(itemData.filePath)) {
            localSelectedTrims[itemData.filePath] = trim
        }

        if (saveInDB) {
            // The row id returned by the insert is stored on the object before it is serialized
            // into the intent.
            selectedMusic.id = LVDatabase.getInstance().selectedMusicDao().insert(selectedMusic)
        }

        val intent = Intent("action.music.select")
        intent.putExtra("music_data", selectedMusic as Serializable)
        intent.putExtra("panel_index", panelIndexFor(itemData, way))
        // sendBroadcastSync runs the registered receivers before it returns, so they see the
        // selection on this thread.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
    }

    fun saveTrim(music: ExtractMusic, musicTrim: TrimInfo, saveOnline: Boolean = false) {
        trimMap[music.filePath] = musicTrim
        if (saveOnline && music.id != 12345678910L) onlineTrims[music.filePath] = musicTrim
        if (saveOnline && music.id == 12345678910L) localTrims[music.filePath] = musicTrim
    }

    fun getTrim(music: ExtractMusic): TrimInfo {
        // Without a saved range the whole track is used; for example, a duration of 30000 gives
        // TrimInfo(0, 30000).
        return trimMap[music.filePath] ?: TrimInfo(0, music.duration.toInt())
    }

    fun loadFromDatabase() {
        for (music in LVDatabase.getInstance().selectedMusicDao().getAll()) {
            // Later rows for the same path overwrite earlier ones.
            trimMap[music.filePath] = TrimInfo(music.trimIn, music.trimOut)
        }
    }
}
