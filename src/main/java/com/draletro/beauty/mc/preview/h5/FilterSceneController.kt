/*
 * Drives a two-position toggle on the camera preview that switches between a "default" and an
 * "origin" scene, along with an entrance module placed next to it. init binds the views, wires the
 * toggle's tap and drag listeners, restores the saved scene once the view has been laid out, and
 * starts watching for layout changes. A position change goes into applySceneFilter, which saves
 * the scene, passes it to each data provider and posts a change event. updateLayout places the
 * toggle and the entrance module according to the setting type, and onDestroy tears down the
 * module and the layout watcher.
 */
package com.draletro.beauty.mc.preview.h5

import android.app.Activity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.bytedance.effect.EffectDataManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.PrefManager
import com.lorsavia.liteinternational.R
import com.lemon.dataprovider.BeautyEffectProvider
import com.lemon.dataprovider.DataProvider
import com.lemon.dataprovider.DefaultEffectManager as DefaultEffect
import com.lemon.dataprovider.FilterEffectProvider
import com.lemon.dataprovider.FilterProviderImpl
import com.lemon.dataprovider.StyleDataProvider
import com.lemon.dataprovider.config.FilterSceneConfig
import com.lemon.dataprovider.config.FilterConfig
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.bytedance.corecamera.util.LayoutConfig
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.FilterSceneChangeEvent
import com.draletro.beauty.launch.EffectApplyTracker
import com.draletro.beauty.libbaseuicomponent.screen.LayoutWatcher
import com.draletro.beauty.libbaseuicomponent.screen.ScreenSize
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.camerabg.CameraBgController
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.h5.module.H5EntranceController
import com.draletro.beauty.mc.preview.h5.module.H5EntranceView
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.state.listener.StateListener
import com.draletro.beauty.mc.preview.state.listener.StateListenerManager
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.draletro.beauty.uiwidget.view.ToggleLayout
import com.lm.components.utils.DensityUtils
import com.bytedance.corecamera.util.ScreenInfo
import javax.inject.Inject

/**
 * <p>
 *     预览页面的“场景”功能
 * </p>
 */
