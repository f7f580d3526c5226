/*
 * Provides the music-download page, where the user pastes a link, has it parsed and manages the
 * list of already downloaded songs. The view creates and starts a DownloadPresenter with the
 * application context and sends it user actions: parse, cancel parsing, delete and load. The
 * presenter answers through the MusicDownloadCallback and DownloadPresenterView methods, which
 * show toasts and dialogs, fill the song list or show the empty-list tip. The list and the tip
 * both come from ViewStubs that are inflated on first use, so either field stays null until it is
 * needed. Playback is stopped whenever the page is paused, hidden or made invisible.
 */
package com.draletro.beauty.audio.importmuisc.download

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

import com.draletro.beauty.audio.LogManager
import com.draletro.beauty.audio.LogProvider
import com.draletro.beauty.audio.R
import com.draletro.beauty.audio.ReportManager
import com.draletro.beauty.audio.importmuisc.DownloadMenuListener
import com.draletro.beauty.audio.importmuisc.MusicDownloadCallback
import com.draletro.beauty.audio.importmuisc.MusicLoadingDialog
import com.draletro.beauty.audio.utils.KeyboardUtils
import com.draletro.beauty.audio.utils.PreferenceUtils
import com.draletro.beauty.uiwidget.view.SlideRecyclerView
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lm.components.utils.NetUtils

import kotlinx.android.synthetic.main.layout_link_download.view.*

class MusicDownloadContentView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MusicDownloadCallback, DownloadMenuListener, DownloadPresenterView {

    // Persisted flag that is false until the swipe-to-delete guide has been played, which lets the
    // guide play at most once per install.
    private var kvDisplayDeleteGuide by PreferenceUtils.booleanPreference(LogManager.getHost().context,
            "music_download_storage", "music_download_storage", false)

    var musicRecycler: SlideRecyclerView? = null
    var touchBgView: View? = null
    var toast: Toast? = null
    var adapter: DownloadSongViewAdapter? = null
    private var presenter: DownloadPresenter? = null
    private var deleteDialog: ConfirmDialog? = null
    var dialog: Dialog? = null

    // 未下载歌曲提示
    var downloadMusicTip: ScrollView? = null

