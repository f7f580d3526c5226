/*
 * Relative layout that fills itself with layout_creator_small_button as soon as it is constructed.
 */
package com.draletro.beauty.mc.preview.creator.pip

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R

class CreatorPreviewLayout(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        MethodCollector.i(86152)
        // The root is non-null and no attach flag is passed, so the inflated views are added as
        // children of this layout.
        LayoutInflater.from(context).inflate(R.layout.layout_creator_small_button, this)
        MethodCollector.o(86152)
    }
}
