/*
 * Sets up and drives the preview page's settings panel on top of BaseSettingController:
 * createSettingModule builds a SettingModuleGroup, keeps it in settingView and returns it as the
 * page's SettingModule. Grid changes update the stored ratio, the camera background and the
 * shutter. openGallery first leaves the preview, then runs a pending callback or starts the
 * gallery picker when storage permission is held.
 */
package com.draletro.beauty.mc.preview.setting

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.util.PermissionHelper
import com.draletro.beauty.gallery.ui.GalleryEntryUI
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModuleGroup
import com.draletro.beauty.panel.source.EnterSourceReporter
import com.draletro.beauty.subscribe.ImportVideoConfig
import com.lm.components.subscribe.SubscribeManager
import javax.inject.Inject

class PreviewSettingPresenter @Inject constructor(): BaseSettingController<SettingModule>() {

    /**
     * Null until createSettingModule runs, so setRatioIndex does nothing before then because of
     * the safe call.
     */
    private var settingView: SettingModuleGroup? = null

    override fun createSettingModule(view: View, fragment: Fragment, settingCallback: SettingHost): SettingModule {
        settingView = SettingModuleGroup(view, settingCallback)

        settingView?.refreshSettings()

        // Returns the same instance kept in settingView, so later setRatioIndex calls reach the
        // module handed to the base class.
        return settingView as SettingModule
    }

    override fun getSettingType(): Int {
        // Taken from the camera session rather than stored here.
        return CameraSessionManager.getPreviewRatio()
    }

    override fun onGridChanged(cacheGridTypeKey: Int, gridTypeKey: Int) {
        // The ratio name is set before the background and shutter are told, so it already matches
        // the new keys.
        ratio = getRatioName(cacheGridTypeKey, gridTypeKey)
        cameraBgController.setRatio(cacheGridTypeKey, gridTypeKey)

        // The shutter gets only the first (cached) key, while the background gets both.
        shutterController.setGridType(cacheGridTypeKey)

        //刷新设置分类
        delayedCapture()
    }

    override fun getGridRatio(): Float {
        // Maps the stored config int 1014 to a grid ratio; with nothing stored, grid type 3 is
        // used.
        return GridStructHardCode.getGridStruct(SysConfigStorage.getInstance().getInt(1014, 3)).getRatio()
    }

    override fun setSettingEnabled(enabled: Boolean) {

    }

    override fun setMenuVisible(visible: Boolean) {
        if (visible) {
            // Showing the menu passes true and hiding passes false, so the module's blur bar
            // tracks menu visibility here.
            controller?.setBlurBarVisible(true)
            updateSettingHeight()
        } else {
            controller?.setBlurBarVisible(false)
        }
    }

    override fun setPanelShown(isShow: Boolean) {

    }

    override fun openGallery(from: String) {
        if (commonMcController.getActivity() == null) return
        // The preview is left before the permission check, so it is left even when permission is
        // missing.
        commonMcController.leavePreview()
        if (PermissionHelper.hasPermissions(FuCore.getCore().context, arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"))) {
            // A pending callback takes the place of the gallery launch and is not cleared here.
            if (pendingCallback != null) {
                pendingCallback?.invoke()
                return
            }

            EnterSourceReporter.getReporter().setSource(4)
            val intent = Intent(commonMcController.getActivity()!!,
                    GalleryEntryUI::class.java)
            intent.putExtra("folder_name", "Camera")
            intent.putExtra("enter_page", "photo_album_import_enter_gallery_page")
            intent.putExtra("query_media_type",
                    if (ImportVideoConfig.shouldImportVideo()) 3 else 1)
            intent.putExtra("get_path_mode", true)
            intent.putExtra("is.vip.user", SubscribeManager.instance.database.userVipInfo.isVipUser)
            intent.putExtra("go_to_brush_page", false)

            // Request code 22 identifies this result in the activity's onActivityResult.
            commonMcController.getActivity()!!.startActivityForResult(
                    intent,
                    22)

        } else {
            // Without the permission, the only step is marking that storage was prompted.
            permissionController.setStoragePrompted(true)
        }
    }

    override fun setPreviewMode(previewMode: Int) {

    }

    override fun setRatioIndex(displayMode: Int) {
        settingView?.setGridType(displayMode)
    }

    /**
     * No assist link on this page: the settings just show again.
     */
    override fun toggleSettings() {
        showView()
    }

    companion object
}
