package com.bytedance.strategy.corecamera

/**
 * Receives notifications when the camera preview starts and stops.
 */
interface SwitchStrategyListener {
    fun onPreviewStart()
    fun onPreviewStop()
}
