package com.draletro.beauty.data

import com.lemon.dataprovider.DataProvider
import com.lemon.faceu.common.core.FuCore

/**
 * Starts the effect data request (local files, then the database, then the network) during app
 * start, so the camera page's panels find their data loaded. The effect stores (DataCenter) are
 * set up first, as EffectSubCore does before its request: the local files' levels are read from them.
 */
object DataPreloader {

    fun preload() {
        DataCenter.init(FuCore.getCore().context)
        DataProvider.getInstance().request()
    }
}
