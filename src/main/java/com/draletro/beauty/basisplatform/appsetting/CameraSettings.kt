package com.draletro.beauty.basisplatform.appsetting

import com.lemon.faceu.common.utils.storage.GlobalStorage

object CameraSettings {

    /**
     * -1 means nothing forced; it stays -1 until storage or a setter gives a value.
     */
    private var cameraType = -1
    private var surfaceTextureStatus = -1

    /**
     * Runs on first access to the object, so values saved on an earlier run are loaded before any
     * setter can change them.
     */
    init {
        cameraType = GlobalStorage.getInt(
            "force_use_camera_type",
            -1
        )
        surfaceTextureStatus = GlobalStorage.getInt(
            "force_use_surfacetexture_status",
            -1
        )
    }

    fun setSurfaceTextureStatus(status: Boolean, sessionOnly: Boolean) {
        // Stored as 1 for true and 2 for false, so -1 still means unset.
        surfaceTextureStatus = if (status) 1 else 2
        // Storage is written only when sessionOnly is false; when it is true the value lasts only
        // for this process.
        if (!sessionOnly) {
            GlobalStorage.setInt(
                "force_use_surfacetexture_status",
                surfaceTextureStatus
            )
        }
    }

    /**
     * 1 means camera 1.0, otherwise is camera 2.0
     */
    fun setCameraType(type: Int, sessionOnly: Boolean) {
        cameraType = type
        if (!sessionOnly) {
            GlobalStorage.setInt("force_use_camera_type", cameraType)
        }
    }
}
