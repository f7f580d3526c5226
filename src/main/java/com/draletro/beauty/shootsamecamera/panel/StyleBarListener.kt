/*
 * Callback the style level bar uses to report level changes and ask whether the panel is showing.
 */
package com.draletro.beauty.shootsamecamera.panel

interface StyleBarListener {
    fun onEffectLevelChanged(effectId: Long)
    fun isPanelShowing(): Boolean
}
