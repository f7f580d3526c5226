/*
 * A stateless singleton task, queued on the main thread by RefreshLayerNode. It tells all panels
 * the camera feature is ready, then asks them to update sticker bounding boxes.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lm.components.log.Logger

object RefreshLayerTask : Runnable {
    override fun run() {
        // The readiness message goes out before the bounding-box update, and both target every
        // panel type.
        PanelHostViewModel.getInstance().sendMessage(
            PanelMsgInfo(
                PanelType.PANEL_TYPE_ALL,
                "on_effect_camera_feature_ready"
            ), true
        )
        PanelHostViewModel.getInstance().sendMessage(
            PanelMsgInfo(
                PanelType.PANEL_TYPE_ALL,
                "update_sticker_bounding_box_state"
            ), true
        )
        // Logged under the node's tag, and only after both messages have been sent.
        Logger.d(
            "RefreshLayerNode",
            "all scene do camera resume success, and send ui refresh bounding box message!!"
        )
    }

}
