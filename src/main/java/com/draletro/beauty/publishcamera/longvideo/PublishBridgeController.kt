/*
 * Sets the publish camera's bridge behaviour: record type PUBLISH, long-video state read from the
 * injected camera type controller, and a side bar shown only when AppSettings asks for it. The
 * lateinit controllers must be injected before these overrides run.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.os.Bundle
import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.bridge.BaseBridgeController
import com.draletro.beauty.mc.preview.bridge.RecordType
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import javax.inject.Inject

class PublishBridgeController @Inject constructor() : BaseBridgeController() {
    @Inject
    lateinit var cameraTypeController: CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    override fun getRecordType() = RecordType.PUBLISH

    override fun isLongVideo() = cameraTypeController.isLongVideoType()

    override fun showSideBar() {
        if (AppSettings.needShowSideBar()) {
            sideBarController.showSideBar()
        }
    }

    override fun prepareBundle(bundle: Bundle) {
        super.prepareBundle(bundle)
        // The base class writes its entries first. A null selected music gives "off", any
        // selection gives "on".
        bundle.putString(
            "music_from_normal",
            if (musicController.getSelectedMusic() != null) {
                "on"
            } else {
                "off"
            }
        )
        bundle.putInt("mode", 1)
    }
}
