/*
 * Connects an exposure bar to the camera. bindView builds the bar with the current preview mode
 * and a listener, and each bar change opens the camera on first use and pushes the exposure to it.
 * The last value and level are kept so that applyIntensity can push them again, but only after the
 * bar has changed at least once.
 */
package com.draletro.beauty.mc.preview.exposure

import android.view.View
import com.draletro.beauty.mc.preview.base.PreviewStageController
import com.draletro.beauty.mc.preview.control.ICameraApiController
import com.draletro.beauty.mc.preview.exposure.bar.ExposureBarController
import com.draletro.beauty.mc.preview.exposure.bar.ExposureBarController.ExposureBarListener
import javax.inject.Inject

class ExposureComponent @Inject constructor() : ExposureController{

    @Inject
    lateinit var commonMcController : PreviewStageController

    @Inject
    lateinit var cameraApiController : ICameraApiController

    private var intensityBar : ExposureBarController? = null

    var intensityValue = 0f

    var applied = false
    var intensityLevel = 0

    private val listener : ExposureBarListener = object : ExposureBarListener {
        override fun onExposureChanged(exposure: Float, progress: Int) {
            if(!applied) {
                cameraApiController.openCamera()
                applied = true
            }
            intensityValue = exposure
            // The level is the bar progress reversed, so progress 30 gives level 70 and progress
            // 100 gives level 0.
            intensityLevel = 100 - progress
            cameraApiController.setExposure(exposure, intensityLevel)
        }

        // Visibility changes are ignored here.
        override fun onBarVisibilityChanged(visible: Boolean) {
        }

    }

    override fun bindView(rootView: View) {
        intensityBar = ExposureBarController(rootView, commonMcController.getPreviewMode(), listener)
    }

    override fun applyIntensity() {
        if(applied) {
            cameraApiController.openCamera()
            cameraApiController.setExposure(intensityValue, intensityLevel)
        }
    }

    override fun showExposureBar() {
        intensityBar?.showExposureBar()
    }

    override fun hideExposureBar() {
        intensityBar?.hideExposureBar()
    }
}