class FilterSceneController @Inject constructor():
    FilterSceneApi {
    /**
     * Injected collaborators are only read after init or from callbacks, so none of them is
     * touched during construction.
     */
    @Inject
    lateinit var commonMcController: PreviewStageController

    @Inject
    lateinit var cameraApiController: ICameraApiController

    @Inject
    lateinit var sidebarController: SideBarController

    @Inject
    lateinit var shutterController: ShutterController

    @Inject
    lateinit var settingController: SettingView

    @Inject
    lateinit var cameraBgController: CameraBgController

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var assistSceneController: AssistSceneController

    /**
     * Set by onPaused and cleared by onResumed.
     */
    var paused = false
    var stopped = false
    /**
     * The two-slot toggle container; bound in init, so every method that touches it needs init to
     * have run first.
     */
    lateinit var sceneView: ToggleLayout

    /** 预览六宫格“场景”选项UI **/
    lateinit var sceneDefaultTv: TextView
    /**
     * Together with sceneDefaultTv this is bound after the listeners are registered; the listeners
     * fire only later, once the user acts or the posted runnable runs.
     */
    lateinit var sceneOriginTv: TextView
    /**
     * Kept so onDestroy can stop watching; null until init runs.
     */
    private var layoutWatcher: LayoutWatcher? = null

    /**
     * The entrance module whose height, placement, alpha and scheduled showing this controller
     * forwards to.
     */
    private val sceneModule = H5EntranceView() /** 预览六宫格主要控制类 **/

    /**
     * Lets the module ask whether its entrance may appear right now.
     */
    private val sceneCallback = object : H5EntranceView.H5EntranceListener {
        override fun canShowEntrance(): Boolean {
            MethodCollector.i(87651)
            // All five must hold: the stage panel is showing, the camera is not busy, the filter
            // panel is closed, no recording is running and the entrance controller has entries.
            val canShow = commonMcController.isPanelShowing()
                    && !cameraApiController.isBusy && !filterPanelController.isPanelOpen() && !shutterController.isRecording()
                    && H5EntranceController.getInstance().hasEntries()
            MethodCollector.o(87651)
            return canShow
        }
    }

    override fun init(activity: Activity, rootView: View) {
        MethodCollector.i(87633)

        // The module is initialised before its listener is attached, so canShowEntrance is only
        // consulted after init has set it.
        sceneModule.init(activity, rootView)
        sceneModule.listener = sceneCallback

        /** 预览页六宫格“场景”选项UI **/
        sceneView = rootView.findViewById(R.id.filter_scene_ll)
        // The toggle holds two positions: 0 for the default scene and 1 for the origin scene.
        sceneView.dividerCount = 2
        sceneView.setPosChangeListener(object : ToggleLayout.PosChangeListener {
            override fun onPositionChanged(position: Int) {
                MethodCollector.i(87644)

                // Reported payload: "model" names the chosen position and "assist_mode" records
                // the assist controller's current mode.
                val data = HashMap<String, Any>(2)
                val curFilterScene: String
                // Position 0 maps to the "default" scene and any other position maps to "origin";
                // the selected label is shown at full alpha and the other at half.
                if (position == 0) {
                    sceneDefaultTv.alpha = 1.0f
                    sceneOriginTv.alpha = 0.5f
                    data["model"] = "jingdian"
                    curFilterScene = "default"
                } else {
                    sceneDefaultTv.alpha = 0.5f
                    sceneOriginTv.alpha = 1.0f
                    data["model"] = "shengtu"
                    curFilterScene = "origin"
                }
                data["assist_mode"] = assistSceneController.assistMode
                // The scene is applied before the event is reported, so the report is sent after
                // the providers have switched.
                applySceneFilter(curFilterScene)
                EventReporter.reportHashMapEvent("change_take_model", data)

                MethodCollector.o(87644)
            }
        })
        sceneView.setOnAnimListener(object : ToggleLayout.AnimListener {
            // Cross-fades the labels while dragging. At pos 0 with offset 0.4, the default label
            // gets 0.7 and the origin label 0.8; the two alphas always add up to 1.5.
            override fun onChange(pos: Int, offset: Float) {
                MethodCollector.i(87645)

                if (pos == 0) {
                    sceneDefaultTv.alpha = 0.5f + 0.5f * offset
                    sceneOriginTv.alpha = 1.0f - 0.5f * offset
                } else {
                    sceneDefaultTv.alpha = 1.0f - 0.5f * offset
                    sceneOriginTv.alpha = 0.5f + 0.5f * offset
                }

                MethodCollector.o(87645)
            }
        })
        // Posted so that selection runs after the view has been laid out and after init has bound
        // the two text views.
        sceneView.post(object : Runnable {
            override fun run() {
                MethodCollector.i(87646)

                // The saved preference defaults to "default", so a missing value selects position
                // 0 and any other stored value selects position 1; selectItem is called with
                // false.
                if(PrefManager.getInstance().getString("key_filter_scene", "default") == "default") {
                    sceneDefaultTv.alpha = 1.0f
                    sceneOriginTv.alpha = 0.5f
                    sceneView.selectItem(0, false)
                } else {
                    sceneDefaultTv.alpha = 0.5f
                    sceneOriginTv.alpha = 1.0f
                    sceneView.selectItem(1, false)
                }

                MethodCollector.o(87646)
            }
        })
        sceneDefaultTv = rootView.findViewById(R.id.scene_default_tv)
        sceneOriginTv = rootView.findViewById(R.id.scene_origin_tv)

        // On each layout change the toggle is re-laid out for the current setting type, marshalled
        // onto the UI thread.
        layoutWatcher = LayoutWatcher(activity)
        layoutWatcher?.watchLayout {
            MethodCollector.i(87648)

            UiThreadUtils.runOnUiThread {
                MethodCollector.i(87650)

                updateLayout(settingController.getSettingType())

                MethodCollector.o(87650)
            }

            MethodCollector.o(87648)
        }
        StateListenerManager.addListener(object : StateListener() {
        })

        MethodCollector.o(87633)
    }

    override fun onPaused() {
        paused = true
    }

    override fun onResumed() {
        paused = false
    }

    override fun refreshCameraMode() {
        MethodCollector.i(87637)

        // The entry index is advanced only when entries exist, so an empty entrance controller is
        // left alone.
        if (H5EntranceController.getInstance().hasEntries()) {
            H5EntranceController.getInstance().advanceIndex()
        }

        MethodCollector.o(87637)
    }

    override fun getSceneHeight(): Int {
        MethodCollector.i(87641)

        // Returns the entrance module's height, not the toggle's height; updateLayout uses the
        // same value when deciding where to place things.
        val height = sceneModule.height

        MethodCollector.o(87641)

        return height
    }

    override fun hideView() {
        MethodCollector.i(87635)

        sceneModule.cancelShow()

        // INVISIBLE rather than GONE, so the toggle keeps its space in the layout; the module's
        // pending show is cancelled first.
        sceneView.setVisibility(View.INVISIBLE)

        MethodCollector.o(87635)
    }

    override fun updateLayout(settingType: Int) {
        MethodCollector.i(87638)

        val lp = sceneView.layoutParams as RelativeLayout.LayoutParams
        // If no branch sets bottomMargin, it stays 0 and the top-anchored path below is taken,
        // with topMargin and addBottom at 0 unless the 4:3 branch set them.
        var bottomMargin = 0
        var topMargin = 0
        var addBottom = 0
        when {
            GridStructHardCode.isFullScreen(settingType) || settingType == 2 -> {
                bottomMargin = LayoutConfig.bottomBarHeight()
            }

            settingType == 1 -> {
                /** 4:3模式适配 **/
                // 屏幕宽度
                val screenWidth = ScreenSize.getScreenWidth(commonMcController.getActivity())
                // 刘海距屏幕顶部距离
                val topPaddingForBangs = if (screenWidth > 0 && ScreenInfo.hasNotch()) LayoutConfig.getTopOffset() else 0
                // 预览区域高度
                var previewHeight = DebugSwitch.getScreenWidth() / 3 * 4
                // 预览区位置
                var previewTop = previewHeight + topPaddingForBangs + LayoutConfig.ratioTopMargin()
                // Space left under the preview inside the camera view.
                var previewBottom = cameraBgController.getCameraViewHeight() - previewTop
                // 如果菜单项高度大于预览区底部高度时，点击菜单需上移操作，反之靠近底部
                if ((sceneModule.height < (previewBottom - LayoutConfig.bottomBarHeight())) || CommonInfo.isLargeScreen()) {
                    bottomMargin = LayoutConfig.bottomBarHeight()
                } else {
                    // 上移最大高度
                    addBottom = previewTop - sceneModule.height
                    topMargin = addBottom - (sceneModule.height - lp.height)/2
                }
            }

            settingType == 3 -> {
                bottomMargin = LayoutConfig.bottomBarHeight() + LayoutConfig.getBottomOffset()
            }
        }

        // Fresh params keep only the old width and height, so rules and margins from any earlier
        // call are dropped before the new anchor is added.
        val filterLp = RelativeLayout.LayoutParams(lp.width, lp.height)
        filterLp.addRule(RelativeLayout.CENTER_HORIZONTAL, 1)
        // A nonzero bottomMargin selects the bottom anchor; both the module and the toggle get the
        // same margin, with an extra 8dp.
        if (bottomMargin != 0) {
            bottomMargin += DensityUtils.dpToPx(8f)
            sceneModule.placeAtBottom(bottomMargin)
            filterLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            filterLp.bottomMargin = bottomMargin
        } else {
            // The module sits 8dp above addBottom, while the toggle uses topMargin, which is
            // centred by the half-height difference computed above.
            val moduleTopMargin = addBottom - DensityUtils.dpToPx(8f)
            sceneModule.placeAtTop(moduleTopMargin)
            filterLp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            filterLp.topMargin = topMargin
        }

        sceneView.layoutParams = filterLp

        // Setting types 0 and 3 get white labels and the full-mode background; every other type
        // gets dark labels and the regular background.
        val isFullMode = settingType == 0 || settingType == 3
        sceneView.setFullMode(isFullMode)
        if (isFullMode) {
            sceneDefaultTv.setTextColor(ContextCompat.getColor(FuCore.getCore().getContext(), R.color.white))
            sceneOriginTv.setTextColor(ContextCompat.getColor(FuCore.getCore().getContext(), R.color.white))
            sceneView.setBackgroundResource(R.drawable.bg_filter_scene_full)
        } else {
            sceneDefaultTv.setTextColor(ContextCompat.getColor(FuCore.getCore().getContext(), R.color.color_4a4a4a))
            sceneOriginTv.setTextColor(ContextCompat.getColor(FuCore.getCore().getContext(), R.color.color_4a4a4a))
            sceneView.setBackgroundResource(R.drawable.bg_filter_scene)
        }

        MethodCollector.o(87638)
    }

    override fun onDestroy() {
        MethodCollector.i(87639)

        // Also stops the layout watcher, so updateLayout no longer fires after teardown; the
        // watcher is only present if init ran.
        sceneModule.onDestroy()
        layoutWatcher?.stopWatching()

        MethodCollector.o(87639)
    }

    override fun setAlpha(alpha: Float) {
        MethodCollector.i(87640)

        // Only the entrance module's alpha changes; the toggle's own alpha is left as it is.
        sceneModule.setAlpha(alpha)

        MethodCollector.o(87640)
    }

    override fun showView() {
        MethodCollector.i(87636)

        // Scheduling the module's appearance is skipped while the tracker's filter source is
        // "inviter".
        if (EffectApplyTracker.filterSource != "inviter") {
            sceneModule.scheduleShow()
        }

        MethodCollector.o(87636)
    }

    /**
     * Switches every scene-aware store to scene, rebuilds the effect list for it, and then
     * notifies subscribers.
     */
    fun applySceneFilter(scene: String) {
        MethodCollector.i(87634)

        // Read before any setCurScene call below, so it reflects the selection state from before
        // the switch; it is then passed to updateEffectList.
        val selectIdsMap = SelectedFilterStorage.getInstance().getSelectedFilters()
        // Persisting the scene first is what lets the posted runnable in init restore this
        // position the next time init runs.
        PrefManager.getInstance().write("key_filter_scene", scene)
        FilterStrengthDictionary.getInstance().setCurScene(scene)
        FilterConfig.setCurScene(scene)
        SelectedFilterStorage.getInstance().setCurScene(scene)
        FilterSceneConfig.setCurScene(scene)
        StyleDataProvider.getInstance().setCurScene(scene)
        BeautyEffectProvider.getInstance().setCurScene(scene)
        FilterProviderImpl.getInstance().setCurScene(scene)
        FilterEffectProvider.getInstance().setCurScene(scene)
        DefaultEffect.getInstance().setCurScene(scene)
        DataProvider.getInstance().setCurScene(scene)
        FilterSelectAssist.getInstance().refreshFromSettings()
        // Clears the trial dialog flag and marks the model as changed for the tracker each time
        // the scene is applied.
        FreeTrialDialog.unusedFlag = false
        EffectApplyTracker.modelChanged = true

        // 场景无特效数据时使用默认特效
        var allEffect = EffectDataManager.getEffectsByScene(scene)
        // A scene with no effects falls back to the default effects; in either case the list and
        // the earlier selections are passed to updateEffectList for this scene.
        if (allEffect.isEmpty()) {
            allEffect = DefaultEffect.getInstance().getDefaultEffects()
            DefaultEffect.getInstance().updateEffectList(scene, allEffect, selectIdsMap)
        } else {
            DefaultEffect.getInstance().updateEffectList(scene, allEffect, selectIdsMap)
        }

        // Posted last, after every provider and the effect list already reflect the new scene.
        EventBus.getInstance().post(FilterSceneChangeEvent())

        MethodCollector.o(87634)
    }
}
