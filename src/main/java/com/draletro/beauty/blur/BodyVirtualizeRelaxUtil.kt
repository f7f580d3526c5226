package com.draletro.beauty.blur

/**
 * State of the camera preview's background blur ("virtualize"): whether the page offers it,
 * whether the user turned it on, its strength in percent, and whether the current mode suppresses
 * or forces it for now. Callers read it both as properties and through get/set calls.
 */
object BodyVirtualizeRelaxUtil {

    @JvmField
    val instance: BodyVirtualizeRelaxUtil = this

    /** The blur strength the user picked when nothing is stored yet. */
    private const val DEFAULT_BLUR_PERCENT = 80

    private var offered = false
    private var percent = DEFAULT_BLUR_PERCENT
    private var enabled = false
    private var suppressed = false

    /** An effect turns the blur on whatever the user's switch says, until the page resets it. */
    var isVirtualizeForced: Boolean = false

    var blurPercent: Int
        @JvmName("blurPercentValue") get() = percent
        @JvmName("blurPercentValue") set(value) {
            percent = value.coerceIn(0, 100)
        }

    var isVirtualizeSuppressed: Boolean
        @JvmName("virtualizeSuppressedValue") get() = suppressed
        @JvmName("virtualizeSuppressedValue") set(value) {
            suppressed = value
        }

    val isVirtualizeEnabled: Boolean
        @JvmName("virtualizeEnabledValue") get() = enabled

    /** The strength as the renderer takes it, 0.0..1.0. */
    val blurRatio: Float
        get() = percent / 100.0f

    fun getBlurPercent(): Int = percent

    fun setBlurPercent(level: Int) {
        blurPercent = level
    }

    fun isVirtualizeEnabled(): Boolean = enabled

    fun setVirtualizeEnabled(on: Boolean) {
        enabled = on
    }

    fun setVirtualizeSuppressed(on: Boolean) {
        suppressed = on
    }

    /** The page offers the blur switch (the creator page turns it on). */
    fun setEnable(enable: Boolean) {
        offered = enable
    }

    /** Whether the blur button and its level bar are to be shown. */
    fun refreshBgBlurShowing(): Boolean = offered

    /** The blur is applied now: switched on or forced, and not suppressed. */
    fun isRelaxModeOn(): Boolean = (enabled || isVirtualizeForced) && !suppressed

    /** Report value of the blur state: 1 when it is applied, else 0. */
    fun getRelaxLevel(): Int = if (isRelaxModeOn()) 1 else 0

    /** Report value of the blur strength: the percent while applied, else 0. */
    fun getVirtualizeLevel(): Int = if (isRelaxModeOn()) percent else 0
}
