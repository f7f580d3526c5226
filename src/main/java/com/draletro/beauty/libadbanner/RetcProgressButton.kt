package com.draletro.beauty.libadbanner

import android.content.Context
import com.lemon.faceu.common.utils.file.DebugSwitch

class RetcProgressButton protected constructor(): ProgressButton(context = null as Context) {
    /**
     * A fixed 3dp corner radius instead of half the height.
     */
    override fun getRadius(): Float {
        return DebugSwitch.dipToPx(3f).toFloat()
    }
}
