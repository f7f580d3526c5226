/*
 * Hosts the adjust panel: a horizontal list of adjust effects, a reset button, a hide button and a
 * level bar. The view model's UI and data messages are routed to onUiMsg and onDataMsg. A data
 * update fills the adapter. An item click posted by the adapter makes that item the current effect
 * and shows the bar in two-way mode at the effect's current value. Dragging the bar then writes
 * intensities for the current effect, and confirming reset restores the effects listed in the
 * adapter.
 */
package com.draletro.beauty.mc.preview.panel.module.adjust

import android.content.Context
import android.content.DialogInterface
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.collection.LongSparseArray
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.effect.data.EffectInfo
import com.lorsavia.liteinternational.R
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import core.beauty.app.preview.module.panel.base.data.FilterActionListener
import core.beauty.app.preview.module.panel.base.data.PanelDataManager
import com.lorsavia.lite.creator.bean.PanelType
import core.beauty.app.preview.module.panel.base.message.PanelMessage
import com.lm.components.log.Logger
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import core.media.engine.base.runtime.FuCore

/**
 * Made through newInstance, which hands it the filter action listener. A fragment the system
 * recreates has none; its view model, kept across a configuration change, keeps the one it was given.
 */
class AdjustPanelFragment : BasePanelFragment<AdjustPanelViewModel>() {

    companion object {
        private const val TAG = "AdjustPanelFragment"

        @JvmStatic
        fun newInstance(
            filterActionLsn: FilterActionListener
        ): AdjustPanelFragment {
            val fragment = AdjustPanelFragment()
            // Set before the fragment is attached so that createViewModel can pass it to the view
            // model.
            fragment.filterAction = filterActionLsn
            return fragment
        }
    }

    /**
     * Null when the fragment was not built through newInstance; the hide_panel message is then
     * ignored because of the safe call.
     */
    private var filterAction: FilterActionListener? = null

    private lateinit var rvAdjust: RecyclerView
    private lateinit var resetBtn: LinearLayout
    private lateinit var ivHidePanel: ImageView

