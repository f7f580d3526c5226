/*
 * Runs the camera preview side bar, a column of tappable rows for beauty, flash, aspect ratio,
 * countdown, blur, touch-to-take, composition guides, music and take duration, and fades their
 * labels away after a pause. init seeds each row from persisted settings and from the camera UI
 * state store, binds every listener and builds the three horizontal pick lists, so the bar reacts
 * to no taps until init has run. A tap either flips a persisted setting and pushes it to the
 * store, or swaps a collapsed row for its pick list and puts up an overlay that folds the list on
 * an outside tap. Store changes come back through listeners and repaint icons and selection
 * states. sideBarOpen drives the height, top margin and label visibility; flashMode with its saved
 * and backup copies tracks flash across its two presentations; one main-thread handler and one
 * fade animation time the label hiding.
 */
package com.draletro.beauty.mc.preview.sidebar.flash

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.flash.FlashMode
import com.bytedance.corecamera.state.ParamListener
import com.bytedance.util.view.EffectsButton
import com.lorsavia.liteinternational.R
import com.draletro.beauty.blur.BodyVirtualizeRelaxUtil
import com.draletro.beauty.config.VideoConfig
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.event.CompositionEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.panel.module.effect.FilterTextView
import com.draletro.beauty.mc.preview.sidebar.SidebarListener
import com.draletro.beauty.mc.preview.sidebar.SidebarView
import com.draletro.beauty.mc.preview.sidebar.adapter.SideBarCountDownAdapter
import com.draletro.beauty.mc.preview.sidebar.adapter.SideBarRatioAdapter
import com.draletro.beauty.mc.preview.sidebar.adapter.SwitchLightAdapter
import com.draletro.beauty.mc.preview.sidebar.callback.SideBarSelectionCallback
import com.draletro.beauty.mc.preview.sidebar.view.InterceptRelativeLayout
import com.draletro.beauty.mc.preview.sidebar.view.SidebarFlashLayout
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.uiwidget.view.ExpandFoldRecycleView
import com.draletro.beauty.uiwidget.view.SpringBackScrollView
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import com.lm.components.utils.DensityUtils
import com.ss.android.vesdk.VEPreviewRadio

/**
 * Implements SidebarView over an inflated layout; rootView must contain every id looked up below,
 * because each lookup runs during construction and a missing id fails at that point.
 */
