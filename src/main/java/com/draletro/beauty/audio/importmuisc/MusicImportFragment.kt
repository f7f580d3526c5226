/*
 * Hosts the music import screen by delegating its view to a MusicImportPager and forwarding show,
 * hide and pause events to the pager's current page. While the view exists, a local broadcast
 * receiver handles deletion and selection intents: it clears or refreshes the pager's selection
 * and notifies the listener. The window's soft input mode is set to ADJUST_NOTHING in onCreateView
 * and to ADJUST_PAN in onDestroyView. Source and page-show statistics are reported once, in
 * onCreate.
 */
package com.draletro.beauty.audio.importmuisc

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
import com.draletro.beauty.audio.LogManager
import com.draletro.beauty.audio.MusicStatistics
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.utils.AudioUtils

/**
 * 音乐导入页面
 *
 * 具体逻辑可看相关[MusicImportPager]实现
 */
class MusicImportFragment: Fragment(), MusicDownloadCallback {
    /**
     * Builds and owns the view returned from onCreateView, and holds the selection state that the
     * receiver reads and clears.
     */
    private val pager = MusicImportPager()

    var listener: MusicImportListener? = null

    interface MusicImportListener {
        fun onMusicSelected(music: SelectedMusic)

        fun onSelectionChanged()

        fun onCancel()

        fun onMusicDeleted(id: Long)
    }

    private var viewCache: HashMap<*, *>? = null

    override fun onStart() {
        super.onStart()

        // Context is null when the fragment is detached, and then attachContext is skipped.
        context?.let {
            AudioUtils.attachContext(it)
        }
    }

    /**
     * This is null when the pager's current view is not a MusicImportPage, which turns the
     * forwarding calls below into no-ops.
     */
    private val currentPage: MusicImportPage?
        get() = pager.currentView as? MusicImportPage

    override fun onShow() {
        currentPage?.onShow()
    }

    override fun onHide() {
        currentPage?.onHide()
    }

    override fun onPause() {
        // The page is paused before the fragment's own pause runs.
        currentPage?.onPause()
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before the fragment is added, and forwarding is skipped
        // then.
        if (!isAdded) {
            return
        }
        if (isVisibleToUser) {
            onShow()
        } else {
            onHide()
        }
    }

    /**
     * 用于接收全局广播，选中音乐之后需要进行选中态刷新
     */
    private val musicReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A delete intent is handled first and returns early, so it never reaches the
            // selection handling below.
            if (intent != null &&
                    intent.getBooleanExtra(KEY_EXTRAS_DELETE, false)) {
                // A missing id reads as 0. For example, with music 42 selected, deleting 42 clears
                // the selection, while deleting 7 keeps it; the listener is notified in both
                // cases.
                val musicId = intent.getLongExtra(KEY_EXTRAS_MUSIC_ID, 0)
                if (musicId == pager.getSelectedMusicId()) {
                    pager.clearSelection()
                }
                listener?.onMusicDeleted(musicId)
                return
            }

            (intent?.getSerializableExtra(KEY_EXTRAS_MUSIC) as SelectedMusic?)?.let {
                listener?.onMusicSelected(it)
            }
            pager.refreshSelection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The reported source label depends on whether the logger config is in extract mode.
        MusicStatistics.reportSource(
            if (LogManager.getConfig().isExtractMode()) "extract_music"
                else "url_download")
        MusicStatistics.reportPageShow()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        LogManager.getConfig().getLogger().i("MusicImportFragment", "onCreateView")

        // The receiver is registered here and unregistered in onDestroyView, so it only receives
        // broadcasts while the view exists.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(musicReceiver, IntentFilter("action.music.select"))
        }

        activity?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }

        // The pager receives the listener value that is held at the time of this call.
        return pager.createView(inflater, container, arguments, listener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(musicReceiver)
        }
        activity?.window?.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        LogManager.getConfig().getLogger().i("MusicImportFragment", "onDestroyView")
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun resetState() {
    }

    companion object {
        private const val KEY_EXTRAS_DELETE = "is_delete"
        private const val KEY_EXTRAS_MUSIC_ID = "music_id"
        private const val KEY_EXTRAS_MUSIC = "music_data"
    }
}
