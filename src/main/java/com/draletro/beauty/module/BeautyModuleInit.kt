package com.draletro.beauty.module

import android.content.Context
import com.lemon.dataprovider.DataProvider
import com.draletro.beauty.bootstrap2.BaseModuleInit

/**
 * The beauty module: at app start it enables the effect data provider (beauty, filter, style and
 * sticker panels) and starts its preload, so the camera page finds the panels' data.
 */
class BeautyModuleInit : BaseModuleInit() {

    override fun registerModules(context: Context) {
        DataProvider.getInstance().setEnabled(true)
    }

    fun start() {
        DataProvider.getInstance().preload()
    }
}
