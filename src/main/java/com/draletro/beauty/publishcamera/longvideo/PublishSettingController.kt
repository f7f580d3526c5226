/*
 * Specialises the base setting controller for the publish camera. createController builds a
 * SettingModuleBridge from a bottom-tools module and a more-settings module, and keeps it so
 * initViews can reset its more state. A grid change updates the ratio name, the background, the
 * filter panel index, the camera-type bar text and the shutter grid, and only then calls
 * delayedCapture. When AppSettings asks for the side bar, the panel-visible and beauty-enabled
 * queries are answered by the side bar's count-down and ratio flags instead of the base class.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.corecamera.ui.view.GridStructHardCode
import com.lemon.faceu.common.info.CommonInfo
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.setting.BaseSettingController
import com.draletro.beauty.mc.preview.setting.module.controller.SettingHost
import com.draletro.beauty.mc.preview.setting.module.controller.SettingModule
import com.draletro.beauty.mc.preview.setting.module.more.MoreSettingModule
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.publishcamera.camera.view.BottomToolsController
import com.draletro.beauty.publishcamera.settings.bridge.SettingModuleBridge
import javax.inject.Inject

class PublishSettingController @Inject constructor(
    private val settingType: Int
) : BaseSettingController<SettingModule>() {
    override fun getSettingType(): Int = settingType

    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var filterPanelController: FilterPanelController

    /**
     * Null until createController runs, so an earlier initViews call does nothing.
     */
    private var publishSettingModule: SettingModuleBridge? = null

    override fun createController(view: View, fragment: Fragment, settingCallback: SettingHost): SettingModule {
        val bottomToolsController = BottomToolsController(view, settingCallback, cameraTypeController)
        val moreController = MoreSettingModule(view, settingCallback)
        return SettingModuleBridge(view, bottomToolsController, moreController).also {
            publishSettingModule = it
        }
    }

    override fun onGridChanged(leftRatio: Int, rightRatio: Int) {
        ratio = getRatioName(leftRatio, rightRatio)
        cameraBgController.setRatio(leftRatio, rightRatio)
        // Full screen is passed only when rightRatio is 5. For example, (1, 5) gives panel index 1
        // with full screen, and (1, 4) gives index 1 without it.
        filterPanelController.setPanelIndex(leftRatio, rightRatio == 5)
        // On normal screens the bar text is white for the twenty-one-nine grid; on large screens
        // only when leftRatio is 1.
        cameraTypeController.setWhiteText(
            (GridStructHardCode.isTwentyOneNine(leftRatio) && !CommonInfo.isLargeScreen())
                || (CommonInfo.isLargeScreen() && leftRatio == 1))
        shutterController.setGridType(leftRatio)
        // Runs last, after background, panel, bar text and shutter all reflect the new ratio.
        delayedCapture()
    }

    override fun initViews() {
        publishSettingModule?.resetMoreState()
    }

    override val isPanelVisible: Boolean
        get() = if (AppSettings.instance.needShowSideBar()) {
            sideBarController.isCountDownEnabled()
        } else {
            super.isPanelVisible
        }

    override val isBeautyEnabled: Boolean
        get() = if (AppSettings.instance.needShowSideBar()) {
            sideBarController.isRatioEnabled()
        } else {
            super.isBeautyEnabled
        }

    override fun setPanelShown(shown: Boolean) {}

    override fun setRatioIndex(mode: Int) {}
}
