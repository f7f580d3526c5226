/*
 * Lists local music in a RecyclerView and uses one tip TextView for the scanning, empty and hidden
 * states. After inflation it builds a MusicLocalPresenter with this view, shows the scanning tip
 * and then calls the presenter's onComplete. onMusicListLoaded receives the list and either shows
 * the empty tip or hides the tip and fills the adapter. Stop, pause and becoming invisible or gone
 * all stop the adapter's playback.
 */
package com.draletro.beauty.audio.importmusic.local

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.importmuisc.MusicDownloadView
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmuisc.extract.MusicLocalPresenter
import com.draletro.beauty.audio.importmuisc.local.ExtractCallback
import com.draletro.beauty.audio.importmuisc.local.MusicListCallback
import com.draletro.beauty.audio.importmusic.download.DownloadSongViewAdapter

class MusicLocalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MusicDownloadView, MusicListCallback {

    /**
     * Stays null until the first non-empty list arrives, so the stop calls before that do nothing.
     */
    private var songAdapter: DownloadSongViewAdapter? = null
    private var presenter: ExtractCallback? = null

    private val hintColor = Color.parseColor("#828282")

    /**
     * Looked up with findViewById on every access, so it only resolves after the layout is
     * inflated.
     */
    private val tvLocalMusicTips: TextView
        get() = findViewById(R.id.tvLocalMusicTips)

    private val rvLocalMusic: RecyclerView
        get() = findViewById(R.id.rvLocalMusic)

    private fun showScanningState() {
        tvLocalMusicTips.visibility = View.VISIBLE
        tvLocalMusicTips.text = context.getText(R.string.local_music_scanning)
        tvLocalMusicTips.setTextColor(hintColor)
        // Runs after the scanning tip is set, and is skipped if the presenter has not been created
        // yet.
        presenter?.onComplete()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The presenter has to exist before showScanningState, or the safe call there skips
        // onComplete.
        presenter = MusicLocalPresenter(this@MusicLocalView, context)
        showScanningState()
    }

    override fun onPrepare() {

    }

    override fun onPlay() {

    }

    override fun onStop() {
        songAdapter?.stopPlayback()
    }

    override fun onPause() {
        songAdapter?.stopPlayback()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Stop playback once the view is no longer shown
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            songAdapter?.stopPlayback()
        }
    }

    override fun onMusicListLoaded(list: List<ExtractMusic>) {
        if (list.isEmpty()) {
            tvLocalMusicTips.visibility = View.VISIBLE
            tvLocalMusicTips.text = context.getText(R.string.local_music_not_exist)
        } else {
            tvLocalMusicTips.visibility = View.GONE
            // The adapter is built only from the first non-empty list, and later calls just notify
            // that same adapter.
            if (songAdapter == null) {
                songAdapter = DownloadSongViewAdapter("local_music", list)
                rvLocalMusic.adapter = songAdapter
            }
            songAdapter?.notifyDataSetChanged()
        }
    }
}
