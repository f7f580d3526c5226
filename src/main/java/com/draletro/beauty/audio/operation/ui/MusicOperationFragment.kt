/*
 * Hosts the music operation panel: it inflates the layout, wires two volume bars, an add button
 * and a recent-music list, and forwards user actions to the MusicOperationListener held in
 * callback. Recent music comes from the view model's LiveData, is placed after
 * RecentMusicRepository.recentMusicList and handed to RecentMusicAdapter. The adapter's row taps
 * come back through MusicListListener, which toggles musicItemView and notifies the host. A
 * selection requested before the view exists is kept in pendingMusicId and applied at the end of
 * onViewCreated. The visibility of musicItemView is the shared record of whether a track is in
 * use.
 */
package com.draletro.beauty.audio.operation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.metadata.Scene
import com.draletro.beauty.audio.AudioLogger
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.operation.RecentMusicListViewModel
import com.draletro.beauty.audio.operation.RecentMusicListViewModelFactory
import com.draletro.beauty.audio.operation.repository.RecentMusicRepository
import com.draletro.beauty.audio.utils.ListUtils
import com.draletro.beauty.audio.utils.ScreenUtils
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar

class MusicOperationFragment(private val scene: Scene = Scene.MAIN_CAMERA) :
    Fragment(), OperationPanel {

    /**
     * Fallback height in pixels, 50dp converted by ScreenUtils, reported to the host when
     * musicItemView reads a height of 0 because it has not been laid out yet.
     */
    val defaultPanelHeight: Int

    /**
     * Receives volume, selection and confirm events; it is set to null in onDestroy, so adapter
     * events after that reach no host.
     */
    var callback: MusicOperationListener? = null
    /**
     * The factory is given this fragment, and viewModels scopes the model to it.
     */
    private val viewModel: RecentMusicListViewModel by viewModels<RecentMusicListViewModel> {
        RecentMusicListViewModelFactory(this)
    }

    /**
     * Created with the fragment rather than the view, so its rows and selection stay until the
     * next setData.
     */
    private val adapter = RecentMusicAdapter()

    init {
        MethodCollector.i(74413)
        defaultPanelHeight = ScreenUtils.dpToPx(50f)
        MethodCollector.o(74413)
    }

    /**
     * Id from select or onMusicClicked that arrived before musicItemView was found; onViewCreated
     * replays it through select, which resets it to null.
     */
    private var pendingMusicId: Long? = null
    /**
     * Found in onViewCreated; its visibility marks a track in use, and its height is the value
     * passed to onPlayStateChanged.
     */
    var musicItemView: View? = null

    /**
     * Must run after onCreateView has returned a view, because every lookup goes through
     * requireView.
     */
    private fun setupListeners() {
        MethodCollector.i(74408)
        requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barMusic)
                .setOnLevelChangeListener(object : FaceModeLevelAdjustBar.OnLevelChangeListener {
                    override fun onTouchEnd() {
                        MethodCollector.i(74393)
                        AudioLogger.getLogger().i(TAG, "barMusic onTouch")
                        requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barMusic)
                                .setTextVisible(View.VISIBLE)
                        MethodCollector.o(74393)
                    }

                    override fun onValueChanged(value: Int) {
                        MethodCollector.i(74392)
                        AudioLogger.getLogger().i(TAG, "barMusic onChange $value")
                        // The bar level is divided by 100 before it reaches the host, so level 50
                        // gives 0.5f.
                        callback?.onMusicVolumeChanged(value / 100f)
                        MethodCollector.o(74392)
                    }

                    override fun onValueConfirmed(value: Int) {
                    }

                })

        requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barOrigin)
                .setOnLevelChangeListener(object : FaceModeLevelAdjustBar.OnLevelChangeListener {
                    override fun onTouchEnd() {
                        MethodCollector.i(74395)
                        AudioLogger.getLogger().i(TAG, "barOrigin onTouch")
                        requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barOrigin)
                                .setTextVisible(View.VISIBLE)
                        MethodCollector.o(74395)
                    }

                    override fun onValueChanged(value: Int) {
                        MethodCollector.i(74394)
                        AudioLogger.getLogger().i(TAG, "barOrigin onChange $value")
                        callback?.onOriginalVolumeChanged(value / 100f)
                        MethodCollector.o(74394)
                    }

                    override fun onValueConfirmed(value: Int) {
                    }

                })

        // This button and the adapter's add item (onRetry) do the same thing: report the click and
        // call onConfirm.
        requireView().findViewById<Button>(R.id.btnAddMusic).setOnClickListener {
            MethodCollector.i(74396)
            AudioReporter.reportAddMusicClick()
            callback?.onConfirm()
            MethodCollector.o(74396)
        }

        adapter.listener = object : MusicListListener {
            override fun onRetry() {
                MethodCollector.i(74397)
                AudioReporter.reportAddMusicClick()
                callback?.onConfirm()
                MethodCollector.o(74397)
            }

            // The adapter calls this when the already selected row is tapped again. The host is
            // told playback stopped, with the item height read before hiding; then the item view
            // is hidden, the host's onCancel runs and the action is reported as cancel_use.
            override fun onMusicPlay(music: SelectedMusic) {
                MethodCollector.i(74398)
                callback?.onPlayStateChanged(false, musicItemView?.height ?: 0)
                musicItemView?.visibility = View.GONE
                callback?.onCancel()
                AudioReporter.reportMusicPanelOption(
                    "cancel_use",
                    music.timestamp,
                    music.duration,
                    music.way
                )
                MethodCollector.o(74398)
            }

            override fun onMusicUse(music: SelectedMusic) {
                MethodCollector.i(74399)
                // Only the first selection shows the item view and reports a height; switching
                // tracks while it is already visible goes straight to onMusicSelected. Before
                // layout the height is 0, takeIf yields null, and defaultPanelHeight is sent
                // instead.
                if (musicItemView?.visibility != View.VISIBLE) {
                    callback?.onPlayStateChanged(
                        true,
                        (musicItemView?.height ?: 0).takeIf { it != 0 } ?: defaultPanelHeight)
                    musicItemView?.visibility = View.VISIBLE
                }
                callback?.onMusicSelected(music)
                AudioReporter.reportMusicPanelOption(
                    "use",
                    music.timestamp,
                    music.duration,
                    music.way
                )
                MethodCollector.o(74399)
            }
        }
        MethodCollector.o(74408)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MethodCollector.i(74407)
        super.onViewCreated(view, savedInstanceState)
        musicItemView = view.findViewById(R.id.itemMusic)
        setupListeners()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvRecentList)
        recyclerView.adapter = adapter
        //消耗 panel 的点击事件，避免点击穿透
        requireView().findViewById<FrameLayout>(R.id.musicPanel).setOnClickListener {

        }

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // requireView inside onChanged still finds a view.
        viewModel.getRecentMusicList().observe(viewLifecycleOwner, object : Observer<List<SelectedMusic>> {
            override fun onChanged(list: List<SelectedMusic>) {
                MethodCollector.i(74402)
                AudioLogger.getLogger().i(TAG, "receive live data update: ${list.size}")
                // Repository items come first and live items after; flatten only concatenates, so
                // an entry in both lists appears twice. For example, 2 stored and 3 live items
                // give 5 rows plus the adapter's add item.
                val mergedList = listOf(RecentMusicRepository.recentMusicList, list).flatten()
                adapter.setData(mergedList)
                // Both panels take their visibility from the merged list, so items already in the
                // repository count even when the live list is empty.
                requireView().findViewById<LinearLayout>(R.id.panelNoMusic).visibility =
                        ListUtils.getNonEmptyVisibility(mergedList)
                requireView().findViewById<LinearLayout>(R.id.panelOperation).visibility =
                        ListUtils.getEmptyVisibility(mergedList)
                MethodCollector.o(74402)
            }
        })

        // Both bars start at level 50 each time the view is created, after setupListeners has
        // attached their listeners.
        requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barMusic).setFaceModelLevel(50)
        requireView().findViewById<FaceModeLevelAdjustBar>(R.id.barOrigin).setFaceModelLevel(50)
        // Replayed last, once musicItemView and the adapter are wired. adapter.select only stores
        // the id, so the row shows as selected when the adapter next redraws.
        pendingMusicId?.let {
            select(it)
        }
        MethodCollector.o(74407)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        MethodCollector.i(74406)
        val view = inflater.inflate(R.layout.layout_music_operation, container, false)
        MethodCollector.o(74406)
        return view
    }

    override fun onClose() {
        MethodCollector.i(74415)
        // The qualified super call runs the OperationPanel interface's implementation of onClose.
        super<OperationPanel>.onClose()
        MethodCollector.o(74415)
    }

    override fun onDestroy() {
        MethodCollector.i(74412)
        super.onDestroy()
        callback = null
        MethodCollector.o(74412)
    }

    override fun onDestroyView() {
        MethodCollector.i(74418)
        super.onDestroyView()
        MethodCollector.o(74418)
    }

    /**
     * If the view exists, this shows the item view and marks the id in the adapter without
     * notifying it; otherwise the id waits in pendingMusicId for onViewCreated.
     */
    fun select(musicId: Long) {
        MethodCollector.i(74410)
        AudioLogger.getLogger().i(TAG, "select: $musicId")
        if (musicItemView != null) {
            musicItemView!!.visibility = View.VISIBLE
            adapter.select(musicId)
            pendingMusicId = null
            MethodCollector.o(74410)
            return
        }
        pendingMusicId = musicId
        MethodCollector.o(74410)
    }

    /**
     * Same flow as select, keyed by music.id.
     */
    override fun onMusicClicked(music: SelectedMusic, position: Int) {
        MethodCollector.i(74409)
        AudioLogger.getLogger().i(TAG, "select: ${music.id}")
        if (musicItemView != null) {
            musicItemView!!.visibility = View.VISIBLE
            adapter.select(music.id)
            pendingMusicId = null
            MethodCollector.o(74409)
            return
        }
        pendingMusicId = music.id
        MethodCollector.o(74409)
    }

    /**
     * Returns to the no-track state: clearSelection redraws the list, the item view is hidden and
     * the host is told playback stopped. The height read after GONE is still the last laid-out
     * size, because GONE applies at the next layout.
     */
    override fun onAddMusic() {
        MethodCollector.i(74411)
        adapter.clearSelection()
        musicItemView?.visibility = View.GONE
        callback?.onPlayStateChanged(false, musicItemView?.height ?: 0)
        MethodCollector.o(74411)
    }

    companion object {
        private const val TAG = "MusicOperationFragment"
    }
}
