/*
 * Runs the link-import panel. The user types a link, and the download button checks the network
 * and the link before passing the text to the presenter. The presenter answers through the view
 * interfaces: it shows or dismisses the parsing dialog, shows toasts, shows the song list or shows
 * the empty tip. The song list comes from a ViewStub on the first showSongs call. Its delete
 * callback opens a confirm dialog, and confirming removes the song through the presenter and sends
 * a local broadcast. The presenter is created and started in init, onDestroy pauses its download,
 * and detaching dismisses both dialogs.
 */
package com.draletro.beauty.audio.importmusic.download

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.animation.TranslateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.MusicLoadingDialog
import com.draletro.beauty.audio.importmuisc.MusicDownloadView
import com.draletro.beauty.audio.importmuisc.DownloadSongListener
import com.draletro.beauty.audio.importmuisc.download.DownloadSong
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmuisc.download.MusicDownloadView as LinkDownloadView
import com.draletro.beauty.audio.importmuisc.download.MusicDownloadPresenter
import com.draletro.beauty.audio.importmuisc.download.DownloadPresenterImpl
import com.draletro.beauty.audio.utils.PreferenceUtils.preference
import com.draletro.beauty.audio.utils.LinkValidator
import com.draletro.beauty.uiwidget.view.SlideRecyclerView
import com.draletro.beauty.uiwidget.keyboard.hideKeyboardWhenLoseFocus
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lm.components.utils.NetworkUtils

/**
 * 链接导入
 */
