package com.bytedance.corecamera.camera.basic.preview

import com.bytedance.corecamera.CameraRatioConfig
import com.bytedance.corecamera.camera.basic.data.RemoteSizeConfig

/**
 * Installs a PreviewSizeConfig built from the given RemoteSizeConfig on the camera ratio builder.
 */
object PreviewSizeBinder {

    fun bindSizeConfig(cameraBuilder: CameraRatioConfig.Builder,sizeConfig: RemoteSizeConfig){
        cameraBuilder.setPreviewSizeConfig(PreviewSizeConfig(sizeConfig))
    }

}
