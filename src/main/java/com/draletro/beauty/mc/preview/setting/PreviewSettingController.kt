/*
 * Connects the camera preview's settings bar to the rest of the preview. It reads the saved grid
 * id from SysConfigStorage to work out the grid mode and ratio. On each grid change it passes the
 * new mode to the camera background, shutter, camera-type text, filter panel, H5 scene layer and
 * sidebar. Many overrides defer to AssistSceneController, so while assist is active the upper
 * view, gallery button and setting visibility follow assist state instead of the base behaviour.
 * The SettingModuleView built by createSettingModuleView is kept in a field and reached only
 * through safe calls, so those calls do nothing until it is created.
 */
package com.draletro.beauty.mc.preview.setting

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bytedance.camera.stats.CameraRatioStats
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.PreferenceKeys
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.bytedance.corecamera.util.LayoutConfig
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.gallery.ui.GalleryEntryUI
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.assist.AssistSceneController
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.h5.FilterSceneApi
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.setting.module.controller.ExtendedSettingModule
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleView
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.mc.preview.viewmodel.MainCameraViewModel
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.panel.source.EnterSourceReporter
import com.draletro.beauty.subscribe.ImportVideoConfig
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lm.components.subscribe.SubscribeManager
import javax.inject.Inject

/**
 * 预览界面的设置操作
 */
class PreviewSettingController @Inject constructor() : BaseSettingController<SettingModule>() {
    /**
     * Assigned only in createSettingModuleView; every later use is a safe call, so the methods
     * that touch it are no-ops before the module exists.
     */
    private var settingModule: SettingModuleView? = null
    // 相机预览获取ViewModel
    private var mainCameraViewModel: MainCameraViewModel? = null

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    @Inject
    lateinit var filterSceneApi: FilterSceneApi

    @Inject
    lateinit var userGuideController: UserGuideController

    @Inject
    lateinit var assistSceneController: AssistSceneController

    companion object {}

    /**
     * A "Round" title returns 2 before storage is read. Otherwise the stored grid id (default 3)
     * is looked up. An unknown id is overwritten with 3 in storage, and this call returns 1 rather
     * than struct 3's gridMode. Example: stored id 9 is unknown, so storage becomes 3, this call
     * returns 1, and the next call returns struct 3's mode.
     */
    override fun getSettingType(): Int {
        if ("Round" == getSettingTitle()) {
            return 2
        }
        val gridStructId = SysConfigStorage.getInstance().getInt(PreferenceKeys.GRID_MODE.getKey(), 3)
        val gridStruct = GridStructHardCode.getGridStruct(gridStructId)
        return if (null == gridStruct) {
            SysConfigStorage.getInstance().setInt(PreferenceKeys.GRID_MODE.getKey(), 3)
            1
        } else {
            gridStruct.gridMode
        }
    }

    /**
     * Unlike getSettingType, an unknown id falls back to struct 3's ratio without rewriting
     * storage, and the "Round" title is not checked here.
     */
    override fun getGridRatio(): Float {
        val gridStructId = SysConfigStorage.getInstance().getInt(PreferenceKeys.GRID_MODE.getKey(), 3)
        return (GridStructHardCode.getGridStruct(gridStructId) ?: GridStructHardCode.getGridStruct(3)).ratio
    }

    override fun createSettingModule(
        container: View, fragment: Fragment, settingHost: SettingHost
    ): SettingModule {
        return createSettingModuleView(container, fragment, settingHost)
    }

    override fun onViewCreated(act: Activity, fragment: Fragment, view: View) {
        super.onViewCreated(act, fragment, view)
        // The view model is scoped to this fragment, and onAssistCameraClick can post events only
        // after this line has run.
        mainCameraViewModel = fragment.viewModels<MainCameraViewModel>().value
    }

    /**
     * Returns the module typed as ExtendedSettingModule but keeps the concrete SettingModuleView
     * in settingModule; calling it again replaces the stored module.
     */
    fun createSettingModuleView(
        view: View,
        fragment: Fragment,
        settingCallback: SettingHost
    ): ExtendedSettingModule {
        val settingModule =
            SettingModuleView(view, fragment, settingCallback, assistSceneController)
        this.settingModule = settingModule
        return settingModule
    }

    override fun onGridChanged(grid: Int, struct: Int) {
        // The ratio name is stored first, then each dependent piece is updated with the same grid;
        // delayedCapture runs last, after all layout updates.
        ratio = getRatioName(grid, struct)
        cameraBgController.setRatio(grid, struct)
        shutterController.setGridType(grid)

        // On normal screens the white text follows GridStructHardCode.isFrontMode; on large
        // screens only grid 1 turns it on.
        val isFront =
            GridStructHardCode.isFrontMode(grid) && !CommonInfo.isLargeScreen() || (CommonInfo.isLargeScreen() && grid == 1)
        cameraTypeController.setWhiteText(isFront)
        // The second argument is true only for struct 5, which refreshLayout passes when the title
        // is "Round".
        filterPanelController.setPanelIndex(grid, struct == 5)
        filterSceneApi.updateLayout(grid)
        sideBarController.refresh()
        delayedCapture()
    }

