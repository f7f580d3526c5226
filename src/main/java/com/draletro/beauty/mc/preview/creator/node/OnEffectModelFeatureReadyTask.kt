/*
 * A stateless singleton task that tells every panel the model window's feature reload has
 * finished. It does this by sending two messages through the panel host view model.
 */
package com.draletro.beauty.mc.preview.creator.node

import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import com.lorsavia.lite.creator.core.PanelHostViewModel
import com.lm.components.log.Logger

object OnEffectModelFeatureReadyTask : Runnable {

    override fun run() {
        // Logged at error level, and under the node's tag rather than this object's own name.
        Logger.e(
            "OnEffectModelFeatureReadyNode",
            "*-*-*-*-*-*-*-*-*-*-*-*-*-*-* on small window reLoader feature success, " +
                    "and send PANEL_TYPE_STICKER_FACE Message!!*-*-*-*-*-*-*-*-*-*-*-*-*-*-*"
        )
        // The feature-ready message is sent before the entrance-refresh message. Both go to
        // PANEL_TYPE_ALL with the flag set to true.
        PanelHostViewModel.getInstance().sendMessage(
            PanelMsgInfo(
                PanelType.PANEL_TYPE_ALL,
                "on_effect_model_feature_ready"
            ), true
        )
        PanelHostViewModel.getInstance().sendMessage(
            PanelMsgInfo(
                PanelType.PANEL_TYPE_ALL,
                "refresh_entrance_show"
            ), true
        )
    }
}
