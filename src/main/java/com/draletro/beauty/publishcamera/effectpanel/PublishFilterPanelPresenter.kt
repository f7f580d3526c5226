/*
 * Connects a panel fragment to the publish camera screen and relays the fragment's PanelCallback
 * events to two listeners that bindFilterButtons sets. Clicking the beauty button hides the button
 * row, opens the panel and records the start time for PanelLoadReporter. panelShown records
 * whether the panel is open: showBeautyPanel sets it, and hidePanelIfShowing and hideUnlockTip
 * clear it. The buttons come back only while the panel is closed and onPreviewStart has not run.
 * Ratio changes in onPanelVisibilityChanged update button margins and the fragment layout, then
 * reposition the style bar through PreviewShadeManager.
 */
package com.draletro.beauty.publishcamera.effectpanel

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import com.bytedance.corecamera.ui.view.CameraShadeView
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.util.CameraConfigFactory
import com.bytedance.effect.data.EffectInfo2
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.gone
import com.lemon.faceu.common.units.visible
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.beauty.BeautyBtnView
import com.draletro.beauty.camera.CameraLayoutConstants
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.draletro.beauty.mc.preview.panel.module.FilterViewModel
import com.draletro.beauty.mc.preview.panel.module.base.PanelCallback
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyViewModel
import com.draletro.beauty.monitor2.PanelLoadReporter
import com.draletro.beauty.shootsamecamera.PreviewShadeManager
import com.draletro.beauty.shootsamecamera.panel.StyleBarListener
import com.draletro.beauty.shootsamecamera.panel.StyleLevelBarController
import com.lm.components.log.Logger

