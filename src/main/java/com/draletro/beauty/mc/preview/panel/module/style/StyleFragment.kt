package com.draletro.beauty.mc.preview.panel.module.style

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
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
import com.draletro.beauty.mc.preview.panel.module.style.text.StyleInputTextView

/**
 * The looks (style) panel: a row of style labels over a horizontal list of styles, with the
 * favourite mark, the login reminder and the text input of text styles. The list, the labels and
 * the selection come from [StyleViewModel]; what the user picks goes back to the host through
 * [PanelCallback].
 */
class StyleFragment : BasePanelFragment<StyleViewModel>() {

    private var panelCallback: PanelCallback? = null
    var showBrandEntrance: Boolean = false
        private set
    private var styleList: RecyclerView? = null
    private var styleAdapter: StyleAdapter? = null
    private var loginRemindBanner: View? = null
    private var favoriteIcon: ImageView? = null
    private var inputTextView: StyleInputTextView? = null

    override val layoutResId: Int
        get() = R.layout.frag_style

    override val isSceneEnabled: Boolean
        get() = true

    override fun getPanelType(): PanelType = PanelType.PANEL_TYPE_STYLE

    override fun createViewModel(): StyleViewModel {
        return ViewModelProvider(this).get(StyleViewModel::class.java).apply { setContext(context) }
    }

    override fun onContentViewCreated(rootView: View) {
        labelTabs = rootView.findViewById(R.id.tl_style_label)
        styleList = rootView.findViewById(R.id.rv_style)
        loginRemindBanner = rootView.findViewById(R.id.style_login_remind_banner)
        favoriteIcon = rootView.findViewById(R.id.iv_style_favorite_anim)
        inputTextView = rootView.findViewById(R.id.style_input_text_view)
        retryView = rootView.findViewById<TextView>(R.id.tv_style_retry)
        labelTabs?.tabMode = TabLayout.MODE_SCROLLABLE
        val list = styleList ?: return
        list.layoutManager = WrapContentLinearLayoutManager(rootView.context, RecyclerView.HORIZONTAL, false)
        val adapterOfStyles = StyleAdapter(viewModel, false, 0, this)
        styleAdapter = adapterOfStyles
        adapter = adapterOfStyles
        list.adapter = adapterOfStyles
        list.itemAnimator = null
        list.overScrollMode = View.OVER_SCROLL_NEVER
        list.addItemDecoration(StyleFragmentItemDecoration(false, true))
    }

    override fun onBindViews() {
        syncLabelsWith(styleList)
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
                styleAdapter?.setItems(items)
                showLabels(viewModel.categoryList, if (viewModel.defaultTabPosition >= 0) viewModel.defaultTabPosition else 0)
                styleAdapter?.initSelectByStorage()
            }
        }
    }

    private fun onUiState(state: PostureKeyValue) {
        when (state.key) {
            "setTabSelect" -> selectLabel(state.value as Int)
            "style_apply_effect" -> onStyleApplied(state.value as EffectApplyResult)
            "style_favorite_add" -> playFavoriteAnimation()
            "is_recycler_view_can_slide" -> styleList?.isNestedScrollingEnabled = state.value as Boolean
            "show_adjust_face_bar" -> setAdjustBarVisible(state.value as Boolean)
            "hide_panel" -> hidePanel()
        }
    }

    /**
     * The chosen style becomes the selection in the view model, is kept as the selection (the
     * camera page and the next visit start from it) and is handed to the host, which puts it on
     * the preview.
     */
    private fun onStyleApplied(result: EffectApplyResult) {
        val effect = viewModel.getEffectById(result.id) ?: return
        viewModel.setSelectedId(result.id)
        SelectedFilterStorage.getInstance().selectFilter(effect)
        panelCallback?.onEffectDownloaded(effect)
        panelCallback?.onEffectSelected("style", result.id, !effect.isValid())
    }

    private fun playFavoriteAnimation() {
        val icon = favoriteIcon ?: return
        val animation = AnimationUtils.loadAnimation(icon.context, R.anim.anim_side_bar_selected)
        animation.setAnimationListener(StyleFragmentFavoriteAnimListener(icon))
        icon.visibility = View.VISIBLE
        icon.startAnimation(animation)
    }

    /**
     * Scrolls the list to the first style of the label at this index.
     */
    fun scrollToLabel(labelIndex: Int) {
        if (labelIndex !in viewModel.categoryList.indices) {
            return
        }
        scrollingByCode = true
        scrollToCenter(styleList, viewModel.getTabCategoryCount(labelIndex))
    }

    /**
     * Hides the login reminder, e.g. once the user has logged in.
     */
    fun dismissLoginRemind() {
        loginRemindBanner?.visibility = View.GONE
    }

    /**
     * While locked, the selection follows the stored style instead of the user's taps.
     */
    fun setAdapterLocked(locked: Boolean) {
        styleAdapter?.setSelectionLocked(locked)
    }

    /**
     * Whether the entrance for making one's own style is offered.
     */
    fun setCustomMode(enabled: Boolean) {
        styleAdapter?.setCustomEntranceEnabled(enabled)
    }

    fun setMaxTextLength(maxLength: Int) {
        inputTextView?.setMaxLength(maxLength)
    }

    override fun onLabelSelected(index: Int) {
        viewModel.lastTabPosition = index
    }

    override fun scrollToLabelItems(index: Int) {
        scrollToLabel(index)
    }

    override fun labelIndexAt(position: Int): Int = viewModel.getEffectIndex(viewModel.getTabLastPosition(position))

    companion object {
        private var beautyCreatorMode = false

        /**
         * True while the style panel serves the creator page, whose list starts with a "clear"
         * label.
         */
        @JvmStatic
        fun isBeautyCreatorMode(): Boolean = beautyCreatorMode

        @JvmStatic
        fun setBeautyCreatorMode(creatorMode: Boolean) {
            beautyCreatorMode = creatorMode
        }

        @JvmStatic
        fun newInstance(callback: PanelCallback, showBrandEntrance: Boolean): StyleFragment {
            val fragment = StyleFragment()
            fragment.panelCallback = callback
            fragment.showBrandEntrance = showBrandEntrance
            return fragment
        }
    }
}
