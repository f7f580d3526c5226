/*
 * Runs the camera's inspiration panel. It has a scrollable row of label tabs above one horizontal
 * list that holds every label's effects end to end, plus a posture strip, a level bar and a
 * makeup/filter radio switch. A tap goes through onInspirationClick, which records the style or
 * filter the inspiration covers, applies it through the FilterBarActionListener with detail type
 * 70 and shows its postures; closeInspiration and onInspirationReset undo this and report the
 * covered effect as resumed. The flags noInspiration, postureHidden and panelOpened are shared by
 * the panel, posture and adjust-bar callbacks and decide what each of them shows. Tab and list
 * positions follow each other in both directions, and a scene observer clears or replays recorded
 * effects when the camera scene changes. Instances come from newInstance, because it fills the
 * lateinit collaborators that onPanelShow and the posture callbacks read.
 */
package com.draletro.beauty.inspiration.ui

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.common.effect.EffectDownloader
import com.draletro.beauty.mc.preview.panel.module.EffectUpdateListener
import app.common.effect.label.EffectLabelRepository
import app.common.effect.label.EffectSourceTracker
import app.common.effect.level.EffectLevelManager
import app.common.util.core.config.AppConfig
import com.draletro.beauty.libstorage.utils.AppContext
import com.lm.components.utils.MiscUtils
import app.common.util.core.ext.ViewUtils
import com.lemon.faceu.common.utils.DimenUtils
import com.lemon.faceu.common.utils.util.NetworkUtils
import com.lemon.faceu.common.utils.util.UiThreadUtils
import app.effect.camera.core.scene.state.CameraSceneManager
import app.effect.data.EffectDataManager
import app.effect.data.model.EffectLabel
import app.infra.base.log.core.AppLog
import com.lm.components.utils.ToastUtils
import com.draletro.beauty.mc.preview.control.CameraApiController
import app.light.beauty.camera.main.controller.CameraPanelController
import app.light.beauty.camera.main.panel.InspirationResumeAssist
import app.light.beauty.camera.main.panel.module.PanelUiTypeManager
import app.light.beauty.camera.main.panel.module.base.FilterBarActionListener
import app.light.beauty.camera.main.panel.module.base.PanelMessageSender
import app.light.beauty.camera.main.panel.module.base.PanelRepository
import com.lorsavia.lite.creator.bean.PanelType
import app.light.beauty.camera.main.panel.module.base.ShowPanelFragment
import app.light.beauty.camera.main.panel.module.base.record.EffectRecord
import app.light.beauty.camera.main.panel.module.pose.PositionManager
import app.light.beauty.camera.main.panel.module.state.InspirationApplyState
import app.light.beauty.camera.main.panel.module.style.StyleStateManager
import app.light.beauty.camera.main.panel.module.type.SubPanel
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import app.light.beauty.creator.CreatorSelection
import com.draletro.beauty.event.base.EventBus as EventCenter
import app.light.beauty.event.model.HideUiForShowPanelEvent
import app.light.beauty.inspiration.InspirationSharedModel
import app.light.beauty.inspiration.posture.InspirationRootLayout
import app.light.beauty.inspiration.posture.PostureInfoWrapper
import app.light.beauty.inspiration.posture.PostureViewControl
import app.light.beauty.panel.filter.adjust.level.AdjustBarHelper
import app.light.beauty.panel.filter.adjust.level.FilterLevelStore
import com.draletro.beauty.albumimport.report.EffectReporter
import app.light.beauty.report.inspiration.EnterSourceTracker
import app.light.beauty.report.inspiration.InspirationReporter
import app.light.beauty.settings.FeatureSwitch
import app.light.beauty.settings.SettingsManager
import app.light.beauty.storage.kv.KvStorage
import app.light.beauty.util.PanelModeHelper
import app.light.beauty.util.RecyclerScrollHelper
import app.light.beauty.util.TipsHelper

import com.bytedance.effect.data.EffectInfo
import com.bytedance.util.view.EffectsButton
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.mc.preview.panel.module.base.adapter.BaseNoFoldAdapter
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.draletro.beauty.uiwidget.view.common.CommonLayout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The fragment handles its own pose, item, posture and effect-update callbacks and is its own
 * main-thread coroutine scope. ratioIndex starts from the value passed in and is replaced on each
 * camera ratio change; it is the ratio given to setPosture when a pose is chosen.
 */
