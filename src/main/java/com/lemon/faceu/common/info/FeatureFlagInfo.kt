package com.lemon.faceu.common.info

import com.lemon.faceu.common.core.FeatureSwitch

/**
 * The feature flags handed to the camera: on as FeatureSwitch says; the switch has one level, so
 * on is level 1 and off is 0.
 */
object FeatureFlagInfo {
    @JvmStatic
    fun isFeatureEnabled(): Boolean = FeatureSwitch.isOn()

    @JvmStatic
    fun getFeatureLevel(): Int = if (isFeatureEnabled()) 1 else 0
}
