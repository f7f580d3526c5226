/*
 * Synchronises favourites with the server through StyleRequester. fetchFavorites pulls the remote
 * list and hands it to handleFavoriteResponse, which builds a shoot-same category and refreshes
 * LocalStyleStore. uploadOperates sends pending add/remove operations after filling missing types
 * and swapping in download URLs as ids. Both entry points reset the shared cancelled flag under
 * the job's lock, and cancel only stops listener calls and further retries: a request already in
 * flight still completes and still updates local data. A failed upload retries by calling
 * uploadOperates again, counting attempts in retryCount.
 */
package com.lemon.dataprovider.style.favorite3

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectTransformer
import com.bytedance.effect.data.replicate.StyleResp
import com.lemon.dataprovider.StyleDataProvider
import com.lemon.dataprovider.style.StyleRequester
import com.lemon.dataprovider.style.favorite.FavoriteEntityHelper
import com.lemon.dataprovider.style.favorite.FavSyncRecord
import com.lemon.dataprovider.style.favorite2.FavoriteRecordEntity as FavoriteRecord
import com.lemon.dataprovider.style.favorite2.LocalStyleStore
import com.lemon.dataprovider.style.operate.bean.OperateBean
import com.lm.components.log.Logger

/**
 * 处理收藏同步事件
 */

class FavSyncJob {
    companion object

    var listener: FavSyncListener? = null

    @Volatile
    var cancelled = false

    /**
     * Failed attempts in the current upload chain; reset to zero on success, when the limit is
     * reported, or when the entry guard trips.
     */
    var retryCount = 0

    constructor(listener: FavSyncListener?) {
        this.listener = listener
    }

    private val service by lazy {
        StyleRequester()
    }


    /**
     * 上传时前置过滤操作
     */
    private fun filterOperates(list: List<OperateBean>): List<OperateBean> {
        // A bean with a non-zero type is kept as it is. A zero type is filled from
        // LocalStyleStore's type map: id "123" mapped to 1002 becomes type 1002 and is kept, while
        // an id missing from the map is logged and dropped.
        val filtered = arrayListOf<OperateBean>()
        for (operateBean in list) {
            when {
                operateBean.type != 0 -> filtered.add(operateBean)
                LocalStyleStore.getTypeMap()[operateBean.id] != null -> {
                    operateBean.type = LocalStyleStore.getTypeMap()[operateBean.id]!!
                    filtered.add(operateBean)
                }
                else -> {
                    Logger.w("Shop-FavSyncJob", "operate not valid, discard. bean = $operateBean")
                }
            }
        }
        return filtered
    }

    /**
     * Mutates beans in place, so the same instances held in the filtered list also get the new
     * ids; a bean whose effect is not found, or whose downloadUrl is empty, keeps its id.
     */
    private fun replaceResourceIds(list: List<OperateBean>) {
        for (operateBean in list) {
            val effect = EffectDataManager.getEffectById(operateBean.id)
            effect?.let{
                if (effect.downloadUrl.isNotEmpty()) {
                    operateBean.id = effect.downloadUrl
                }
                Logger.d("Shop-FavSyncJob", "replaceId: resourceId = ${effect.effectId} -> effectId = ${effect.downloadUrl}")
            }
        }
    }

    /**
     * 请求收藏数据
     */
    fun fetchFavorites() {
        synchronized(this) {
            cancelled = false
            // The response is applied to local data even if cancel is called meanwhile; the flag
            // only suppresses the listener call.
            service.fetchFavoriteStyles(onSuccess = { list ->
                val operateList = arrayListOf<Long>()
                list.forEach {
                    // Ids are collected only for the log line below.
                    operateList.add(it.id)
                }
                Logger.d("Shop-FavSyncJob", "request fav list: operateList = $operateList")

                handleFavoriteResponse(list)
                if (!cancelled) {
                    listener?.onFetchSuccess()
                }
            }, onError = {
                Logger.d("Shop-FavSyncJob", "fetchFavorite, error: $it")

                if (!cancelled) {
                    listener?.onFetchFailed()
                }
            })
        }
    }

