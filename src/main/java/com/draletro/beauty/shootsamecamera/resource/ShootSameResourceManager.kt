/*
 * Resolves the resource for a shoot-same style and reports the result to an
 * EffectResourceRequestCallback on the main thread. requestResource works on an IO coroutine and
 * tries three sources in order. The first is an effect already stored with download status 3,
 * whose models are then checked. The second is a cached folder found by the md5 parsed from the
 * style's extra JSON. The last is a network download. After a download succeeds, the unzipped path
 * is stored under that md5, so applyCachedResource can later point the effect at it and mark it
 * status 3 without downloading again.
 */
package com.draletro.beauty.shootsamecamera.resource

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.config.TtEffectManager
import com.bytedance.effect.data.replicate.PublishExtra
import com.bytedance.effect.data.replicate.StyleResp
import com.google.gson.Gson
import com.lorsavia.lite.consumer.lynx.report.LynxDownloadReporter
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lemon.dataprovider.download.DownloadCallback
import com.lemon.dataprovider.download.EffectRequest
import com.lemon.dataprovider.download.ResourceDownloadManager
import com.lemon.dataprovider.download2.ResourceAvailabilityChecker
import com.lemon.dataprovider.reqeuest.EffectResourceRequestCallback
import com.lemon.dataprovider.reqeuest.EffectResourceRequestFailStatus
import com.draletro.beauty.shootsamecamera.panel.StyleLevelHelper
import com.draletro.beauty.shootsamecamera.style.StyleIdHelper
import com.lm.components.log.Logger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 拍同款资源管理：资源请求、下载、模型校验与 MD5 缓存复用。
 */
object ShootSameResourceManager {

    /**
     * Kotlin's default lazy is synchronized, so concurrent IO coroutines that read cache all get
     * the same ResourceCacheImpl instance, created on first access.
     */
    private val cacheHolder = lazy { ResourceCacheImpl() }
    val cache: ResourceCache get() = cacheHolder.value

