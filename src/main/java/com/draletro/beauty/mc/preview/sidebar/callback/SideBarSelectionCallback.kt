/*
 * Receives side bar picks: a ratio code, a countdown row index and a flash row index.
 */
package com.draletro.beauty.mc.preview.sidebar.callback

interface SideBarSelectionCallback {

    fun onRatioSelected(ratio: Int)

    fun onCountDownSelected(index: Int)

    fun onFlashSelected(flash: Int)
}
