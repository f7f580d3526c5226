/*
 * A progress button with a fixed 3 dp corner radius, converted to pixels through
 * DebugSwitch.dipToPx, in place of half the height.
 */
package com.draletro.beauty.libadbanner

import android.content.Context
import android.util.AttributeSet
import com.lemon.faceu.common.utils.file.DebugSwitch

class RetcProgressButton : ProgressButton {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getRadius(): Float {
        return DebugSwitch.dipToPx(3f).toFloat()
    }
}
