package com.draletro.beauty.data

import com.lemon.dataprovider.DataProvider

/**
 * Starts the effect data request (local files, then the database, then the network) during app
 * start, so the camera page's panels find their data loaded.
 */
object DataPreloader {

    fun preload() {
        DataProvider.getInstance().request()
    }
}
