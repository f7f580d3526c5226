/*
 * Shows the list of extracted music and connects it to an ExtractPresenter, routing dialog, toast,
 * broadcast and lifecycle events between them. The layout is inflated in init, and onFinishInflate
 * then sets listeners and creates the presenter. The adapter is built on the first setData and
 * reused after that. Deleting goes through a ConfirmDialog whose buttons use DeleteClickListener
 * and CancelClickListener. Detaching releases the presenter and dismisses any dialogs still held.
 */
package com.draletro.beauty.audio.importmuisc.extract

import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.draletro.beauty.audio.Logger2
import com.draletro.beauty.audio.MusicStatistics
import com.draletro.beauty.audio.R
import com.draletro.beauty.audio.importmuisc.MusicDownloadCallback
import com.draletro.beauty.audio.importmuisc.MusicLoadingDialog
import com.draletro.beauty.audio.importmuisc.download.DownloadSongViewAdapter
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.uiwidget.view.SlideRecyclerView
import com.draletro.beauty.uiwidget.widget.ConfirmDialog

import java.util.HashMap

class MusicExtractView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MusicDownloadCallback,
    MusicViewCallback {
    private var adapter: DownloadSongViewAdapter? = null
    private var loadingDialog: MusicLoadingDialog? = null
    private var deleteDialog: ConfirmDialog? = null
    private var toast: Toast? = null
    private var viewCache: HashMap<Int, View?>? = null
    internal var presenter: MusicPresenter? = null
    /**
     * Set from outside; when a row's delete menu slides open it is made visible and focused, and
     * if it is null nothing happens.
     */
    var touchBgView: View? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_extract_music, this)
    }

    /**
     * Runs after the layout inflated in init is in place, so the cached lookups find their views
     * here; presenter calls made before this line are skipped by the safe calls.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        initListeners()

        // 创建 Presenter
        presenter = ExtractPresenter(this, context)
        presenter?.showScanning()
    }

    private fun initListeners() {
        // 添加音频
        (findViewCached(R.id.btnExtractMusic) as TextView)?.setOnClickListener {
            MusicStatistics.ReportManager.reportExtractClick()
            presenter?.extractMusic()
        }

        // 滚动打开删除按钮时停止播放音乐
        (findViewCached(R.id.rvExtra) as SlideRecyclerView)?.setOnMenuButtonShowListener { position ->
            Logger2.getInstance().i("MusicExtractView", "onMenuButtonShowListener")
            adapter?.pauseIfPlaying(position)
            touchBgView?.visibility = VISIBLE
            touchBgView?.requestFocus()
        }
    }

    /**
     * Only the first call builds the adapter from entries and attaches it to rvExtra; later calls
     * don't pass their entries on and only call updateSelectedPosition.
     */
    override fun setData(entries: List<ExtractMusic>) {
        if (adapter == null) {
            // The row delete callback resets playback first, then opens the confirmation dialog
            // for that track.
            adapter = DownloadSongViewAdapter(
                "extract_music",
                entries,
                handleTouchDelete@{ music, position ->
                    adapter?.resetPlayState()
                    showDeleteDialog(music)
                })
            (findViewCached(R.id.rvExtra) as SlideRecyclerView).adapter = adapter
        }
        adapter?.updateSelectedPosition()
    }

    // Sends a cancel event to the list after a short delay to reset its touch state
    private fun cancelTouchEvent() {
        // The timestamps are taken when the delayed block runs, 100 ms after the call, with
        // coordinates 0,0 and no meta state.
        postDelayed({
            val rvExtra = findViewCached(R.id.rvExtra) as SlideRecyclerView?
            rvExtra?.dispatchTouchEvent(MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        },100)
    }

    private fun showDeleteDialog(music: ExtractMusic) {
        // A new dialog replaces deleteDialog each time; the previous one is dismissed first and
        // the latest one is dismissed on detach.
        deleteDialog?.dismiss()
        deleteDialog = ConfirmDialog(context).apply {
            setContent(context.getString(R.string.dialog_content_delete_music))
            // The first this is the dialog; this@MusicExtractView lets the listener reach
            // presenter and sendDeleteBroadcast.
            setPositiveClickListener(DeleteClickListener(this, this@MusicExtractView, music))
            setNegativeClickListener(CancelClickListener(this))
        }
        deleteDialog?.show()
    }

    /**
     * Records a successful result, hides any loading dialog and refreshes the adapter's selection.
     */
    override fun onDeleteSucceeded() {
        MusicStatistics.ReportManager.reportExtractResult(true)
        loadingDialog?.hide()
        adapter?.updateSelectedPosition()
    }

    override fun onItemChanged(position: Int) {
        adapter?.updateSelectedPosition()
    }

    override fun onResolveFailed() {
        loadingDialog?.hide()
        MusicStatistics.ReportManager.reportExtractResult(false, "resolve_failed")
        showToast(R.string.toast_resource_load_failed)
    }

    override fun onVisibilityChanged(
        changedView: View,
        visibility: Int
    ) {
        // changedView may be this view or an ancestor; either way playback is reset once it stops
        // being shown.
        if (visibility == GONE || visibility == INVISIBLE) {
            adapter?.resetPlayState()
        }
    }

    /**
     * onStop resets the play state fully, while onPause below only pauses.
     */
    override fun onStop() {
        adapter?.resetPlayState()
    }

    override fun onPause() {
        adapter?.pause()
    }

    /**
     * Cancels any touch left half-handled on the list, 100 ms after resuming.
     */
    override fun onResume() {
        cancelTouchEvent()
    }

    override fun onReset() {

    }

    /**
     * The presenter is released first; both dialog fields are cleared so a later show builds a
     * fresh dialog.
     */
    override fun onDetachedFromWindow() {
        presenter?.release()
        deleteDialog?.let {
            it.dismiss()
            deleteDialog = null
        }
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * Cancelling the previous toast keeps only one on screen; the new one is centred and shifted
     * 100 px down.
     */
    private fun showToast(resId: Int) {
        toast?.cancel()
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER, 0, 100)
        toast?.show()
    }

    /**
     * sendBroadcastSync delivers to local receivers before it returns, so they have seen the
     * delete before DeleteClickListener reports it and dismisses.
     */
    internal fun sendDeleteBroadcast(mediaId: Long) {
        Intent("action.music.select").apply {
            putExtra("is_delete", true)
            putExtra("music_id", mediaId)
            LocalBroadcastManager.getInstance(context).sendBroadcastSync(this)
        }
    }

    /**
     * Creates the map on first use and looks each id up once. A null result is stored but reads as
     * a miss, so it is looked up again next time.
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
