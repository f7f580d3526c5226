/*
 * Backs a music-extraction screen: it loads saved extracted tracks from the local database into an
 * in-memory list, extracts new tracks from a video chosen through an event bus, and deletes tracks
 * from storage and disk. All work runs in coroutines that share one Job on the main dispatcher,
 * and database and file access move to the IO dispatcher, so the list and view are touched only on
 * the main thread. onExtractClicked must come before the video selection, because it registers the
 * listener that the first VideoSelectEvent removes. release cancels pending work and unregisters
 * that listener.
 */
package com.draletro.beauty.audio.importmusic.extract

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmuisc.extract.MusicExtractor
import com.draletro.beauty.audio.utils.LVDatabase
import com.draletro.beauty.audio.utils.PreferenceUtils
import com.draletro.beauty.filehook.DeletePathGuard
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.lm.components.log.Logger
import com.draletro.beauty.event.VideoSelectEvent
import java.io.File
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

class MusicExtractPresenter(private val view: MusicExtractView, private val context: Context) : MusicExtractContract, CoroutineScope {
    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this opening
     * marker and the closing one in the last init block bracket the setup of every field between
     * them.
     */
    init {
        MethodCollector.i(74339)
    }

    /**
     * Every coroutine launched here shares this Job, so cancelling it in release stops load,
     * delete and extraction work together, and any later launch starts already cancelled.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * Changed only inside coroutines resumed on the main thread, and handed to the view as this
     * same instance, so later adds and removals change what the view holds.
     */
    private val musicList = LinkedList<ExtractMusic>()
    private var extractMusicDialogShown by PreferenceUtils.preference(AudioEnvironment.host.context, "ExtractMusicDialog", "shown", false)

    override fun load() {
        MethodCollector.i(74335)
        launch {
            var list = withContext(Dispatchers.IO) {
                var database = LVDatabase.getInstance()
                database.getMusicDao().getAll()
            }
            musicList.clear()
            musicList.addAll(list)
            view.showMusicList(musicList)
        }
        MethodCollector.o(74335)
    }

    override fun onExtractClicked() {
        MethodCollector.i(74336)
        EventBus.instance().register("VideoSelectEvent", videoSelectListener)
        AudioEnvironment.host.getAudioProcessor().initialize(context)
        MethodCollector.o(74336)
    }

    override fun release() {
        MethodCollector.i(74338)
        AudioLogger.getLogger().i("MusicExtractPresenter", "onDetachFromWindow")
        coroutineContext[Job]?.cancel()
        EventBus.instance().unregister("VideoSelectEvent", videoSelectListener)
        MethodCollector.o(74338)
    }

    override fun onDeleteMusic(music: ExtractMusic) {
        MethodCollector.i(74337)
        launch {
            withContext(Dispatchers.IO) {
                LVDatabase.getInstance().getMusicDao().deleteById(music.id)
                LVDatabase.getInstance().selectedMusicDao().deleteById(music.id)
                File(music.filePath).deleteFileHook()
            }
            // A track that is not in the list, for example when load has not finished yet, is
            // still removed from both tables and from disk, but the view gets no update.
            var item = musicList.firstOrNull() { it.id == music.id }
            if (item != null) {
                // The index must be read before the item is removed, because onItemChanged
                // receives the item's former position.
                var index = musicList.indexOf(item)
                musicList.remove(item)
                view.onItemChanged(index)
            }
        }
        MethodCollector.o(74337)
    }


    private val videoSelectListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            MethodCollector.i(74333)
            // Events of other types are not consumed and leave the listener registered.
            if (event !is VideoSelectEvent) {
                MethodCollector.o(74333)
                return false
            }

            AudioLogger.getLogger().i("MusicExtractPresenter", "video select: ${event.path}")

            // Unregistering on the first match means each onExtractClicked call handles one
            // selection.
            EventBus.instance().unregister("VideoSelectEvent", this)

            launch(Dispatchers.Main) {
                var start = System.currentTimeMillis()
                var extractedMusic = MusicExtractor.extractMusic(event.path, event.duration)
                AudioLogger.getLogger().i("MusicExtractPresenter", "video len ${event.duration}, consume: ${System.currentTimeMillis() - start}")

                // An empty result is reported as a failure and leaves the list unchanged.
                if (extractedMusic.isEmpty()) {
                    view.onResolveFailed()
                } else {
                    extractedMusic.forEach {
                        // Each result is inserted at index 0, so a batch ends up at the head in
                        // reverse order, and onLoadComplete fires once per item.
                        musicList.add(0, it)
                        view.onLoadComplete()
                    }
                }
            }
            MethodCollector.o(74333)
            return true
        }
    }

    init {
        MethodCollector.o(74339)
    }

    companion object {
        // Lancet proxy for File.delete: only deletes paths that DeletePathGuard allows
        @JvmStatic
        @Proxy("delete")
        @TargetClass("java.io.File")
        fun File.deleteFileHook(): Boolean {
            MethodCollector.i(74318)
            Logger.w("FileHook", "hook_delete")

            // When the guard refuses the path, nothing is deleted and false is returned, the same
            // value File.delete gives on failure.
            if (this is File && DeletePathGuard.isDeletable(this.absolutePath))
            {
                val result = this.delete()
                MethodCollector.o(74318)
                return result
            }
            MethodCollector.o(74318)
            return false
        }
    }
}
