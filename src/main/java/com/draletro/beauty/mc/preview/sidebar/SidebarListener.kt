/*
 * Callbacks for a sidebar listener, covering capture and record enabling, visibility, reading and
 * setting the ratio, music and filter UI, and color and soft-light changes.
 */
package com.draletro.beauty.mc.preview.sidebar

interface SidebarListener {

    fun setCaptureEnabled(enable: Boolean)

    fun setRecordEnabled(enable: Boolean)

    fun setVisible(visible: Boolean)

    fun showMusicPanel()

    fun setRatio(ratio: Int)

    fun getCurrentRatio(): Int

    fun updateAlphaAndScale(visible: Boolean, ratio: Float)

    fun showFilterBar(show: Boolean)

    fun showFilterPanel(show: Boolean)

    fun resetMusic()

    fun getSettingType(): Int

    fun onColorRatioChanged(trueGreenFalseBlue: Boolean, colorRatio: Float)

    fun onSoftLightChanged(visible: Boolean)

    fun onRatioSelected(ratio: Int)
}
