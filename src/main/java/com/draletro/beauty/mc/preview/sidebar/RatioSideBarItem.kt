/*
 * Ratio toggle item that hands its background and enable flag to ToggleItem.
 */
package com.draletro.beauty.mc.preview.sidebar

data class RatioSideBarItem(
    val ratio: Int,
    val backGroundResource: Int,
    override var enable: Boolean = true
) : ToggleItem(backGroundResource, enable)
