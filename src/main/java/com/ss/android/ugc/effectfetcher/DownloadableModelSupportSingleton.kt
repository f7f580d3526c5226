/*
 * Sets up the process-wide DownloadableModelSupport once, on first use, and hands out its resource
 * finder and effect fetcher. Both public getters call init before reading the instance, so callers
 * never need to initialize it themselves. Model files are stored under the template manager's
 * model directory. Network access goes through EffectNetWorker, JSON through EffectGsonConverter,
 * and background work through AsyncTask's thread pool.
 */
package com.ss.android.ugc.effectfetcher

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import com.bef.effectsdk.ResourceFinder
import com.ss.android.ugc.cut_android.TemplateFilesManager
import com.ss.android.ugc.effectmanager.DownloadableModelConfig
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.FetchModelType
import com.ss.android.ugc.effectmanager.effect.bridge.EffectFetcher
import com.ss.android.vesdk.VESDK

object DownloadableModelSupportSingleton {
    private fun getModelCacheDir(context: Context): String {
        return TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.EFFECT_MANAGER_MODEL)
    }

    @Synchronized
    fun getDownloadableResourceFinder(context: Context): ResourceFinder {
        init(context)
        return DownloadableModelSupport.getInstance().resourceFinder
    }

    @Synchronized
    fun getEffectFetcher(context: Context): EffectFetcher {
        init(context)
        return DownloadableModelSupport.getInstance().effectFetcher
    }

    /**
     * Only the first call's context is used; later calls with another context change nothing once
     * initialization has happened.
     */
    private fun init(context: Context) {
        if (!DownloadableModelSupport.isInitialized()) {
            DownloadableModelSupport.initialize(DownloadableModelConfig.Builder()
                    .setAssetManager(context.assets)
                    .setJsonConverter(EffectGsonConverter)
                    .setAppId("0")
                    .setAccessKey("YOUR_ACCESS_KEY")
                    .setDeviceType(Build.MODEL)
                    .setSdkVersion(VESDK.getEffectSDKVer())
                    .setExclusionPattern("")
                    .setWorkspace(getModelCacheDir(context))
                    .setEffectNetWorker(EffectNetWorker)
                    .setEffectConfiguration(EffectManagerSingleton.getConfiguration(context,
                            "cn", null))
                    .setExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                    .setModelFileEnv(DownloadableModelConfig.ModelFileEnv.ONLINE)
                    .setModelType(FetchModelType.ORIGIN)
                    .build())
        }
    }
}
