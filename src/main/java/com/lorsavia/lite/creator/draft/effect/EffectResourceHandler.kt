/*
 * Resolves a creator effect to a usable local path for a draft layer, trying the in-memory effect
 * cache first, then the local store, and otherwise downloading it. validate drives the flow. A
 * cached entry fills the info and layer fields, and its path is returned if it is marked
 * downloaded and non-empty. Otherwise downloadEffect turns the callback-based fetch into a
 * suspending call. Text font panels then narrow the downloaded path to its font file, and a cached
 * entry that still needed a download is updated and saved.
 */
package com.lorsavia.lite.creator.draft.effect

import android.os.SystemClock
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.config.TtEffectManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.dataprovider.ResourceStatusManager
import com.lemon.dataprovider.download2.DownloadReporter
import com.lemon.dataprovider.sticker.TextEffectInterceptor
import com.lm.components.utils.FileUtils
import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.SuspendLayerValidator
import com.lm.components.log.Logger
import com.lm.components.utils.FileCheck
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class EffectResourceHandler : SuspendLayerValidator {
    companion object {
        /**
         * Copies the display name, category id and name, and model fields into the draft info.
         * validate calls it only on a cache hit, so a fresh download leaves these info fields
         * unchanged.
         */
        fun fillEffectInfo(info: CreatorEffectInfo, effectInfo: com.bytedance.effect.data.EffectInfo2) {
            MethodCollector.i(66570);
            info.name = effectInfo.displayName;
            info.labelId = effectInfo.categoryId;
            info.labelName = effectInfo.categoryName;
            info.modelNames = effectInfo.modelNames;
            info.modelRequirement = effectInfo.modelRequirement;
            MethodCollector.o(66570)
        }
    }

    /**
     * Suspends until the listener resumes it from onFail or onSuccess. onStart never resumes it. A
     * success carries the unzip path and the first icon URL.
     */
    private suspend fun downloadEffect(info: CreatorEffectInfo): DraftResult<Pair<String, String?>> = suspendCoroutine { continuation ->
        val beginTime = System.currentTimeMillis();

        EffectDataManager.fetchEffectCompat(info.effectID, object : FetchEffectListener {
            override fun onFail(effectModel: Effect?, ex: ExceptionResult) {
                MethodCollector.i(66573);
                // Error code 10003 maps to errorType -6 and every other code to -7. The
                // continuation resumes before the failure is reported with size 0 and the elapsed
                // time.
                continuation.resume(DraftResult(false, errorMessage = "downloadEffect fail, sdk code = ${ex.errorCode}", errorType = if (ex.errorCode != 10003 && ex.errorCode != 10003) -7 else -6));
                DownloadReporter.sendItemEvent("looks_create", PanelTypeMapper.toPanelName(info.partPanelType), info.effectID, info.name, "", "", "artist", System.currentTimeMillis() - beginTime, 0L, "user", false, null, ex.msg);
                MethodCollector.o(66573)
            }

            override fun onStart(effectModel: Effect?) {

            }

            override fun onSuccess(effectModel: Effect?) {
                MethodCollector.i(66571);
                val unzipPath: String? = effectModel?.unzipPath;
                // Only the first icon URL is kept. A missing model or an empty list gives null,
                // which validate later turns into an empty icon.
                var iconUrl: String? = effectModel?.iconUrl?.urlList?.getOrNull(0);
                // A success callback without an unzip path counts as a -7 failure and sends no
                // download event.
                if (unzipPath == null) continuation.resume(DraftResult(false, errorMessage = "onSuccess, but unzipPath is null", errorType = -7)) else {
                    val fileSize: Long = FileCheck.getFileSize(unzipPath);
                    DownloadReporter.sendItemEvent("looks_create", PanelTypeMapper.toPanelName(info.partPanelType), info.effectID, info.name, "", "", "artist", System.currentTimeMillis() - beginTime, fileSize, "user", true);
                    continuation.resume(DraftResult(true, unzipPath to iconUrl))
                };
                MethodCollector.o(66571)
            }
        })
    };

    override suspend fun validate(info: CreatorEffectInfo, layer: Layer?): DraftResult<String> {
        // 先从内存缓存、再从本地获取 EffectInfo，本地资源有效时直接返回，否则再从服务端下载

        MethodCollector.i(66575);
        val beginTime = SystemClock.uptimeMillis();

        // Records which tier supplied the entry; it is used only in the log lines.
        var handleSource: String = "unknown";
        var effectInfo: EffectInfo2? = EffectDataManager.getEffectById(info.effectID);
        if (effectInfo != null)
            handleSource = "memory_cache";

        if (effectInfo == null)
            effectInfo = EffectDataManager.findEffectInStore(info.effectID)?.also { effectInfo ->
                handleSource = "local_cache"
            }

        //  memory_cache / local_cache mode
        if (effectInfo != null) {
            fillEffectInfo(info, effectInfo);

            // Layers from panels whose type contains "text" keep their own icon, while all other
            // layers take the cached icon URL.
            if (!info.partPanelType.contains("text") && (layer != null))
                layer.iconURL = effectInfo.iconUrl;
            if (layer != null) layer.modelNames = effectInfo.modelNames;
            if (layer != null) layer.modelRequirement = effectInfo.modelRequirement;

            // 删除 invalid 的资源
            if (!TtEffectManager.instance.isModelReady(effectInfo.modelRequirement, effectInfo.modelNames)) {
                ResourceStatusManager.getInstance().notifyResourceReady(effectInfo.effectId.toLong());
                FileUtils.deleteFile(effectInfo.unzipPath);
            };

            // The cache is accepted only when the download status is 3, the path string is
            // non-empty, and that path exists with a length above zero. Anything else falls
            // through to the server.
            if (effectInfo.downloadStatus == 3 && effectInfo.unzipPath.length > 0 && effectInfo.isNonEmptyFile) {
                Logger.i("DraftLokiResHandler", "handle success, effectId = ${info.effectID}, source = $handleSource, needDownload = false, totalCost = ${SystemClock.uptimeMillis() - beginTime}");
                MethodCollector.o(66575);
                return DraftResult(true, effectInfo.unzipPath)
            }
        }

        val downloadResult: DraftResult<Pair<String, String?>> = downloadEffect(info);
        if (!downloadResult.success) {
            Logger.w("DraftLokiResHandler", "handle fail, effectId = ${info.effectID}, source = server, needDownload = true, totalCost = ${SystemClock.uptimeMillis() - beginTime}");
            MethodCollector.o(66575);
            // The download's errorType passes through unchanged, so callers still see -6 or -7.
            return DraftResult(false, errorMessage = "download zip fail, source = server, effectId = ${info.effectID}, msg = ${downloadResult.errorMessage}", errorType = downloadResult.errorType);
        }
        // This is non-null because downloadEffect reports success only together with a pair.
        val (downloadedPath: String, iconUrl: String?) = downloadResult.result!!;

        if (!info.partPanelType.contains("text") && (layer != null))
            layer.iconURL = iconUrl ?: "";

        // For a "textFont" effect, the font file found under the downloaded path is returned
        // instead of that path. Other panel types return the downloaded path as is.
        var unZipPath: String = downloadedPath;
        if (info.partPanelType == "textFont") {
            val ttfPath: String? = TextEffectInterceptor.findFontFile(downloadedPath);
            if (ttfPath == null) {
                MethodCollector.o(66575);
                return DraftResult(false, errorMessage = "zip find ttf file error, source = server, effectId = ${info.effectID}, unZipPath = $downloadedPath", errorType = -7)
            };
            unZipPath = ttfPath
        };

        // Only an entry found in a cache is set to status 3, given the new path and saved. When
        // both lookups missed, effectInfo is null and nothing is stored.
        effectInfo?.apply {
            updateDownloadStatus(3);
            updateUnzipPath(unZipPath);
            EffectDataManager.saveEffect(this);
        };

        Logger.i("DraftLokiResHandler", "handle success, effectId = ${info.effectID}, source = server, needDownload = true, totalCost = ${SystemClock.uptimeMillis() - beginTime}");
        MethodCollector.o(66575);
        return DraftResult(true, unZipPath)
    }

    /**
     * True only when the unzip path exists and File.length reports more than zero bytes.
     */
    private val EffectInfo2.isNonEmptyFile: Boolean
        get() {
            MethodCollector.i(66576);
            val file = File(this.unzipPath);
            val fileExists: Boolean = file.exists();
            val fileNotEmpty: Boolean = file.length() > 0;
            val retVal: Boolean = fileExists && fileNotEmpty;
            MethodCollector.o(66576);
            return retVal
        };
}
