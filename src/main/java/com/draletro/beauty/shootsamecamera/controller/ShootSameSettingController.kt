/*
 * Runs the top settings bar of the shoot-same camera: it creates the settings panel, keeps it, and
 * forwards grid, visibility and release calls to it. The grid choice is read from SysConfigStorage
 * and turned into a setting type or ratio through GridStructHardCode. onGridChanged passes each
 * grid change on to the background, shutter, camera type and filter controllers. The gallery
 * button either hands control to a page callback or opens the gallery for a result.
 */
package com.draletro.beauty.shootsamecamera.controller

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.ui.view.GridStruct
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.gallery.ui.GalleryEntryUI
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.binding.panel.UserGuideController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.setting.BaseSettingController
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.panel.source.EnterSourceReporter
import com.draletro.beauty.shootsamecamera.ui.panel.SameCameraSettingPanel
import com.draletro.beauty.subscribe.ImportVideoConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.lm.components.subscribe.SubscribeManager
import javax.inject.Inject

/**
 * 拍同款，相机顶部设置模块
 */
class ShootSameSettingController @Inject constructor() : BaseSettingController<SettingModule>() {

    @Inject
    lateinit var cameraTypeController: CameraTypeController
    @Inject
    lateinit var sideBarController: SideBarController
    @Inject
    lateinit var musicController: MusicPanel
    @Inject
    lateinit var filterPanelController: FilterPanelController
    @Inject
    lateinit var userGuideController: UserGuideController

    /**
     * 拍同款的设置面板
     */
    private var shootSameModule: SameCameraSettingPanel? = null

    /**
     * Style resource id passed to the gallery screen; it stays 0 until setShootSameResourceId is
     * called.
     */
    private var shootSameResourceId = 0L

    // 保存创建的module，之后的调用会转给它
    override fun createModule(
        view: View,
        fragment: Fragment,
        settingCallback: SettingHost
    ): SettingModule {
        // Kept so that setRatioIndex, setPanelShown and release can forward to it; before this
        // runs, those safe calls do nothing.
        shootSameModule = SameCameraSettingPanel(view, settingCallback)
        return shootSameModule!!
    }

    override fun getSettingType(): Int {
        if ("Round" == getSettingTitle()) {
            return 2
        }

        // A stored index with no matching grid is reset to the default 3 in storage and type 1 is
        // returned, whereas getGridRatio only falls back in memory.
        val gridIndex = SysConfigStorage.getInstance().getInt(1016, 3)
        return if (GridStructHardCode.getGridStruct(gridIndex) == null) {
            SysConfigStorage.getInstance().setInt(1016, 3)
            1
        } else {
            GridStructHardCode.getGridStruct(gridIndex).gridMode
        }
    }

    override fun setRatioIndex(index: Int) {
        shootSameModule?.setGridIndex(index)
    }

    override fun getGridRatio(): Float {
        val gridIndex = SysConfigStorage.getInstance().getInt(1016, 3)
        // An unknown stored index falls back to the default index 3 here.
        val gridStruct: GridStruct = GridStructHardCode.getGridStruct(gridIndex) ?: GridStructHardCode.getGridStruct(3)
        return gridStruct.ratio
    }

    override fun setPanelShown(isShow: Boolean) {
        shootSameModule?.applyGridState(isShow)
    }

    override fun onGridChanged(gridType: Int, subType: Int) {
        cameraTypeController.let {
            ratio = getRatioName(gridType, subType)
            cameraBgController.setRatio(gridType, subType)
            shutterController.setGridType(gridType)
            // Text turns white for manual grid styles, or on large screens when the grid type is
            // 1.
            it.setWhiteText(GridStructHardCode.isManualGridStyle(gridType) || CommonInfo.isLargeScreen() && gridType == 1)
        }

        // The filter panel flag is true only for subType 5, so refreshLayout, which passes -1,
        // always clears it.
        filterPanelController.setPanelIndex(gridType, subType == 5)
        delayedCapture()
    }

    override fun onModeSelected(index: Int) {
        musicController.onTabChanged(index)
    }

    override fun refreshLayout() {
        onGridChanged(getSettingType(), -1)
    }

    /**
     * 打开相册
     */
    override fun handleGalleryClick(from: String) {
        // Without an activity nothing happens. Otherwise the guide and the deep link panel are
        // handled before the permission check, so they run even without storage access.
        commonMcController.getActivity() ?: return
        userGuideController.showFirstGuide()
        deepLinkController.onPanelHidden()

        val context = FuCore.getCore().context
        if (PermissionHelper.hasPermissions(context, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
            if (pendingCallback != null) { // 页面可以接管相册按钮的点击
                pendingCallback?.invoke()
                return
            }

            EnterSourceReporter.getReporter().setSource(4)
            val intent = Intent(commonMcController.getActivity()!!, GalleryEntryUI::class.java)
            intent.putExtra("enter_page", "style_store_shoot_same_enter_gallery_page")
            intent.putExtra("folder_name", "Camera")
            // Media type 3 is requested when video import is allowed, 1 otherwise.
            intent.putExtra("query_media_type", if (ImportVideoConfig.shouldImportVideo()) 3 else 1)
            intent.putExtra("get_path_mode", true)
            intent.putExtra("is.vip.user", SubscribeManager.instance.database.userVipInfo.isVipUser)
            intent.putExtra("go_to_brush_page", false)
            intent.putExtra("shoot_same_style_resource_id", shootSameResourceId)
            // The result comes back to the activity under request code 22, not to this controller.
            commonMcController.getActivity()!!.startActivityForResult(intent, 22)
        } else {
            // Without storage permission the gallery is not opened; the permission controller is
            // only marked as prompted.
            permissionController.setStoragePrompted(true)
        }
    }

    /**
     * 释放资源
     */
    override fun release() {
        // Resets the panel's extra module if a panel was created, and notifies the music panel
        // through onTakePhoto.
        shootSameModule?.resetMoreModule()
        musicController.onTakePhoto()
    }

    fun setShootSameResourceId(id: Long) {
        shootSameResourceId = id
    }

    /**
     * Both side bar queries go to SideBarController only when the app settings enable the side
     * bar; otherwise the base class answers.
     */
    override fun isSideBarShown(): Boolean {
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
}
