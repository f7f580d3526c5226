/*
 * Clears a selected shoot-same template when the user logs out, by registering a passport listener
 * in init. Only onLogout does any work; the other callbacks are empty. cancelShootSameSelect reads
 * the stored filter of type 15 and resolves its effect. Only when that effect has category 3 does
 * it clear the style selection and disable FilterSelectAssist. init has to run before logouts can
 * trigger the clearing.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import com.bytedance.effect.EffectDataManager
import com.draletro.beauty.mc.preview.panel.module.base.storage.SelectedFilterStorage
import com.draletro.beauty.mc.preview.panel.module.pure.FilterSelectAssist
import com.lm.components.log.Logger
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager

/**
 * 收藏业务中对一些公共业务的封装
 *
 */
object FavoriteBusinessManager {
    private val listener = object : PassportListener {
        override fun onLoginSuccess() {
        }

        override fun onLoginFailure() {
        }

        override fun onLogout() {
            Logger.d("FavoriteBusinessManager", "onLogout call")
            cancelShootSameSelect()//取消已选模板
        }

        override fun onAccountRefresh() {

        }

        override fun onAccountSessionExpired() {

        }

    }

    fun cancelShootSameSelect() {
        val filterStorage = SelectedFilterStorage.getInstance()
        val type = 15
        // Nothing happens when no filter of this type is stored.
        if (filterStorage.hasFilterType(type)) {
            val filterId = filterStorage.getFilterId(type)
            // The stored id is looked up as a string; if no effect matches, the let block is
            // skipped and the selection stays as it is.
            val effect = EffectDataManager.getEffectById(filterId.toString())
            effect?.let {
                // Any other category returns early, leaving the stored selection and
                // FilterSelectAssist untouched.
                if (it.category != 3) {
                    return
                }
                //当前选中mv为模板
                Logger.d("FavoriteBusinessManager", "cancelStyleSelect:SHOOT_SAME")
                filterStorage.clearStyleSelection()//清除模板数据缓存
                //主动清除模板选中
                FilterSelectAssist.getInstance().setEnabled(false)
            }
        }
    }

    fun init() {
        PassportManager.addAccountListener(listener)
    }
}
