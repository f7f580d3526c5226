/*
 * Picks which operation to show from three levels of settings entities and loads its images.
 * prepare checks levels 1, 2 and 3 in order and keeps the first passing entity as currentItem. It
 * also stores each level's items and then prefetches images of the other usable entities on a
 * background thread. Display counts and prefetch marks live in SysConfigStorage.
 */
package com.draletro.beauty.operation.popup

import android.content.Context
import android.graphics.Bitmap
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.operation.popup.model.OperationVO
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.operation.OperationBaseEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationDialogItemEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OperationLevelFirstEntityOversea
import com.draletro.beauty.settings.ttsettings.module.operation.OperationLevelThirdEntityOversea
import com.draletro.beauty.settings.ttsettings.module.operation.OperationTipsEntity
import com.draletro.beauty.settings.ttsettings.module.operation.OpereationLevelSecondEntityOversea
import com.lm.components.log.Logger
import com.mimenix.image.GlideImageLoader
import com.mimenix.image.ImageLoadCallback
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class OperationModel {

    /**
     * Persists across prepare calls and is assigned only while still null, so an earlier pick is
     * kept.
     */
    private var currentItem: OperationVO? = null
    /**
     * Guarded by this, because preloadRemainResources copies these lists on the executor thread
     * while prepare may add to them.
     */
    private val dialogEntities = mutableListOf<OperationDialogEntity>()
    private val tipsEntities = mutableListOf<OperationTipsEntity>()
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    private fun isAvailable(entity: OperationBaseEntity): Boolean {
        Logger.d(TAG,
            "OperationModel.isValid(), times is ${entity.times}, dailyTimes is ${entity.dailyTimes}")
        // Usable while the stored count for its id is below times and it has a deeplink. For
        // example, times 3 with count 2 passes; after one more recordUsage, count 3 fails.
        // dailyTimes is only logged.
        return entity.times > SysConfigStorage.getInstance().getInt(entity.id.toString(), 0)
                && entity.deeplink.length > 0
    }

    private fun preloadImages(context: Context, list: List<String>) {
        if (list.isEmpty()) return

        val filteredList = list.filter {
            // A stored 1 under the URL means PrefetchCallback already fetched it, so only
            // unmarked, non-empty URLs are loaded.
            it.isNotEmpty() && SysConfigStorage.getInstance().getInt(it, 0) == 0
        }

        filteredList.forEach {
            GlideImageLoader.loadBitmap(context, it, callback = PrefetchCallback(it))
        }
    }

    private fun <T : OperationBaseEntity> pickValidEntity(list: List<T>) =
        list.find {
            isAvailable(it) && it.isValid()
        }

    private fun firstImageUrl(list: List<OperationDialogItemEntity>) =
        if (list.isEmpty()) "" else list[0].imgURL

    fun loadImage(context: Context, imgUrl: String, resCallback: (Bitmap) -> Unit) {
        if (imgUrl.isEmpty()) return
        GlideImageLoader.loadBitmap(context, imgUrl, callback = BitmapLoadCallback(resCallback))
    }

    fun prepare(context: Context): OperationVO? {
        val first = SettingsFacade.getInstance()
            .getEntity(OperationLevelFirstEntityOversea::class.java)
        val second = SettingsFacade.getInstance()
            .getEntity(OpereationLevelSecondEntityOversea::class.java)
        val third = SettingsFacade.getInstance()
            .getEntity(OperationLevelThirdEntityOversea::class.java)


        if (first != null) {
            // Items are appended on every call, so the lists grow with repeated prepare calls.
            synchronized(this) { dialogEntities.addAll(first.items) }

            pickValidEntity(first.items)?.let {
                currentItem = OperationVO(it, 1, firstImageUrl(it.images))
            }
        }

        if (second != null) {
            synchronized(this) { tipsEntities.addAll(second.items) }

            pickValidEntity(second.items)?.let {
                // Level 2 applies only when level 1 picked nothing, and level 3 only when neither
                // did.
                currentItem ?: run {
                    currentItem = OperationVO(it, 2, it.imgURL)
                }
            }
        }

        if (third != null) {
            synchronized(this) { dialogEntities.addAll(third.items) }

            pickValidEntity(third.items)?.let {
                currentItem ?: run {
                    currentItem = OperationVO(it, 3, firstImageUrl(it.images))
                }
            }
        }

        // 预加载剩余图片等资源
        executor.submit(Runnable { preloadRemainResources(context) })

        return currentItem
    }

    fun preloadRemainResources(context: Context) {
        Logger.d(TAG, "preLoadRemainResource")
        // Nothing is prefetched until an item has been picked.
        val current = currentItem ?: return
        // 过滤掉当前选中的运营
        val list = mutableListOf<String>()
        val dialogs = synchronized(this) { dialogEntities.toList() }
        val tips = synchronized(this) { tipsEntities.toList() }

        // Only the times and deeplink check applies here, not isValid. Every image of each other
        // usable dialog is collected.
        dialogs.filter { isAvailable(it) }
            .filter { it.id != current.entity.id }
            .forEach {
                list.addAll(it.images.map { item ->
                    item.imgURL
                })
            }

        list.addAll(tips.filter { isAvailable(it) }
            .filter { it.id != current.entity.id }
            .map { it.imgURL })

        preloadImages(context, list)
    }

    class PrefetchCallback(private val imageUrl: String) : ImageLoadCallback<Bitmap>() {
        override fun onResourceReady(imageUrl: String, resource: Bitmap) {
            onBitmapReady(imageUrl, resource)
        }

        override fun onFailed() {
            Logger.d(TAG, "Glide prefetchToDiskCache onFailure")
        }

        private fun onBitmapReady(imageUrl: String, resource: Bitmap) {
            // Marks the URL given at construction, which is the key preloadImages checks. A failed
            // load leaves it unmarked, so a later preload tries again.
            SysConfigStorage.getInstance().setInt(this.imageUrl, 1)
        }
    }

    class BitmapLoadCallback(private val resCallback: (Bitmap) -> Unit) :
        ImageLoadCallback<Bitmap>() {
        override fun onResourceReady(imageUrl: String, resource: Bitmap) {
            onBitmapReady(imageUrl, resource)
        }

        override fun onFailed() {
            Logger.d(TAG, "Glide, fail")
        }

        private fun onBitmapReady(imageUrl: String, resource: Bitmap) {
            Logger.d(TAG, "Glide, fetch image success, url: $imageUrl")
            // A recycled bitmap and onFailed both end without calling resCallback, so the caller
            // never gets a result.
            if (resource.isRecycled) return

            resCallback(resource)
        }
    }

    companion object {
        private const val TAG = "OperationModel"

        fun recordUsage(entity: OperationBaseEntity) {
            Logger.d(TAG, "updateUseStatus, id ${entity.id}")
            // Reads the count and writes it back plus one, so the first display takes it from 0 to
            // 1.
            val times = SysConfigStorage.getInstance().getInt(entity.id.toString(), 0)
            SysConfigStorage.getInstance().setInt(entity.id.toString(), times + 1)
        }

    }

}
