/*
 * Handles an unlock that was cancelled. The shared reset of VIP effect items goes to
 * UnlockCancelHandler, then filter slots 15 and 5 are handled one after the other. For each slot,
 * a selected VIP type makes the filter callback fire, the panel switch to that tab and the effect
 * be removed from FreeTrialDialog. Otherwise the callback fires only for a positive stored filter
 * id that is not looks-locked.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.subscribe.vipinfo.SubscribeConfig
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog

/**
 * 处理在解锁时被取消了解锁的事件
 */
class UnlockCancelDispatcher {

    /**
     * Created on the first handleCancel call and reused by every later call.
     */
    private val handlerLazy = lazy {
        UnlockCancelHandler()
    }

    private val handler get() = handlerLazy.value

    fun handleCancel(
        cb: UnlockFilterCallback?,
        panelCb: EffectPanelCallback?
    ) {
        // 重置属性相关
        handler.cancelAll(cb, panelCb)
        // 单独处理滤镜
        if (FreeTrialDialog.isVipTypeSelected(4)) {
            cb?.onFilter15UnlockCanceled()
            panelCb?.setPanelTab(15)
            FreeTrialDialog.removeEffect(15)
        } else {
            val selectFilter = SelectedFilterStorage.getInstance().getFilterId(15)
            if (selectFilter > 0 && !SubscribeConfig.isLooksLocked(selectFilter) && cb != null) {
                cb.onFilter15UnlockCanceled()
            }
        }

        if (FreeTrialDialog.isVipTypeSelected(5)) {
            cb?.onFilter5UnlockCanceled()
            panelCb?.setPanelTab(5)
            FreeTrialDialog.removeEffect(5)
        } else {
            val selectFilter = SelectedFilterStorage.getInstance().getFilterId(5)
            if (selectFilter > 0 && !SubscribeConfig.isLooksLocked(selectFilter) && cb != null) {
                cb.onFilter5UnlockCanceled()
            }
        }
    }
}
