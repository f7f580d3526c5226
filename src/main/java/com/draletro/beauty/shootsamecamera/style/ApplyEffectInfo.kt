/*
 * Holds an applied resource ID, defaulting to -1, and an apply time, defaulting to 0.
 */
package com.draletro.beauty.shootsamecamera.style

data class ApplyEffectInfo(
    var applyResourceID: Long = -1,
    var applyTime: Long = 0
)