class MusicDownloadContentView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle),
    MusicDownloadView, DownloadSongListener,
    LinkDownloadView {

    /**
     * Persisted flag for the delete-guide animation, false by default. playDeleteGuideAnimation
     * sets it to true, so showSongs stops scheduling the guide once it has run.
     */
    private var kvDisplayDeleteGuide by preference(
        AudioEnvironment.host.context, "music_download_storage", "music_download_storage", false
    )

    /**
     * Kept so onDetachedFromWindow can dismiss a confirm dialog that is still open.
     */
    private var deleteDialog: ConfirmDialog? = null
    /**
     * The parsing dialog from showLoading. hideLoading, showEmpty, setEditable and
     * onDetachedFromWindow dismiss it.
     */
    var dialog: Dialog? = null
    /**
     * Null until setSelectAll(false) inflates its ViewStub for the first time.
     */
    var downloadMusicTip: ScrollView? = null
    /**
     * Null until the first showSongs call inflates it. setupRecyclerView and scrollToPosition
     * expect it to be set.
     */
    var musicRecycler: SlideRecyclerView? = null
    /**
     * Made visible and given focus whenever a row's slide menu is shown.
     */
    var touchBgView: View? = null

    /**
     * Exposed to Java as a plain public field, with no getter or setter.
     */
    @JvmField
    var presenter: MusicDownloadPresenter? = null
    var adapter: DownloadSongViewAdapter? = null

    /**
     * Returns false if the context is not an Activity as well as when it is finishing. In both
     * cases hideLoading and setEditable skip their dialog and toast work.
     */
    private fun isActivityAlive(): Boolean {
        return context is Activity && !(context as Activity).isFinishing
    }

    /**
     * Only showSongs calls this, once, right after the stub inflates. Later lists reach the
     * adapter through songItems.
     */
    private fun setupRecyclerView(songs: List<DownloadSong>) {
        musicRecycler?.layoutManager = LinearLayoutManager(context)
        musicRecycler?.itemAnimator = null
        // Called with the row's ExtractMusic when the row asks to be deleted. It ends any swipe,
        // stops playback, then asks for confirmation.
        adapter = DownloadSongViewAdapter("url_download", songs, object : (ExtractMusic, IntArray) -> Unit {
            override fun invoke(music: ExtractMusic, position: IntArray) {
                cancelRecyclerTouch()
                adapter?.stopPlayback()
                showDeleteConfirmDialog(music)
            }
        })
        adapter?.callback = this

        musicRecycler?.adapter = adapter
        // When a row's menu opens, playback at that position stops and touchBgView takes the
        // focus.
        musicRecycler?.setOnMenuButtonShowListener(object : (Int) -> Unit {
            override fun invoke(position: Int) {
                adapter?.onPlayStopped(position)
                touchBgView?.visibility = View.VISIBLE
                touchBgView?.requestFocus()
            }
        })
    }

    override fun onPrepare() {
    }

    /**
     * The owner has to call this itself, because detaching from the window does not pause the
     * download.
     */
    fun onDestroy() {
        presenter?.pauseDownload()
    }

    /**
     * After 100 ms it sends a synthetic ACTION_CANCEL at (0,0) to the list, which ends any touch
     * or swipe still in progress.
     */
    fun cancelRecyclerTouch() {
        postDelayed({
            musicRecycler?.dispatchTouchEvent(
                MotionEvent.obtain(
                    SystemClock.uptimeMillis(),
                    SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL,
                    0f,
                    0f,
                    0
                )
            )
        }, 100)
    }

    override fun onPlay() {
        cancelRecyclerTouch()
    }

    override fun onStop() {
        adapter?.stopPlayback()
    }

    override fun showLoading() {
        // Cancelling the parsing dialog calls resumeDownload, which in DownloadPresenterImpl
        // cancels the running download job, and reports the resolve as cancelled by the user.
        dialog = MusicLoadingDialog(context, R.string.parsing, object : () -> Unit {
            override fun invoke() {
                presenter?.resumeDownload()
                AudioReporter.reportImportStatus(false, "cancel_use")
            }
        })
        dialog?.show()
    }

    /**
     * The toast only shows while the Activity is alive, just like the dismiss.
     */
    override fun hideLoading() {
        if (isActivityAlive()) {
            dialog?.dismiss()
            showToast(R.string.this_music_downloaded2)
        }
    }

    override fun showEmpty() {
        showToast(R.string.toast_download_over_limit)
        dialog?.dismiss()
    }

    override fun showError() {

    }

    /**
     * 播放删除按钮引导动画
     */
    fun playDeleteGuideAnimation() {
        // findViewByPosition(0) returns a view only if row 0 is laid out. If it is not, nothing
        // runs and the flag stays false, so the next showSongs tries again.
        musicRecycler?.layoutManager?.findViewByPosition(0)?.let {
            val btnDelete: View = it.findViewById(R.id.btn_delete)
            AudioLogger.getLogger().i("MusicDownloadContentView", "btnDelete, width: ${btnDelete.width}")
            //向左移动、延时缩回去
            val anim = TranslateAnimation(
                0F, -btnDelete.width.toFloat(), 0f, 0f
            )
            // Slides the row left by the button's width. For example, a 120 px button moves the
            // row from 0 to -120 over 1500 ms. Without fillAfter the row jumps back when the
            // animation ends.
            anim.duration = 1500
            // Marked as shown as soon as the animation starts, not when it finishes.
            kvDisplayDeleteGuide = true
            it.startAnimation(anim)
        }
    }

    /**
     * The highlight update, the list visibility and the hidden tip apply on both the first-inflate
     * path and the update path.
     */
    override fun showSongs(songs: MutableList<DownloadSong>) {
        if (musicRecycler == null) {
            musicRecycler =
                findViewById<ViewStub>(R.id.vs_download_music_recyclerview).inflate() as SlideRecyclerView
            setupRecyclerView(songs)
        } else {
            adapter?.songItems = songs
        }
        adapter?.updateHighlightPosition()
        musicRecycler?.visibility = View.VISIBLE

        downloadMusicTip?.visibility = View.GONE

        // The 200 ms delay lets the new rows be laid out before findViewByPosition(0) looks for
        // row 0.
        if (!kvDisplayDeleteGuide && !songs.isEmpty()) {
            postDelayed({ playDeleteGuideAnimation() }, 200)
        }
    }

    var toast: Toast? = null

    /**
     * Builds a new dialog on every call and overwrites deleteDialog without dismissing the
     * previous one.
     */
    fun showDeleteConfirmDialog(music: ExtractMusic) {
        val dialog = ConfirmDialog(context)
        dialog.setContent(dialog.context.getString(R.string.dialog_content_delete_music))
        dialog.setConfirmClickListener(DeleteConfirmListener(dialog, this, music))
        dialog.setCancelClickListener(CancelDeleteListener(dialog))
        deleteDialog = dialog
        deleteDialog?.show()
    }

    /**
     * A nested class, not an inner one, so it reaches the view only through the reference passed
     * in.
     */
    private class DeleteConfirmListener(
        private val confirmDialog: ConfirmDialog,
        private val view: MusicDownloadContentView,
        private val music: ExtractMusic,
    ) : DialogInterface.OnClickListener {
        /**
         * Steps run in this order: remove the song in the presenter, broadcast synchronously,
         * report the action, then close the dialog.
         */
        override fun onClick(dialog: DialogInterface, which: Int) {
            view.presenter?.removeSong(music.id)
            view.sendDeleteBroadcast(music.id)
            AudioReporter.reportImportPageAction("delete", music.timestamp, music.duration)
            confirmDialog.dismiss()
        }
    }

    private class CancelDeleteListener(
        private val confirmDialog: ConfirmDialog,) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Cancel dismisses the dialog.
            confirmDialog.dismiss()
        }
    }

    /**
     * sendBroadcastSync runs the matching local receivers on the calling thread before it returns.
     * Receivers can tell this is a deletion from is_delete=true.
     */
    fun sendDeleteBroadcast(id: Long) {
        val intent = Intent("action.music.select")
        intent.putExtra("is_delete", true)
        intent.putExtra("music_id", id)
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
    }

    /**
     * With false it shows the tip and inflates it the first time. With true the tip is left as it
     * is. In both cases the list is hidden.
     */
    override fun setSelectAll(selectAll: Boolean) {
        if (!selectAll) {
            if (downloadMusicTip == null) {
                downloadMusicTip =
                    findViewById<ViewStub>(R.id.vs_download_music_tip).inflate() as ScrollView
            }
            downloadMusicTip?.visibility = View.VISIBLE
        }

        musicRecycler?.visibility = View.GONE
    }

    /**
     * Closes the parsing dialog and reports the result. false shows a failure toast and reports
     * resolve_failed, while true reports success.
     */
    override fun setEditable(editable: Boolean) {
        if (isActivityAlive()) {
            dialog?.dismiss()
            if (!editable) {
                showToast(R.string.parsing_failed)
                AudioReporter.reportImportStatus(false, "resolve_failed")
            } else {
                AudioReporter.reportImportStatus(true)
            }
        }
    }

    /**
     * Cancels the previous toast so repeated calls replace it instead of queueing. The toast sits
     * 100 px below the center.
     */
    fun showToast(resId: Int) {
        toast?.cancel()
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER, 0, 100)
        toast?.show()
    }

    /**
     * The progress value is used directly as the adapter position to reveal.
     */
    override fun onProgress(progress: Int) = scrollToPosition(progress)

    /**
     * Scrolls only when the target is outside the visible rows. For example, with rows 3 to 8
     * visible, position 10 scrolls and position 5 does nothing.
     */
    fun scrollToPosition(adapterPosition: Int) {
        val groupLayoutManager = musicRecycler?.layoutManager as LinearLayoutManager
        if (groupLayoutManager.findFirstVisibleItemPosition() > adapterPosition
            || groupLayoutManager.findLastVisibleItemPosition() < adapterPosition
        ) {
            musicRecycler?.smoothScrollToPosition(adapterPosition)
        }
    }

    /**
     * Dismisses both dialogs so they do not outlive the window, and clears the references.
     */
    override fun onDetachedFromWindow() {
        dialog?.dismiss()
        dialog = null
        deleteDialog?.dismiss()
        deleteDialog = null
        super.onDetachedFromWindow()
    }

    /**
     * A back key-down ends any swipe, and the super call still returns its usual result, so back
     * handling carries on.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.action == KeyEvent.ACTION_DOWN
            && keyCode == KeyEvent.KEYCODE_BACK
        ) {
            cancelRecyclerTouch()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        adapter?.stopPlayback()
    }

    /**
     * Also called when an ancestor's visibility changes, so hiding any parent stops playback.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            adapter?.stopPlayback()
        }

    }

    /**
     * The layout must be inflated before the findViewById calls below. The presenter gets the
     * application context, not the view's own context.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_link_download, this)
        presenter = DownloadPresenterImpl(this, context.applicationContext)
        presenter?.start()
        val etLink: EditText = findViewById(R.id.et_music_link)

        etLink.hideKeyboardWhenLoseFocus()

        // Empty text does nothing. Otherwise the click is reported, then the network is checked,
        // then the link is checked, and only then is the text sent to the presenter.
        findViewById<ImageView>(R.id.iv_download_music).setOnClickListener {
            if (etLink.text.isNotEmpty()) {
                AudioReporter.reportImportConfirmClick()
                //无网络
                if (!NetworkUtils.hasConnection(context)) {
                    showToast(R.string.str_network_error_please_retry)
                    AudioReporter.reportImportStatus(false, "no_internet")
                    return@setOnClickListener
                }
                if (LinkValidator.isUnsupportedLink(findViewById<EditText>(R.id.et_music_link).text.toString())) {
                    showToast(R.string.analysis_the_third_party_music_error)
                    return@setOnClickListener
                }
                presenter?.setSearchKeyword(findViewById<EditText>(R.id.et_music_link).text.toString())
            }
        }

        //  url 为空时，禁用搜索按钮
        findViewById<ImageView>(R.id.iv_download_music).isEnabled = false
        // Keeps the download button enabled and the clear icon visible only while the field has
        // text.
        findViewById<EditText>(R.id.et_music_link).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val ivDownload = findViewById<ImageView>(R.id.iv_download_music)
                ivDownload.isEnabled = findViewById<EditText>(R.id.et_music_link).text.isNotEmpty()
                val ivClear = findViewById<ImageView>(R.id.iv_clear)
                ivClear.visibility = if (findViewById<EditText>(R.id.et_music_link).text.isEmpty())
                    View.GONE else View.VISIBLE
                findViewById<EditText>(R.id.et_music_link).ellipsize = TextUtils.TruncateAt.END
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Setting empty text fires the watcher, which disables the download button and hides this
        // icon.
        findViewById<ImageView>(R.id.iv_clear).setOnClickListener {
            findViewById<EditText>(R.id.et_music_link).setText("")
        }

    }

}