class PublishFilterPanelPresenter(
        fragment: Fragment,
        private val mContentView: View,
        private val mFragmentManager: FragmentManager
) : UnlockPanelView {

    /**
     * 滤镜数据变化通知
     */
    var filterDataChange: EffectPanelCallback? = null

    /**
     * UI 变化监听
     */
    var filterUiChange: DownloadCallback? = null

    /**
     * Drives the style level bar's visibility; isPanelShowing always answers false to the bar.
     */
    private val panelController = StyleLevelBarController(mContentView, object : StyleBarListener {
        override fun isPanelShowing(): Boolean {
            return false
        }

        override fun onEffectLevelChanged(effectId: Long) {
            // Level changes go out with the fixed detail type 15, the same value
            // onEffectStatusChanged passes to setPanelTab.
            filterDataChange?.onItemChanged(15, effectId)
        }
    })

    /**
     * Holds the shade rules; init registers StyleLevelBarRule and applies the current preview
     * ratio, so the bar is placed before any ratio change arrives.
     */
    private val cameraLayoutHelper = PreviewShadeManager()
    /**
     * Given to the fragment when it is created; every relay uses a safe call, so events that
     * arrive before bindFilterButtons are dropped.
     */
    private val filterPanelCallback = object : PanelCallback {
        override fun onEffectDownloaded(info: EffectInfo2) {
            filterDataChange?.onEffectLoaded(info)
            // The listener hears of the load before the selection.
            filterDataChange?.onEffectSelected(info)
        }


        override fun setBusy(busy: Boolean) {
            // The busy flag is passed unchanged as the enabled argument.
            filterDataChange?.setPanelEnabled(busy)
        }

        override fun onPathChanged(text: String) {
            filterDataChange?.setFilterPath(text)
        }

        override fun onItemChanged(detailType: Int, effectId: Long) {
            filterDataChange?.onItemChanged(detailType, effectId)
        }

        override fun onItemChanged(effectId: Long, level: Int) {
            filterDataChange?.onItemChangedById(effectId, level)
        }

        override fun onEffectStatusChanged(effect: EffectInfo2, isDefault: Boolean) {
            // A default effect switches the tab to 15 instead of reporting a load; both paths then
            // report the selection.
            if (isDefault) {
                filterDataChange?.setPanelTab(15)
            } else {
                filterDataChange?.onEffectLoaded(effect)
            }
            filterDataChange?.onEffectSelected(effect)
        }

        override fun onPanelStart() {
            filterUiChange?.onPanelRefresh()
        }

        override fun setSelectedState(enabled: Boolean, forced: Boolean) {

        }

        override fun onPanelVisibilityChanged(visible: Boolean, atMinHeight: Boolean) {

        }

        override fun onBannerClick(applink: String, deeplink: String) {
            filterDataChange?.onBannerClick(applink, deeplink)
        }

        override fun setOriginalPressed(pressed: Boolean) {
            filterDataChange?.setOriginalPressed(pressed)
        }

        override fun onEffectSelected(name: String?, id: Long?, selected: Boolean) {
            // A null id is sent as 0L.
            filterUiChange?.showTip(name, id ?: 0L, selected)
        }

        override fun onPanelReset() {
        }
    }

    private val filterViewModel: FilterViewModel
    private val beautyFilterFragment: BeautyFilterFragment

    private val beautyButton: BeautyBtnView
    private val beautyBtnContent: LinearLayout
    private val decorateButtonContainer: LinearLayout
    private val adjustBarContainer: View
    private val cameraShadeView: CameraShadeView
    /**
     * True from showBeautyPanel until hidePanelIfShowing or hideUnlockTip; it makes repeated show
     * or hide calls no-ops.
     */
    private var panelShown: Boolean = false
    /**
     * Only onPreviewStart sets this, and nothing here clears it, so afterwards onPanelHide never
     * shows the buttons again.
     */
    private var adjustBarHidden: Boolean = false

    /**
     * A one-element list that onPanelShow and onPanelHide iterate.
     */
    private val beautyButtons: List<BeautyBtnView>

    init {
        // The view model is scoped to the hosting fragment, so it survives as long as that
        // fragment does.
        filterViewModel = ViewModelProviders.of(fragment).get(FilterViewModel::class.java).apply {
            setLifecycleOwner(fragment)
        }
        // Created once and reused; showBeautyPanel either adds it or shows it again.
        beautyFilterFragment = BeautyFilterFragment.newInstance(filterPanelCallback, false).apply {
            enableTabLayout()
        }
        beautyButton = mContentView.findViewById(R.id.btn_beauty)
        beautyBtnContent = mContentView.findViewById(R.id.rl_btn_content)
        decorateButtonContainer = mContentView.findViewById(R.id.publish_btn_decorate)
        adjustBarContainer = mContentView.findViewById(R.id.adjust_bar_container)
        cameraShadeView = mContentView.findViewById(R.id.camera_shade_view)
        beautyButtons = listOf(beautyButton)
        // The buttons are hidden first, then the panel opens, then the load start time and type
        // are recorded.
        beautyButton.setOnBtnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onPanelShow()
                showBeautyPanel()
                PanelLoadReporter.setPanelStartTime(System.currentTimeMillis())
                PanelLoadReporter.setPanelType("beauty")
            }

        })

        cameraLayoutHelper.addRule(StyleLevelBarRule(mContentView))
        cameraLayoutHelper.applyPreviewRatio(CameraSessionManager.getPreviewRadio())

    }

    /**
     * Both button rows get a 60dp bottom margin, plus smallIconSize when position is 3 and not a
     * full-screen ratio.
     */
    private fun updateBottomMargin(position: Int) {
        (beautyBtnContent.layoutParams as RelativeLayout.LayoutParams).apply {
            bottomMargin = if (position == 3 && !GridStructHardCode.isFullScreenRatio(position)) {
                 DebugSwitch.dipToPx(60.0f) + CameraLayoutConstants.smallIconSize // 比例为 3 且非全屏时，底部按钮栏额外上移
            } else DebugSwitch.dipToPx(60.0f)
        }.also {
            // The params are assigned back because mutating them in place alone does not relayout
            // the view.
            beautyBtnContent.layoutParams = it
        }
        (decorateButtonContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            // Same rule as the beauty row, so the two rows stay level.
            bottomMargin = if (position == 3 && !GridStructHardCode.isFullScreenRatio(position)) {
                 DebugSwitch.dipToPx(60.0f) + CameraLayoutConstants.smallIconSize
            } else DebugSwitch.dipToPx(60.0f)
        }.also {
            decorateButtonContainer.layoutParams = it
        }
    }

    /**
     * Positions 0 and 3 use the full-screen button style. The fragment is resized to the shade's
     * bottom height, then the new preview ratio reruns the shade rules, which moves the style bar.
     */
    override fun onPanelVisibilityChanged(position: Int, animate: Boolean) {
        val isAll = position == 0 || position == 3
        beautyButton.updateFullScreenStyle(isAll)
        updateBottomMargin(position)
        beautyFilterFragment.adjustLayout(cameraShadeView.targetRectBottomHeight)
        // The same position is passed as both ratio arguments.
        beautyFilterFragment.onCameraRatioChanged(position, position, animate)
        cameraLayoutHelper.applyPreviewRatio(CameraConfigFactory.getPreviewRadio(position,animate))
    }

    override fun bindFilterButtons(filterDataChange: EffectPanelCallback, filterUiChange: DownloadCallback) {
        this.filterDataChange = filterDataChange
        this.filterUiChange = filterUiChange
    }

    /**
     * Does nothing if the panel is already open. On first use the fragment is not yet added, so it
     * replaces the contents of beauty_container. Later calls show it and call onPanelShown
     * directly.
     */
    fun showBeautyPanel() {
        if (panelShown) {
            return
        }

        // 隐藏底部进度条
        panelController.setBarVisible(false)

        val ft = mFragmentManager.beginTransaction()
        if (!beautyFilterFragment.isAdded) {
            Logger.i("PublishFilterPanelPresenter", "panel not add,execute replace")
            ft.replace(R.id.beauty_container, beautyFilterFragment)
        } else {
            Logger.i("PublishFilterPanelPresenter", "panel has added,execute show")
            ft.show(beautyFilterFragment)
            beautyFilterFragment.onPanelShown()
        }

        // Allowing state loss avoids an exception when the host state is already saved, but the
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss()
        filterUiChange?.onPanelHide()

        panelShown = true
    }

    /**
     * Hides the button and the adjust bar for the rest of this presenter's life, because
     * adjustBarHidden is never reset.
     */
    override fun onPreviewStart() {
        adjustBarHidden = true
        beautyButton.visibility = View.GONE
        adjustBarContainer.visibility = View.GONE
    }

    override fun getSelectedIndex(): Int {
        // Throws ClassCastException if the fragment's view model is not a BeautyViewModel.
        return (beautyFilterFragment.getViewModel() as BeautyViewModel).tabType
    }

    /**
     * Hides the panel: it shows the bar again, notifies the fragment and listener, clears
     * panelShown and returns true. It returns false and does nothing when the panel is already
     * hidden.
     */
    override fun hidePanelIfShowing(): Boolean {
        if (!panelShown) {
            return false
        }

        // 显示底部进度条
        panelController.setBarVisible(true)
        beautyFilterFragment.hidePanel()
        filterUiChange?.onPanelShow()
        panelShown = false
        // Runs after panelShown is cleared, so the check inside can bring the buttons back.
        onPanelHide()
        return true
    }

    /**
     * Mirrors panelShown: true only while the panel is open.
     */
    override fun isUnlockEnabled(): Boolean {
        return panelShown
    }

    /**
     * 隐藏滤镜面板
     */
    override fun hideUnlockTip() {
        if (!panelShown) {
            return
        }

        // Unlike hidePanelIfShowing, this keeps the bar hidden and skips onPanelHide, so the
        // buttons stay gone.
        panelController.setBarVisible(false)
        beautyFilterFragment.hidePanel()
        filterUiChange?.onPanelShow()
        panelShown = false
    }

    override fun onPanelHide() {
        // Both conditions must hold. An open panel or a started preview keeps the buttons hidden.
        if (!panelShown && !adjustBarHidden) {
            beautyButtons.forEach {
                it.visible()
            }
        }
    }

    override fun onPanelShow() {
        beautyButtons.forEach {
            it.gone()
        }
    }

    override fun onEffectCanceled(position: Int) {
        // The canceled position is used directly as the fragment's tab index.
        beautyFilterFragment.setViewModelTab(position)
    }
}
