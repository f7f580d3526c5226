/*
 * Shows locally found music with a tips text for the scanning and empty states, backed by a
 * LocalMusicPresenter. It inflates nothing itself, so its children must be declared inside it in
 * the enclosing layout. onFinishInflate creates the presenter, shows the scanning tip and starts
 * the scan, and results come back through setData. The adapter is built on the first non-empty
 * list and after that is only notified of changes. Pausing, stopping or hiding the view resets
 * playback.
 */
package com.draletro.beauty.audio.importmuisc.local

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draletro.beauty.audio.R
import com.draletro.beauty.audio.importmuisc.MusicDownloadCallback
import com.draletro.beauty.audio.importmuisc.download.DownloadSongViewAdapter
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmuisc.extract.LocalMusicPresenter

import java.util.HashMap

/**
 * 本地音乐界面
 */
class MusicLocalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MusicDownloadCallback,
    LocalMusicViewCallback {
    /**
     * The empty-list branch of setData doesn't change the colour, so that tip keeps this grey.
     */
    private val scanningColor = Color.parseColor("#828282")

    private var adapter: DownloadSongViewAdapter? = null
    private var presenter: LocalPresenter? = null
    private var viewCache: HashMap<Int, View?>? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        // 创建 Presenter
        presenter = LocalMusicPresenter(this, context)
        showScanning()
    }

    /**
     * The tip is set before the scan starts, so it is already showing while the presenter works.
     */
    private fun showScanning() {
        (findViewCached(R.id.tvLocalMusicTips) as TextView).visibility = VISIBLE
        (findViewCached(R.id.tvLocalMusicTips) as TextView).text = context.getText(R.string.local_music_scanning)
        (findViewCached(R.id.tvLocalMusicTips) as TextView).setTextColor(scanningColor)
        presenter?.startScan()
    }

    /**
     * An empty list shows the not-exist tip and leaves any existing adapter and list as they were;
     * a non-empty list hides the tip.
     */
    override fun setData(entries: List<ExtractMusic>) {
        if (entries.isEmpty()) {
            (findViewCached(R.id.tvLocalMusicTips) as TextView).visibility = VISIBLE
            (findViewCached(R.id.tvLocalMusicTips) as TextView).text =
                context.getText(R.string.local_music_not_exist)
        } else {
            (findViewCached(R.id.tvLocalMusicTips) as TextView).visibility = GONE
            // Later calls don't hand their entries to the adapter; they only reach
            // notifyDataSetChanged, which also runs right after the first build.
            if (adapter == null) {
                adapter = DownloadSongViewAdapter(
                    "local_music",
                    entries)
                (findViewCached(R.id.rvLocalMusic) as RecyclerView).adapter = adapter
            }
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int
    ) {
        if (visibility == INVISIBLE || visibility == GONE) {
            adapter?.run { resetPlayState() }
        }
    }

    /**
     * Unlike the extract view, pausing here resets the play state instead of only pausing.
     */
    override fun onPause() {
        adapter?.run { resetPlayState() }
    }

    override fun onStop() {
        adapter?.run { resetPlayState() }
    }

    override fun onResume() {

    }

    override fun onReset() {

    }

    /**
     * Same lazy id cache as the extract view: a null lookup is stored but retried on the next
     * call.
     */
    fun findViewCached(id: Int) : View? {
        (viewCache ?: HashMap<Int, View?>().also { viewCache = it }).run {
            val cacheView = get(id)
            if (cacheView == null) {
                val newView = findViewById<View>(id)
                put(id, newView)
                return newView
            } else return cacheView
        }
    }
}
