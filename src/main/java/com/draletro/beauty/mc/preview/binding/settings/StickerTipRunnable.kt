/*
 * Shows a short sticker-tip toast through the app context; MusicPanelController posts this shared
 * instance to the main looper when its interceptor catches a volume-control sticker.
 */
package com.draletro.beauty.mc.preview.binding.settings

import android.widget.Toast
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.utils.ToastUtils

object StickerTipRunnable : Runnable {
    override  fun run() {
        MethodCollector.i(87851)
        val appContext = FuCore.getCore().context
        ToastUtils.makeText(appContext, appContext.getString(R.string.str_gallery_text_sticker_tips), Toast.LENGTH_SHORT).show()
        MethodCollector.o(87851)
    }
}