class SidebarViewImpl(
    private val rootView: View,
    private val callback: SidebarListener,
    private val enterFrom: String
) : SidebarView {

    private val rootContainer: ConstraintLayout = rootView.findViewById(R.id.side_bar_rootContainer)
    private val ratioRecycleView: ExpandFoldRecycleView = rootView.findViewById(R.id.ratio_container_recycleView)
    private val countDownRecycleView: ExpandFoldRecycleView = rootView.findViewById(R.id.count_down_container_recycleView)
    private val flashRecycleView: ExpandFoldRecycleView = rootView.findViewById(R.id.flash_recycleView)
    private val flashContainer: LinearLayout = rootView.findViewById(R.id.flash_container)
    private val ratioCollapseLayout: LinearLayout = rootView.findViewById(R.id.ll_ratio_collapse)
    private val countDownLayout: LinearLayout = rootView.findViewById(R.id.ll_count_down)
    private val flashCollapseLayout: LinearLayout = rootView.findViewById(R.id.ll_flash_collapse)
    private val openCloseButton: ImageView = rootView.findViewById(R.id.open_close_btn)
    private val sideBarScrollView: SpringBackScrollView = rootView.findViewById(R.id.side_bar)
    private val sideBarLayout: ConstraintLayout = rootView.findViewById(R.id.side_bar_ll)
    /**
     * Full-area overlay shown while a pick list is expanded; tapping it folds every open list
     * through collapseAllRecycleViews.
     */
    private val clickCloseItems: InterceptRelativeLayout = rootView.findViewById(R.id.click_close_items)
    private val ratioCollapseIcon: ImageView = rootView.findViewById(R.id.iv_ll_ratio_collapse)
    private val flashCollapseIcon: ImageView = rootView.findViewById(R.id.iv_ll_flash_collapse)
    private val countDownCollapseIcon: ImageView = rootView.findViewById(R.id.iv_count_down_collapse)
    private val beautyLayout: LinearLayout = rootView.findViewById(R.id.beauty_ll)
    private val flashLayout: SidebarFlashLayout = rootView.findViewById(R.id.flash_ll)
    private val postureLayout: LinearLayout = rootView.findViewById(R.id.posture_ll)
    private val blurLayout: LinearLayout = rootView.findViewById(R.id.blur_ll)
    private val touchTakeLayout: LinearLayout = rootView.findViewById(R.id.touch_take_ll)
    private val compositionLayout: LinearLayout = rootView.findViewById(R.id.composition_ll)
    /**
     * Toast-like text view, shared with the flash layout, that shows a title and value pair when a
     * countdown is picked from its list.
     */
    private val filterNameText: FilterTextView = rootView.findViewById(R.id.tv_choose_filter_filter_name)
    private val beautyText: TextView = rootView.findViewById(R.id.beauty_ll_tv)
    private val ratioCollapseText: TextView = rootView.findViewById(R.id.ratio_collapse_ll_tv)
    private val countDownText: TextView = rootView.findViewById(R.id.count_down_ll_tv)
    private val flashText: TextView = rootView.findViewById(R.id.flash_ll_tv)
    private val postureText: TextView = rootView.findViewById(R.id.posture_ll_tv)
    private val blurText: TextView = rootView.findViewById(R.id.blur_ll_tv)
    private val touchTakeText: TextView = rootView.findViewById(R.id.touch_take_ll_tv)
    private val compositionText: TextView = rootView.findViewById(R.id.composition_ll_tv)
    private val flashCollapseText: TextView = rootView.findViewById(R.id.flash_collapse_ll_tv)
    private val takeDurationLayout: LinearLayout = rootView.findViewById(R.id.take_duration)
    private val musicLayout: LinearLayout = rootView.findViewById(R.id.music_ll)
    private val takeDurationText: TextView = rootView.findViewById(R.id.take_duration_tv)
    private val musicText: TextView = rootView.findViewById(R.id.music_ll_tv)
    /**
     * Main-looper handler that owns hideTextRunnable; each delayed hide is posted here and removed
     * here when a touch or list opening must keep the labels on screen.
     */
    private val mUiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * One adapter per pick list; all three report picks to the same ratioListener.
     */
    private val ratioAdapter: SideBarRatioAdapter = SideBarRatioAdapter()
    private val countDownAdapter: SideBarCountDownAdapter = SideBarCountDownAdapter()
    private val lightAdapter: SwitchLightAdapter = SwitchLightAdapter()
    /**
     * Scroll view heights in pixels for the closed and open bar; animateToOpen and animateToClose
     * move between them, and setRatioSize replaces the open height.
     */
    private var sideBarCloseHeight: Int = DensityUtils.dpToPx(224.0f)
    private var sideBarOpenHeight: Int = DensityUtils.dpToPx(346.0f)
    /**
     * Top margins in pixels that hideRecordBar applies to the scroll view, picked by whether the
     * bar is open; setRatioSize replaces the open one.
     */
    private var topMarginOpen: Int = 731
    private var topMarginClose: Int = 520
    /**
     * Flash mode shown on the collapsed flash row and in the flash list, used when the front
     * camera presentation (flashContainer) is visible.
     */
    private var flashMode: FlashMode = FlashMode.OFF
    private var flashSwitchable: Boolean = true
    /**
     * Copies taken by setFlashAvailability(false) and put back by setFlashAvailability(true):
     * savedFlashMode for the switch layout and backupFlashMode for flashMode. They hold whatever
     * was current at the latest disable.
     */
    private var savedFlashMode: FlashMode = FlashMode.OFF
    private var backupFlashMode: FlashMode = FlashMode.OFF
    /**
     * True while the bar is expanded. It picks the top margin, decides whether the fade listener
     * shows or hides labels, and makes openSideBar and closeSideBar ignore repeat calls.
     */
    private var sideBarOpen: Boolean = false
    private var frontCamera: Boolean = false
    /**
     * Mirrors frontCamera each time refreshFlashState runs; updateFlashIcon reads it to choose the
     * front-camera icon and text.
     */
    private var frontFlash: Boolean = false

    /**
     * Touch hooks from the spring-back scroll view that keep the labels in step with touches.
     */
    private val springBackCallback = object : SpringBackScrollView.DelayDisappearCallback {
        override fun onTouchUp() {
            // Lifting a finger on a closed bar leaves the labels up for 3 seconds before the fade
            // starts.
            if (!sideBarOpen) {
                Logger.d("SideBarPresenter", "onStartDilay")
                mUiHandler.postDelayed(hideTextRunnable, 3000L)
            }
        }

        // A touch on a closed bar drops any pending fade and hides the labels at once.
        override fun onTouchDownClosed() {
            mUiHandler.removeCallbacks(hideTextRunnable)
            hideTexts()
        }

        // A touch on an open bar drops any pending fade and brings every label back.
        override fun onTouchDownOpen() {
            Logger.d("SideBarPresenter", "onCancelDelayDisappear ")
            mUiHandler.removeCallbacks(hideTextRunnable)
            showTexts()
        }
    }

    /**
     * Any preview ratio change re-applies the scroll view's top margin for the current open or
     * closed state.
     */
    private val cameraListener = object : ParamListener<VEPreviewRadio> {
        override fun onChanged(longClick: Boolean, value: VEPreviewRadio) {
            value.let {
                hideRecordBar()
            }
        }
    }

    /**
     * Pick handler for all three lists. Each pick updates the row icon right away, then folds its
     * list after 400 ms, so the choice shows before the list's collapse callback puts the
     * collapsed row back.
     */
    private val ratioListener = object : SideBarSelectionCallback {
        override fun onCountDownSelected(index: Int) {
            updateCountDownImageAndToast(index)
            // With one argument the interface default for fromSelection applies, so whether a
            // toast is shown depends on that default.
            UiThreadUtils.runOnUiThread(400L) {
                countDownRecycleView.toggle()
            }
        }

        // fromSelection true keeps the adapter as the user left it; setFlashModeFromIndex then
        // pushes the mode to the camera store and reports it.
        override fun onFlashSelected(index: Int) {
            setFlashIcon(index, true)
            setFlashModeFromIndex(index)
            UiThreadUtils.runOnUiThread(400L) {
                flashRecycleView.toggle()
            }
        }

        // The listener applies the ratio first, then the icon is set with fromSelection true, so
        // the adapter's selected position is left alone.
        override fun onRatioSelected(index: Int) {
            getCallback().setRatio(index)
            updateRatioImageAndPosition(index, true)
            UiThreadUtils.runOnUiThread(400L) {
                ratioRecycleView.toggle()
            }
        }
    }

    /**
     * Reports whether flash is on after a flash change. It is also installed on the flash switch
     * layout and called by setFlashAvailability and setFlashModeFromIndex.
     */
    private val flashClickListener = object : EffectsButton.ClickEffectListener {
        override fun onEffectClick() {
            // With the front presentation visible the field flashMode decides. Otherwise flash
            // counts as on only when the switch layout is visible and its mode is not OFF; for
            // example, TORCH on a visible layout reports "open".
            val currentFlashOn = if (flashContainer.visibility == View.VISIBLE) {
                flashMode != FlashMode.OFF
            } else {
                flashLayout.visibility == View.VISIBLE && flashLayout.getCurFlashMode() != FlashMode.OFF
            }
            EventReporter.reportKeyValue(
                "click_action_flash_option",
                "action",
                if (currentFlashOn) "open" else "close"
            )
        }
    }

    /**
     * One click handler shared by the open and close button, the overlay and the main rows,
     * switching on the view id. The scroll view also has it attached, but its id has no branch, so
     * its clicks do nothing here.
     */
    private val clickListener = View.OnClickListener { view ->
        when (view?.id) {
            R.id.open_close_btn -> {
                if (sideBarOpen) {
                    closeSideBar()
                } else {
                    openSideBar()
                }
            }
            // The overlay folds whichever lists are expanded; each list's collapse callback then
            // restores its row.
            R.id.click_close_items -> collapseAllRecycleViews()
            R.id.beauty_ll -> {
                beautyLayout.startAnimation(selectedAnimation)
                // Passes the inverse of the current selection and leaves the row's own selected
                // state unchanged; the posture branch below does the same for recording.
                getCallback().setCaptureEnabled(!beautyLayout.isSelected)
            }
            R.id.flash_ll -> {
                flashLayout.startAnimation(selectedAnimation)
                flashLayout.performSwitchLightClick()
            }
            R.id.posture_ll -> {
                postureLayout.startAnimation(selectedAnimation)
                getCallback().setRecordEnabled(!postureLayout.isSelected)
            }
            R.id.blur_ll -> {
                blurLayout.startAnimation(selectedAnimation)
                toggleBlur()
            }
            R.id.touch_take_ll -> {
                touchTakeLayout.startAnimation(selectedAnimation)
                toggleTouchTake()
            }
            R.id.composition_ll -> {
                compositionLayout.startAnimation(selectedAnimation)
                toggleComposition()
            }
            R.id.music_ll -> {
                musicLayout.startAnimation(selectedAnimation)
                openMusicPanel()
            }
        }
    }

    /**
     * Both animations are used only inside callbacks that run after construction, so declaring
     * them below those callbacks is fine. One fade instance is started on all ten labels at once.
     */
    private val selectedAnimation =
        AnimationUtils.loadAnimation(FuCore.getInstance().context, R.anim.anim_side_bar_selected)
    /**
     * Fades from full to zero alpha. init sets its duration to 1000 ms; before that it keeps the
     * Animation default.
     */
    private val fadeOutAnimation = AlphaAnimation(1f, 0f)

    // Fades out all item labels; the animation listener hides them afterwards while the bar is closed.
    private val hideTextRunnable = Runnable {
        beautyText.startAnimation(fadeOutAnimation)
        takeDurationText.startAnimation(fadeOutAnimation)
        ratioCollapseText.startAnimation(fadeOutAnimation)
        countDownText.startAnimation(fadeOutAnimation)
        flashText.startAnimation(fadeOutAnimation)
        postureText.startAnimation(fadeOutAnimation)
        musicText.startAnimation(fadeOutAnimation)
        blurText.startAnimation(fadeOutAnimation)
        touchTakeText.startAnimation(fadeOutAnimation)
        compositionText.startAnimation(fadeOutAnimation)
    }

    /**
     * Bound once from init; calling it again would re-attach the same listeners.
     */
    private fun setupClickListeners() {
        bindClickListeners()
    }

    /**
     * Does nothing when the camera UI state store is absent, and the rows keep the values
     * initStates gave them. Otherwise it seeds rows from the store and then adds listeners that
     * repaint rows on every later change.
     */
    private fun observeCameraState() {
        val store = CameraSessionManager.getCameraUiState()
        if (store != null) {
            // Starting enabled state of the touch-take row, read from whether the store's
            // touchTakeEnabled value is active.
            setRatioClickable(store.touchTakeEnabled.isActive())
            // The non-null cast throws if bgBlurEnabled holds no value. The blur row is seeded from
            // this value before the listeners are added, so its state is correct before any change
            // arrives.
            val bgBlurEnabled = store.bgBlurEnabled.value as Boolean
            setViewSelected(blurLayout, bgBlurEnabled)
            // Each listener below takes the changed value and the flag passed with it and maps
            // them onto one row's selection and enabled state.
            store.touchTakeEnabled.addListener(object : ParamListener<Boolean> {
                override fun onChanged(longClick: Boolean, value: Boolean) {
                    setViewSelected(touchTakeLayout, value)
                    setRatioClickable(longClick)
                }

                override fun onReset() {
                }
            })
            store.bgBlurEnabled.addListener(object : ParamListener<Boolean> {
                override fun onChanged(longClick: Boolean, value: Boolean) {
                    setViewSelected(blurLayout, value)
                    setBlurVisible(longClick)
                }

                override fun onReset() {
                }
            })
            store.frontFacingValue.addListener(object : ParamListener<Boolean> {
                override fun onChanged(longClick: Boolean, value: Boolean) {
                    setViewSelected(compositionLayout, value)
                    setCompositionClickable(longClick)
                }

                override fun onReset() {
                }
            })
            store.previewFps.addListener(object : ParamListener<Int> {
                override fun onChanged(longClick: Boolean, value: Int) {
                    updateCountDownImageAndToast(value)
                }

                override fun onReset() {
                }
            })
            // Keeps the switch layout and the flash list in step with the store. setFlashIcon runs
            // with fromSelection false, so the adapter's selected position moves to the new mode's
            // index.
            store.flashStrategy.addListener(object : ParamListener<FlashMode> {
                override fun onChanged(longClick: Boolean, value: FlashMode) {
                    flashLayout.setFlashMode(value)
                    setFlashIcon(toIndex(value), false)
                }

                override fun onReset() {
                }
            })
        }
    }

    /**
     * Attaches the click reporter and shared toast view to the switch layout, copies the store's
     * flash mode into it, and picks which of the two flash presentations is shown.
     */
    private fun refreshFlashState() {
        flashLayout.setSwitchLightClickLsn(flashClickListener)
        flashLayout.setSideBarToastTextView(filterNameText)
        val store = CameraSessionManager.getCameraUiState()
        if (store != null) {
            // The cast throws if the store's flash strategy holds no value.
            val flashMode = store.flashStrategy.value as FlashMode
            flashLayout.setFlashMode(flashMode)
            setFlashIcon(toIndex(flashMode), false)
        }
        // The front camera shows the collapsible flash row and list (flashContainer) and hides the
        // switch layout; the rear camera does the reverse. Exactly one of the two is visible after
        // this.
        if (frontCamera) {
            flashLayout.setFlashAvailability(true, true)
            frontFlash = true
            flashSwitchable = true
            flashContainer.visibility = View.VISIBLE
            flashLayout.visibility = View.GONE
        } else {
            flashLayout.setFlashAvailability(false, true)
            frontFlash = false
            flashSwitchable = true
            flashContainer.visibility = View.GONE
            flashLayout.visibility = View.VISIBLE
        }
    }

    /**
     * True only for FlashMode.ON on the visible presentation while that presentation is clickable.
     * TORCH gives false, and so does a row made unclickable by setFlashAvailability(false).
     */
    private fun isFlashTorchOn(): Boolean {
        return if (flashLayout.visibility == View.VISIBLE) {
            flashLayout.getCurFlashMode() == FlashMode.ON && flashLayout.clickable
        } else if (flashContainer.visibility == View.VISIBLE) {
            // Reached only when the switch layout is not visible, so the field flashMode and the
            // collapsed row's clickable flag decide.
            flashMode == FlashMode.ON && flashCollapseLayout.isClickable
        } else {
            false
        }
    }

    /**
     * Same test as isFlashTorchOn; isItemSelected reads it for code 6 and, with isFlashTorchOn,
     * for code 1.
     */
    private fun isFlashTorchOnAlt(): Boolean {
        return if (flashLayout.visibility == View.VISIBLE) {
            flashLayout.getCurFlashMode() == FlashMode.ON && flashLayout.clickable
        } else if (flashContainer.visibility == View.VISIBLE) {
            flashMode == FlashMode.ON && flashCollapseLayout.isClickable
        } else {
            false
        }
    }

    /**
     * Restarts the label hide timer. Removing first keeps only one pending fade, which then fires
     * 2 seconds after the latest call.
     */
    private fun scheduleHideText() {
        mUiHandler.removeCallbacks(hideTextRunnable)
        mUiHandler.postDelayed(hideTextRunnable, 2000L)
    }

    /**
     * Without a camera session nothing is attached. A session whose preview ratio is already set
     * gets its top margin applied now rather than waiting for the next change.
     */
    private fun registerCameraListeners() {
        val session = CameraSessionManager.getCameraState()
        session?.stateFields?.previewRadio?.addListener(cameraListener)
        if (session?.stateFields?.previewRadio?.value != null) {
            hideRecordBar()
        }
    }

    /**
     * Each list is a horizontal LinearLayoutManager; the item count is copied from the adapter
     * once, so the list view keeps the count it had at init.
     */
    private fun initCountDownList() {
        countDownRecycleView.setAdapter(countDownAdapter)
        val context = FuCore.getInstance().context
        countDownRecycleView.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        countDownRecycleView.setItemCount(countDownAdapter.itemCount)
    }

    private fun initRatioList() {
        ratioRecycleView.setAdapter(ratioAdapter)
        val context = FuCore.getInstance().context
        ratioRecycleView.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        ratioRecycleView.setItemCount(ratioAdapter.itemCount)
    }

    private fun initFlashList() {
        flashRecycleView.setAdapter(lightAdapter)
        val context = FuCore.getInstance().context
        flashRecycleView.setLayoutManager(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
        flashRecycleView.setItemCount(lightAdapter.itemCount)
    }

    /**
     * Collapsed-row click: play the selection animation, cancel a pending label fade, then after
     * 400 ms dim every row, swap the row for its list, expand the list and raise the overlay. The
     * flash row does not cancel the pending fade.
     */
    private fun bindClickListeners() {
        ratioCollapseLayout.setOnClickListener {
            ratioCollapseLayout.startAnimation(selectedAnimation)
            mUiHandler.removeCallbacks(hideTextRunnable)
            UiThreadUtils.runOnUiThread(400L) {
                dimViews()
                ratioCollapseLayout.visibility = View.GONE
                ratioRecycleView.visibility = View.VISIBLE
                ratioRecycleView.toggle()
                clickCloseItems.visibility = View.VISIBLE
            }
        }

        countDownLayout.setOnClickListener {
            countDownLayout.startAnimation(selectedAnimation)
            mUiHandler.removeCallbacks(hideTextRunnable)
            UiThreadUtils.runOnUiThread(400L) {
                dimViews()
                countDownLayout.visibility = View.GONE
                countDownRecycleView.visibility = View.VISIBLE
                countDownRecycleView.toggle()
                clickCloseItems.visibility = View.VISIBLE
            }
        }

        flashCollapseLayout.setOnClickListener {
            flashCollapseLayout.startAnimation(selectedAnimation)
            UiThreadUtils.runOnUiThread(400L) {
                dimViews()
                flashCollapseLayout.visibility = View.GONE
                flashRecycleView.visibility = View.VISIBLE
                flashRecycleView.toggle()
                clickCloseItems.visibility = View.VISIBLE
            }
        }

        // On collapse each list reverses the opening: hide the list, show the row, drop the
        // overlay and bring every row back to full alpha.
        ratioRecycleView.setCollapseCallback(object : ExpandFoldRecycleView.CollapseCallback {
            override fun onCollapsed() {
                ratioRecycleView.visibility = View.GONE
                ratioCollapseLayout.visibility = View.VISIBLE
                clickCloseItems.visibility = View.GONE
                restoreViews()
                // Only the ratio list restarts the label fade, 3 seconds after it folds.
                mUiHandler.postDelayed(hideTextRunnable, 3000L)
            }

            // After expanding, the list's on-screen rectangle is handed to the overlay as its
            // target area; the callback object is empty.
            override fun onExpanded() {
                val area = Rect()
                ratioRecycleView.getGlobalVisibleRect(area)
                clickCloseItems.setTargetArea(area, object : InterceptRelativeLayout.TargetAreaCallback {
                })
            }
        })

        countDownRecycleView.setCollapseCallback(object : ExpandFoldRecycleView.CollapseCallback {
            override fun onCollapsed() {
                countDownRecycleView.visibility = View.GONE
                countDownLayout.visibility = View.VISIBLE
                clickCloseItems.visibility = View.GONE
                restoreViews()
            }

            override fun onExpanded() {
                val area = Rect()
                countDownRecycleView.getGlobalVisibleRect(area)
                clickCloseItems.setTargetArea(area, object : InterceptRelativeLayout.TargetAreaCallback {
                })
            }
        })

        flashRecycleView.setCollapseCallback(object : ExpandFoldRecycleView.CollapseCallback {
            override fun onCollapsed() {
                flashRecycleView.visibility = View.GONE
                flashCollapseLayout.visibility = View.VISIBLE
                clickCloseItems.visibility = View.GONE
                restoreViews()
            }

            override fun onExpanded() {
                val area = Rect()
                flashRecycleView.getGlobalVisibleRect(area)
                clickCloseItems.setTargetArea(area, object : InterceptRelativeLayout.TargetAreaCallback {
                })
            }
        })

        // One selection callback serves all three adapters; the method it calls (ratio, countdown
        // or flash) tells them apart.
        ratioAdapter.setCallback(ratioListener)
        countDownAdapter.setCallback(ratioListener)
        lightAdapter.setCallback(ratioListener)

        // The open and close button and the main rows share clickListener; the collapsed rows were
        // bound to their own handlers above.
        openCloseButton.setOnClickListener(clickListener)
        sideBarScrollView.setOnClickListener(clickListener)
        clickCloseItems.setOnClickListener(clickListener)
        beautyLayout.setOnClickListener(clickListener)
        flashLayout.setOnClickListener(clickListener)
        postureLayout.setOnClickListener(clickListener)
        blurLayout.setOnClickListener(clickListener)
        touchTakeLayout.setOnClickListener(clickListener)
        compositionLayout.setOnClickListener(clickListener)
        musicLayout.setOnClickListener(clickListener)
        sideBarScrollView.setDelayDisappearTvCallback(springBackCallback)
        // When a fade ends, labels are left visible if the bar is open and hidden otherwise.
        // Opening the bar during a fade therefore keeps the labels on screen.
        fadeOutAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                if (sideBarOpen) {
                    showTexts()
                } else {
                    hideTexts()
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
    }

    /**
     * Paints the collapsed flash row for a mode. OFF clears the selected look; ON and TORCH set
     * it; null or any other mode leaves the row unchanged.
     */
    private fun updateFlashIcon(mode: FlashMode?) {
        // If the store or its front-facing flag is missing, isFrontCamera defaults to true.
        val isFrontCamera = CameraSessionManager.getCameraUiState()?.frontFacingFlag?.value as Boolean? ?: true
        when (mode) {
            FlashMode.OFF -> {
                // OFF: with frontFlash and flashSwitchable the soft-flash icon and text show; with
                // frontFlash alone the closed icon and front-camera text show; otherwise the
                // closed icon and plain flash text show.
                if (frontFlash && flashSwitchable) {
                    flashCollapseIcon.setBackgroundResource(R.drawable.ic_sidebar_soft_flash)
                    flashCollapseText.setText(R.string.str_soft_or_flash)
                } else if (frontFlash) {
                    flashCollapseIcon.setBackgroundResource(R.drawable.ic_flash_close)
                    flashCollapseText.setText(R.string.str_front_camera_flash)
                } else {
                    flashCollapseIcon.setBackgroundResource(R.drawable.ic_flash_close)
                    flashCollapseText.setText(R.string.str_flash)
                }
                flashCollapseText.isSelected = false
            }
            FlashMode.ON -> {
                flashCollapseIcon.setBackgroundResource(R.drawable.ic_sidebar_flash_open)
                flashCollapseText.setText(R.string.str_flash)
                flashCollapseText.isSelected = true
            }
            // TORCH checks frontFlash first, then the store's front-facing flag, and only on the
            // rear camera shows the constant-light icon.
            FlashMode.TORCH -> {
                when {
                    frontFlash -> {
                        flashCollapseIcon.setBackgroundResource(R.drawable.ic_sidebar_soft_flash)
                        flashCollapseText.setText(R.string.str_front_camera_flash)
                    }
                    isFrontCamera -> {
                        flashCollapseIcon.setBackgroundResource(R.drawable.ic_sidebar_flash_open)
                        flashCollapseText.setText(R.string.str_flash)
                    }
                    else -> {
                        flashCollapseIcon.setBackgroundResource(R.drawable.ic_sidebar_flash_constant)
                        flashCollapseText.setText(R.string.str_flash)
                    }
                }
                flashCollapseText.isSelected = true
            }
            else -> {
            }
        }
    }

    /**
     * Runs the scroll view height from the open height down to the closed height over the given
     * time, setting the height on every frame. The animator is not kept, so a new open or close
     * can overlap a running one.
     */
    private fun animateToClose(duration: Long) {
        val animator = ValueAnimator.ofInt(sideBarOpenHeight, sideBarCloseHeight)
        animator.duration = duration
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                // The animator was built with ofInt, so each animated value is an Int.
                val height = animation.animatedValue as Int
                setViewHeight(sideBarScrollView, height)
            }
        })
        animator.start()
    }

    private fun animateToOpen(duration: Long) {
        val animator = ValueAnimator.ofInt(sideBarCloseHeight, sideBarOpenHeight)
        animator.duration = duration
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val height = animation.animatedValue as Int
                setViewHeight(sideBarScrollView, height)
            }
        })
        animator.start()
    }

    // Light list index: 0 off, 1 on, 2 torch.
    private fun toFlashMode(index: Int): FlashMode {
        // Any index outside 0 to 2 maps to OFF, so a bad list position switches flash off rather
        // than failing.
        return when (index) {
            0 -> FlashMode.OFF
            1 -> FlashMode.ON
            2 -> FlashMode.TORCH
            else -> FlashMode.OFF
        }
    }

    /**
     * Makes the bar visible and starts the 2-second label fade when the settings call for the side
     * bar; otherwise hides it.
     */
    override fun showPanel() {
        if (AppSettings.needShowSideBar()) {
            onRatioSelected()
            scheduleHideText()
        } else {
            hideBar()
        }
    }

    /**
     * Marks one ratio entry as enabled or disabled in the ratio adapter.
     */
    override fun updateRatioItem(index: Int, enabled: Boolean) {
        ratioAdapter.setRatioEnabled(index, enabled)
    }

    /**
     * Sets the ratio icon and, unless the user picked it, moves the adapter to the matching list
     * position. The ratio index and the list position differ: index 0 maps to position 3, 1 to 0,
     * 2 to 1 and 3 to 2. For example, index 2 shows the 1:1 icon and selects position 1.
     */
    override fun updateRatioImageAndPosition(index: Int, fromSelection: Boolean) {
        when (index) {
            0 -> {
                ratioCollapseIcon.setBackgroundResource(R.drawable.ic_full_side_bar)
                if (!fromSelection) {
                    ratioAdapter.selectedPosition = 3
                }
            }
            1 -> {
                ratioCollapseIcon.setBackgroundResource(R.drawable.ic_3_4_side_bar)
                if (!fromSelection) {
                    ratioAdapter.selectedPosition = 0
                }
            }
            2 -> {
                ratioCollapseIcon.setBackgroundResource(R.drawable.ic_1_1_side_bar)
                if (!fromSelection) {
                    ratioAdapter.selectedPosition = 1
                }
            }
            3 -> {
                ratioCollapseIcon.setBackgroundResource(R.drawable.ic_9_16_side_bar)
                if (!fromSelection) {
                    ratioAdapter.selectedPosition = 2
                }
            }
        }
        // An index outside 0 to 3 leaves the icon unchanged, but the adapter is still refreshed
        // when fromSelection is false.
        if (!fromSelection) {
            ratioAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Countdown index 0 to 2 picks the icon. A user pick shows the title and value toast; any
     * other caller moves the adapter's selected position to the same index instead.
     */
    override fun updateCountDownImageAndToast(index: Int, fromSelection: Boolean) {
        val title =
            FuCore.getInstance().context.getString(R.string.side_bar_count_down_title)
        when (index) {
            0 -> {
                countDownCollapseIcon.setBackgroundResource(R.drawable.ic_count_down_close)
                if (fromSelection) {
                    filterNameText.showKeyValueText(
                        title,
                        FuCore.getInstance().context.getString(R.string.side_bar_count_down_close)
                    )
                }
                // For the countdown list, index and list position are the same number.
                if (!fromSelection) {
                    countDownAdapter.selectedPosition = 0
                }
            }
            1 -> {
                countDownCollapseIcon.setBackgroundResource(R.drawable.ic_count_down_3)
                if (fromSelection) {
                    filterNameText.showKeyValueText(
                        title,
                        FuCore.getInstance().context.getString(R.string.side_bar_count_down_three)
                    )
                }
                if (!fromSelection) {
                    countDownAdapter.selectedPosition = 1
                }
            }
            2 -> {
                countDownCollapseIcon.setBackgroundResource(R.drawable.ic_count_down_7)
                if (fromSelection) {
                    filterNameText.showKeyValueText(
                        title,
                        FuCore.getInstance().context.getString(R.string.side_bar_count_down_seven)
                    )
                }
                if (!fromSelection) {
                    countDownAdapter.selectedPosition = 2
                }
            }
        }
        if (!fromSelection) {
            countDownAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets flashMode from a list index and repaints the collapsed row. For example, index 2 sets
     * TORCH; outside a user pick it also moves the flash list to position 2.
     */
    fun setFlashIcon(index: Int, fromSelection: Boolean) {
        flashMode = toFlashMode(index)
        updateFlashIcon(flashMode)
        if (!fromSelection) {
            lightAdapter.selectedPosition = index
            lightAdapter.notifyDataSetChanged()
        }
    }

    fun isViewSelected(view: View): Boolean {
        return view.isSelected
    }

    override fun onRatioSelected() {
        rootContainer.visibility = View.VISIBLE
    }

    /**
     * Ratio-bar layout: posture is shown and music hidden. Labels come back and their fade
     * restarts.
     */
    override fun showRatioBar() {
        showTexts()
        scheduleHideText()
        musicLayout.visibility = View.GONE
        takeDurationLayout.visibility = View.GONE
        postureLayout.visibility = View.VISIBLE
    }

    /**
     * Opposite layout: music is shown and posture hidden. Take duration is hidden in both layouts.
     */
    override fun hideRatioBar() {
        showTexts()
        scheduleHideText()
        takeDurationLayout.visibility = View.GONE
        musicLayout.visibility = View.VISIBLE
        postureLayout.visibility = View.GONE
    }

    /**
     * New values take effect on the next open animation or margin update; a bar that is already
     * open keeps its current height.
     */
    override fun setRatioSize(openHeight: Int, marginOpen: Int) {
        sideBarOpenHeight = openHeight
        topMarginOpen = marginOpen
    }

    /**
     * Hides the whole bar. When settings want the side bar, the labels are also made visible, so a
     * later showBar shows them.
     */
    override fun resetState() {
        hideBar()
        if (AppSettings.needShowSideBar()) {
            showTexts()
        }
    }

    /**
     * Makes all eleven labels visible at once, the collapsed flash label included; hideTexts
     * reverses exactly this set.
     */
    fun showTexts() {
        beautyText.visibility = View.VISIBLE
        takeDurationText.visibility = View.VISIBLE
        ratioCollapseText.visibility = View.VISIBLE
        musicText.visibility = View.VISIBLE
        countDownText.visibility = View.VISIBLE
        flashText.visibility = View.VISIBLE
        postureText.visibility = View.VISIBLE
        blurText.visibility = View.VISIBLE
        touchTakeText.visibility = View.VISIBLE
        compositionText.visibility = View.VISIBLE
        flashCollapseText.visibility = View.VISIBLE
    }

    fun getCallback(): SidebarListener {
        return callback
    }

    /**
     * Hides the whole bar container; showBar and onRatioSelected make it visible again.
     */
    override fun hideBar() {
        rootContainer.visibility = View.GONE
    }

    /**
     * Ignored if the bar is already closed. Otherwise it switches the scroll view to closed,
     * removes the fading edge, swaps the button icon, shrinks the height over 300 ms, scrolls to
     * the top, clears padding, tells the listener and hides the labels.
     */
    override fun closeSideBar() {
        if (sideBarOpen) {
            sideBarOpen = false
            sideBarScrollView.setOpen(false)
            sideBarScrollView.setFadingEdgeLength(0)
            openCloseButton.setBackgroundResource(R.drawable.ic_open_side_bar)
            animateToClose(300L)
            sideBarScrollView.smoothScrollTo(0, 0)
            sideBarLayout.setPadding(0, 0, 0, 0)
            callback.setVisible(false)
            hideTexts()
        }
    }

    /**
     * Applies topMarginOpen or topMarginClose by the current open state. Writing the params back
     * triggers a new layout.
     */
    override fun hideRecordBar() {
        val params = sideBarScrollView.layoutParams as ConstraintLayout.LayoutParams
        if (sideBarOpen) {
            params.topMargin = topMarginOpen
        } else {
            params.topMargin = topMarginClose
        }
        sideBarScrollView.layoutParams = params
    }

    /**
     * Always returns 0.
     */
    override fun getSelectedRatio(): Int {
        return 0
    }

    /**
     * Seeds touch-take, composition, countdown, ratio, flash and blur from persisted settings,
     * then calls observeCameraState so store listeners are added after the seeded values are in
     * place.
     */
    fun initStates() {
        val beautyTouchEnabled = SysConfigStorage.getInstance().getInt(20092, 0) == 1
        setViewSelected(touchTakeLayout, beautyTouchEnabled)
        val compositionEnabled = SysConfigStorage.getInstance().getInt("sys_camera_composition", 0) == 1
        setViewSelected(compositionLayout, compositionEnabled)
        // A missing countdown setting reads as -1, which matches no icon branch.
        val countDownValue = SysConfigStorage.getInstance().getInt(20093, -1)
        updateCountDownImageAndToast(countDownValue)
        updateRatioImageAndPosition(callback.getCurrentRatio())
        refreshFlashState()
        // The blur row is shown only when BodyVirtualizeRelaxUtil.refreshBgBlurShowing returns
        // true.
        blurLayout.visibility =
            if (!BodyVirtualizeRelaxUtil.refreshBgBlurShowing()) View.GONE else View.VISIBLE
        setViewSelected(blurLayout, BodyVirtualizeRelaxUtil.isVirtualizeEnabled())
        // Applies the stored blur strength, or 80 when none is saved; toggleBlur later divides it
        // by 100.
        BodyVirtualizeRelaxUtil
            .setBlurPercent(SysConfigStorage.getInstance().getInt("USER_BG_BLUR_DENSITY", 80))
        observeCameraState()
    }

    /**
     * Flips the stored touch-take flag between 0 and 1, writes it back, pushes it to the store
     * with notification, updates the row and reports it. For example, a stored 1 becomes 0, the
     * row is deselected and "close" is reported.
     */
    fun toggleTouchTake() {
        val newValue = if (SysConfigStorage.getInstance().getInt(20092, 0) == 1) 0 else 1
        SysConfigStorage.getInstance().setInt(20092, newValue)
        CameraSessionManager.getCameraUiState()?.touchTakeEnabled?.setValueAndNotify(
            newValue == 1,
            true
        )
        touchTakeLayout.isSelected = newValue == 1
        EventReporter.reportKeyValue(
            "click_action_touching_screen_option",
            "action",
            if (newValue == 1) "open" else "close"
        )
    }

    /**
     * Flips the stored composition flag, pushes it to the store's frontFacingValue, persists and
     * flushes the setting, posts a CompositionEvent, updates the row, reports the action and
     * records it as the video config guide line.
     */
    fun toggleComposition() {
        val newValue = if (SysConfigStorage.getInstance().getInt("sys_camera_composition", 0) == 1) 0 else 1
        CameraSessionManager.getCameraUiState()?.frontFacingValue?.setValueAndNotify(
            newValue == 1,
            true
        )
        // The store is updated before the setting is written, so the store listener sees the new
        // value while storage still holds the old one.
        SysConfigStorage.getInstance().setInt("sys_camera_composition", newValue)
        SysConfigStorage.getInstance().flush()
        EventBus.getInstance().post(CompositionEvent(newValue == 1))
        compositionLayout.isSelected = newValue == 1
        val action = if (newValue == 1) "open" else "close"
        EventReporter.reportKeyValue("click_action_guide_line_option", "action", action)
        VideoConfig.getInstance().guideLine = action
    }

    /**
     * Folds only the lists that are expanded, because toggle on a folded list would expand it.
     */
    override fun collapseAllRecycleViews() {
        if (ratioRecycleView.isExpanded()) {
            ratioRecycleView.toggle()
        }
        if (countDownRecycleView.isExpanded()) {
            countDownRecycleView.toggle()
        }
        if (flashRecycleView.isExpanded()) {
            flashRecycleView.toggle()
        }
    }

    /**
     * Drops every main row and the open and close button to 0.6 alpha while a pick list is open.
     */
    fun dimViews() {
        val alpha = 0.6f
        ratioCollapseLayout.alpha = alpha
        countDownLayout.alpha = alpha
        val otherAlpha = 0.6f
        takeDurationLayout.alpha = otherAlpha
        flashCollapseLayout.alpha = alpha
        musicLayout.alpha = otherAlpha
        beautyLayout.alpha = alpha
        flashLayout.alpha = alpha
        postureLayout.alpha = alpha
        blurLayout.alpha = alpha
        touchTakeLayout.alpha = alpha
        compositionLayout.alpha = alpha
        openCloseButton.alpha = alpha
    }

    /**
     * Puts every row back to full alpha, including rows that the enable or clickable setters had
     * dimmed.
     */
    fun restoreViews() {
        val alpha = 1.0f
        ratioCollapseLayout.alpha = alpha
        countDownLayout.alpha = alpha
        flashCollapseLayout.alpha = alpha
        takeDurationLayout.alpha = alpha
        beautyLayout.alpha = alpha
        flashLayout.alpha = alpha
        postureLayout.alpha = alpha
        musicLayout.alpha = alpha
        blurLayout.alpha = alpha
        touchTakeLayout.alpha = alpha
        compositionLayout.alpha = alpha
        openCloseButton.alpha = alpha
    }

    /**
     * Ignored if the bar is already open. Otherwise it mirrors closeSideBar: sets open state, adds
     * an 11 dp fading edge, grows the height over 300 ms, adds padding, tells the listener and
     * shows the labels.
     */
    override fun openSideBar() {
        if (!sideBarOpen) {
            sideBarOpen = true
            sideBarScrollView.setOpen(true)
            sideBarScrollView.setFadingEdgeLength(DensityUtils.dpToPx(11.0f))
            openCloseButton.setBackgroundResource(R.drawable.ic_close_side_bar)
            animateToOpen(300L)
            // Padding of 10 px at top and bottom, raw pixels rather than dp.
            sideBarLayout.setPadding(0, 10, 0, 10)
            callback.setVisible(true)
            showTexts()
        }
    }

    fun hideTexts() {
        beautyText.visibility = View.GONE
        takeDurationText.visibility = View.GONE
        ratioCollapseText.visibility = View.GONE
        countDownText.visibility = View.GONE
        flashText.visibility = View.GONE
        musicText.visibility = View.GONE
        postureText.visibility = View.GONE
        blurText.visibility = View.GONE
        touchTakeText.visibility = View.GONE
        compositionText.visibility = View.GONE
        flashCollapseText.visibility = View.GONE
    }

    /**
     * A null view, such as an unknown code from itemView, is skipped.
     */
    fun setViewSelected(view: View?, selected: Boolean) {
        view?.isSelected = selected
    }

    /**
     * Reverse of toFlashMode for list positions: OFF and any other mode map to 0.
     */
    fun toIndex(mode: FlashMode): Int {
        return when (mode) {
            FlashMode.ON -> 1
            FlashMode.TORCH -> 2
            else -> 0
        }
    }

    /**
     * Order matters: initStates seeds rows and adds store listeners before clicks are bound, and
     * the fade duration is set last, before any hide can be posted by a touch.
     */
    override fun init() {
        initStates()
        setupClickListeners()
        initRatioList()
        initFlashList()
        initCountDownList()
        registerCameraListeners()
        fadeOutAnimation.duration = 1000L
    }

    /**
     * Disabling dims both flash presentations, saves their modes and forces both to OFF; enabling
     * restores the saved modes. A report is sent either way.
     */
    override fun setFlashAvailability(enabled: Boolean) {
        flashLayout.clickable = enabled
        flashLayout.alpha = if (enabled) 1.0f else 0.6f
        flashCollapseLayout.isClickable = enabled
        flashCollapseLayout.alpha = if (enabled) 1.0f else 0.6f
        // Both branches read the saved pair, so calling enable without a prior disable restores
        // OFF, the starting value.
        if (enabled) {
            flashLayout.setFlashMode(savedFlashMode)
            flashMode = backupFlashMode
        } else {
            savedFlashMode = flashLayout.getCurFlashMode()
            flashLayout.setFlashMode(FlashMode.OFF)
            backupFlashMode = flashMode
            flashMode = FlashMode.OFF
        }
        // Reports the state after the change; when disabled, flashMode is OFF and the layout is
        // set to OFF.
        flashClickListener.onEffectClick()
    }

    /**
     * Does nothing when blur is not offered. Otherwise it sets the clickable and enabled state;
     * disabling only dims the row and leaves its visibility unchanged.
     */
    override fun setBlurVisible(visible: Boolean) {
        if (!BodyVirtualizeRelaxUtil.refreshBgBlurShowing()) {
            return
        }
        blurLayout.isClickable = visible
        blurLayout.isEnabled = visible
        if (visible) {
            blurLayout.visibility = View.VISIBLE
            blurLayout.alpha = 1.0f
        } else {
            blurLayout.alpha = 0.6f
        }
    }

    override fun setMusicClickable(enabled: Boolean) {
        musicLayout.isClickable = enabled
        musicLayout.alpha = if (enabled) 1.0f else 0.6f
    }

    override fun setBeautyVisible(visible: Boolean) {
        beautyLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPostureVisible(visible: Boolean) {
        postureLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setBeautyClickable(enabled: Boolean) {
        beautyLayout.isClickable = enabled
        beautyLayout.alpha = if (enabled) 1.0f else 0.6f
    }

    override fun setPostureClickable(enabled: Boolean) {
        postureLayout.isClickable = enabled
        postureLayout.alpha = if (enabled) 1.0f else 0.6f
    }

    /**
     * Always refreshes which flash presentation is shown. Only a real switch of camera resets
     * flash to OFF. For example, rear to front shows the collapsed row, selects list position 0
     * and sets flashMode to OFF.
     */
    override fun setFrontCamera(isFront: Boolean) {
        val changed = frontCamera != isFront
        frontCamera = isFront
        refreshFlashState()
        if (changed) {
            flashLayout.setFlashMode(FlashMode.OFF)
            setFlashIcon(toIndex(FlashMode.OFF), false)
            flashMode = FlashMode.OFF
        }
    }

    /**
     * Enables and dims the touch-take row.
     */
    override fun setRatioClickable(enabled: Boolean) {
        touchTakeLayout.isEnabled = enabled
        if (enabled) {
            touchTakeLayout.alpha = 1.0f
        } else {
            touchTakeLayout.alpha = 0.6f
        }
    }

    /**
     * Changes the height in the existing layout params and asks for a new layout so it takes
     * effect; the params object is not reassigned.
     */
    fun setViewHeight(view: View, height: Int) {
        Logger.d("SideBarPresenter", "height = $height")
        val params = view.layoutParams
        params.height = height
        view.requestLayout()
    }

    /**
     * Enables and dims the collapsed ratio row.
     */
    override fun setCountDownEnabled(enabled: Boolean) {
        ratioCollapseLayout.isEnabled = enabled
        if (enabled) {
            ratioCollapseLayout.alpha = 1.0f
        } else {
            ratioCollapseLayout.alpha = 0.6f
        }
    }

    override fun setRatioEnabled(enabled: Boolean) {
    }

    /**
     * Sets both clickable and enabled, so the composition row neither reacts nor shows an enabled
     * state while off.
     */
    fun setCompositionClickable(enabled: Boolean) {
        compositionLayout.isClickable = enabled
        compositionLayout.isEnabled = enabled
        if (enabled) {
            compositionLayout.alpha = 1.0f
        } else {
            compositionLayout.alpha = 0.6f
        }
    }

    /**
     * Hands the ratio to the adapter's own selection logic.
     */
    override fun setRatioIcon(ratio: Int) {
        ratioAdapter.selectRatio(ratio)
    }

    /**
     * Publishes the mode for a list index to the camera store with notification, then reports
     * whether flash is on.
     */
    fun setFlashModeFromIndex(index: Int) {
        CameraSessionManager.getCameraUiState()?.flashStrategy?.setValueAndNotify(
            toFlashMode(index),
            true
        )
        flashClickListener.onEffectClick()
    }

    /**
     * Answers for the item codes listed here. Code 1 is true when either flash check passes. Any
     * other code returns false.
     */
    override fun isItemSelected(itemCode: Int): Boolean {
        // Code 3 reads the countdown icon's selected flag; code 1 is true when either flash check
        // passes. For example, a visible clickable switch layout in ON gives true for codes 1, 6
        // and 7.
        return when (itemCode) {
            3 -> isViewSelected(countDownCollapseIcon)
            1 -> isFlashTorchOnAlt() || isFlashTorchOn()
            4 -> isViewSelected(touchTakeLayout)
            8 -> isViewSelected(compositionLayout)
            6 -> isFlashTorchOnAlt()
            7 -> isFlashTorchOn()
            else -> false
        }
    }

    /**
     * Takes the new value from the row's current selection rather than from storage, then updates
     * the store, the blur preview, the enable flag and the row. With strength 80 the listener gets
     * 0.8.
     */
    fun toggleBlur() {
        val newValue = (blurLayout.isSelected).not()
        CameraSessionManager.getCameraUiState()?.bgBlurEnabled?.setValueAndNotify(newValue, true)
        callback.updateAlphaAndScale(newValue, BodyVirtualizeRelaxUtil.blurPercent / 100.0f)
        BodyVirtualizeRelaxUtil.setVirtualizeEnabled(newValue)
        blurLayout.isSelected = newValue
    }

    fun openMusicPanel() {
        callback.showMusicPanel()
    }

    override fun setRatioVisible(visible: Boolean) {
        ratioCollapseLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCountDownVisible(visible: Boolean) {
        countDownLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The record row is the take-duration row.
     */
    override fun setRecordVisible(visible: Boolean) {
        takeDurationLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Sets the take-duration row's clickable flag and alpha together, as the other clickable
     * setters do.
     */
    override fun setRecordClickable(clickable: Boolean) {
        takeDurationLayout.isClickable = clickable
        takeDurationLayout.alpha = if (clickable) 1.0f else 0.6f
    }

    /**
     * Shows the whole bar again after hideBar.
     */
    override fun showBar() {
        rootContainer.visibility = View.VISIBLE
    }

    /**
     * The rows that take a selection, by the codes isItemSelected answers for; other codes
     * have none.
     */
    private fun itemView(code: Int): View? {
        return when (code) {
            3 -> countDownCollapseIcon
            4 -> touchTakeLayout
            8 -> compositionLayout
            else -> null
        }
    }

    /**
     * Codes outside 3, 4 and 8 give no view, so selecting or deselecting them does nothing.
     */
    override fun selectItem(sidebarId: Int) {
        setViewSelected(itemView(sidebarId), true)
    }

    override fun deselectItem(sidebarId: Int) {
        setViewSelected(itemView(sidebarId), false)
    }

    /**
     * Enabling also sets alpha: 1.0 when enabled, 0.6 when not. Codes with no view are skipped.
     */
    override fun setItemEnabled(type: Int, enable: Boolean) {
        itemView(type)?.let {
            it.isEnabled = enable
            it.alpha = if (enable) 1.0f else 0.6f
        }
    }

    /**
     * Sets the clickable flag on eleven views without changing their alpha. Setting true here also
     * overrides rows that a per-row setter had made unclickable.
     */
    override fun setItemsClickable(clickable: Boolean) {
        listOf(
            openCloseButton, ratioCollapseLayout, countDownLayout, flashCollapseLayout, beautyLayout,
            flashLayout, postureLayout, blurLayout, touchTakeLayout, compositionLayout, musicLayout
        ).forEach { it.isClickable = clickable }
    }

    /**
     * INVISIBLE keeps the scroll view and button in the layout, so the space they take is kept
     * while they are hidden.
     */
    override fun setItemVisible(visible: Boolean) {
        sideBarScrollView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        openCloseButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
