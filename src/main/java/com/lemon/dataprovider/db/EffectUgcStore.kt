/*
 * Saves and reads style UGC beans through one EffectUgcDao built on first access, with a Handler
 * on its own started HandlerThread and a database helper over the FuCore context. Results come
 * back through SuccessCallback; loadById has no query of its own and filters the full list loaded
 * by loadAll.
 */
package com.lemon.dataprovider.db

import android.os.Handler
import android.os.HandlerThread
import com.lemon.dataprovider.ugc.dao.EffectUgcDao
import com.lemon.dataprovider.ugc.dao.EffectUgcDao.SuccessCallback
import com.lemon.dataprovider.style.main.panel.StyleEffectUGCExtraBean
import com.lemon.faceu.common.core.FuCore

/**
 *  存储和读取效果 UGC Model
 */
object EffectUgcStore {
    /**
     * Turns the list callback from loadAll into a single-bean answer for one resourceId.
     */
    class FindByIdCallback(
            private val resourceId: String,
            private val callback: SuccessCallback<StyleEffectUGCExtraBean?>
    ) : SuccessCallback<List<StyleEffectUGCExtraBean>> {
        override fun onSuccess(result: List<StyleEffectUGCExtraBean>) {
            onListLoaded(result)
        }

        private fun onListLoaded(list: List<StyleEffectUGCExtraBean>) {
            // The first bean whose ugcStyleId equals resourceId wins, so later duplicates are
            // ignored; an empty list ends in null.
            for (style in list) {
                if (style.ugcStyleId == resourceId) {
                    callback.onSuccess(style)
                    return
                }
            }
            // 未找到对应的资源
            callback.onSuccess(null)
        }
    }

    private var dao: EffectUgcDao

    init {
        val helper = EffectDatabaseHelper(FuCore.getCore().context)
        // The thread is started before its looper is read, because a HandlerThread has no looper
        // until it runs.
        val handlerThread = HandlerThread("EFFECT_DAO_THREAD").apply { start() }
        val handler = Handler(handlerThread.looper)
        dao = EffectUgcDao(helper, handler)
    }

    fun save(list: List<StyleEffectUGCExtraBean>, callback: SuccessCallback<Boolean>) {
        dao.updateEffectInfos(list, callback)
    }

    fun loadAll(callBack: SuccessCallback<List<StyleEffectUGCExtraBean>>) {
        dao.loadEffectInfos(callBack)
    }

    fun loadById(resourceId: String, callBack: SuccessCallback<StyleEffectUGCExtraBean?>) {
        loadAll(FindByIdCallback(resourceId, callBack))
    }

    /**
     * Gives no callback, so the caller cannot learn whether a row was removed.
     */
    fun remove(resourceId: String) {
        dao.deleteByResourceId(resourceId)
    }
}