    /**
     * The face bar goes at the smaller of the camera background's combined top and bottom heights
     * and the scene height. A scene height of 0 is replaced by screen height minus bottom bar
     * height. Example: top 900, scene 0, screen 2000, bar 300 gives 1700, so the bar goes at 900.
     */
    protected override fun updateSettingHeight() {
        val top = cameraBgController.getCameraBgTopH() +
                cameraBgController.getCameraBgBottomH()
        var scenesHeight = filterSceneApi.getSceneHeight()
        if (scenesHeight == 0) {
            scenesHeight = DebugSwitch.getScreenHeight() - LayoutConfig.bottomBarHeight()
        }
        controller?.setFaceBarPosition(if (top < scenesHeight) top else scenesHeight)
    }

    override fun onAssistCameraClick() {
        // postValue queues the event rather than setting it; nothing is posted if onViewCreated
        // has not yet supplied the view model.
        mainCameraViewModel?.mainEventLiveData?.postValue(
            MainCameraViewModel.MainEvent(
                "assist_camera_click"
            )
        )
    }

    protected override fun showAssistQuitDialog() {
        // Without an activity it returns before the event is reported. Otherwise the quit click is
        // reported when the dialog opens, not when the user confirms.
        val activity = commonMcController.getActivity() ?: return
        val confirmDialog = ConfirmDialog(activity)
        val map: HashMap<String, String> = HashMap()
        map["assist_mode"] = "inviter"
        EventReporter.report("click_assist_quit", map)
        confirmDialog.setContent(activity.getString(R.string.assist_camera_connect_exit))
        // The dialog is not cancelable, so only its two buttons close it; confirm dismisses it and
        // then sets preview mode 1.
        confirmDialog.setCancelable(false)
        confirmDialog.setCancelText(activity.getString(R.string.cancel))
        confirmDialog.setConfirmText(activity.getString(R.string.ok))
        confirmDialog.setConfirmListener(DialogInterface.OnClickListener { _, _ ->
            confirmDialog.dismiss()
            assistSceneController.setPreviewMode(1)
        })
        confirmDialog.setCancelListener(DialogInterface.OnClickListener { _, _ ->
            confirmDialog.dismiss()
        })
        confirmDialog.show()
    }

    /**
     * True only while assist is active and a current link exists with an empty detail list; a null
     * link gives false.
     */
    protected override fun isAssistInviteEnabled(): Boolean {
        if (assistSceneController.isAssistActive()) {
            val currentLink = assistSceneController.currentLink
            return currentLink != null && currentLink.detailList.isEmpty()
        }
        return false
    }

    override fun isSideBarShown(): Boolean {
        // When AppSettings asks for the sidebar, its shown and enabled state comes from
        // sideBarController; otherwise the base class decides.
        return if (AppSettings.needShowSideBar()) {
            sideBarController.isShown
        } else {
            super.isSideBarShown()
        }
    }

    override fun isSideBarEnabled(): Boolean {
        return if (AppSettings.needShowSideBar()) {
            sideBarController.isEnabled
        } else {
            super.isSideBarEnabled()
        }
    }

    protected override fun isAssistMode(): Boolean {
        return assistSceneController.isAssistActive()
    }

    /** The settings host's isAssistMode: the bottom bar shows assist content while assist runs. */
    protected override fun shouldHideSetting(): Boolean = isAssistMode()

    /**
     * Settings are blocked exactly when isAssistInviteEnabled holds: assist is active and the link
     * has no details.
     */
    protected override fun isSettingBlocked(): Boolean = isAssistInviteEnabled()

    /** The bottom bar's assist button. */
    protected override fun handleAssistButtonClick() {
        onAssistCameraClick()
    }

    override fun hideView() {
        // Hiding the settings view is forwarded to the module's onPanelShow.
        settingModule?.onPanelShow()
    }

    /**
     * Counterpart of refreshSetting: it clears the gallery check and shows the H5 layer again.
     */
    fun showSettingAndH5() {
        settingModule?.exitGalleryCheck()
        filterSceneApi.showView()
    }

    /**
     * The assist link went down: the settings and the H5 entry come back as when assist ends.
     */
    override fun toggleSettings() {
        showSettingAndH5()
    }

