/*
 * Builds a music import panel whose tabs (link download, extract, local) are each bound to a
 * content view, with a mutex tab controller tracking which one is selected. onCreateView inflates
 * the layout, registers the tabs in display order, wires the listeners and stores the root last,
 * so currentView and currentPanel return null until it has finished. A touch on the full-screen
 * background, or a back key press on it, hides that background and resumes playback on the current
 * download-type view. The hide button and a click on the root both close the soft keyboard, then
 * notify the listener after 200 ms.
 */
package com.draletro.beauty.audio.importmusic

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.importmuisc.MutexSelectViewCollectionHelper
import com.draletro.beauty.audio.importmuisc.MusicDownloadView
import com.draletro.beauty.audio.importmuisc.TableView
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmusic.download.MusicDownloadContentView
import com.draletro.beauty.audio.importmusic.extract.MusicExtractView
import com.draletro.beauty.uiwidget.view.common.BackgroundView
import com.lm.components.utils.DensityUtils

class MusicImportPanel {
    var callback: MusicImportFragment.ImportListener? = null
    /**
     * Holds the id of the music passed in the arguments, or -1 when none was passed.
     */
    private var selectedMusicId: Long
    private var rootView: View? = null
    private var emptyBackgroundView: BackgroundView? = null
    private var selectContainer: RelativeLayout? = null
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the panel.
     */
    private val handler: Handler
    private val tabController: MutexSelectViewCollectionHelper
    /**
     * Stays 0 until the import tab's first global layout, then holds that measured height.
     */
    var tabHeight = 0

    init {
        MethodCollector.i(74214)
        handler = Handler()
        selectedMusicId = -1L
        tabController = MutexSelectViewCollectionHelper()
        MethodCollector.o(74214)
    }

    /**
     * Narrows currentView to views that implement MusicDownloadView, so a tab whose view is of
     * another type yields null.
     */
    private val currentPanel: MusicDownloadView?
        get() {
            MethodCollector.i(74212)
            val view = currentView
            MethodCollector.o(74212)
            return if (view is MusicDownloadView) {
                view
            } else null
        }

