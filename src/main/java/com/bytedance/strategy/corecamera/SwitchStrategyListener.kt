package com.bytedance.strategy.corecamera

/**
 * Receives the HD capture strategy's decisions: onPreviewStart when it turns HD capture on,
 * onPreviewStop when it turns it off.
 */
interface SwitchStrategyListener {
    fun onPreviewStart()
    fun onPreviewStop()
}
