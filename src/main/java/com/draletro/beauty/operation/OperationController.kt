/*
 * Shows operation dialogs, guide tips and the first-shot draft guide on the camera main screen,
 * driven by the visibility callbacks of OperationLifecycle. bindView must run before the other
 * callbacks: it attaches the tips view, gives the dialog manager a listener that turns each entity
 * into an operation pushed onto InteractionGuard, then initialises the manager and registers for
 * the draft animation event. onDestroy releases the manager and unregisters that listener. The
 * draftAnimEnabled flag, set by the event listener, picks the guide path: the filter panel path
 * through showDraftGuideDelayed, or the camera type path through showDraftGuide. The static
 * firstShotGuidePending flag defers the guide until a visibility callback shows it and clears the
 * flag.
 */
package com.draletro.beauty.operation

import android.graphics.Bitmap
import android.os.Handler
import android.view.View
import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.event.base.BaseEvent
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.event.base.EventListener
import com.draletro.beauty.event.ModeChangeEvent
import com.draletro.beauty.guidance.GuidanceManager
import com.draletro.beauty.legal.DismissCallback
import com.draletro.beauty.legal.GetApplistPermissionHelper
import com.draletro.beauty.libbaseuicomponent.popup.InteractionGuard
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.deeplink.ChildEventHandler
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.setting.SettingView
import com.draletro.beauty.mc.preview.shutter.ShutterController
import com.draletro.beauty.operation.popup.OperationDialogListener
import com.draletro.beauty.operation.popup.OperationDialogManager
import com.draletro.beauty.operation.display.FirstLevelDialogOperation
import com.draletro.beauty.operation.display.SecondLevelTipsOperation
import com.draletro.beauty.operation.display.ThirdLevelDialogOperation
import com.draletro.beauty.operation.view.dialog.OperationDialogLayout
import com.draletro.beauty.operation.view.tips.OperationView
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationTipsEntity
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import javax.inject.Inject

/**
 * 运营位管理器，控制运营的展示管理
 */
class OperationController @Inject constructor() : OperationLifecycle {

    /**
     * The flag lives in the companion object, so every instance shares it. The draft event
     * listener sets it when the guide cannot show at once, and the callback that shows the guide
     * clears it.
     */
    companion object {
        @JvmField
        var firstShotGuidePending = false
        fun setFirstShotGuidePending(pending: Boolean) {
            firstShotGuidePending = pending
        }
    }

    @Inject
    lateinit var deeplinkController: ChildEventHandler
    @Inject
    lateinit var settingsController: SettingView
    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var shutterController: ShutterController
    @Inject
    lateinit var userGuideController: UserGuideController
    @Inject
    lateinit var filterController: FilterPanelController

    //--------------运营位弹窗管理-------------------------------
    private val dialogManager = OperationDialogManager()
    //------------引导 Tips---------------------
    private val operationView = OperationView()

    //-------------是否展示了 NewUser 指导，首次进入相机一次--------------------
    private var tipsShown: Boolean = false
    /**
     * Holds the result of filterController.isDraftAnimationEnabled() from the last
     * NeedShowDraftAnimEvent. It stays false until the first event arrives.
     */
    private var draftAnimEnabled = false

    /**
     * The camera type path switches to normal mode first, then shows the guide with no delay. It
     * uses the same key and text as showDraftGuideDelayed.
     */
    private fun showDraftGuide() {
        cameraTypeController.switchToNormalMode()
        val tips = FuCore.getCore().context.getString(R.string.draft_first_shot_tips)
        cameraTypeController.showGuideDelayed("has_show_main_first_shot_draft_guide", true, tips, 0)
    }

    private fun showDraftGuideDelayed(delayMs: Long) {
        // Only an exact true counts as draft. A null UI state or a null value gives false.
        val isDraft = CameraSessionManager.getCameraUiState()?.getAutoSaveEnabled()?.value == true
        filterController.applyDraftState(isDraft)
        val tips = FuCore.getCore().context.getString(R.string.draft_first_shot_tips)
        filterController.showTip("has_show_main_first_shot_draft_guide", true, tips, delayMs)
    }

    override fun bindView(container: View) {
        operationView.attach(container)

        // The container must hold R.id.dialog_operation. The first-level and third-level
        // operations share this one view.
        val dialog: OperationDialogLayout = container.findViewById(R.id.dialog_operation)
        dialogManager.setListener(object : OperationDialogListener {
            override fun showDialog(dialogEntity: OperationDialogEntity) {
                // Entities are not shown directly. They are pushed to InteractionGuard as
                // operations, and the guard decides when they run.
                InteractionGuard.push(
                    FirstLevelDialogOperation(
                        dialogEntity,
                        dialog, deeplinkController
                    )
                )
            }

            override fun showTips(
                tipsEntity: OperationTipsEntity,
                bitmap: Bitmap
            ) {
                InteractionGuard.push(
                    SecondLevelTipsOperation(
                        deeplinkController, operationView,
                        tipsEntity, bitmap, filterController, settingsController
                    )
                )
            }

            override fun showPersistentDialog(dialogEntity: OperationDialogEntity) {
                InteractionGuard.push(
                    ThirdLevelDialogOperation(
                        deeplinkController, dialog,
                        filterController, dialogEntity
                    )
                )
            }
        })
        // The listener is set before init, so any show callback from the manager already has a
        // target.
        dialogManager.init(container.context)

        EventBus.getInstance().register("NeedShowDraftAnimEvent", draftAnimListener)
    }

