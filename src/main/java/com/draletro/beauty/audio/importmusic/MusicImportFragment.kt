/*
 * Hosts the music import panel as a Fragment and connects it to a caller-supplied ImportListener.
 * When the view is created, it builds the panel and registers a local broadcast receiver for
 * "action.music.select". The receiver turns delete broadcasts into onMusicDeleted and other
 * broadcasts into onMusicSelected, and in both cases it may clear the panel's selected item.
 * Visibility hints, pause and start are forwarded only to a current view that is a
 * MusicDownloadView. While the view exists, the window's soft input mode is ADJUST_NOTHING, and
 * teardown sets it to ADJUST_PAN and turns reporting off.
 */
package com.draletro.beauty.audio.importmusic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.ImportCallbacks
import com.draletro.beauty.audio.importmuisc.MusicDownloadView
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.utils.AudioUtils
import com.lemon.faceu.common.utils.metadata.Scene
import java.io.Serializable

class MusicImportFragment(private val scene: Scene = Scene.MAIN_CAMERA) : Fragment(),
    ImportCallbacks {

    /**
     * onImportStarted and onViewDestroyed have empty defaults, so implementers only have to supply
     * the other three.
     */
    interface ImportListener {
        fun onMusicSelected(music: SelectedMusic, fromExtract: Int)
        fun onImportStarted() {}
        fun onViewDestroyed() {}
        fun onMusicDeleted(id: Long)
        fun onPanelStateChanged(show: Boolean, animate: Boolean)
    }

    companion object

    val musicView: MusicImportPanel = MusicImportPanel()
    /**
     * The panel receives this value once, in onCreateView, while the receiver and onDestroyView
     * read it at call time, so replacing it later only affects those two paths.
     */
    var listener: ImportListener? = null

    // Reacts to music deletion and selection broadcasts
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            MethodCollector.i(74215)
            // Delete handling comes first; a null intent or an is_delete of false falls through to
            // selection handling.
            if (intent != null && intent.getBooleanExtra("is_delete", false)) {
                // A missing music_id gives 0, which is still compared with the selection and
                // passed to onMusicDeleted.
                val musicId: Long = intent.getLongExtra("music_id", 0L)
                // The panel's selected item is hidden only when the deleted id matches the one
                // currently selected.
                if (musicId == musicView.getSelectedMusicIdValue()) {
                    musicView.hideSelectedMusic()
                }
                listener?.onMusicDeleted(musicId)
                MethodCollector.o(74215)
                return
            }
            var music: SelectedMusic? = null
            if (intent != null) {
                val s: Serializable? = intent.getSerializableExtra("music_data")
                // A null intent or an absent music_data extra leaves music null, so no selection
                // is reported.
                music = s as SelectedMusic?
            }
            music?.let { listener?.onMusicSelected(it, 0) }
            // Runs even when no music arrived, so every non-delete broadcast clears the panel's
            // selection.
            musicView.hideSelectedMusic()
            MethodCollector.o(74215)
        }
    }

    private fun getCurrentMusicView(): MusicDownloadView? {
        MethodCollector.i(74224)
        val view = musicView.currentView
        // Any other view type, or no view at all, gives null, and the prepare, stop and pause
        // calls are then skipped.
        if (view is MusicDownloadView) {
            // apply closes the MethodCollector pair before returning, matching the o call on the
            // null path below.
            return view.apply {
                MethodCollector.o(74224)
            }
        }
        MethodCollector.o(74224)
        return null
    }

    override fun onPrepare() {
        MethodCollector.i(74216)
        getCurrentMusicView()?.onPrepare()
        MethodCollector.o(74216)
    }

    fun onEmptyAction() {
    }

    fun onInvisible() {
        MethodCollector.i(74217)
        getCurrentMusicView()?.onStop()
        MethodCollector.o(74217)
    }

    override fun onCreate(bundle: Bundle?) {
        MethodCollector.i(74221)
        super.onCreate(bundle)
        // The report source is chosen once per fragment creation from the host's isExtractMusic
        // flag.
        AudioReporter.source = (if (AudioEnvironment.instance.host.isExtractMusic()) "extract_music" else "url_download")
        AudioReporter.reportImportPageEnter()
        MethodCollector.o(74221)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        MethodCollector.i(74222)
        AudioEnvironment.instance.host.getLogger().i("MusicImportFragment", "onCreateView")

        // Registration happens on each view creation and is paired with unregistering in
        // onDestroyView; if there is no context at that point, neither step happens.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(broadcastReceiver, IntentFilter("action.music.select"))
        }

        // onDestroyView later sets ADJUST_PAN regardless of what mode the window had before.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        val panelView = musicView.onCreateView(inflater, group, arguments, listener)
        MethodCollector.o(74222)
        return panelView
    }

    override fun onDestroyView() {
        MethodCollector.i(74223)
        super.onDestroyView()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver) }
        listener?.onViewDestroyed()
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        AudioEnvironment.instance.host.getLogger().i("MusicImportFragment", "onDestroyView")
        AudioReporter.enabled = false
        MethodCollector.o(74223)
    }


    override fun onPause() {
        MethodCollector.i(74219)
        // The current view is paused before super.onPause.
        getCurrentMusicView()?.onPause()
        super.onPause()
        MethodCollector.o(74219)
    }

    override fun onStart() {
        MethodCollector.i(74218)
        super.onStart()
        // Audio focus is requested again on every start, not only on first creation.
        context?.let { AudioUtils.requestFocusIfMusicActive(it) }
        MethodCollector.o(74218)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        MethodCollector.i(74220)
        super.setUserVisibleHint(isVisibleToUser)
        // Before the fragment is added, super only records the hint, and neither onPrepare nor
        // onInvisible runs.
        if (isAdded) {
            if (isVisibleToUser) {
                onPrepare()
            } else {
                onInvisible()
            }
            MethodCollector.o(74220)
            return
        }
        MethodCollector.o(74220)
    }
}
