package com.draletro.beauty.mc.preview.panel.module.pure

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.effect.data.EffectInfo2
import com.google.android.material.tabs.TabLayout
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.liteinternational.R
import com.draletro.beauty.mc.preview.panel.module.EffectApplyResult
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.draletro.beauty.mc.preview.panel.module.base.PanelCallback
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue
import com.draletro.beauty.mc.preview.panel.module.style.StyleItemDecoration
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar

/**
 * The filter panel: a row of filter labels over a horizontal list of filters, and the strength
 * bar of the chosen filter. The list, the labels and the selection come from
 * [PureFilterViewModel]; what the user picks goes back to the host through [PanelCallback].
 */
class PureFilterFragment : BasePanelFragment<PureFilterViewModel>() {

    private var panelCallback: PanelCallback? = null
    var showBrandEntrance: Boolean = false
        private set
    private var filterList: RecyclerView? = null
    private var filterAdapter: PureFilterAdapter? = null

    override val layoutResId: Int
        get() = R.layout.frag_pure_filter

    override val isSceneEnabled: Boolean
        get() = true

    override fun getPanelType(): PanelType = PanelType.PANEL_TYPE_FILTER

    override fun createViewModel(): PureFilterViewModel {
        return ViewModelProvider(this).get(PureFilterViewModel::class.java)
    }

    override fun onContentViewCreated(rootView: View) {
        labelTabs = rootView.findViewById(R.id.tl_pure_filter_label)
        filterList = rootView.findViewById(R.id.rv_pure_filter)
        retryView = rootView.findViewById<TextView>(R.id.tv_pure_filter_retry)
        labelTabs?.tabMode = TabLayout.MODE_SCROLLABLE
        val list = filterList ?: return
        list.layoutManager = LinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        val pureAdapter = PureFilterAdapter(viewModel, true, 0, rootView.context)
        filterAdapter = pureAdapter
        adapter = pureAdapter
        list.adapter = pureAdapter
        list.itemAnimator = null
        list.overScrollMode = View.OVER_SCROLL_NEVER
        // A new label starts where the view model marks the first item of a partition.
        list.addItemDecoration(object : StyleItemDecoration(false, true) {
            override fun isStartOfGroup(position: Int, tag: Any?): Boolean = viewModel.isPartitionHeader(position)
        })
    }

    override fun onBindViews() {
        syncLabelsWith(filterList)
        retryView?.setOnClickListener(retryListener)
    }

    override fun onLayoutReady() {
        viewModel.getPanelState().observe(viewLifecycleOwner, Observer { onPanelState(it) })
        viewModel.getUiState().observe(viewLifecycleOwner, Observer { onUiState(it) })
    }

    private fun onPanelState(state: PostureKeyValue) {
        when (state.key) {
            "on_data_list_update" -> {
                @Suppress("UNCHECKED_CAST")
                val items = (state.value as DataProvider.PageResult<Any>).items as List<EffectInfo2>?
                if (items == null) {
                    setRetryVisibility(View.VISIBLE)
                    return
                }
                setRetryVisibility(View.GONE)
                filterAdapter?.setItems(items)
                val labels = viewModel.getLabelList()
                if (labels.isNotEmpty()) {
                    filterAdapter?.setCurrentTypeId(labels[0].categoryId.toLong())
                }
                showLabels(labels, 0)
                viewModel.selectByType(5)
            }
        }
    }

    private fun onUiState(state: PostureKeyValue) {
        when (state.key) {
            "setTabSelect" -> selectLabel(state.value as Int)
            "chooseId" -> filterAdapter?.updateItemState(state.value as Long, true)
            "pure_move_center" -> moveToPosition(state.value as Int)
            "pure_apply_effect" -> onFilterApplied(state.value)
            "change_filter" -> onFilterChosen(state.value as EffectInfo2)
            "show_adjust_face_bar" -> setAdjustBarVisible(state.value as Boolean)
            "set_default_value" -> (adjustBar as? FaceModeLevelAdjustBar)?.setDefaultValue(state.value as Int)
            "hide_panel" -> hidePanel()
        }
    }

    /**
     * The chosen filter becomes the selection in the view model and is handed to the host.
     */
    private fun onFilterApplied(value: Any?) {
        // The view model's deep link hands the effect itself; an adapter's pick hands its result.
        val id = (value as? EffectApplyResult)?.id ?: (value as? EffectInfo2)?.effectId?.toLongOrNull() ?: return
        val effect = viewModel.findEffectById(id) ?: return
        viewModel.onEffectSelected(effect)
        panelCallback?.onEffectSelected("filter", id, !effect.isValid())
        val position = viewModel.findCategoryIndex(id)
        if (position >= 0) {
            moveToPosition(position)
        }
    }

    /**
     * The chosen filter is kept as the selection (the camera page and the next visit start from it)
     * and goes to the host, which puts it on the preview.
     */
    private fun onFilterChosen(effect: EffectInfo2) {
        SelectedFilterStorage.getInstance().selectFilter(effect)
        panelCallback?.onEffectDownloaded(effect)
    }

    private fun moveToPosition(position: Int) {
        scrollingByCode = true
        scrollToCenter(filterList, position)
        selectLabel(labelIndexOf(viewModel.getPartitionId(position)))
    }

    private fun labelIndexOf(categoryId: Long): Int {
        return viewModel.getLabelList().indexOfFirst { it.categoryId.toLong() == categoryId }
    }

    /**
     * Scrolls the list to the first filter of the label with this category id.
     */
    fun scrollToTabEffect(categoryId: Long) {
        val first = viewModel.getTypeFirstArray().get(categoryId) ?: return
        scrollingByCode = true
        scrollToCenter(filterList, first)
    }

    /**
     * Clears the selection and loads the filters again, e.g. after the filter data changed.
     */
    fun reloadFilters() {
        filterAdapter?.resetSelection()
        viewModel.loadFilterList()
    }

    override fun scrollToLabelItems(index: Int) {
        val labels = viewModel.getLabelList()
        if (index !in labels.indices) {
            return
        }
        val categoryId = labels[index].categoryId.toLong()
        filterAdapter?.setCurrentTypeId(categoryId)
        scrollToTabEffect(categoryId)
    }

    override fun labelIndexAt(position: Int): Int = labelIndexOf(viewModel.getPartitionId(position))

    companion object {
        @JvmStatic
        fun newInstance(callback: PanelCallback, showBrandEntrance: Boolean): PureFilterFragment {
            val fragment = PureFilterFragment()
            fragment.panelCallback = callback
            fragment.showBrandEntrance = showBrandEntrance
            return fragment
        }
    }
}