    fun refreshSetting(tabIndex: Int) {
        // Passes the current setting type, so a "Round" title shows as 2 and other titles show the
        // stored grid mode; the H5 layer is hidden meanwhile.
        settingModule?.showGalleryCheck(tabIndex, getSettingType())
        filterSceneApi.hideView()
    }

    override fun setMenuVisible(isShow: Boolean) {
        // The blur bar and height refresh apply only when the panel is being shown, is
        // not already visible, and is not mid camera switch while available. Every other case
        // hides the blur bar.
        if (isShow && !filterPanelController.isPanelOpen() &&
            !(filterPanelController.isCameraTypeAllowed() && cameraTypeController.isLongVideoType())) {
            controller?.setBlurBarVisible(true)
            updateSettingHeight()
        } else {
            controller?.setBlurBarVisible(false)
        }
    }

    override fun setPanelShown(isVisible: Boolean) {
        // The flag is inverted: a visible panel sets display mode false.
        settingModule?.setDisplayMode(!isVisible)
    }

    override fun onModeSelected(index: Int) {
        musicController.onTabChanged(index)
    }

    override fun setRatioIndex(tabIndex: Int) {
        settingModule?.setRatio(tabIndex)
    }

    override fun refreshLayout() {
        // The stats target ratio and front flag are written before onGridChanged runs.
        val currentGridMode = getSettingType()
        CameraRatioStats.targetCameraRatio = currentGridMode
        CameraRatioStats.targetFront = false
        // Round mode passes struct 5, which makes filterPanelController.setPanelIndex receive true.
        // Every other mode passes -1.
        onGridChanged(currentGridMode, if ("Round" == getSettingTitle()) 5 else -1)
    }

    override fun onPause() {
        // The upper view is hidden only during assist; the base onPause runs in every case, after
        // that.
        if (assistSceneController.isAssistActive()) {
            settingModule?.hideUpperView()
        }
        super.onPause()
    }

    /**
     * 显示设置按钮
     */
    override fun showView() {
        // During assist only the upper view is shown and the base showView is skipped.
        if (assistSceneController.isAssistActive()) {
            settingModule?.showUpperView()
        } else {
            super.showView()
        }
    }

    override fun handleGalleryClick(from: String) {
        // With no activity nothing happens. Otherwise the first guide is shown and the deep-link
        // panel is hidden before the permission check, whatever its outcome.
        if (commonMcController.getActivity() == null) return

        userGuideController.showFirstGuide()
        deepLinkController.onPanelHidden()

        val context = FuCore.getCore().context
        if (PermissionHelper.hasPermissions(context, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // With assist active the gallery never opens. A link with empty details shows a toast;
            // any other case, a null link included, opens the assist detail.
            if (assistSceneController.isAssistActive()) {
                val currentLink = assistSceneController.currentLink
                if (currentLink != null && currentLink.detailList.isEmpty()) {
                    ToastHelper.show(R.string.assist_camera_detail_empty)
                } else {
                    assistSceneController.openAssistDetail()
                }
                return
            }
            // The gallery launch runs when pendingCallback is null, or when invoking it yields
            // null.
            pendingCallback?.invoke() ?: run {
                EnterSourceReporter.getReporter().setSource(4)
                val intent = Intent(commonMcController.getActivity()!!, GalleryEntryUI::class.java).apply {
                    putExtra("folder_name", "Camera")
                    putExtra("enter_page", "photo_album_import_enter_gallery_page")
                    putExtra(
                        "query_media_type",
                        if (ImportVideoConfig.shouldImportVideo() && SubscribeManager.instance.database.userVipInfo.isVipUser) {
                            3
                        } else {
                            1
                        }
                    )
                    putExtra("get_path_mode", true)
                    putExtra(
                        "is.vip.user",
                        SubscribeManager.instance.database.userVipInfo.isVipUser
                    )
                    putExtra("go_to_brush_page", false)
                }
                // The picked result returns to the activity's onActivityResult under request code
                // 22.
                commonMcController.getActivity()!!.startActivityForResult(
                    intent, 22
                )
            }
        } else {
            // Without storage permission it only marks the storage prompt; the gallery is not
            // opened.
            permissionController.setStoragePrompted(true)
        }
    }

    override fun trackCameraSwitch(scene: String) {
        val map = HashMap<String, String>()
        // The camera side is read from isUseFrontCamera when the event is reported, and
        // assist_mode comes from the assist controller.
        map["camera"] = if (isUseFrontCamera()) "front" else "rear"
        map["scene"] = scene
        map["assist_mode"] = assistSceneController.assistMode
        EventReporter.getInstance().reportMapEventDefault("click_camera_front_rear", map)
    }

    override fun release() {
        // The module is destroyed but the reference is kept, so later safe calls still reach the
        // destroyed module.
        settingModule?.onDestroy()
    }
}
