/*
 * A reusable Runnable that broadcasts one message to every panel through the shared panel host
 * view model. The message tells the panels to refresh their sticker bounding box state.
 */
package com.draletro.beauty.mc.preview.creator

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel

/**
 * 通知所有面板更新贴纸边框状态
 */
internal object BoundingBoxResetTask : Runnable {

    init {
        MethodCollector.i(85990)
        MethodCollector.o(85990)
    }

    override fun run() {
        MethodCollector.i(85989)
        // PANEL_TYPE_ALL sends the message to all panels rather than to a single one.
        PanelHostViewModel.getInstance()
            .sendMessage(
                PanelMsgInfo(
                    panelType = PanelType.PANEL_TYPE_ALL,
                    eventName = "update_sticker_bounding_box_state"
                ),
                false
            )
        MethodCollector.o(85989)
    }
}
