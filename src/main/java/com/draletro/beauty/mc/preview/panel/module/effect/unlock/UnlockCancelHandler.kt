/*
 * Resets the VIP effects that FreeTrialDialog reports as selected once an unlock is cancelled.
 * cancelAll runs one independent check per VIP type. For a selected type it resets the stored
 * level or strength, tells the panel which items changed and where to move, passes the effect type
 * to the callback, and clears the type's flag in FreeTrialDialog. Both callbacks may be null, in
 * which case only the stores and dialog flags change.
 */
package com.draletro.beauty.mc.preview.panel.module.effect.unlock

import com.lemon.dataprovider.config.BeautyLevelStore
import com.lemon.dataprovider.config.IdLevelCache
import com.lemon.dataprovider.config.LevelConfig
import com.lemon.dataprovider.config.RhinoplastyLevelStore
import com.lemon.dataprovider.filter.FilterStrengthDictionary
import com.draletro.beauty.mc.preview.panel.module.EffectPanelCallback
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.subscribe.ui.dialog.FreeTrialDialog
import com.lm.components.log.Logger

/**
 * 处理在解锁时被取消了解锁的事件
 */
class UnlockCancelHandler {
    /**
     * No branch returns early, so several selected types are all undone in one call, and callbacks
     * fire in the order written.
     */
    fun cancelAll(
        cb: UnlockEffectCallback?,
        panelCb: EffectPanelCallback?
    ) {
        Logger.d("UnlockBeautyCancelHandler", "cancel all vip effect")
        if (FreeTrialDialog.isVipTypeSelected(2)) {
            FilterStrengthDictionary
                .getInstance()
                .setStrengthForType("", 23, 0, true)

            panelCb?.onItemChanged(23, 0)
            panelCb?.setPanelPosition(3)
            cb?.onEffectCanceled(23)
            FreeTrialDialog.updateColorCorrectionSelected(false)
        }

        if (FreeTrialDialog.isVipTypeSelected(18)) {
            RhinoplastyLevelStore.reset()
            // All five item ids of type 60 are reported after the reset, one call each.
            panelCb?.onItemChanged(60, 900066)
            panelCb?.onItemChanged(60, 900067)
            panelCb?.onItemChanged(60, 900068)
            panelCb?.onItemChanged(60, 900069)
            panelCb?.onItemChanged(60, 900070)
            panelCb?.setPanelPosition(60)
            cb?.onEffectCanceled(60)
            FreeTrialDialog.updateRhinoplastySelected(false)
        }

        if (FreeTrialDialog.isVipTypeSelected(19)) {
            IdLevelCache.resetIdLevels()
            // Keys are read after resetIdLevels(). Each key is widened to Long and reported as a
            // type 62 item, and this branch moves no panel position.
            IdLevelCache.idMap.keys.forEach { effectId ->
                panelCb?.onItemChanged(62, effectId.toLong())
            }
            cb?.onEffectCanceled(62)
            FreeTrialDialog.updateAegyoSelected(false)
        }

        // 处理肤色
        if (FreeTrialDialog.isUsingSkinColorButNotVip()) {
            // This branch is gated by isUsingSkinColorButNotVip instead of a VIP type. The id
            // stored for slot 64 serves as both the strength key and the changed item id.
            val currentSkinColorId = SelectedFilterStorage.getInstance()
                .getFilterId(64)
            FilterStrengthDictionary
                .getInstance()
                .setStrengthForType(currentSkinColorId.toString(), 64, 0, true)

            panelCb?.onItemChanged(64, currentSkinColorId)
            cb?.onEffectCanceled(64)
            FreeTrialDialog.updateSkinColorSelected(false)
        }

        // 重置指定美颜项的等级
        if (FreeTrialDialog.isVipTypeSelected(9)) {
            // Item 90034 is both saved and set to level 0. Branches 17 and 16 repeat these steps
            // for their own items and, like this one, report effect type 21.
            BeautyLevelStore.saveLevelForType(90034L, 0)
            BeautyLevelStore.setLevelForType(90034L, 0)
            panelCb?.onItemChangedById(90034L, 0)
            panelCb?.setPanelPosition(3)
            FreeTrialDialog.updateVipType(false, 9)
            cb?.onEffectCanceled(21)
            FreeTrialDialog.updateVipType(false, 9)
        }
        if (FreeTrialDialog.isVipTypeSelected(17)) {
            BeautyLevelStore.saveLevelForType(90028L, 0)
            BeautyLevelStore.setLevelForType(90028L, 0)
            panelCb?.onItemChangedById(90028L, 0)
            panelCb?.setPanelPosition(3)
            FreeTrialDialog.updateVipType(false, 9)
            cb?.onEffectCanceled(21)
            FreeTrialDialog.updateVipType(false, 17)
        }
        if (FreeTrialDialog.isVipTypeSelected(16)) {
            BeautyLevelStore.saveLevelForType(90026L, 0)
            BeautyLevelStore.setLevelForType(90026L, 0)
            panelCb?.onItemChangedById(90026L, 0)
            panelCb?.setPanelPosition(3)
            FreeTrialDialog.updateVipType(false, 9)
            cb?.onEffectCanceled(21)
            FreeTrialDialog.updateVipType(false, 16)
        }

        // Types 22 and 23 both move to and report type 65, differing only in the level reset and
        // the dialog flag cleared.
        if (FreeTrialDialog.isVipTypeSelected(22)) {
            LevelConfig.resetLevel900097()

            panelCb?.onItemChanged(65, 900097L)
            panelCb?.setPanelPosition(65)
            cb?.onEffectCanceled(65)
            FreeTrialDialog.updatePupilSelected(false)
        }
        if (FreeTrialDialog.isVipTypeSelected(23)) {
            LevelConfig.resetLevel900092()

            panelCb?.onItemChanged(65, 900092L)
            panelCb?.setPanelPosition(65)
            cb?.onEffectCanceled(65)
            FreeTrialDialog.updateEyeDownSelected(false)
        }
    }
}