    private lateinit var adjustAdapter: AdjustAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_adjust_panel
    }

    override fun getPanelType(): PanelType = PanelType.PANEL_TYPE_ADJUST

    override fun getPanelId(): Int {
        return R.id.adjust_panel
    }

    override fun getLevelBarId(): Int {
        return R.id.level_change_bar
    }

    override fun isFaceBarEnabled(): Boolean {
        return false
    }

    override fun onRatioChanged(ratio: Int) {
    }

    override fun updateBarState(visible: Boolean, level: Int) {
        val view = getLevelBarView()
        if (view is FaceModeLevelAdjustBar) {
            view.updateState(visible, level)
        }
    }


    override fun initViews(contentView: View) {
        Logger.d(TAG, "initView")
        rvAdjust = contentView.findViewById(R.id.rv_adjust)
        resetBtn = contentView.findViewById(R.id.reset)
        ivHidePanel = contentView.findViewById(R.id.hide_panel)
        // Uses the adapter defaults (not beauty panel, cameraRatio -1). onRatioChanged is empty
        // here, so the adapter keeps -1.
        adjustAdapter = AdjustAdapter(viewModel, this)
        rvAdjust.adapter = adjustAdapter
        rvAdjust.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        resetBtn.setOnClickListener {
            onResetClick(it)
        }
        // levelChangeListener is a property initializer, so it exists from construction, before
        // initViews runs.
        setLevelChangeListener(levelChangeListener)
        ivHidePanel.setOnClickListener {
            onHideClick(it)
        }
    }

    override fun setupListeners() {
    }

    override fun observeViewModel() {
        // Uses the fragment as owner, the same owner the adapter uses for its own observer on this
        // LiveData.
        viewModel.getUiMsgData().observe(this) { msg ->
            onUiMsg(msg)
        }
        viewModel.getDataMsgData().observe(this) { msg ->
            onDataMsg(msg)
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this). The listener is set only when
     * filterAction is non-null, so a recreated fragment leaves the view model's existing listener
     * in place.
     */
    override fun createViewModel(): AdjustPanelViewModel {
        val activity = this
        return ViewModelProvider(activity).get(AdjustPanelViewModel::class.java).apply {
            filterAction?.let { setFilterActionListener(it) }
        }
    }

    private fun onUiMsg(uiMsg: PanelMessage) {
        Logger.d(TAG, "ui msg key = ${uiMsg.key}")
        when (uiMsg.key) {
            "show_adjust_face_bar" -> {
                // A payload of the wrong type ends handling, so the message is ignored.
                val show = uiMsg.payload as? Boolean ?: return
                setFaceBarVisible(show)
            }

            "adjust_item_clicked" -> {
                val msg = uiMsg.payload as? Pair<*, *> ?: return
                Logger.d(TAG, "adjust item clicked: ${(msg.second as EffectInfo).displayName}")
                // msg.first is the adapter position, so clicking the third item passes 2 to
                // onIntensityChanged.
                viewModel.onIntensityChanged((msg.first as Number).toInt())
                // Set before onAdjustItemClicked, so applyAdjustInfo and later level callbacks act
                // on this effect.
                viewModel.setCurrentEffect((msg.second as EffectInfo))
                onAdjustItemClicked(msg.second as EffectInfo)
            }

            "adjust_reset" -> {
                // setFaceLevel ignores id and layer, so the "" and 0 passed below have no effect.
                val level = uiMsg.payload as? Int ?: return
                setFaceLevel("", level, 0)
            }

            "hide_panel" -> {
                filterAction?.hidePanel()
            }

            else -> Unit
        }
    }

    private fun onDataMsg(dataMsg: PanelMessage) {
        Logger.d(TAG, "data msg key = ${dataMsg.key}")
        when (dataMsg.key) {
            "on_data_list_update" -> {
                val data = dataMsg.payload as? PanelDataManager.DataResult ?: return
                // Code 1024 is logged as a network error and the list is left unchanged.
                if (data.code == 1024) {
                    Logger.w(TAG, "net error")
                } else {
                    Logger.i(TAG, "received data list update")
                    // Wraps the list under data.type. onDataListUpdated reads only key 12, so a
                    // result of any other type finds null and is dropped.
                    val dataList = SparseArray<List<EffectInfo>>(1).apply {
                        this.put(data.type, data.dataList)
                    }
                    onDataListUpdated(dataList, null, null)
                }
            }
        }
    }

    override fun <T> onDataListUpdated(
        dataList: SparseArray<List<T>>,
        newMsgInfo: LongSparseArray<Int>?,
        newMsgInfoUnread: LongSparseArray<Int>?
    ) {
        // adjust panel items are stored under key 12
        val list = dataList[12] as? List<EffectInfo> ?: return
        // Replaces the adapter contents; the selected position is kept as an index, not reset.
        adjustAdapter.updateData(list)
    }

    private fun onResetClick(it: View?) {
        val context = requireContext()
        showResetDialog(context)
    }

    private fun onHideClick(it: View) {
        // The switching flag is true only during the synchronous switchPanel("looks") call.
        viewModel.setSwitchingPanel(true)
        viewModel.switchPanel("looks")
        viewModel.setSwitchingPanel(false)
    }

    private fun showResetDialog(context: Context) {
        val dialog = ConfirmDialog(context).apply {
            this.setContent(
                FuCore.getAppContext().getString(R.string.str_conform_reset_face_adjust_content)
            )
            this.setConfirmText(
                FuCore.getAppContext().getString(R.string.str_conform_sure)
            )
            this.setCancelText(
                FuCore.getAppContext().getString(R.string.str_cancel)
            )
            this.setCancelListener { dialog, which ->
                onCancelClick(dialog, which)
            }
            this.setConfirmListener { dialog, which ->
                onResetConfirm(dialog, which)
            }
            // The dialog closes only through its two buttons.
            setCanceledOnTouchOutside(false)
        }
        dialog.show()
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }

    private fun onResetConfirm(dialog: DialogInterface, which: Int) {
        // Passes the adapter's own mutable list, so reset covers exactly the items currently
        // shown.
        viewModel.restoreEffects(adjustAdapter.effectInfos)
        dialog.cancel()
    }

    private val levelChangeListener: FaceModeLevelAdjustBar.OnLevelChangeListener = object : FaceModeLevelAdjustBar.OnLevelChangeListener {

        override fun onChange(level: Int) {
            Logger.d(TAG, "onChange: $level")
            // Runs on every change, before checking for a current effect.
            levelTextView(0)
            // Returns with no effect before any item has been clicked.
            val effectInfo = viewModel.getCurrentEffect() ?: return
            // Drag updates pass isFreeze false, and onFreeze passes true for the settled level.
            updateAdjustLevel(effectInfo, level, false)
        }

        override fun onFreeze(level: Int) {
            Logger.d(TAG, "onFreeze: $level")
            val effectInfo = viewModel.getCurrentEffect() ?: return
            // Same guard as onChange: without a current effect the final level is not written.
            updateAdjustLevel(effectInfo, level, true)
        }

        override fun onStartTracking() {
        }

    }


    private fun onAdjustItemClicked(effectInfo: EffectInfo) {
        setFaceBarVisible(true)
        applyAdjustInfo(effectInfo)
        viewModel.selectEffect(effectInfo)
    }


    private fun applyAdjustInfo(effectInfo: EffectInfo) {
        // Bar state is set first and the current value is applied last, so the bar ends at the
        // effect's current value.
        val maxValue = viewModel.getIntensity(effectInfo)
        updateBarState(true, maxValue)
        setTwoWayMode(true)
        val currentValue = viewModel.getEffectValue(effectInfo)
        setFaceLevel("", currentValue, 0)
    }

    private fun updateAdjustLevel(effectInfo: EffectInfo, level: Int, isFreeze: Boolean) {
        viewModel.setIntensity(effectInfo, level, isFreeze)
    }


    /**
     * Every bar helper below acts only when getLevelBarView returns a FaceModeLevelAdjustBar; any
     * other view is skipped silently.
     */
    override fun setLevelChangeListener(lsn: FaceModeLevelAdjustBar.OnLevelChangeListener) {
        val view = getLevelBarView()
        if (view is FaceModeLevelAdjustBar) {
            view.setOnLevelChangeListener(lsn)
        }
    }

    override fun setFaceLevel(id: String, level: Int, layer: Int) {
        val view = getLevelBarView()
        if (view is FaceModeLevelAdjustBar) {
            view.setFaceModelLevel(level)
        }
    }

    private fun setTwoWayMode(twoWay: Boolean) {
        val view = getLevelBarView()
        if (view is FaceModeLevelAdjustBar) {
            view.setIsTwoWayMode(twoWay)
        }
    }

    override fun levelTextView(level: Int) {
        val view = getLevelBarView()
        if (view is FaceModeLevelAdjustBar) {
            // The received value is passed straight through; onChange always passes 0.
            view.setTextVisible(level)
        }
    }

}
