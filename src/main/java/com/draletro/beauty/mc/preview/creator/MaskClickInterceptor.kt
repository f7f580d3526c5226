/*
 * A single shared click listener for a mask view. Setting it makes the mask clickable, so taps are
 * consumed there instead of reaching views beneath; it only writes an info log.
 */
package com.draletro.beauty.mc.preview.creator

import android.view.View
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.log.Logger

/**
 * 化影界面 mask 拦截点击事件
 */
internal object MaskClickInterceptor : View.OnClickListener {

    init {
        MethodCollector.i(85985)
        MethodCollector.o(85985)
    }

    override fun onClick(v: View?) {
        MethodCollector.i(85984)
        Logger.i("CreatorOperationFragment", "mClickMaskView#ClickCallback: intercept click.")
        MethodCollector.o(85984)
    }
}
