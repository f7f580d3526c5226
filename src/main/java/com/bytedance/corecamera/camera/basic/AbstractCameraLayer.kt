/*
 * Holds the camera helper and placeholder view shared by camera layers; bindContainer passes a
 * view to the helper, so bindCameraHelper must be called first.
 */
package com.bytedance.corecamera.camera.basic

import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraHelper

abstract class AbstractCameraLayer : CameraLayer {

    lateinit var cameraPlaceHolder: ViewGroup

    lateinit var mCameraHelper: CameraHelper

    override fun bindCameraHelper(cameraHelper: CameraHelper) {
        this.mCameraHelper = cameraHelper
    }

    fun bindContainer(container: ViewGroup) {
        mCameraHelper.setPreviewContainer(container)
    }
}
