/*
 * Forwards every UserGuideController call to the UserGuideManager singleton: init registers a
 * listener object, start and onDestroy pass straight through, and the two show methods record that
 * a guide was shown. Because the manager is one shared object, its state outlives any single
 * panel.
 */
package com.draletro.beauty.mc.preview.binding.panel

import android.os.Handler
import android.os.Looper
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.guide.manager.FirstLaunchListener
import com.draletro.beauty.mc.preview.guide.manager.UserGuideManager
import com.draletro.beauty.mc.preview.panel.FilterPanelController
import javax.inject.Inject

class TipsPanel @Inject constructor() : UserGuideController{

    private val mainHandler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var filterController: FilterPanelController

    private val callback = object : FirstLaunchListener {

    }

    override fun showFirstGuide() {
        UserGuideManager.markFirstShown()
    }

    override fun showSceneGuide() {
        UserGuideManager.markSceneShown()
        // markSceneShown also marks the first guide, and this flag is written whether or not the
        // manager is enabled.
        SysConfigStorage.getInstance().setInt("USER_GUIDE_FILTER_FINISH", 1)
    }

    override fun init() {
        UserGuideManager.setShowListener(callback)
    }

    override fun onDestroy() {
        UserGuideManager.onDestroy()
    }

    override fun start() {
        UserGuideManager.start()
    }
}
