/*
 * Hosts the posture tab pager and a fold button, and reacts to view-model keys for panel
 * visibility, camera ratio changes, new or failed posture data and deep-link selection. Showing
 * the panel starts a data load and, 700 ms later, a spring alpha animation whose end reveals the
 * pager and button; hiding the panel hides them at once. Loading and retry states are not drawn
 * here but posted as "key_loading_show" and "key_retry_load_show", the keys LoadingStatusWidget
 * observes. Each data update builds or refreshes the tabs, then selects a pending deep-link
 * category or the provider's selected one.
 */
package com.draletro.beauty.mc.preview.panel.module.pose.widgets

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import com.bytedance.util.view.EffectsButton
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.draletro.beauty.mc.preview.panel.download.DownloadCallback
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue
import com.draletro.beauty.mc.preview.panel.module.pose.PostureSelectInfo
import com.draletro.beauty.mc.preview.panel.module.pose.Widget
import com.draletro.beauty.mc.preview.panel.module.pose.stats.PoseGameHelper
import com.draletro.beauty.posture.PostureItem
import com.draletro.beauty.posture.PostureRepository
import com.draletro.beauty.tab.PosTabPageFactory
import com.draletro.beauty.tab.TabPagerAdapter
import com.draletro.beauty.tab.TabViewPager
import com.draletro.beauty.tab.posture.PosTabPagerAdapter
import com.draletro.beauty.tab.posture.PostureTab
import com.draletro.beauty.tab.posture.PostureTabItem
import com.lm.components.log.Logger
import com.lm.components.utils.ViewReportHelper

