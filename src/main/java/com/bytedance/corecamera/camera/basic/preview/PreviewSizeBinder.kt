package com.bytedance.corecamera.camera.basic.preview

import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.camera.basic.data.RemoteSizeConfig

/**
 * Installs a PreviewSizeConfig built from the given RemoteSizeConfig on the camera ratio builder.
 */
object PreviewSizeBinder {

    /**
     * The object itself, for callers that reach it through an instance.
     */
    val instance: PreviewSizeBinder
        get() = this


    fun bindSizeConfig(cameraBuilder: CameraRatioConfig.Builder,sizeConfig: RemoteSizeConfig){
        cameraBuilder.setPreviewSizeConfig(PreviewSizeConfig(sizeConfig))
    }

}