    // The layout must be inflated before any of the synthetic view references below are touched,
    // because they are looked up inside it.
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_link_download, this)

        presenter = DownloadPresenterImpl(this, context.applicationContext).also {
            it.start()
        }

        // Closes the soft keyboard as soon as the link field loses focus.
        et_music_link.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(this@MusicDownloadContentView)
            }
        }

        iv_download_music.setOnClickListener(OnClickListener {
            // Only a non-empty link is sent for parsing. Without a network it shows a toast,
            // reports "no_internet" and returns before the presenter is called.
            if (et_music_link.text.isNotEmpty()) {
                ReportManager.reportSearchClick()

                if (!NetUtils.isNetworkAvailable(context)) {
                    showToast(R.string.str_network_error_please_retry)
                    ReportManager.reportParseResult(false, "no_internet")
                    return@OnClickListener
                }

                presenter?.parseMusicLink(et_music_link.text.toString())
            }
        })
        // The button starts disabled and the TextWatcher below keeps it enabled exactly while the
        // field holds text.
        iv_download_music.isEnabled = false
        et_music_link.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                iv_download_music.isEnabled = et_music_link.text.isNotEmpty()
                // The clear icon is visible only while there is text to clear.
                iv_clear.visibility = if (et_music_link.text.isEmpty()) View.GONE else View.VISIBLE
                et_music_link.ellipsize = TextUtils.TruncateAt.END
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        iv_clear.setOnClickListener {
            et_music_link.setText("")
        }
    }

    override fun onAlreadyDownloaded() {
        // When the context is not a live Activity, the loading dialog and the toast are both
        // skipped.
        if (isActivityAlive()) {
            dialog?.dismiss()
            showToast(R.string.this_music_downloaded2)
        }
    }

    override fun onDownloadLimitReached() {
        // Unlike the other callbacks, this one shows the toast and dismisses the dialog without
        // checking that the activity is alive.
        showToast(R.string.toast_download_over_limit)

        dialog?.dismiss()
    }

    override fun showParsingDialog() {
        // Replaces the dialog field. Its cancel callback stops the presenter's parsing and reports
        // the result as "cancel".
        dialog = MusicLoadingDialog(context,
                R.string.parsing,
                {
                    presenter?.cancelParsing()
                    ReportManager.reportParseResult(false, "cancel")
                }).also {
            it.show()
        }
    }

    override fun onParseResult(success: Boolean) {
        if (isActivityAlive()) {
            dialog?.dismiss()

            if (!success) {
                showToast(R.string.parsing_failed)
                ReportManager.reportParseResult(false, "resolve_failed")
            } else {
                // 上报解析成功结果
                ReportManager.reportParseResult(true)
            }
        }
    }

    // Dismisses both dialogs and drops the references before the view leaves the window.
    override fun onDetachedFromWindow() {
        dialog?.dismiss()
        dialog = null
        deleteDialog?.dismiss()
        deleteDialog = null

        super.onDetachedFromWindow()
    }

    private fun isActivityAlive(): Boolean {
        // Returns false for any context that is not itself an Activity, for example a wrapped
        // context.
        return (context is Activity && !(context as Activity).isFinishing)
    }

    override fun scrollToPosition(position: Int) {
        // For example, with rows 3 to 7 visible, position 10 triggers a smooth scroll while
        // position 5 does nothing.
        val manager = musicRecycler?.layoutManager as LinearLayoutManager

        // Scrolls when the target lies before the first visible row or beyond the last visible
        // one.
        if (manager.findFirstVisibleItemPosition() > position
                || manager.findLastVisibleItemPosition() < position) {
            musicRecycler?.smoothScrollToPosition(position)
        }
    }

    override fun showDownloadTip(playTip: Boolean) {
        if (!playTip) {
            downloadMusicTip ?: run {
                // The stub is inflated only once, and later calls reuse the ScrollView it
                // produced.
                downloadMusicTip = findViewById<ViewStub>(R.id.vs_download_music_tip).inflate() as ScrollView
            }

            downloadMusicTip?.visibility = View.VISIBLE
        }
        // The list is always hidden, even when playTip is true and the tip is not shown.
        musicRecycler?.visibility = View.GONE
    }

    override fun setSongs(songItems: List<DownloadSong>) {
        // The first call inflates the list and builds the adapter. Later calls only swap the
        // adapter's data.
        if (musicRecycler == null) {
            musicRecycler = findViewById<ViewStub>(R.id.vs_download_music_recyclerview).inflate() as SlideRecyclerView

            initRecycler(songItems)
        } else {
            adapter?.setSongItemList(songItems)
        }
        adapter?.updateSelectedPosition()
        musicRecycler?.visibility = View.VISIBLE
        downloadMusicTip?.visibility = View.GONE

        // The 200 ms delay gives the list time to lay out row 0, which animateDeleteGuide needs in
        // order to find it.
        if (!kvDisplayDeleteGuide && songItems.isNotEmpty()) {
            postDelayed({
                animateDeleteGuide()
            }, 200)
        }
    }

    private fun initRecycler(list: List<DownloadSong>) {
        musicRecycler?.layoutManager = LinearLayoutManager(context)
        // Item animations are turned off.
        musicRecycler?.itemAnimator = null
        // Delete callback: it resets any pending swipe gesture, stops playback and then asks the
        // user to confirm.
        adapter = DownloadSongViewAdapter("url_download", list, { item, _ ->
            cancelTouchEvent()
            adapter?.stopPlayback()

            showDeleteDialog(item)
        })
        adapter?.setPlayListener(this@MusicDownloadContentView)

        musicRecycler?.adapter = adapter
        // When a row's slide menu opens, playback is paused for that row and touchBgView is shown
        // and focused.
        musicRecycler?.setOnMenuButtonShowListener {
            adapter?.pauseIfPlaying(it)
            touchBgView?.visibility = View.VISIBLE
            touchBgView?.requestFocus()
        }
    }

    private fun showDeleteDialog(music: ExtractMusic) {
        // Dismisses the previous dialog so that only one delete dialog exists at a time.
        deleteDialog?.dismiss()
        ConfirmDialog(context).apply {
            setContent(context.getString(R.string.dialog_content_delete_music))
            setConfirmListener(DialogInterface.OnClickListener { _, _ ->
                presenter?.deleteMusic(music.id)
                // The delete is also broadcast to other components listening for
                // "action.music.select", and the report carries the song's timestamp and duration.
                broadcastDelete(music.id)
                ReportManager.reportDeleteMusic("delete", music.timestamp, music.duration)
                dismiss()
            })
            // Cancel only hides the dialog; it stays referenced in deleteDialog and is dismissed
            // when the next delete dialog opens or in onDetachedFromWindow.
            setCancelListener(DialogInterface.OnClickListener { _, _ ->
                hide()
            })
        }.also {
            deleteDialog = it
        }
        deleteDialog?.show()
    }

    private fun cancelTouchEvent() {
        // Sends a synthetic ACTION_CANCEL to the list 100 ms later, so the list drops any touch
        // gesture or half-open slide in progress.
        postDelayed({
            musicRecycler?.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        }, 100L)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses also cancel any open slide gesture, and the key is still passed on to
        // super.
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            cancelTouchEvent()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        adapter?.stopPlayback()
    }

    override fun onPageShown() {
        cancelTouchEvent()
    }

    override fun onViewStart() {
        // Asks the presenter to load the stored songs whenever the page starts.
        presenter?.loadDownloadedSongs()
    }

    override fun onPageHidden() {
        adapter?.stopPlayback()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        // Playback stops whenever this view or one of its ancestors becomes GONE or INVISIBLE.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            adapter?.stopPlayback()
        }
    }

    private fun showToast(resId: Int) {
        // Cancels the previous toast so that messages replace each other instead of queueing. The
        // new toast is centered and shifted 100 px down.
        toast?.cancel()
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT).apply {
            setGravity(Gravity.CENTER, 0, 100)
            show()
        }
    }

    private fun broadcastDelete(id: Long) {
        val intent = Intent("action.music.select")
        intent.putExtra("is_delete", true)
        intent.putExtra("music_id", id)

        // sendBroadcastSync runs the matching local receivers before it returns, so they see the
        // delete before the dialog closes.
        LocalBroadcastManager.getInstance(context).sendBroadcastSync(intent)
    }

    /**
     * 对第一项播放左滑删除的引导动画，并记录引导已展示过.
     */
    private fun animateDeleteGuide() {
        musicRecycler?.run {
            // If row 0 has not been laid out yet, nothing happens and the flag stays false, so a
            // later setSongs call tries again.
            val firstItem = layoutManager?.findViewByPosition(0)
            firstItem?.let { view ->
                val btnDelete = view.findViewById<View>(R.id.btn_delete)
                LogProvider.getLogger().i("MusicDownloadContentView",
                        "btnDelete, width: ${btnDelete.width}")
                // Slides the first row left by the width of its delete button over 1500 ms. The
                // flag is set before the animation starts, and the row returns to its place when
                // the animation ends.
                TranslateAnimation(0f, -btnDelete.width.toFloat(), 0f, 0f).also {
                    it.duration = 1500
                    kvDisplayDeleteGuide = true
                    view.startAnimation(it)
                }
            }
        }
    }
}
