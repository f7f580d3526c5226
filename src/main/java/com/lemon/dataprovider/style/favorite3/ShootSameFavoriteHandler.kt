/*
 * Records favourite adds and removals made in the app and syncs them. Each call first appends an
 * OperateBean to FavSyncRecord on the caller's thread. An IO coroutine then uploads every pending
 * operation through one shared FavSyncJob and updates LocalStyleStore and StyleDataProvider. The
 * job has no listener, so upload results are not reported back.
 */
package com.lemon.dataprovider.style.favorite3

import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.StyleDataProvider
import com.lemon.dataprovider.style.favorite.FavSyncRecord
import com.lemon.dataprovider.style.favorite2.LocalStyleStore
import com.lemon.dataprovider.style.main.panel.StyleEffectUGCExtraBean
import com.lemon.dataprovider.style.operate.bean.OperateBean
import com.lm.components.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ShootSameFavoriteHandler {
    /**
     * Shared by all calls until replaced; the coroutine reads it when it runs, so a setExtraBean
     * in between decides which bean is saved or removed.
     */
    private var extraBean: StyleEffectUGCExtraBean? = null

    private val favSyncJob = FavSyncJob(null)


    /**
     * 添加效果到收藏夹
     */
    fun addFavorite(info: EffectInfo2) {
        Logger.d("Shop-ShootSameFavoriteHandler", "add: resourceId = ${info.effectId}, displayName = ${info.displayName}")

        // 1001: 普通素材, 1002: 拍同款
        val itemType = if (info.category == 0) 1001 else 1002
        FavSyncRecord.addOperate(OperateBean(info.effectId, itemType, 1))
        // Adding saves the ugc extra before uploading, whereas removal uploads first; local
        // records change only after uploadOperates returns.
        GlobalScope.launch(Dispatchers.IO) {
            // 先保存ugc extra
            extraBean?.let {
                StyleDataProvider.getInstance().addUgcExtra(it)
            }
            favSyncJob.uploadOperates(FavSyncRecord.getFavOperates())
            LocalStyleStore.addLocal(info)
            StyleDataProvider.getInstance().addCustomEffectRecord(info)
        }
    }

    /**
     * 从我的收藏中删除效果
     */
    fun removeFavorite(info: EffectInfo2) {
        Logger.d("Shop-ShootSameFavoriteHandler", "remove: resourceId = ${info.effectId}, displayName = ${info.displayName}")

        val itemType = if (info.category == 0) 1001 else 1002
        FavSyncRecord.addOperate(OperateBean(info.effectId, itemType, 2))
        GlobalScope.launch(Dispatchers.IO) {
            favSyncJob.uploadOperates(FavSyncRecord.getFavOperates())
            extraBean?.let {
                StyleDataProvider.getInstance().removeUgcExtra(it)
            }
            // effectId must parse as a Long, or toLong throws NumberFormatException inside the
            // coroutine.
            LocalStyleStore.removeLocal(info.effectId.toLong())
            StyleDataProvider.getInstance().addCustomEffect(info)
        }
    }

    fun setExtraBean(extraBean: StyleEffectUGCExtraBean?) {
        this.extraBean = extraBean
    }

    /**
     * 判断效果是不是在我的收藏中
     */
    fun isFavorite(resourceId: Long): Boolean {
        val res = LocalStyleStore.containsId(resourceId)
        Logger.d("Shop-ShootSameFavoriteHandler", "checkIsFavorite: resourceId = $resourceId, result = " + res)
        return res
    }
}