    /**
     * Every entry, type 1002 ones included, becomes a FavoriteRecord; 1002 entries also become
     * cached effects under one shoot-same category. With no 1002 entry, setCustomLabel is not
     * called at all.
     */
    fun handleFavoriteResponse(list: List<StyleResp>) {
        val favoriteList = arrayListOf<FavoriteRecord>()

        // 处理拍同款
        val shootSames = list.filter { resp ->
            resp.itemType == 1002
        }
        if (shootSames.isNotEmpty()) {
            val totalEffects = arrayListOf<EffectInfo2>()
            val effectIds = arrayListOf<String>()
            shootSames.forEach { resp ->
                val shotSameEffect = EffectTransformer.instance.styleToEffectInfo(resp, (-88891L).toString(), "拍同款")
                EffectDataManager.cacheEffect(shotSameEffect)
                totalEffects.add(shotSameEffect)
                effectIds.add(shotSameEffect.effectId)
            }
            val shootSameCategory = EffectCategory()
            shootSameCategory.categoryId = (-88891L).toString()
            shootSameCategory.displayName = "拍同款"
            shootSameCategory.remarkName = "take_same_collect"
            shootSameCategory.isAlbum = false
            shootSameCategory.panel = "default"
            shootSameCategory.detailType = 15
            shootSameCategory.totalEffects = totalEffects
            shootSameCategory.setEffectIds(effectIds)
            shootSameCategory.effectIdsText = effectIds.joinToString(",")
            StyleDataProvider.getInstance().setCustomLabel(shootSameCategory)
        }

        // 处理收藏夹
        list.forEach {
            favoriteList.add(FavoriteEntityHelper.transfer(it))
        }
        val syncMode = if (FavSyncRecord.isLoggedIn()) LocalStyleStore.SyncMode.RESET else LocalStyleStore.SyncMode.ONLY_SHOOT_SAME

        LocalStyleStore.setTypeList(list)
        LocalStyleStore.updateOperates(favoriteList, syncMode)
    }

    /**
     * Does not abort a running request; it only stops listener callbacks and retries until the
     * next fetch or upload resets the flag.
     */
    fun cancel() {
        synchronized(this) {
            cancelled = true
        }
    }

    fun uploadOperates(originOperateList: List<OperateBean>) {
        synchronized(this) {
            cancelled = false
            // Private copy, so the list cleared on success and re-sent on retry does not change if
            // the caller's list changes during the request.
            var originList = arrayListOf<OperateBean>()
            originList.addAll(originOperateList)
            // Empty input returns with no listener call.
            if (originList.size == 0)
                return
            // Failure trace: attempt one fails at count 0, which becomes 1; attempts two and three
            // raise it to 3; attempt four's failure takes the >= 3 branch below, reporting
            // exceeded and resetting to 0, so four attempts are made in all.
            if (retryCount > 3) {
                Logger.e("Shop-FavSyncJob", "syncFav, retry later")
                retryCount = 0
                return
            }
            // Filtering runs before ids are replaced, so the type-map lookup uses the original
            // ids.
            val operateList = filterOperates(originOperateList)
            replaceResourceIds(originOperateList)
            // Keyed by the replaced ids for logging only; duplicate ids keep just the last
            // operation type.
            val logMap = LinkedHashMap<String, Int>()
            originOperateList.forEach {
                logMap[it.id] = it.operationType
            }
            service.uploadOperateList(operateList, callback = { ret ->
                Logger.d("Shop-FavSyncJob", "update uploadOperate: operateList = ${logMap.toString()}, ret = $ret")
                when {
                    // On success the uploaded offline operations are cleared; any added while the
                    // upload was in flight stay stored for the next upload.
                    ret -> {
                        // 清空离线操作
                        FavSyncRecord.clearFavOperate(originList)
                        retryCount = 0
                        if (!cancelled) {
                            listener?.onUploadSuccess()
                        }
                    }
                    // A cancelled job neither retries nor reports, and leaves retryCount
                    // unchanged.
                    !ret -> {
                        if (!cancelled && retryCount >= 3) {
                            retryCount = 0
                            listener?.onUploadRetryExceeded()
                        } else if (!cancelled) {
                            retryCount++
                            uploadOperates(originList)
                        }
                    }
                }
            })
        }
    }
}
