/*
 * Declares the lifecycle and guide calls that TipsPanel forwards to UserGuideManager.
 */
package com.draletro.beauty.mc.preview.binding.panel

interface UserGuideController {

    fun showFirstGuide()

    fun showSceneGuide()

    fun init()

    fun onDestroy()

    fun start()
}
