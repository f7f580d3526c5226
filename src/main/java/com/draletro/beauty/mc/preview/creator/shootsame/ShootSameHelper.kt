/*
 * Reports whether an active, visible panel's scene is "shoot_same"; a null panel state counts as
 * false.
 */
package com.draletro.beauty.mc.preview.creator.shootsame

import com.lorsavia.lite.creator.core.PanelHostViewModel

/**
 * 拍同款相关Helper
 */
object ShootSameHelper {

    /**
     * 检查当前是否处于拍同款分组
     */
    fun isShootSameGroup(): Boolean {
        val panelState = PanelHostViewModel.getInstance().getPanelStateData().value
        return (panelState != null && panelState.isShow() && panelState.getScene() == "shoot_same" && panelState.isActive())
    }
}