class InspirationFragment(
    private val filterBarActionLsn: FilterBarActionListener,
    private val posManager: PositionManager,
    private var ratioIndex: Int,
    val inspirationItemView: InspirationItemView,
    private val sideBarController: SideBarController
) :
    BasePanelFragment<InspirationViewModel>(),
    PoseItemAdapter.OnPoseClickListener,
    InspirationAdapter.OnItemClickListener,
    PostureLayoutView.PostureListener,
    EffectUpdateListener, CoroutineScope by CoroutineScope(Dispatchers.Main) {

    /**
     * Set true only as the last step of onPanelShow and false in onPanelHide. The scene observer
     * re-shows the panel only while it is true, so a scene change while the panel is closed runs
     * only the resume logic.
     */
    private var panelReady = false
    /**
     * True while a tab is being selected by code rather than by a tap. onTabSelected passes its
     * negation to reportTabShow and then clears it, so it must be set just before the selection it
     * describes.
     */
    private var selectingTabByCode = false
    /**
     * The very first onPanelShow only clears this flag and skips the tab-show report; later shows
     * report the selected tab.
     */
    private var firstShow = true
    /**
     * While false, selecting a tab does not scroll the list. The scroll listener clears it around
     * its own tab sync, so the tab it picks cannot drag the list back.
     */
    private var tabScrollEnabled = true
    /**
     * Cleared when a tab tap starts a smooth scroll. The idle event at the end of that scroll then
     * re-arms it instead of deriving the tab from the first visible item, which may belong to the
     * previous label.
     */
    private var syncTabOnScroll = true
    private var inspirationRecyclerView: RecyclerView? = null
    private var foldButton: EffectsButton? = null
    private var tabLayout: TabLayout? = null
    lateinit var inspirationAdapter: InspirationAdapter
    private var closePoseCheckBox: CheckBox? = null
    private var levelAdjustBar: FaceModeLevelAdjustBar? = null
    private var styleRadioGroup: RadioGroup? = null
    private var loadingView: View? = null
    private var deleteStyleLayout: CommonLayout? = null
    private var emptyImageView: ImageView? = null
    private var goStyleTextView: TextView? = null
    private var adjustBarHelper: AdjustBarHelper? = null
    /**
     * Tab text colors written by updateTabColors and reused by the tab listener. Both are 0 until
     * updateColors runs in initView.
     */
    private var unSelectColor: Int = 0
    private var selectColor: Int = 0
    /**
     * The checked radio picks the level tag: radio_beauty gives "Sytle_Makeup" and any other id
     * gives "Sytle_Filter".
     */
    private var checkedRadioId: Int = R.id.radio_beauty
    private var tabContainer: View? = null
    /**
     * The UI type that was active before onPanelShow set 70; onPanelHide restores it.
     */
    private var previousUiType: Int = 0
    private var inspirationLayoutManager: LinearLayoutManager? = null
    /**
     * True between onPanelShow and onPanelHide. setPostureHidden enables the posture switch only
     * while it is false.
     */
    private var panelOpened: Boolean = false
    /**
     * Starts true. setPostureHidden keeps this flag and the pose checkbox visibility in step.
     */
    private var postureHidden: Boolean = true

    /**
     * True until an inspiration is applied. While it holds, setAdjustBarVisible refuses to show
     * the bar and onPostureHide also clears the selection.
     */
    private var noInspiration: Boolean = true
    /**
     * Set when the applied inspiration replaced an active style. reportInspirationState then asks
     * the style panel to resume it.
     */
    private var hasCoverStyle: Boolean = false
    /**
     * Set when onPanelShow made the item strip visible only for the panel. onPanelHide then hides
     * the strip again if postures are still hidden.
     */
    private var hidePostureOnShow: Boolean = false
    /**
     * Effect waiting for its download. onEffectUpdate applies it once an update with the same id
     * reports download status 3.
     */
    private var pendingEffect: EffectInfo? = null
    /**
     * Deep-link selection held for the next updateTabView, which highlights and centers it and
     * then clears both fields.
     */
    private var pendingInspirationId: String? = null
    private var pendingPosition: Int? = null
    /**
     * Label list the tabs were last built from. The data observer rebuilds the tabs only when the
     * repository's list no longer equals it.
     */
    private var shownLabelList: List<EffectLabel>? = null
    private lateinit var showPanelFragment: ShowPanelFragment
    private lateinit var postureViewControl: PostureViewControl
    private var cameraApiController: CameraApiController? = null
    var tabType: SubPanel.Type? = null
    /**
     * Index of the tab drawn in the selected color. onTabSelected recolors this old index when it
     * differs from the new one, and updateTabColors uses it to pick the highlighted tab.
     */
    private var selectedTabIndex: Int = 0

    /**
     * Registers this fragment as the pose-click listener of the shared item view at construction
     * time, before any view exists.
     */
    init {
        inspirationItemView.setPoseClick(this)
    }

    /**
     * Only forwards to the action listener; setFoldClickListener attaches it in initView.
     */
    private val foldClickListener = EffectsButton.OnClickEffectButtonListener {
        filterBarActionLsn.onFoldClick()
    }

    /**
     * Switching the radio changes the level tag, reloads the bar's stored level for the selected
     * effect and shows the bar. The dot uses filter_color for the filter radio and app_color
     * otherwise.
     */
    private val radioCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
        if (checkedId == -1) {
            // RadioGroup reports -1 when the check is cleared; returning here keeps checkedRadioId
            // on a real button.
            return@OnCheckedChangeListener
        }
        checkedRadioId = checkedId
        val adjustTag = getCurrentAdjustTag()
        updateLevelBar(
            adjustTag,
            if (checkedId == R.id.radio_filter) R.color.filter_color else R.color.app_color,
            viewModel.getSelectedId()
        )
        showAdjustBar(true, FilterLevelStore.getDefaultLevel(viewModel.getSelectedId(), adjustTag, true, false))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        containView: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base layout is built first. It is wrapped below in an InspirationRootLayout, and
        // that wrapper is what this method returns.
        val view = super.onCreateView(inflater, containView, savedInstanceState)
        // Each scene change does two things: it re-shows a ready panel for the new scene, and it
        // runs the resume logic below.
        CameraSceneManager.getSceneData().observe(viewLifecycleOwner) {
            if (panelReady) {
                // The legacy path hands the change to the camera controller when that controller
                // is a CameraPanelController. Otherwise the panel is re-shown without changing
                // page and a hide event for the current scene is posted; a failure to post is only
                // logged.
                if (PanelModeHelper.useLegacyPanel()) {
                    (cameraApiController as? CameraPanelController)?.onSceneChanged()
                } else {
                    onPanelShow(false)
                    try {
                        EventCenter.getInstance().post(HideUiForShowPanelEvent(CameraSceneManager.getSceneInfo().scene))
                    } catch (ex: Exception) {
                        AppLog.error("InspirationFragment", "publish HideUiForShowPanelEvent: error")
                    }
                }
            }
            // Entering "raw_camera" with recorded inspirations sets resuming before
            // closeInspiration. The close therefore skips its report and keeps the recorded list
            // for a later replay.
            val resumeAssist = InspirationResumeAssist
            if ("raw_camera" == it && !resumeAssist.getInspirationList().isEmpty()) {
                resumeAssist.setResuming(true)
                closeInspiration()
                AppLog.info("InspirationResumeAssist", "inspirationSceneChange : into raw_camera with inspiration")
            } else if (resumeAssist.shouldResume(it)) {
                // For a scene that shouldResume accepts, the resume count is set to the list size
                // and the list is replayed in order on the main thread.
                resumeAssist.setResumeCount(resumeAssist.getInspirationList().size)
                AppLog.info("InspirationResumeAssist", "inspirationSceneChange : start to recover inspiration ${resumeAssist.getInspirationList().size}")
                launch {
                    // Re-applies the cached effects by their detail type: filter, style, inspiration
                    resumeAssist.getInspirationList().forEach { info ->
                        when (info.detailType) {
                            5 -> {
                                PanelMessageSender.send(PanelType.PANEL_TYPE_FILTER, "select_filter", info.effectId)
                            }
                            15 -> {
                                PanelMessageSender.send(PanelType.PANEL_TYPE_STYLE, "select_style", info.effectId)
                            }
                            70 -> {
                                // Inspiration entries wait until the view model's data is ready,
                                // because selectInspiration looks up a list position and returns
                                // early when it is negative.
                                viewModel.runOnDataReady {
                                    this@InspirationFragment.selectInspiration(info.effectId)
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    // Cleared after the loop, so later calls to closeInspiration report and clear
                    // the recorded list again.
                    resumeAssist.setResuming(false)
                }
            }
        }
        val container = InspirationRootLayout(
            requireContext()
        )
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        return container
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers with the label repository for the whole time the fragment is attached, not
        // only while its view exists; onDetach removes the registration.
        EffectLabelRepository.addListener(this)
    }

    override fun onDetach() {
        super.onDetach()
        EffectLabelRepository.removeListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the coroutines running in this fragment's main-thread scope, stopping resume
        // coroutines started by the scene observer; GlobalScope work in onInspirationClick is not affected.
        coroutineContext.cancelChildren()
    }

    /**
     * The scene observer also calls this while the panel is ready, so every step below runs again
     * on each scene change.
     */
    override fun onPanelShow(changeSelectPage: Boolean) {
        super.onPanelShow(changeSelectPage)
        panelOpened = true
        // The guide tip appears at most once: the stored flag is written before the tip is shown,
        // and only when the panel was opened with a tabType.
        if (tabType != null && KvStorage.getInstance().getInt("has_show_inspiration_guide", 0) == 0) {
            KvStorage.getInstance().putInt("has_show_inspiration_guide", 1)
            context?.let {
                TipsHelper.show(it, R.string.tip_inspiration_effect)
            }
        }
        // Style mode and the reporter's source follow whether the panel was opened as the style
        // type; onPanelHide clears tabType.
        inspirationAdapter.setStyleMode(tabType == SubPanel.Type.StyleType)
        InspirationReporter.setFromStyle(tabType == SubPanel.Type.StyleType)
        // Brings the level bar back when an inspiration is applied and the bar is not already
        // visible.
        if (adjustBarContainer != null && adjustBarContainer?.visibility != View.VISIBLE && !noInspiration) {
            showLevelBar()
        }
        // When postures are hidden but an inspiration is applied, the item strip is shown while
        // the panel is up. hidePostureOnShow marks it so onPanelHide hides it again.
        if (postureHidden && !noInspiration) {
            PositionManager.updateFlag(posManager, "key_hide_without_posture", true)
            hidePostureOnShow = true
            ViewUtils.setVisible(inspirationItemView)
        }

        // The first show only clears firstShow. Later shows, when the reporter allows it, scroll
        // to the selected item and report the selected tab's label as shown by code.
        if (firstShow || !InspirationReporter.shouldReportTab() || tabLayout == null) {
            firstShow = false
        } else {
            EffectLabelRepository.getLabelList()?.getOrNull(tabLayout!!.selectedTabPosition)?.let {
                inspirationAdapter.getSelectedPosition()?.let { selectedPosition ->
                    scrollToPosition(inspirationRecyclerView, selectedPosition)
                }
                selectingTabByCode = true
                InspirationReporter.reportTabShow(it, false)
                selectingTabByCode = false
            }
        }
        // Reports every item in the visible range, both ends included. With a first position of 2
        // and a last of 5, positions 2 through 5 are reported. A first position of -1, meaning
        // nothing is laid out, reports nothing.
        inspirationLayoutManager?.let { layoutManager ->
            var start = layoutManager.findFirstVisibleItemPosition()
            val list = inspirationAdapter.getDataList()
            val end = layoutManager.findLastVisibleItemPosition()
            if (start >= 0) {
                while (start < end + 1) {
                    list?.getOrNull(start)?.let {
                        InspirationReporter.reportItemShow(it, start)
                    }
                    start++
                }
            }
        }
        if (tabContainer != null && styleRadioGroup != null) {
            postureLayoutView.attachViews(tabContainer!!, styleRadioGroup!!)
        }
        // The current UI type is saved before 70 is set, so onPanelHide can restore it.
        previousUiType = PanelUiTypeManager.getInstance().getUiType()
        PanelUiTypeManager.getInstance().setUiType(70)
        InspirationReporter.setPendingReport(false)
        // Auto-apply runs only on a show that does not change page, with the feature on, nothing
        // applied and not opened as the style type. An item with download status 3 is applied at
        // once. Any other item becomes pendingEffect, and onEffectUpdate applies it after its
        // download.
        if (!changeSelectPage && FeatureSwitch.isAutoApplyInspiration() && inspirationViewModel.getCurrentInspiration() == null && tabType != SubPanel.Type.StyleType) {
            inspirationAdapter.getAutoApplyEffect()?.let {
                if (it.downloadStatus == 3) {
                    onInspirationClick(it, true)
                } else {
                    onInspirationDownload(it)
                }
            }
        }
        closePoseCheckBox?.isChecked = postureViewControl.isPostureVisible()
        postureViewControl.setPanelShowing(true)
        // The posture switch is enabled only when postures are shown and no inspiration is
        // applied.
        postureViewControl.setSwitchEnabled(!postureHidden && noInspiration)
        // Set last, so the scene observer acts only after a complete show.
        panelReady = true
    }

    /**
     * Undoes onPanelShow: it clears tabType and the reporter state, restores the saved UI type,
     * and hides the item strip if it was shown only for the panel.
     */
    override fun onPanelHide() {
        super.onPanelHide()
        panelOpened = false
        tabType = null
        postureLayoutView.onPanelHidden()
        InspirationReporter.reset()
        PanelUiTypeManager.getInstance().setUiType(previousUiType)
        if (hidePostureOnShow) {
            hidePostureOnShow = false
            if (postureHidden) {
                PositionManager.updateFlag(posManager, "key_hide_without_posture", false)
                ViewUtils.setGone(inspirationItemView)
            }
        }
        postureViewControl.setPanelShowing(false)
        panelReady = false
    }

    /**
     * Choosing a pose turns postures back on, asks the style panel to reset its inspiration pose,
     * and resets and enables the posture view. It reports the choice when an inspiration is
     * selected, lays out the posture for the current ratioIndex and stores the pose index.
     */
    override fun onPoseClick(postureInfo: EffectInfo.PostureInfo, index: Int, isLocal: Boolean) {
        setPostureHidden(false)
        closePoseCheckBox?.isChecked = true
        viewModel.sendMessage(PanelType.PANEL_TYPE_STYLE, "style_reset_inspiration_pose", false)
        postureViewControl.reset()
        postureViewControl.setPostureEnabled(true)
        viewModel.getSelectedInspiration()?.let {
            InspirationReporter.reportPoseSelect(it, index, "choose", isLocal)
        }
        postureLayoutView.setPosture(ratioIndex, PostureInfoWrapper(postureInfo))
        posManager.refresh()
        viewModel.setPosePosition(index)
    }

    override fun onRequestFailure() {

    }

    override fun onPostureClose(currentPage: String) {
        if (SettingsManager.getConfig().side_closed_code == 2 || SettingsManager.getConfig().side_closed_code == 2) {
            sideBarController.show()
        }
        // A posture close takes the same path as the delete button: the whole inspiration is
        // closed.
        closeInspiration()
        viewModel.getSelectedInspiration()?.let {
            InspirationReporter.reportClose(
                it,
                viewModel.getSelectedPosition(),
                false,
                true,
                inspirationAdapter.getPosition(it) ?: 0,
                currentPage
            )
        }
    }

    /**
     * Hides postures and disables the posture view. Only when no inspiration is applied does it
     * also clear the posture layout, the highlight and the current inspiration, and hide the level
     * bar.
     */
    override fun onPostureHide() {
        setPostureHidden(true)
        viewModel.sendMessage(PanelType.PANEL_TYPE_STYLE, "style_cancel_inspiration_posture", false)
        postureViewControl.setPostureEnabled(false)
        inspirationItemView.reset()
        closePoseCheckBox?.let { ViewUtils.setGone(it) }
        InspirationReporter.reportPostureHide()
        if (noInspiration) {
            postureLayoutView.clear()
            ViewUtils.setInvisible(inspirationItemView)
            inspirationAdapter.clearSelected()
            inspirationViewModel.setCurrentInspiration(null)
            setAdjustBarVisible(false)
        }
    }

    /**
     * Shrinking keeps the item strip visible and tells the reporter the posture is no longer
     * extended. The side bar is hidden only when side_closed_code is 2.
     */
    override fun onPostureShrink() {
        if (SettingsManager.getConfig().side_closed_code == 2) {
            sideBarController.hide()
        }
        postureLayoutView.setShrink(true)
        inspirationItemView.visibility = View.VISIBLE
        viewModel.getSelectedInspiration()?.let {
            InspirationReporter.reportPanelState(it, viewModel.getSelectedPosition(), "shrink")
        }
        InspirationReporter.setPostureExtended(false)
    }

    /**
     * Re-applies the last inspiration with detail type 70 and restores the applied state and
     * highlight. It does nothing when there is no last inspiration.
     */
    override fun onRestoreInspiration() {
        inspirationViewModel.getLastInspiration()?.let {
            filterBarActionLsn.applyEffect(it, false, 70)
            noInspiration = false
            inspirationAdapter.setSelectedId(it.effectId)
            inspirationViewModel.setCurrentInspiration(it)
            StyleStateManager.getInstance().setInspirationApplied(true)
        }
    }

    /**
     * Extending shows the level bar before the layout extends. When shouldReportFailEffectTip is
     * true, the side bar is shown (for side_closed_code 2) and the item strip is hidden; otherwise
     * the strip is shown.
     */
    override fun onPostureExtend(shouldReportFailEffectTip: Boolean) {
        if (shouldReportFailEffectTip && SettingsManager.getConfig().side_closed_code == 2) {
            sideBarController.show()
        }
        viewModel.getSelectedInspiration()?.let {
            InspirationReporter.reportPanelState(it, viewModel.getSelectedPosition(), "extend")
        }
        InspirationReporter.setPostureExtended(true)
        showLevelBar()
        postureLayoutView.extend()
        if (shouldReportFailEffectTip) {
            inspirationItemView.visibility = View.GONE
        } else {
            inspirationItemView.visibility = View.VISIBLE
        }
    }

    /**
     * Removes an applied effect, reporting it when needReport is set, and then always marks
     * nothing as applied. The posture layout, strip and selection are cleared only when postures
     * are hidden; with postures shown they stay on screen.
     */
    override fun onInspirationReset(needReport: Boolean) {
        if (!noInspiration) {
            filterBarActionLsn.applyEffect(null, true, 70)
            if (needReport) {
                reportInspirationState()
            }
        }
        noInspiration = true
        InspirationReporter.reportCancel()
        hasCoverStyle = false
        StyleStateManager.getInstance().setInspirationApplied(false)
        if (postureHidden) {
            postureLayoutView.clear()
            ViewUtils.setInvisible(inspirationItemView)
            inspirationItemView.reset()
            inspirationAdapter.clearSelected()
            inspirationViewModel.setCurrentInspiration(null)
        }
        setAdjustBarVisible(false)
        StyleStateManager.getInstance().setInspirationApplied(false)
    }

    override fun onPostureSwitch(isOpen: Boolean, skipLayout: Boolean, currentPage: String) {
        viewModel.getSelectedInspiration()?.let {
            InspirationReporter.reportPostureSwitch(it, isOpen, viewModel.getSelectedPosition(), currentPage)
        }
        // skipLayout lets a caller report the switch without changing the posture layout.
        if (!skipLayout) {
            postureLayoutView.switchPosture(isOpen)
        }
    }

    override fun onPostureToggle(isOpen: Boolean) {
        viewModel.getSelectedInspiration()?.let {
            InspirationReporter.reportPostureToggle(it, isOpen, viewModel.getSelectedPosition())
        }
    }

    override fun showAdjustBar(gestureAvailable: Boolean, gesturePromptId: Int) {
        // Shows both the base adjust bar and this fragment's level bar with the same arguments.
        super.showAdjustBar(gestureAvailable, gesturePromptId)
        levelAdjustBar?.show(gestureAvailable, gesturePromptId)
    }

    override fun setAdjustBarVisible(visible: Boolean) {
        // Requests to show the bar are dropped while no inspiration is applied, but hiding always
        // reaches the listener and the base class. For this reason, onInspirationClick sets
        // noInspiration to false before it calls showLevelBar.
        if (noInspiration && visible) {
            return
        }
        filterBarActionLsn.setAdjustBarShown(visible, false)
        super.setAdjustBarVisible(visible)
    }

    override fun getPanelHeight() = DimenUtils.dpToPx(224f)

    override fun getPanelType(): PanelType {
        return PanelType.PANEL_TYPE_INSPIRATION
    }

    /**
     * Wires every view found in contentView. The adapter is created here, so any code that reads
     * inspirationAdapter must run after initView.
     */
    override fun initView(contentView: View) {
        postureLayoutView.setPostureClick(this)
        inspirationViewModel.setInspirationListener(this)
        tabContainer = contentView.findViewById(R.id.ll_tab)

        // The go-style link appears only when the feature is on. It opens the style panel with the
        // inspiration panel as its origin.
        if (FeatureSwitch.isGoStyleEnabled()) {
            val goStyleText = contentView.findViewById<TextView>(R.id.tv_go_style)
            goStyleTextView = goStyleText
            goStyleText?.visibility = View.VISIBLE
            goStyleTextView?.setOnClickListener {
                showPanelFragment.showPanel(SubPanel.Type.StyleType, SubPanel.Type.InspirationType)
            }
        }
        foldButton = contentView.findViewById(R.id.btn_panel_down)
        setFoldClickListener(foldClickListener)
        tabLayout = contentView.findViewById<TabLayout>(R.id.tab_inspiration)
        tabLayout?.tabMode = TabLayout.MODE_SCROLLABLE
        // Tab listener: it colors the new tab and greys the previous one. Unless the scroll
        // listener is driving the change, it also scrolls the list to the first effect of the
        // label whose id equals the tab tag.
        tabLayout?.addOnTabSelectedListener(object : TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
            override fun onTabReselected(tab: TabLayout.Tab) {
                setTabTextColor(tab, selectColor)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTextColor(tab, unSelectColor)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tabLayout?.selectedTabPosition?.let { firstPosition ->
                    if (selectedTabIndex != firstPosition) {
                        tabLayout?.getTabAt(selectedTabIndex)?.let {
                            setTabTextColor(it, unSelectColor)
                        }
                    }
                    selectedTabIndex = firstPosition
                    // A tab whose tag matches no label only changes colors and is not reported.
                    EffectLabelRepository.getLabelList()?.firstOrNull { it.labelId.toLong() == tab.tag }?.let { label ->
                        val firstDataPosition = inspirationAdapter.getPosition(label.effectList.getOrNull(0))
                        if (tabScrollEnabled) {
                            syncTabOnScroll = false
                            firstDataPosition?.let { position ->
                                inspirationRecyclerView?.let { rv ->
                                    RecyclerScrollHelper.smoothScrollTo(rv, position)
                                }
                            }
                        }
                        InspirationReporter.reportTabShow(label, !selectingTabByCode)
                    }
                }
                // selectingTabByCode is cleared after every selection, whether it came from a tap
                // or from code.
                setTabTextColor(tab, selectColor)
                selectingTabByCode = false
            }
        })
        inspirationRecyclerView = contentView.findViewById<RecyclerView>(R.id.rv_inspiration)
        // Only idle states sync the tab. If a tab tap started this scroll, the idle event just
        // re-arms syncTabOnScroll. Otherwise the label of the first visible item is selected with
        // tabScrollEnabled false, so that selection does not scroll the list again.
        inspirationRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val scrollPosition = (inspirationRecyclerView?.layoutManager as LinearLayoutManager?)!!.findFirstVisibleItemPosition()
                    tabScrollEnabled = false
                    if (syncTabOnScroll) {
                        syncTabWithPosition(scrollPosition)
                    } else {
                        syncTabOnScroll = true
                    }
                    tabScrollEnabled = true
                }
            }
        })
        inspirationAdapter = InspirationAdapter(this)

        // Horizontal manager built on the application context; onPanelShow reads its visible range
        // for reporting.
        inspirationLayoutManager = LinearLayoutManager(AppContext.getInstance().getAppContext())
        inspirationLayoutManager?.orientation = RecyclerView.HORIZONTAL
        inspirationRecyclerView?.layoutManager = inspirationLayoutManager
        inspirationRecyclerView?.adapter = inspirationAdapter
        emptyImageView = contentView.findViewById(R.id.tab_delete_inspiration)
        // Colors are set before the first tab build, so the updateTabColors call at the end of
        // updateTabView paints the new tabs with them.
        updateColors()
        // Builds tabs from any labels already loaded. selectingTabByCode marks the selection this
        // triggers as not made by the user.
        EffectLabelRepository.getLabelList()?.let {
            selectingTabByCode = true
            updateTabView(it, 0, false)
            shownLabelList = it
        }
        val adjustBarContainer = contentView.findViewById<RelativeLayout>(R.id.adjust_bar_container)
        // The close-pose checkbox exists only when poses are enabled. Toggling it reports and
        // switches the posture layout, then tells the posture control.
        if (inspirationViewModel.isPoseEnabled()) {
            closePoseCheckBox = contentView.findViewById(R.id.cb_close_pose)
            closePoseCheckBox?.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    onPostureSwitch(true, false)
                } else {
                    onPostureSwitch(false, false)
                }
                postureViewControl.onCheckedChange(isChecked)
            }
        }

        levelAdjustBar = contentView.findViewById(R.id.lv_face_model_adjustor_bar)
        val circleDotColor = ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.app_color)
        levelAdjustBar?.setCircleDotColor(circleDotColor)
        // Dragging applies each level with false as the second argument and shows the level text.
        // onLevelFreeze applies the final level with true.
        levelAdjustBar?.setOnLevelChangeListener(object : FaceModeLevelAdjustBar.OnLevelChangeListener {
            override fun onTouchDown() {
            }

            override fun onLevelChanged(level: Int) {
                applyLevel(level, false)
                setLevelTextVisible(0)
            }

            override fun onLevelFreeze(level: Int) {
                applyLevel(level, true)
            }

        })
        adjustBarHelper = AdjustBarHelper(contentView)

        styleRadioGroup = contentView.findViewById(R.id.style_radio_group)
        styleRadioGroup?.setOnCheckedChangeListener(radioCheckedListener)
        netRetryView = contentView.findViewById<TextView>(R.id.tv_net_retry)
        // Without a network only a toast is shown. With one, the loading indicator replaces the
        // retry view and data is requested again.
        netRetryView?.setOnClickListener {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.show(R.string.str_net_error_tips)
            } else {
                loadingView?.visibility = View.VISIBLE
                it?.visibility = View.GONE
                viewModel.requestData()
            }
        }
        loadingView = contentView.findViewById(R.id.av_indicator)
        deleteStyleLayout = contentView.findViewById<CommonLayout>(R.id.tab_delete_style_layout)
        // The delete button reports the close with the posture's extended state from the
        // inspiration panel, then closes the inspiration.
        deleteStyleLayout?.setOnClickListener {
            viewModel.getSelectedInspiration()?.let { effectInfo ->
                InspirationReporter.reportClose(
                    effectInfo,
                    viewModel.getSelectedPosition(),
                    true,
                    postureLayoutView.isExtended(),
                    inspirationAdapter.getPosition(effectInfo) ?: 0,
                    "inspiration_panel"
                )
            }
            closeInspiration()
        }
        viewModel.getDataUpdate().observe(viewLifecycleOwner) {
            AppLog.debug("InspirationFragment", "msg key = ${it.key}")
            if ("on_data_list_update" == it.key) {
                val data = it.data as PanelRepository.UpdateResult?
                AppLog.debug("InspirationFragment", " ON_DATA_LIST_UPDATE ")
                data?.let { result ->
                    if (result.code == 1024) {
                        AppLog.debug("InspirationFragment", "subscribeData, network error!")
                        setNetErrorVisibility(View.VISIBLE)
                    } else {
                        AppLog.debug("InspirationFragment", "accept update result")
                        val dataMap = SparseArray<List<*>>(1)
                        dataMap.put(result.key, result.dataList)
                        // Only a result with more than one item hides the error view and may
                        // rebuild the tabs; results with zero or one item change nothing here.
                        if (result.dataList.size > 1) {
                            setNetErrorVisibility(View.GONE)
                            if (shownLabelList != EffectLabelRepository.getLabelList()) {
                                selectingTabByCode = true
                                EffectLabelRepository.getLabelList()?.let { list ->
                                    updateTabView(list, 0, false)
                                    shownLabelList = list
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun getCurrentAdjustTag(): String {
        return getAdjustTag()
    }

    override fun subscribeMessage() {
        viewModel.getMessageData().observe(viewLifecycleOwner) {
            AppLog.info("InspirationFragment", "msg: ${it.key}")
            // When the style panel applies an effect, only the inspiration highlight is dropped.
            // The applied state is left as it is.
            if ("style_apply_effect" == it.key) {
                inspirationAdapter.clearSelected()
            }
        }
    }

    override fun hasLevelBar() = true

    /**
     * Full teardown of an applied inspiration. It removes the effect only if one is applied,
     * disables postures and reports the covered effect. It then clears the posture layout, item
     * strip and highlight, the selected, current and last inspiration, and the level bar.
     */
    fun closeInspiration() {
        // The side bar comes back for side_closed_code 1 or 2, the same codes for which
        // onInspirationClick hides it.
        if (SettingsManager.getConfig().side_closed_code == 1 || SettingsManager.getConfig().side_closed_code == 2) {
            sideBarController.show()
        }
        if (!noInspiration) {
            filterBarActionLsn.applyEffect(null, true, 70)
        }
        postureViewControl.setPostureEnabled(false)
        viewModel.sendMessage(PanelType.PANEL_TYPE_STYLE, "style_cancel_inspiration_posture", false)
        AppLog.info("BaseFilterFragment13", " onCloseInspiration hasCoverStyle: $hasCoverStyle")
        val resumeAssist = InspirationResumeAssist
        // While a scene resume is in progress, no report is sent and the recorded list is kept, so
        // its effects can be replayed later.
        if (!resumeAssist.isResuming()) {
            reportInspirationState()
        }
        postureLayoutView.clear()
        ViewUtils.setInvisible(inspirationItemView)
        inspirationItemView.reset()
        inspirationAdapter.clearSelected()
        viewModel.setSelectedInspiration(null)
        inspirationViewModel.setCurrentInspiration(null)
        inspirationViewModel.setLastInspiration(null)
        setAdjustBarVisible(false)
        StyleStateManager.getInstance().setInspirationApplied(false)
        if (!resumeAssist.isResuming()) {
            resumeAssist.getInspirationList().clear()
        }
    }

    /**
     * Asks the style panel to resume when a style was covered, then reports the covered effect's
     * resume as a style or a filter. Nothing is reported when no covered id is stored or when that
     * id equals EffectRecord.noneEffectId.
     */
    fun reportInspirationState() {
        if (hasCoverStyle) {
            viewModel.sendMessage(PanelType.PANEL_TYPE_STYLE, "style_resume", true)
        }
        inspirationViewModel.getCoveredEffectId()?.toLong()?.let {
            if (inspirationViewModel.isCoveredStyle()) {
                if (EffectRecord.noneEffectId == null || it != EffectRecord.noneEffectId) {
                    val itemsStrings = BaseNoFoldAdapter.getEffectCategory(
                        EffectDataManager.getEffectInfo(it.toString())
                    )
                    EffectReporter.reportStyleResume(it, inspirationViewModel.getCoveredEffectName(), itemsStrings[1], itemsStrings[0])
                }
            } else {
                if (EffectRecord.noneEffectId == null || it != EffectRecord.noneEffectId) {
                    val itemsStrings = BaseNoFoldAdapter.getEffectCategory(
                        EffectDataManager.getEffectInfo(it.toString())
                    )
                    EffectReporter.reportFilterResume(it, inspirationViewModel.getCoveredEffectName(), itemsStrings[0], itemsStrings[1], viewModel.getReportExtra())
                }
            }
        }
    }

    override fun onInspirationDownload(effectInfo: EffectInfo) {
        // Only remembers the effect; a newer call replaces an older pending one, and
        // onEffectUpdate applies it later.
        pendingEffect = effectInfo
    }

    /**
     * Acts as a toggle: a different effect is applied, and the current one is closed. A click
     * first drops any pending download wait and centers the item in the list.
     */
    override fun onInspirationClick(effectInfo: EffectInfo, showSafeGuide: Boolean) {
        pendingEffect = null
        inspirationRecyclerView?.let { rv ->
            inspirationAdapter.getPosition(effectInfo)?.let { pos ->
                RecyclerScrollHelper.scrollToCenter(rv, pos)
            }
        }

        if (effectInfo != inspirationViewModel.getCurrentInspiration()) {
            InspirationResumeAssist.record(effectInfo)
            // Remember the style (15) or filter (5) that the inspiration covers
            if (StyleStateManager.getInstance().isStyleApplied()) {
                hasCoverStyle = true
                val effectId = EffectRecord.getInstance().getSelectedId(15)
                var specialName = EffectRecord.getInstance().getSelectedName(15)
                // An empty recorded name falls back to the effect's remarkName. The covered effect
                // is stored only when both the id and the name are known.
                if (specialName.isNullOrEmpty()) {
                    specialName = EffectDataManager.getEffectInfo(effectId.toString())?.remarkName
                }
                specialName?.let { name ->
                    effectId?.let { id ->
                        inspirationViewModel.setCoveredEffect(true, id, name)
                    }
                }
            } else {
                val effectId = EffectRecord.getInstance().getSelectedId(5)
                var specialName = EffectRecord.getInstance().getSelectedName(5)
                if (specialName.isNullOrEmpty()) {
                    specialName = EffectDataManager.getEffectInfo(effectId.toString())?.remarkName
                }
                specialName?.let { name ->
                    effectId?.let { id ->
                        inspirationViewModel.setCoveredEffect(false, id, name)
                    }
                }
            }
            // Creator selection is cleared and the level bar hidden right away; showLevelBar at
            // the end of the launched block shows the bar again.
            CreatorSelection.setCurrentItem(null)
            CreatorSelection.setCurrentGroup(null)
            setAdjustBarVisible(false)
            if (SettingsManager.getConfig().side_closed_code == 1 || SettingsManager.getConfig().side_closed_code == 2) {
                sideBarController.hide()
            }
            // Two messages go to the style panel: first cancel its effect, then mark that an
            // inspiration is applied.
            viewModel.sendMessage(PanelType.PANEL_TYPE_STYLE, "style_cancel_effect", false)
            viewModel.sendMessage(PanelType.PANEL_TYPE_STYLE, "style_apply_inspiration", false)
            // The launched block runs on a later main-thread turn, after the current-inspiration
            // and applied flags below have already been set. With showSafeGuide, the item is
            // highlighted and reported inside the block; other callers highlight it themselves.
            GlobalScope.launch(Dispatchers.Main) {
                if (showSafeGuide) {
                    inspirationAdapter.setSelectedId(effectInfo.effectId)
                    InspirationReporter.reportApply(
                        effectInfo,
                        0,
                        true,
                        false,
                        tabType == SubPanel.Type.StyleType,
                        showSafeGuide
                    )

                }
                // Applies the effect and then shows postures from the first pose: the pose
                // adapter, its scroll and the stored pose index all go to 0.
                filterBarActionLsn.applyEffect(effectInfo, false, 70)
                inspirationItemView.visibility = View.VISIBLE
                inspirationItemView.setPostureData(effectInfo.postureList, effectInfo.postureExtra)
                viewModel.setSelectedId(effectInfo.effectId.toLong())
                viewModel.setSelectedInspiration(effectInfo)
                inspirationItemView.getPoseItemAdapter().setSelectedPosition(0)
                inspirationItemView.layoutManager?.scrollToPosition(0)
                viewModel.setPosePosition(0)
                setPostureHidden(false)
                postureViewControl.setPostureEnabled(true)
                closePoseCheckBox?.isChecked = true
                viewModel.sendMessage(PanelType.PANEL_TYPE_STYLE, "style_reset_inspiration_pose", false)
                postureViewControl.reset()
                // noInspiration has to be false before showLevelBar runs, or setAdjustBarVisible
                // would drop the request to show the bar.
                noInspiration = false
                hidePostureOnShow = false
                showLevelBar()
            }
            inspirationViewModel.setCurrentInspiration(effectInfo)
            StyleStateManager.getInstance().setInspirationApplied(true)
            InspirationApplyState.setApplied(true)
        } else {
            // Clicking the applied item again reports a cancel when a last inspiration exists,
            // then closes the inspiration.
            if (inspirationViewModel.getLastInspiration() != null) {
                InspirationReporter.reportCancelInspiration()
            }
            closeInspiration()
        }
    }

    /**
     * Rebuilds every tab and the flat item list from labelList. The list holds each label's
     * effects in label order, which is the order findTabIndex relies on. defaultLabelId is only
     * logged, and a tab is selected only when isNetWork is false.
     */
    fun updateTabView(labelList: List<EffectLabel>, defaultLabelId: Long, isNetWork: Boolean) {
        AppLog.debug("InspirationFragment", "update tab needSelect=$isNetWork, defaultLabelId = $defaultLabelId")
        // Chooses which tab to reselect. A real position is stored in selectedTabIndex, -1 (none
        // selected) reuses the stored index, and with no TabLayout the stored index becomes 1.
        var selectTab: Int? = tabLayout?.selectedTabPosition
        if (selectTab == null || selectTab != -1) {
            selectedTabIndex = selectTab ?: 1
        } else {
            selectTab = selectedTabIndex
        }
        tabLayout?.removeAllTabs()
        val inspirationList = mutableListOf<EffectInfo>()
        labelList.forEach { label ->
            inspirationList.addAll(label.effectList)
        }
        inspirationAdapter.setData(inspirationList)
        // A selection left by a deep link is applied now that the adapter has data; the list is
        // centered on it only when a position was recorded.
        pendingInspirationId?.let {
            inspirationAdapter.setSelectedId(it)
            pendingPosition?.let { pos ->
                inspirationRecyclerView?.let { rv ->
                    RecyclerScrollHelper.scrollToCenter(rv, pos)
                }
            }
            pendingInspirationId = null
            pendingPosition = null
        }
        val paint = Paint()
        paint.textSize = resources.getDimension(R.dimen.panel_tab_font_size)
        resources.getDimension(R.dimen.panel_tab_margin)
        // Each tab carries its label id as a Long tag, which onTabSelected matches against labels.
        // The tab at the remembered index is added as selected, and the panel adapter is told its
        // label.
        for ((index, label) in labelList.withIndex()) {
            if (AppConfig.isVipHidden() && o.n0.s_2.D(label.displayName, "VIP", true)) {
                continue
            }
            val shouldSelectNewTab = !isNetWork && selectTab != null && index == selectTab
            val tab = tabLayout!!.newTab()
            tab.tag = label.labelId.toLong()
            val customView = View.inflate(requireContext(), R.layout.inspiration_panel_custom_tab_view, null)
            customView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            val title = customView.findViewById<View>(R.id.tab_title) as TextView
            title.text = label.displayName
            tab.customView = customView
            tabLayout?.addTab(tab, shouldSelectNewTab)
            if (shouldSelectNewTab) {
                panelAdapter?.setSelectedLabel(label.labelId.toLong())
            }
            paint.measureText(label.displayName)
        }
        // The icon and colors are applied again because every tab view was just recreated.
        updateEmptyIcon()
        AppLog.info("InspirationFragment", "updateTabView: labelSize = ${labelList.size}")
        updateTabColors(unSelectColor, selectColor)
    }

    /**
     * Acts only when an inspiration is selected: it shows the bar, prompts with that effect's
     * default level for the current tag and colors the dot by the checked radio.
     */
    fun showLevelBar() {
        viewModel.getSelectedInspiration()?.let {
            setAdjustBarVisible(true)
            showAdjustBar(true, FilterLevelStore.getDefaultLevel(it.effectId.toLong(), getAdjustTag(), true, false))
            val circleDotColor = if (checkedRadioId == R.id.radio_filter) {
                R.color.filter_color
            } else {
                R.color.app_color
            }
            updateLevelBar(getAdjustTag(), circleDotColor, viewModel.getSelectedId())
        }
    }

    /**
     * Maps a flat item position to its label index by walking the labels' cumulative sizes. With
     * label sizes 3, 2 and 4, position 4 lies in 3 until 5 and gives label 1. Position 9, a
     * negative position or no label list gives null.
     */
    fun findTabIndex(index: Int): Int? {
        EffectLabelRepository.getLabelList()?.let { labelList ->
            if (index >= 0) {
                var beginIndex = 0
                labelList.forEachIndexed { labelIndex, label ->
                    val newBeginIndex = beginIndex + label.effectList.size
                    if (index in beginIndex until newBeginIndex) {
                        return labelIndex
                    }
                    beginIndex = newBeginIndex
                }
            }
        }
        return null
    }

    fun syncTabWithPosition(firstVisiblePosition: Int) {
        findTabIndex(firstVisiblePosition)?.let { tabIndex ->
            selectTab(tabIndex)
        }
    }

    /**
     * Selects the tab only when the index changed or the tab is not yet selected, so the listener
     * does not fire again for the tab already shown.
     */
    fun selectTab(tabIndex: Int) {
        val tab = tabLayout?.getTabAt(tabIndex)
        if (tab != null && (selectedTabIndex != tabIndex || !tab.isSelected)) {
            tab.select()
            selectedTabIndex = tabIndex
        }
    }

    /**
     * Stores the colors for later use, then paints every tab; the tab at selectedTabIndex gets
     * selectColor and the rest get unSelectColor.
     */
    fun updateTabColors(unSelectColor: Int, selectColor: Int) {
        this.unSelectColor = unSelectColor
        this.selectColor = selectColor
        tabLayout?.tabCount?.let { tabNum ->
            for (tabIndex in 0 until tabNum) {
                if (tabIndex == selectedTabIndex) {
                    setTabTextColor(tabLayout?.getTabAt(tabIndex), selectColor)
                } else {
                    setTabTextColor(tabLayout?.getTabAt(tabIndex), unSelectColor)
                }
            }
        }
    }

    /**
     * The tab_title view may be a TextView or a group whose first child is the TextView; either
     * one receives the color. A tab without a custom view is left unchanged.
     */
    fun setTabTextColor(tab: TabLayout.Tab?, color: Int) {
        tab?.let {
            it.customView?.let { cv ->
                val titleView = cv.findViewById<View>(R.id.tab_title)
                val title: TextView
                if (titleView is ViewGroup) {
                    title = titleView.getChildAt(0) as TextView
                } else {
                    title = titleView as TextView
                }
                title.setTextColor(color)
            }
        }
    }

    fun updateEmptyIcon() {
        // Ratios 0 and 3 use the full variant of the empty icon; every other ratio uses the
        // not-full one.
        val emptyDrawable = if (cameraRatio == 0 || cameraRatio == 3) {
            R.drawable.none_effect_full
        } else {
            R.drawable.none_effect_not_full
        }
        emptyImageView?.setImageResource(emptyDrawable)
    }

    /**
     * Ratios 0 and 3 get a black_sixty_percent tab background with white_fifty_percent and white
     * tab text. Other ratios get a white background with main_not_fullscreen_color and app_color.
     * The fold button, go-style text and its icon switch with the same test.
     */
    fun updateColors() {
        val bgShow = cameraRatio == 0 || cameraRatio == 3
        foldButton?.setBackgroundResource(if (bgShow) R.drawable.ic_fold_n else R.drawable.ic_fold_n_w)
        val tabBackgroundColor = if (bgShow) ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.black_sixty_percent)
            else ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.white)
        tabContainer?.setBackgroundColor(tabBackgroundColor)
        val unSelectColor: Int
        val selectColor: Int
        if (bgShow) {
            unSelectColor = ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.white_fifty_percent)
            selectColor = ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.white)
            goStyleTextView?.setTextColor(ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.white))

        } else {
            unSelectColor = ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.main_not_fullscreen_color)
            selectColor = ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.app_color)
            goStyleTextView?.setTextColor(ContextCompat.getColor(AppContext.getInstance().getAppContext(), R.color.color_393E46))
        }
        val dr = ContextCompat.getDrawable(AppContext.getInstance().getAppContext(),
            if (bgShow) R.drawable.ic_go_style_full else R.drawable.ic_go_style)
        // setCompoundDrawables draws only with bounds set, so the icon is sized to its minimum
        // size first.
        dr?.setBounds(0, 0, dr.minimumWidth, dr.minimumHeight)
        goStyleTextView?.setCompoundDrawables(null, dr, null, null)

        val downIconBg = if (cameraRatio == 0 || cameraRatio == 3) R.drawable.ic_fold_n else R.drawable.ic_fold_n_w
        foldButton?.setBackgroundResource(downIconBg)
        updateTabColors(unSelectColor, selectColor)
    }

    /**
     * Hiding removes the checkbox. Showing brings it back and enables the posture switch only
     * while the panel is closed.
     */
    fun setPostureHidden(hidden: Boolean) {
        postureHidden = hidden
        if (hidden) {
            closePoseCheckBox?.let { cb -> ViewUtils.setGone(cb) }
        } else {
            closePoseCheckBox?.let { cb -> ViewUtils.setVisible(cb) }
            postureViewControl.setSwitchEnabled(!panelOpened)
        }
    }

    /**
     * Stores the level under the selected effect id and the radio's tag, then notifies the action
     * listener with detail type 70 and that id.
     */
    fun applyLevel(effectIntensity: Int, previewOnly: Boolean) {
        val tabName = if (checkedRadioId == R.id.radio_beauty) "Sytle_Makeup" else "Sytle_Filter"
        AppLog.info("InspirationFragment", tabName)
        EffectLevelManager.getInstance().setLevel(viewModel.getSelectedId().toString(), tabName, effectIntensity, previewOnly)
        filterBarActionLsn.onLevelChange(70, viewModel.getSelectedId())
    }

    /**
     * Handles only the "inspiration" child. It marks the deep link as the entry source and, when a
     * tab_id is present, selects that tab and then looks for inspiration_id inside its label.
     */
    override fun handleDeepLink(child: String, bundle: Bundle) {
        if ("inspiration" == child) {
            EnterSourceTracker.getInstance().markDeeplink()
            EffectSourceTracker.getInstance().record("70", "deeplink")
            if (bundle.containsKey("tab_id")) {
                // tab_id is compared as a string with each labelId; when several labels match, the
                // last one wins.
                val labelId = bundle.getString("tab_id", "")

                var targetLabel: EffectLabel? = null
                var labelIndex: Int? = null
                EffectLabelRepository.getLabelList()?.forEachIndexed { index, label ->
                    if (label.labelId == labelId) {
                        targetLabel = label
                        labelIndex = index
                    }
                }
                labelIndex?.let { idx ->
                    tabLayout?.getTabAt(idx)?.let {
                        tabLayout?.selectTab(it)
                        // The item lookup runs in a posted task after the tab has been selected,
                        // and searches only the label chosen by tab_id.
                        UiThreadUtils.postDelayed {
                            val inspirationId = bundle.getString("inspiration_id", "")
                            targetLabel?.let { label ->
                                label.effectList.forEachIndexed { pos, effectInfo ->
                                    if (effectInfo.effectId == inspirationId) {
                                        // With download status 3 the effect is applied and
                                        // reported at once. Otherwise its download is started and
                                        // it is kept pending, so onEffectUpdate applies it when an
                                        // update reports status 3; meanwhile the list is centered
                                        // on it and the row is refreshed.
                                        if (effectInfo.downloadStatus == 3) {
                                            onInspirationClick(effectInfo)
                                            InspirationReporter.reportSelect(
                                                effectInfo,
                                                pos,
                                                true,
                                                true,
                                                tabType == SubPanel.Type.StyleType
                                            )
                                            if (this::inspirationAdapter.isInitialized) {
                                                inspirationAdapter.setSelectedId(effectInfo.effectId)
                                            } else {
                                                pendingInspirationId = effectInfo.effectId
                                                pendingPosition = inspirationAdapter.getPosition(effectInfo)
                                            }
                                        } else {
                                            EffectDownloader.getInstance().download(effectInfo.effectId.toLong())
                                            onInspirationDownload(effectInfo)
                                            val effectPos = inspirationAdapter.getPosition(effectInfo)
                                            inspirationRecyclerView?.let { rv ->
                                                effectPos?.let { RecyclerScrollHelper.scrollToCenter(rv, it) }
                                            }
                                            effectPos?.let {
                                                val fromStyle: Boolean = tabType == SubPanel.Type.StyleType
                                                InspirationReporter.reportSelect(effectInfo, it, true, false, fromStyle)
                                                inspirationAdapter.notifyItemChanged(it)
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

            }

        }
    }

    fun setFoldClickListener(clickLsn: EffectsButton.OnClickEffectButtonListener) {
        foldButton?.setOnClickEffectButtonListener(clickLsn)
    }

    fun setLevelTextVisible(visibility: Int) {
        levelAdjustBar?.setTextVisible(visibility)
    }

    fun updateLevelBar(adjustTag: String?, circleDotColorId: Int, effectId: Long) {
        // adjustTag must not be null. Reads the stored level for this tag and effect and puts it
        // on the bar.
        val effectLevel: Int = FilterLevelStore.getLevel(adjustTag!!, effectId, true, false)
        levelAdjustBar?.setFaceModelLevel(effectLevel)
        // A color id of 0 keeps the current dot color. Otherwise the helper can force white when
        // it reports colors as disabled.
        if (circleDotColorId != 0) {
            val colorId = if (!adjustBarHelper!!.isColorEnabled()) R.color.white else circleDotColorId
            val circleDotColor = ContextCompat.getColor(styleRadioGroup!!.context, colorId)
            levelAdjustBar?.setCircleDotColor(circleDotColor)
        }
    }

    fun getAdjustTag(): String {
        return if (checkedRadioId == R.id.radio_beauty) "Sytle_Makeup" else "Sytle_Filter"
    }

    override fun onCameraRatioChange(ratio: Int, lastRatio: Int, withAnim: Boolean) {
        // A ratio change repaints colors and the empty icon, passes the ratio to the posture
        // layout and keeps it for the next pose layout.
        super.onCameraRatioChange(ratio, lastRatio, withAnim)
        updateColors()
        updateEmptyIcon()
        postureLayoutView.setCameraRatio(ratio)
        ratioIndex = ratio
    }

    /**
     * Re-flattens every label's effects into the adapter. It is skipped when the list changes
     * before initView has created the adapter.
     */
    override fun onEffectListUpdate(detailType: Int) {
        if (this::inspirationAdapter.isInitialized) {
            val effects: MutableList<EffectInfo> = mutableListOf()
            EffectLabelRepository.getLabelList()?.forEach { label ->
                effects.addAll(label.effectList)
            }
            inspirationAdapter.updateData(effects)
        }
    }

    override fun onEffectUpdate(info: EffectInfo?) {
        // Completes a pending apply: only an update for pendingEffect's id with download status 3
        // applies and highlights it.
        info ?: return
        if (this::inspirationAdapter.isInitialized) {
            if (info.effectId == pendingEffect?.effectId && info.downloadStatus == 3) {
                onInspirationClick(info)
                inspirationAdapter.setSelectedId(info.effectId)
            }
        }
    }

    /**
     * Selects an inspiration by id from outside the list, as the resume path does. It returns
     * early on a null id, an unknown effect or a negative list position. Because
     * onInspirationClick toggles, an id whose info equals the current inspiration closes it
     * instead.
     */
    fun selectInspiration(inspirationId: String?) {
        if (inspirationId == null) {
            return
        }
        val info = EffectDataManager.getEffectInfo(inspirationId) ?: return
        val inspirationPos = viewModel.getPositionById(
            MiscUtils.parseLongOr(inspirationId, -1L)
        )
        if (inspirationPos < 0) {
            return
        }
        val adapter = inspirationAdapter
        // The old highlighted row is refreshed before the click, and the new row after
        // setSelectedId.
        val oldSelectInspirationPos = viewModel.getPositionById(viewModel.getSelectedId())
        adapter.notifyItemChanged(oldSelectInspirationPos)
        onInspirationClick(info, false)
        adapter.setSelectedId(inspirationId)
        adapter.notifyItemChanged(inspirationPos)
        AppLog.info("InspirationFragment", "selectInspiration : $inspirationId ${info.displayName} $oldSelectInspirationPos $inspirationPos")
    }

    override fun createViewModel(): InspirationViewModel {
        return ViewModelProvider(this).get(InspirationViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_inspiration_filter
    }

    override fun hasTabLayout(): Boolean {
        return true
    }

    override fun initData() {}

    override fun getAdjustBarContainerId(): Int {
        return R.id.adjust_bar_container
    }

    companion object {

        /**
         * Builds the fragment and then fills its lateinit and base-class collaborators. They are
         * set after construction, so the constructor and init block cannot use them.
         */
        @JvmStatic
        fun newInstance(
            filterBarActionLsn: FilterBarActionListener,
            showPanelFragment: ShowPanelFragment,
            postureViewControl: PostureViewControl,
            posManager: PositionManager,
            inspirationViewModel: InspirationSharedModel,
            postureLayoutView: PostureLayoutView,
            index: Int,
            inspirationItemView: InspirationItemView,
            sideBarController: SideBarController,
            cameraApicontroller: CameraApiController
        ): InspirationFragment {
            val fragment = InspirationFragment(
                filterBarActionLsn,
                posManager,
                index,
                inspirationItemView,
                sideBarController
            )
            fragment.postureLayoutView = postureLayoutView
            fragment.inspirationViewModel = inspirationViewModel
            fragment.showPanelFragment = showPanelFragment
            fragment.postureViewControl = postureViewControl
            fragment.cameraApiController = cameraApicontroller
            return fragment
        }
    }
}