class PosturePanelWidget(initialRatio: Int) : Widget(),
    Observer<PostureKeyValue> {

    private var adapter: TabPagerAdapter<PostureItem>? = null
    var viewPager: TabViewPager? = null
    var effectsButton: EffectsButton? = null
    private var animConfig: SpringForce? = null
    private var animator: SpringAnimation? = null
    /**
     * Holds the last Boolean received on "key_panel_show". The animation end listener and the
     * failed-load branch read it to decide what to show.
     */
    private var panelShown = false
    private var cameraRatio: Int = initialRatio
    private var uiChangeListener: DownloadCallback? = null
    /**
     * Set in onCreate and never reset, so setInitialRatio has no effect after creation.
     */
    private var isInit = false
    /**
     * -1L means no deep-link selection is pending. selectPosture sets it, and updatePanelInfo uses
     * it and then resets it to -1L.
     */
    private var pendingItemId: Long? = -1L
    /**
     * Holds the category and project name of the last deep-link selection. Every later selectTab
     * call from updatePanelInfo receives them, and they are never cleared.
     */
    private var lastCategory :String? = null
    private var lastItemId:String? = null

    override fun getLayoutId(): Int {
        return R.layout.widget_panel
    }

    override fun onCreate() {
        super.onCreate()
        isInit = true
        // The spring has a final position of 1.0 and a damping ratio of 1.0, which is critically
        // damped, so alpha reaches 1 without overshoot.
        animConfig = SpringForce(1.0f).setDampingRatio(
            1.0f
        ).setStiffness(1500.0f)

        viewPager = getContentView()?.findViewById(R.id.tp_viewpager)
        viewPager?.setEnableSlip(false)
        animator = SpringAnimation(viewPager, DynamicAnimation.ALPHA, 1.0f)
        val context = FuCore.getCore().context
        effectsButton = EffectsButton(context)
        // force is needed because cameraRatio already equals the constructor value, and without it
        // updateRatio would return before applying any colors.
        updateRatio(cameraRatio, true)
        setupEffectsButton()
        getViewModel()?.observeKey("key_panel_show", this, true)
        getViewModel()?.observeKey("key_change_camera_ratio", this, true)
        getViewModel()?.observeKey("key_update_panel_info", this, true)
        getViewModel()?.observeKey("key_update_panel_info_failed", this, true)
        getViewModel()?.observeKey("key_deep_link_posture_select", this, true)
        ViewReportHelper.setViewDescription(effectsButton, "Main_Posture_Panel_hide")
    }

    override fun onChanged(value: PostureKeyValue?) {
        handleChange(value)
    }

    fun handleChange(value: PostureKeyValue?) {
        Logger.i(
            "Widget", "PosturePanelWidget onChanged key ${value?.key} value ${value?.value}"
        )
        if (!created) return
        if (value?.key.isNullOrEmpty()) return
        when (value!!.key) {
            "key_panel_show" -> {
                handlePanelShow(value)
            }

            "key_change_camera_ratio" -> {
                updateRatio(value.value as Int)
            }

            "key_update_panel_info" -> {
                updatePanelInfo(value)
            }

            "key_update_panel_info_failed" -> {
                // A failure while the panel is hidden only clears the loading indicator. While the
                // panel is shown, the failure switches the view to the retry button.
                if (!panelShown) {
                    getViewModel()?.put("key_loading_show", false)
                } else {
                    getViewModel()?.put("key_retry_load_show", true)
                }
            }

            "key_deep_link_posture_select" -> {
                selectPosture(value.value as PostureSelectInfo)
            }
        }
    }

    private fun handlePanelShow(value: PostureKeyValue) {
        // The value must be a Boolean. Showing the panel requests a load with false (retryLoad
        // passes true) and disables overturn.
        panelShown = value.value as Boolean
        if (panelShown) {
            getViewModel()?.loadPostureInfo(false)
            PoseGameHelper.setOverturnEnabled(false)
            // If the spring is already running, no second listener or start is queued. The margin
            // update at the end of this method is skipped as well.
            if (animator?.isRunning == true) return
            animator?.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
                override fun onAnimationEnd(
                    animation: DynamicAnimation<*>,
                    canceled: Boolean,
                    value: Float,
                    velocity: Float
                ) {
                    // The listener removes itself on every path, so it runs once per show. If the
                    // panel was hidden during the delay or the animation, nothing is revealed.
                    if (!panelShown) {
                        animation.removeEndListener(this)
                        return
                    }
                    // 加载中显示
                    if (getViewModel()?.getPostureProvider() == null) {
                        getViewModel()?.put("key_loading_show", true)
                    }
                    effectsButton?.visibility = View.VISIBLE
                    viewPager?.visibility = View.VISIBLE
                    animation.removeEndListener(this)
                }
            })
            // The spring starts 700 ms after the show; its stiffness sets how long it runs.
            animator?.setSpring(animConfig)
            viewPager?.postDelayed({ animator?.start() }, 700L)
        } else {
            // The fold button sets the line flag before making its own report. While that flag
            // stays set, a later hide does not also report "click_screen".
            if (!PoseGameHelper.isLineEnabled() && PoseGameHelper.isOverturnEnabled()) {
                PoseGameHelper.reportPutaway("click_screen")
            }
            getViewModel()?.put("key_loading_show", false)
            effectsButton?.visibility = View.GONE
            viewPager?.visibility = View.GONE
        }
        // Posts the content height while the panel is shown, and -1 when it is hidden or there is
        // no content view.
        getViewModel()?.put(
            "key_adjust_two_icon_margin",
            if (panelShown) getContentView()?.height ?: -1 else -1
        )
    }

    private fun updatePanelInfo(value: PostureKeyValue) {
        getViewModel()?.put("key_loading_show", false)
        // The first data builds the adapter and the tabs. Later data only replaces the tabs and
        // keeps the existing adapter.
        if (adapter == null) {
            adapter =
                PosTabPagerAdapter(PosTabPageFactory()
                )
            viewPager?.setCameraRatio(cameraRatio)
            viewPager?.addTabs(
                provideTabs(value.value as PostureRepository),
                adapter,
                getViewModel()
            )
        } else {
            viewPager?.updateTabs(provideTabs(value.value as PostureRepository))
        }
        // A pending deep-link id takes priority and is selected with smooth set to true. Otherwise
        // the provider's current selection is used with smooth set to false. Example: after
        // selectPosture with typeId 8, the next update selects 8 smoothly and resets the pending
        // id.
        val selectId = if (pendingItemId != -1L) pendingItemId else getViewModel()?.getPostureProvider()?.getSelectedId()
        val smooth = pendingItemId != -1L
        viewPager?.selectTab(getPosition(selectId), smooth, lastCategory,lastItemId)
        pendingItemId = -1L
    }

    // 选中指定的姿势分类
    private fun selectPosture(selectInfo: PostureSelectInfo) {
        // Selects the tab right away and also stores the id, so the next panel info update selects
        // it again after rebuilding the tabs.
        val pos = getPosition(selectInfo.typeId)
        viewPager?.selectTab(pos, true,selectInfo.category ,selectInfo.projectName)
        pendingItemId  = selectInfo.typeId
        lastCategory = selectInfo.category
        lastItemId = selectInfo.projectName
    }

    /**
     * Builds one tab per category in provider order, each holding that category's resources. A
     * category with null resources gets an empty tab. As a side effect, each item is given its
     * category's display name and id.
     */
    private fun provideTabs(provider: PostureRepository): List<TabPagerAdapter.TabGroup<PostureItem>> {
        val tabs =
            mutableListOf<TabPagerAdapter.TabGroup<PostureItem>>()
        provider.getCategories().forEach { group ->
            val list = mutableListOf<TabPagerAdapter.TabItem<PostureItem >>()
            provider.getResources(group.id)?.forEach { child ->
                child.setCategoryName(group.displayName)
                child.setCategoryId(group.id.toString())
                list.add(
                    PostureTabItem(child.getName(), group.name, child) as TabPagerAdapter.TabItem<PostureItem>
                )
            }
            tabs.add(
                PostureTab(group.displayName, group.name, list, group)
            )
        }
        return tabs
    }

    /**
     * 获取tabPosition
     */
    private fun getPosition(id: Long?): Int {
        // Scans the provider's categories for one whose id equals id and returns its index. A null
        // id or a missing provider gives 0, and an id that is not found gives the category count.
        // Example: with ids [5, 8, 9], id 8 gives 1 and id 7 gives 3.
        var position = 0
        if (id == null) return position
        var typeId: Long?
        getViewModel()?.getPostureProvider()?.getCategories()?.let {
            for (i in it) {
                typeId = i.id
                if (id == typeId) return position
                position++
            }
        }
        return position
    }

    private fun updateRatio(ratio: Int, force: Boolean = false) {
        Logger.i("Widget", "updateRatio:new ratio $ratio ,old ratio $cameraRatio")
        // Ratios 0 and 3 use white text on a 60% black tab background with ic_pos_none_n and
        // ic_fold_n. Any other ratio uses the app color on white with ic_pos_none_n_w and
        // ic_fold_n_w.
        if (cameraRatio == ratio && !force) return
        cameraRatio = ratio
        var unSelectedColor: Int
        var selectedColor: Int
        var bgColor: Int
        var originalBgResId: Int
        when (cameraRatio) {
            0, 3 -> {
                unSelectedColor = getColor(R.color.white_fifty_percent)
                selectedColor = getColor(R.color.white)
                bgColor = getColor(R.color.black_sixty_percent)
                originalBgResId = R.drawable.ic_pos_none_n
            }

            else -> {
                unSelectedColor = getColor(R.color.main_not_fullscreen_color)
                selectedColor = getColor(R.color.app_color)
                bgColor = getColor(R.color.white)
                originalBgResId = R.drawable.ic_pos_none_n_w
            }
        }

        viewPager?.setTabBackgroundColor(bgColor)
        viewPager?.setTabTextColors(unSelectedColor, selectedColor)
        viewPager?.setOriginalBackground(originalBgResId)
        effectsButton?.setBackgroundResource(
            if (cameraRatio == 0 || cameraRatio == 3) R.drawable.ic_fold_n
            else R.drawable.ic_fold_n_w
        )
    }

    // 按钮添加
    private fun setupEffectsButton() {
        // Pins the button to the bottom-start corner of the container, 10 dp from the left and 14
        // dp from the bottom. It stays hidden until the show animation ends.
        val ef = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ef.bottomMargin = DebugSwitch.dipToPx(14f)
        ef.gravity = Gravity.BOTTOM or Gravity.START
        ef.leftMargin = DebugSwitch.dipToPx(10f)
        effectsButton?.visibility = View.GONE
        getContainer()?.addView(effectsButton, ef)

        effectsButton?.setOnClickEffectButtonListener(object : EffectsButton.ClickEffectListener {
            override fun onEffectClick() {
                // Sets the line flag, which the hide path checks, before reporting. It then lets
                // the listener refresh the panel.
                PoseGameHelper.setLineEnabled(true)
                PoseGameHelper.reportPutaway("click_button")
                uiChangeListener?.onPanelRefresh()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        getViewModel()?.removeObserver(this)
        // Clears the adapter created in updatePanelInfo and drops the listener set through
        // setUiChangeListener.
        adapter?.clear()
        uiChangeListener = null
    }

    fun setUiChangeListener(uiChange: DownloadCallback) {
        this.uiChangeListener = uiChange
    }

    // 仅在 onCreate 之前生效
    fun setInitialRatio(ratio: Int) {
        if (!isInit) cameraRatio = ratio
    }
}