    /**
     * 判断逻辑：先查 Effect 缓存，再按 MD5 查本地缓存命中则回调成功；否则真实下载，下载回调里将该资源缓存进 MD5 缓存。
     * 最终请求到资源，回调给调用方 [callback]。
     */
    fun requestResource(styleResp: StyleResp, callback: EffectResourceRequestCallback) {
        Logger.d("ShootSameResourceManager", "requestResource: name:[${styleResp.title}] id:[${styleResp.id}]")
        // Both strings stay empty when effectInfo or its fields are null; a requirements list such
        // as ["a","b"] becomes "a,b", and an empty list leaves it "".
        var modelNames = ""
        var requirements = ""
        styleResp.effectInfo?.let {
            Logger.i("ShootSameResourceManager", "modelNames: ${it.modelNames}  requirements: ${it.requirements}")
            modelNames = it.modelNames ?: ""
            it.requirements?.takeIf { list -> list.isNotEmpty() }?.let { list ->
                requirements = list.joinToString(",")
            }
        }
        // The work runs on GlobalScope, so it is not cancelled with the caller, and each callback
        // below is switched to Main before it runs.
        GlobalScope.launch(Dispatchers.IO) {
            // This id keys the effect lookup, the download request and the post-download lookup;
            // applyCachedResource computes the same id, so all of them address one effect record.
            val queryEffectId = StyleIdHelper.getStyleId(styleResp)
            Logger.d("ShootSameResourceManager", "requestResource: name:[${styleResp.title}] id:[${styleResp.id}], queryEffectId = $queryEffectId")
            StyleLevelHelper.applyPublishExtra(queryEffectId, styleResp.extra)
            // 1. 先查 Effect 缓存
            val effectCacheData = EffectDataManager.getEffectById(queryEffectId.toString())
            // Only status 3 counts as already downloaded; a missing effect or any other status
            // falls through to the md5 cache.
            if (effectCacheData != null && effectCacheData.downloadStatus == 3) {
                // Once the effect has status 3, every branch returns, so the md5 cache and the
                // download are never tried for it, even when the model check fails.
                if (TtEffectManager.instance.isModelReady(modelNames, requirements)) {
                    // 已存在效果
                    Logger.d("ShootSameResourceManager", "requestResource: 0. in cache return")
                    withContext(Dispatchers.Main) {
                        callback.onSuccess()
                    }
                    return@launch
                } else {
                    val result = ResourceAvailabilityChecker.checkResourcesReady(requirements, modelNames)
                    if (result) {//模型下载成功
                        withContext(Dispatchers.Main) {
                            callback.onSuccess()
                        }
                        return@launch
                    } else {//模型下载失败
                        withContext(Dispatchers.Main) {
                            callback.onFail(EffectResourceRequestFailStatus.MODEL_DOWNLOAD_ERROR)
                            Logger.e("ShootSameResourceManager", "modelNames: ${effectCacheData.modelNames}  requirements: ${effectCacheData.modelRequirement}  download fail")
                        }
                        return@launch
                    }

                }
            }
            // parseMd5 yields "" for a missing or malformed extra, so applyCachedResource returns
            // false and the download proceeds with an empty md5.
            val md5 = parseMd5(styleResp)
            val md5CacheValid = applyCachedResource(md5, styleResp)
            Logger.d("ShootSameResourceManager", "requestResource: 2. md5CacheValid:[$md5CacheValid]")
            if (md5CacheValid) {
                withContext(Dispatchers.Main) {
                    callback.onSuccess()
                }
                return@launch
            }
            // 3. 无 MD5 缓存或无效则真实下载；下载回调里把该资源缓存进 MD5 缓存
            Logger.d("ShootSameResourceManager", "requestResource: 3. real download")
            // Taken before the request is built so that both the success and failure reports
            // measure the full download time.
            val requestStartTime = System.currentTimeMillis()
            val request = EffectRequest(queryEffectId, styleResp.styleUrl,
                md5, "take_same", "user", object : DownloadCallback {
                override fun onSuccess(resourceId: Long, unzipPath: String?) {
                    Logger.d("ShootSameResourceManager", "downloadSuccess: unzipPath: ${effectCacheData?.unzipPath}")
                    val costTime = System.currentTimeMillis() - requestStartTime
                    // 拍同款下载成功数据上报
                    LynxDownloadReporter.reportSuccess(resourceId.toString(),costTime)

                    CreatorReporter.reportDownload(true, costTime, styleResp.id.toString(), styleResp.title)

                    // Success is posted before the cache write below, so the caller may run before
                    // the md5 entry exists.
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.onSuccess()
                    }
                    // 仅当 md5 与 unzipPath 均非空时写入 MD5 缓存
                    GlobalScope.launch(Dispatchers.IO) {
                        // The effect is looked up again after the download, so the stored path
                        // comes from the current effect data rather than the pre-download object.
                        val downloadedData = EffectDataManager.getEffectById(queryEffectId.toString()) ?: return@launch
                        // Styles without an md5 are never written to the cache, so their downloads
                        // cannot be reused by applyCachedResource.
                        if (md5.isEmpty() || downloadedData.unzipPath.isEmpty()) {
                            return@launch
                        }
                        cache.put(md5, downloadedData.unzipPath)
                    }
                }

                // Every failure reaches the caller as NETWORK_ERROR; failReason only goes into the
                // report.
                override fun onFail(errMsg: String, failReason: String) {
                    val costTime = System.currentTimeMillis() - requestStartTime
                    CreatorReporter.reportDownload(false, costTime, styleResp.id.toString(), styleResp.title, failReason)
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.onFail(EffectResourceRequestFailStatus.NETWORK_ERROR)
                    }
                }
            })
            ResourceDownloadManager.download(request, true)
        }
    }

    /** 判断指定 md5 的缓存是否能应用到 Effect，能则写入 EffectCacheData 并返回 true */
    fun applyCachedResource(md5: String?, styleResp: StyleResp): Boolean {
        // A null or empty md5 can never match a cache entry, so it returns false without touching
        // the cache.
        if (md5.isNullOrEmpty()) {
            return false
        }
        val cachePath = cache.queryPath(md5) ?: return false
        // The cached path must still exist with a length above zero; an entry whose file was
        // removed is treated as a miss.
        if (!isValidFile(cachePath)) {
            return false
        }
        // The effect is looked up by the StyleIdHelper id, the same id requestResource queries;
        // the cached path is applied only when an effect exists under that id.
        val effectData = EffectDataManager.getEffectById(StyleIdHelper.getStyleId(styleResp).toString()) ?: return false
        // Writing the path and then status 3 means the next requestResource for this style takes
        // the effect-cache branch instead of this one.
        effectData.updateUnzipPath(cachePath)
        effectData.updateDownloadStatus(3)
        return true
    }

    /**
     * A null or empty extra is parsed as "{}", which gives a PublishExtra with no md5 and so "".
     * For example, extra {"md5":"abc"} returns "abc", and any parse error is logged and also
     * returns "".
     */
    fun parseMd5(styleResp: StyleResp): String {
        return try {
            val extra = if (styleResp.extra.isNullOrEmpty()) "{}" else styleResp.extra
            val publishExtra = Gson().fromJson(extra, PublishExtra::class.java)
            if (!publishExtra.md5.isNullOrEmpty()) {
                publishExtra.md5
            } else {
                ""
            }
        } catch (throwable: Throwable) {
            Logger.e("ShootSameResourceManager", "requestByMd5Cache error: $throwable")
            ""
        }
    }

    /**
     * Used only by applyCachedResource to reject cache entries whose path is empty, missing on
     * disk or zero-length.
     */
    private fun isValidFile(path: String): Boolean {
        if (path.isEmpty()) return false
        val file = File(path)
        return file.exists() && file.length() > 0L
    }
}
