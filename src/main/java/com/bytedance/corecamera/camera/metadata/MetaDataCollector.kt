package com.bytedance.corecamera.camera.metadata

import android.os.Bundle

/**
 * Keeps the camera metadata of the last HD capture, for the steps that save the picture.
 */
class MetaDataCollector private constructor() {
    var metaData: Bundle? = null
        private set

    fun updateMetaData(metaData: Bundle?) {
        this.metaData = metaData
    }

    companion object {
        private val collector = MetaDataCollector()

        fun collect(): MetaDataCollector = collector
    }
}
