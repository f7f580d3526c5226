/*
 * A LinearLayout screen that lists extracted music, starts further extraction and deletes items
 * after confirmation. After inflation it creates a MusicExtractPresenter with itself as the view
 * and calls load. The presenter answers through the IMusicExtractView callbacks, which build the
 * list adapter once and refresh its highlight. MusicDownloadView playback callbacks pause or stop
 * the adapter's playback, and hiding the view also stops it. A confirmed delete goes to the
 * presenter and is also announced by a synchronous local broadcast, and detaching releases the
 * presenter and dismisses the dialogs.
 */
package com.draletro.beauty.audio.importmusic.extract

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.MusicDownloadView
import com.draletro.beauty.audio.importmuisc.MusicLoadingDialog
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmusic.download.DownloadSongViewAdapter
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import kotlinx.android.synthetic.main.layout_extract_music.view.*

class MusicExtractView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MusicDownloadView, IMusicExtractView {

    // Set from outside this class, it is shown and focused whenever a row's menu button appears.
    var touchBgView: View? = null

    private var loadingDialog: MusicLoadingDialog? = null
    var presenter: MusicExtractContract? = null
    private var adapter: DownloadSongViewAdapter? = null
    private var deleteDialog: ConfirmDialog? = null
    private var toast: Toast? = null
    init {
        // Inflating with this as the root puts the layout's views directly inside this
        // LinearLayout, so rvExtra and btnExtractMusic resolve against it.
        LayoutInflater.from(context).inflate(R.layout.layout_extract_music, this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Views are wired before the presenter exists, and the extract click uses presenter?. so
        // it does nothing until the presenter is set.
        initViews()
        presenter = MusicExtractPresenter(this, context)
        presenter?.load()
    }

    private fun initViews() {
        btnExtractMusic.setOnClickListener {
            AudioReporter.reportImportConfirmClick()
            presenter?.onExtractClicked()
        }
        rvExtra.setOnMenuButtonShowListener { pos ->
            AudioLogger.getLogger().i("MusicExtractView", "onMenuButtonShowListener")
            // When a row's menu button appears, playback at that position is stopped before
            // touchBgView is shown.
            adapter?.onPlayStopped(pos)
            touchBgView?.visibility = View.VISIBLE
            touchBgView?.requestFocus()
        }
    }

    // Sends a cancel event to the list so the current touch gesture ends.
    private fun scheduleTouchCancel() {
        postDelayed(object : Runnable {
            override fun run() {
                // The cancel event uses zero coordinates and the current time for both its down
                // time and its event time. After 100 ms it is sent only if rvExtra is still
                // non-null.
                rvExtra?.run {
                    dispatchTouchEvent(
                        MotionEvent.obtain(
                            SystemClock.uptimeMillis(),
                            SystemClock.uptimeMillis(),
                            MotionEvent.ACTION_CANCEL, 0f, 0f, 0
                        )
                    )
                }
            }

        }, 100)
    }

    override fun showMusicList(data: List<ExtractMusic>) {
        if (adapter == null) {
            // The adapter is created on the first call only. Later calls do not hand their data to
            // the adapter and only refresh the highlight.
            adapter = DownloadSongViewAdapter("extract_music", data, { clickedItem, position ->
                adapter?.stopPlayback()
                showDeleteDialog(clickedItem)
            })
            rvExtra.setAdapter(adapter)
        }
        adapter?.updateHighlightPosition()
    }

    override fun onLoadComplete() {
        // Success is reported before the loading dialog is hidden.
        AudioReporter.reportImportStatus(true)
        loadingDialog?.hide()
        adapter?.updateHighlightPosition()
    }

    override fun onItemChanged(position: Int) {
        adapter?.updateHighlightPosition()
    }

    override fun onPlay() {
        // onPlay only schedules the touch cancel on the list and starts no playback itself.
        scheduleTouchCancel()
    }

    override fun onResolveFailed() {
        loadingDialog?.hide()
        AudioReporter.reportImportStatus(false, "resolve_failed")
        showToast(R.string.toast_resource_load_failed)
    }

    override fun onPause() {
        adapter?.pausePlayback()
    }

    override fun onPrepare() {
    }

    override fun onStop() {
        adapter?.stopPlayback()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // GONE and INVISIBLE both stop playback. This also fires when an ancestor's visibility
        // changes, since changedView may be another view.
        if (visibility == GONE || visibility == INVISIBLE) {
            adapter?.stopPlayback()
        }
    }

    fun showDeleteDialog(selectedItem: ExtractMusic) {
        // Each call builds a new dialog and overwrites deleteDialog, so only the latest one is
        // dismissed on detach.
        val dialog = ConfirmDialog(context).apply {
            setTitleText(context.getString(R.string.dialog_content_delete_music))
            setConfirmClickListener(DialogInterface.OnClickListener { _, _ ->
                presenter?.onDeleteMusic(selectedItem)
                sendDeleteBroadcast(selectedItem.id)
                AudioReporter.reportImportPageAction("delete", selectedItem.timestamp, selectedItem.duration)
                dismiss()
            })
            setCancelClickListener(DialogInterface.OnClickListener { _, _ ->
                dismiss()
            })
        }
        deleteDialog = dialog
        deleteDialog?.show()
    }

    fun sendDeleteBroadcast(musicId: Long) {
        val delIntent = Intent("action.music.select").apply {
            putExtra("is_delete", true)
            putExtra("music_id", musicId)
        }
        // sendBroadcastSync runs matching receivers before it returns, so they see the deletion
        // before the dialog is dismissed.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(delIntent)
    }

    private fun showToast(messageRes: Int) {
        // Cancelling the previous toast keeps at most one on screen. The new toast is centred and
        // moved 100 px down.
        toast?.cancel()
        toast = Toast.makeText(context, messageRes, Toast.LENGTH_SHORT)
            .apply {
                setGravity(Gravity.CENTER, 0, 100)
                show()
            }
    }

    override fun onDetachedFromWindow() {
        // The presenter is released and both dialogs are dismissed and cleared before the
        // superclass detaches.
        presenter?.release()
        deleteDialog?.dismiss()
        deleteDialog = null
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDetachedFromWindow()
    }
}
