/*
 * Supplies the shoot-same camera's answers to the bridge base class by delegating to injected
 * controllers. The long-video check goes to the camera type controller, music checks go to the
 * music panel, and filter refresh and side bar display go to their own controllers. prepareBundle
 * fills a Bundle with the music flag, the mode and, when a style request is pending, its entry
 * page.
 */
package com.draletro.beauty.shootsamecamera.controller

import android.os.Bundle

import com.draletro.beauty.data.AppSettings
import com.draletro.beauty.mc.preview.bridge.BaseBridgeController
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import com.draletro.beauty.mc.preview.cameratype.CameraTypeController
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import com.draletro.beauty.shootsamecamera.style.data.StyleDataManager
import com.draletro.beauty.shootsamecamera.style.data.ShootSameStyleData

import javax.inject.Inject

class CameraTypeComponent @Inject constructor() : BaseBridgeController() {
    @Inject
    lateinit var cameraTypeController : CameraTypeController

    @Inject
    lateinit var sideBarController: SideBarController

    @Inject
    lateinit var musicController: MusicPanel

    @Inject
    lateinit var filterPanelController: FilterPanelController

    /**
     * True exactly when the camera type bar is on its long-video type.
     */
    override fun isLongVideo(): Boolean {
        return cameraTypeController.isLongVideoType()
    }

    override fun prepareBundle(bundle: Bundle) {
        // Writes "on" or "off" rather than leaving the key out, so music_from_normal is always
        // present. This check uses getSelectedMusic, while isMusicEnabled uses hasSelectedMusic.
        if (musicController.getSelectedMusic() != null) {
            bundle.putString("music_from_normal", "on")
        } else {
            bundle.putString("music_from_normal", "off")
        }
        bundle.putInt("mode", 2)

        // With no pending request, enter_from_page is not written at all, so whoever reads the
        // bundle must handle its absence.
        val request: ShootSameStyleData? = StyleDataManager.peekPendingRequest()
        request?.let {
            bundle.putString("enter_from_page", it.enterFromPage)
        }
    }

    override fun isMusicEnabled(): Boolean {
        return musicController.hasSelectedMusic()
    }

    override fun refreshFilterPanel() {
        filterPanelController.prepareShutter()
    }

    override fun showSideBar() {
        // The ratio selection runs only when AppSettings asks for the side bar; otherwise this
        // call does nothing.
        if(AppSettings.needShowSideBar())
            sideBarController.onRatioSelected()
    }

    companion object
}