    override fun onMainFragmentVisible() {
        Logger.d("OperationController", "onMainFragmentVisible")
        // The second isPanelOpen check runs after onPanelHide. The early return therefore depends
        // on the panel state after that call, or on a busy shutter.
        if (filterController.isPanelOpen()) {
            filterController.onPanelHide()
        }
        if (filterController.isPanelOpen() || shutterController.isBusy()) {
            // While the shot view is blocked, only the animated draft guide may show. The camera
            // type guide waits for onMainShotVisible.
            if (draftAnimEnabled && firstShotGuidePending) {
                showDraftGuideDelayed(0)
                firstShotGuidePending = false
            }
            return
        }
        onMainShotVisible()
    }

    override fun onMainFragmentHidden() {
        GuidanceManager.dismiss()
        // While the shutter is busy, the hidden-state handling is skipped: the delayed tip check,
        // showing the panel again and removing the main-page strategy.
        if (!shutterController.isBusy()) {
            handleMainShotInvisible()
        }
    }

    override fun onMainShotVisible() {
        Logger.d("OperationController", "onMainShotVisible")
        // 只有再拍摄界面可见的时候才展示新手引导
        userGuideController.start()
        //引导 Tips 只在启动时，延时后展示
        Handler(FuCore.getCore().context.mainLooper).postDelayed(
            {
                if (FuCore.getCore().isNewUser() && !tipsShown
                    && !filterController.isPanelOpen()
                ) {
                    // tipsShown takes whatever the low-space tip check returns, so a false result lets a
                    // later visibility change try again.
                    tipsShown = cameraTypeController.showLowSpaceDraftTip()
                }
            }, 2000
        )
        // Only the camera type guide is shown here. The animated one is handled when the shot is
        // hidden or blocked.
        if (!draftAnimEnabled && firstShotGuidePending) {
            showDraftGuide()
            firstShotGuidePending = false
        }
        // Each call adds a new DismissListener. When it is dismissed, main-page handling in
        // InteractionGuard runs again.
        GetApplistPermissionHelper.addCallback(DismissListener())
        // The camera type view shows only if the panel is still closed 1000 ms later.
        UiThreadUtils.postDelayed(1000) {
            if (!filterController.isPanelOpen()) {
                cameraTypeController.showView()
            }
        }
        InteractionGuard.invokeOnMainPage()
    }

    /**
     * This does nothing unless the panel is open. In that case it dismisses guidance and repeats
     * the full onMainShotVisible sequence.
     */
    override fun onFilterVisible() {
        if (filterController.isPanelOpen()) {
            GuidanceManager.dismiss()
            onMainShotVisible()
        }
    }

    override fun onMainShotHidden() {
        GuidanceManager.dismiss()
        if (!shutterController.isBusy()) {
            handleMainShotInvisible()
        }
        // This path waits 500 ms, while onMainFragmentVisible uses 0 for the same animated guide.
        if (draftAnimEnabled && firstShotGuidePending) {
            showDraftGuideDelayed(500)
            firstShotGuidePending = false
        }
    }

    override fun onOperationViewRecycled() {
        operationView.dismissPopup()
    }

    /**
     * This is the counterpart of onMainShotVisible for when the filter panel covers the shot. The
     * new-user tip check needs the panel open, and tipsShown takes the result of canShowTips.
     */
    fun handleMainShotInvisible() {
        Logger.d("OperationController", "onMainShotInVisible")
        //引导 Tips 只在启动时，延时后展示
        Handler(FuCore.getCore().context.mainLooper).postDelayed(
            {
                if (FuCore.getCore().isNewUser() && !tipsShown
                    && filterController.isPanelOpen()
                ) {
                    tipsShown = filterController.canShowTips()
                }
            }, 2000
        )
        UiThreadUtils.postDelayed(500) {
            if (filterController.isPanelOpen()) {
                filterController.onPanelShow()
            }
        }
        InteractionGuard.removeMainPageStrategy()
    }

    override fun onDestroy() {
        dialogManager.onDestroy()
        // This unregisters the same listener instance that bindView registered.
        EventBus.getInstance().unregister("NeedShowDraftAnimEvent", draftAnimListener)
    }

    class DismissListener : DismissCallback {
        override fun onDismiss() {
            InteractionGuard.invokeOnMainPage()
        }
    }

    /**
     * Example: a ModeChangeEvent with visible true, scene NORMAL and auto-save on shows the guide
     * now. Any other event type, a hidden mode, another scene or auto-save off only sets the
     * pending flag, which a later visibility callback acts on. Each event refreshes
     * draftAnimEnabled first.
     */
    private val draftAnimListener = object : EventListener {
        override fun onEvent(event: BaseEvent): Boolean {
            draftAnimEnabled = filterController.isDraftAnimationEnabled()
            val ui = CameraSessionManager.getCameraUiState()
            val isAutoSave = ui?.getAutoSaveEnabled()?.value == true
            val modeEvent = event as? ModeChangeEvent
            val entryGuide = modeEvent?.visible == true && CameraSessionManager.getCurrentSceneType() == CameraMode.NORMAL
            if (isAutoSave && entryGuide) {
                showDraftGuideIfNeeded()
            } else {
                setFirstShotGuidePending(true)
            }
            return false
        }
    }

    /**
     * The path is chosen by draftAnimEnabled. This call leaves firstShotGuidePending unchanged.
     */
    fun showDraftGuideIfNeeded() {
        if (draftAnimEnabled) {
            showDraftGuideDelayed(0)
        } else {
            showDraftGuide()
        }
    }

}