    /**
     * Tab indexes shift when link download is disabled, because the download tab is never added to
     * the controller. For example, index 1 maps to the extract view normally but to the local view
     * when disabled; an out-of-range index or a missing rootView gives null.
     */
    val currentView: View?
        get() {
            MethodCollector.i(74209)
            val view = if (!AudioEnvironment.host.isLinkDownloadDisabled()) {
                when (tabController.currentIndex) {
                    0 -> rootView?.findViewById<View>(R.id.music_download_content_view)
                    1 -> rootView?.findViewById<View>(R.id.music_extract_content_view)
                    2 -> rootView?.findViewById<View>(R.id.vgMusicLocal)
                    else -> null
                }
            } else when (tabController.currentIndex) {
                0 -> rootView?.findViewById<View>(R.id.music_extract_content_view)
                1 -> rootView?.findViewById<View>(R.id.vgMusicLocal)
                else -> null
            }
            MethodCollector.o(74209)
            return view
        }

    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        arguments: Bundle?,
        callback: MusicImportFragment.ImportListener?
    ): View {
        MethodCollector.i(74207)


        this.callback = callback
        // A missing key gives null, but a non-null value of another type makes this cast throw
        // ClassCastException.
        val music = arguments?.getSerializable("music_select_data") as ExtractMusic?
        if (music != null) {
            selectedMusicId = music.id
        }
        // Resets the id explicitly, so a panel reused without music does not keep the previous
        // selection.
        if (music == null) {
            selectedMusicId = -1
        }
        val panelMarginTop =
            arguments?.getInt("panel_margin_top", 0) ?: 0
        val root = inflater.inflate(R.layout.layout_music_import, container, false)

        val downloadTable =
            root.findViewById(R.id.table_link_download)
                    as TableView
        val extractTable =
            root.findViewById(R.id.table_pick_music)
                    as TableView

        val localTable =
            root.findViewById(R.id.table_local_music)
                    as TableView

        val downloadContent = root.findViewById(R.id.music_download_content_view) as MusicDownloadContentView
        downloadTable.bindRelativeView(downloadContent, "url_download")

        val extractContent = root.findViewById(R.id.music_extract_content_view) as MusicExtractView
        extractTable.bindRelativeView(extractContent, "extract_music")

        val localContent = root.findViewById(R.id.vsMusicLocal) as ViewStub
        localTable.bindRelativeView(localContent, "local_music")

        // The order of addTableView calls fixes the tab indexes that currentView relies on, so any
        // reordering must be mirrored there.
        if (AudioEnvironment.host.isLinkDownloadDisabled()) {
            downloadTable.visibility = View.GONE
            downloadContent.visibility = View.GONE
            val downloadSpaceView = root.findViewById<View>(R.id.space_link_download)
            downloadSpaceView.visibility = View.GONE

            extractTable.showDivider(false)
        } else {
            tabController.addTableView(downloadTable)
        }


        tabController.addTableView(extractTable)

        tabController.addTableView(localTable)


        // Called only after all tabs are registered, so the initial selection covers the full tab
        // set.
        tabController.selectIndex()

        // Applies the caller's top offset to the content container as a top margin, replacing its
        // other margins with 0.
        if (panelMarginTop != 0) {
            val content = root.findViewById<RelativeLayout>(R.id.rl_music_content)
            val lp = content.layoutParams as RelativeLayout.LayoutParams
            lp.setMargins(0, panelMarginTop, 0, 0)
            content.layoutParams = lp
            content.requestLayout()
        }

        val importTab = root.findViewById<View>(R.id.vgMusicImportTab)
        watchViewHeight(importTab)

        root.findViewById<View>(R.id.iv_hide_music_panel)
            .setOnClickListener { v: View? ->
                MethodCollector.i(74200)


                hidePanel(true)

                MethodCollector.o(74200)
            }

        selectContainer = root.findViewById(R.id.select_music_container)
        val curSelectMusicLabel = root.findViewById<TextView>(R.id.tv_cur_select_music)
        val cancelSelect = root.findViewById<TextView>(R.id.tv_cancel_music_select)
        emptyBackgroundView = root.findViewById<BackgroundView>(R.id.empty_full_view)

        // The lambda uses the callback parameter rather than the field, so later changes to the
        // field do not affect this button.
        root.findViewById<View>(R.id.tv_cancel_music_select).setOnClickListener(
            View.OnClickListener { v: View? ->
                MethodCollector.i(74201)


                if (callback != null) {
                    callback.onImportStarted()
                }
                hideSelectedMusic()


                MethodCollector.o(74201)
            })

        // Both content views share one background view, so a touch dismisses it regardless of
        // which tab raised it.
        downloadContent.touchBgView = emptyBackgroundView
        extractContent.touchBgView = emptyBackgroundView

        root.setOnClickListener( { v: View? ->
            MethodCollector.i(74202)


            hidePanel(true)


            MethodCollector.o(74202)
        })

        emptyBackgroundView?.addTouchListener { v: View, event: MotionEvent ->
            MethodCollector.i(74203)
            MethodCollector.i(74204)


            onBackgroundViewTouch()


            MethodCollector.o(74204)
            MethodCollector.o(74203)
        }
        // Consumes only the back key on key-down, handling it like a background touch; all other
        // keys return false and propagate.
        emptyBackgroundView?.setOnKeyListener(View.OnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            MethodCollector.i(74205)
            if (event != null && event.action == MotionEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackgroundViewTouch()
                MethodCollector.o(74205)
                return@OnKeyListener true
            }
            MethodCollector.o(74205)
            false
        })
        // The selected-music bar is shown only when music was passed in; otherwise it keeps its
        // layout visibility.
        if (music != null) {
            selectContainer?.visibility = View.VISIBLE
            curSelectMusicLabel.text = music.name + " "
            // Posted so the label's width and the cancel button's width are measured values rather
            // than 0 before layout.
            curSelectMusicLabel.post { MethodCollector.i(74199)

                // Adjust the label's width and end margin, then select it so the marquee scrolls
                val params = curSelectMusicLabel.layoutParams
                params.width = curSelectMusicLabel.width - 1
                val marginParam = curSelectMusicLabel.layoutParams as RelativeLayout.LayoutParams
                // Leaves room for the cancel button plus 24 dp, so the scrolling label does not
                // run under it.
                marginParam.marginEnd = cancelSelect.width + DensityUtils.dpToPx(24f)


                curSelectMusicLabel.isSelected = true
                curSelectMusicLabel.requestFocus()

                MethodCollector.o(74199)
            }
        }

        rootView = root

        MethodCollector.o(74207)

        return root
    }

    private fun watchViewHeight(view: View) {

        MethodCollector.i(74211)
        // The listener removes itself on its first call, so tabHeight records one height and later
        // relayouts do not update it.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                MethodCollector.i(74206)


                tabHeight = view.height
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)


                MethodCollector.o(74206)
            }
        })

        MethodCollector.o(74211)
    }

    fun getSelectedMusicIdValue(): Long {
        return selectedMusicId
    }

    /**
     * Only hides the bar; selectedMusicId keeps its value, so getSelectedMusicIdValue still
     * returns the earlier id.
     */
    fun hideSelectedMusic() {

        MethodCollector.i(74210)

        selectContainer?.visibility = View.GONE
        MethodCollector.o(74210)
    }

    /**
     * Hides the background overlay first, then resumes playback only if the selected tab's view is
     * a MusicDownloadView.
     */
    fun onBackgroundViewTouch() {
        MethodCollector.i(74208)
        AudioLogger.getLogger().i("MusicImportFlavor", "onBackgroundViewTouch")
        emptyBackgroundView?.visibility = View.GONE


        val panel = currentPanel
        if (panel != null) {
            panel.onPlay()
        }
        MethodCollector.o(74208)
    }


    /**
     * The keyboard is hidden at once, but the listener is told 200 ms later. needCallback is
     * passed through as the first argument, and the second argument is always true.
     */
    fun hidePanel(needCallback: Boolean) {
        MethodCollector.i(74213)
        val showSoftInputMethod =
            rootView?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        showSoftInputMethod?.hideSoftInputFromWindow(rootView?.windowToken, 0)


        handler.postDelayed({
            MethodCollector.i(74198)

            // The field is read when the delayed task runs, so a listener cleared during the 200
            // ms delay is not called.
            if (callback != null) {
                callback!!.onPanelStateChanged(needCallback, true)
            }
            MethodCollector.o(74198)
        }, 200)

        MethodCollector.o(74213)
    }
}
