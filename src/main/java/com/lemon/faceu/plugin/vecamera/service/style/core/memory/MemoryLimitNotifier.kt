/*
 * Notice run on the main thread when the memory limit is reached: it logs an error and shows a
 * toast asking to remove layers.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.memory

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel

internal object MemoryLimitNotifier : Runnable {
    override fun run() {
        LogFacade.e("CreatorExceptionController", "内存已达上限，请删除其他图层后再试")
        StyleModel.showToast("手机撑不住啦T.T 删除其他图层再试吧～")
    }
}
