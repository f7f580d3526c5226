/*
 * Sets up the effect SDK and downloadable model support from an EffectConfig, then serves panel,
 * style-list and effect lookups to callers on IO coroutines. initialize must run first: it assigns
 * the lateinit effectConfig and effectManager and sets sdkReady, which both panel fetch paths
 * check before any request. A named panel is fetched by asking the SDK whether its channel
 * changed, reading either the SDK cache or the remote list, converting the response to an
 * EffectPanel, storing it in panelCache and reporting through a FetchCallback. The camera style
 * list is instead posted to the configured network dependency with a version and pull time kept in
 * PrefManager, parsed with Gson and converted. On each failure path the callback still receives a
 * placeholder panel carrying the requested name.
 */
package com.bytedance.effect.network

import android.os.Build
import android.util.Log
import com.bytedance.effect.config.EffectConfig
import com.bytedance.effect.data.CategoryType
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.data.EffectTransformer
import com.bytedance.effect.data.PanelCache
import com.bytedance.effect.data.vimo.VimoResp
import com.bytedance.util.Logger
import com.bytedance.util.PrefManager
import com.bytedance.util.a.CameraConfig
import com.google.gson.Gson
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ugc.effectmanager.DownloadableModelConfig
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.filter.EffectFilter
import com.ss.android.ugc.effectmanager.effect.listener.CheckChannelListener
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectChannelListener
import com.ss.android.ugc.effectmanager.effect.listener.FetchEffectListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.effectmanager.model.ModelInfo
import com.ss.android.vesdk.VESDK
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * 服务端数据管理器
 *  - 拉取/解析服务端面板、效果列表
 *  - 负责相机风格列表的远端拉取
 *  - 负责特效模型的下载
 * 数据缓存通过 [PanelCache] 和 [PrefManager]，
 * 网络请求通过 [EffectConfig.networkDepend]，
 * SDK 集成通过 [EffectManager]、[DownloadableModelSupport] 和 [VESDK]
 */
class ServerDataManager {

    /**
     * Assigned by initialize; reading it earlier throws UninitializedPropertyAccessException, and
     * fetchStylePanel reads domain, channel and the network dependency from it.
     */
    lateinit var effectConfig: EffectConfig
    /**
     * Created in initialize; every fetch and download call here goes through this instance.
     */
    lateinit var effectManager: EffectManager
    /**
     * Filled only by singleFetchPanel after a successful fetch, keyed by the panel name from the
     * SDK response, or by "" when that name is null; a later fetch of the same panel replaces the
     * entry.
     */
    val panelCache = PanelCache()
    /** sdk 初始化标志 */
    var sdkReady = false

    /**
     * 初始化
     * [sdkReady] 标志
     */
    fun initialize(config: EffectConfig): Boolean {
        // Stored before anything else so the fetch methods can read it once initialize returns.
        effectConfig = config
        // The builder gathers identity, cache, network, locale, retry and region settings from the
        // config; it is built twice below.
        val builder = EffectConfiguration.Builder()
        logDebug(TAG, "retryCount : ${config.getRetryCount()}")
        builder.appKey(config.getAccessKey())
            .channel(config.getChannel())
            .sdkVersion(config.getSdkVersion())
            .appVersion(config.getAppVersion())
            .platform("android")
            .deviceType(Build.MODEL)
            .deviceId(config.getDeviceId())
            .cacheDir(File(config.getCachePath()))
            .downloader(HttpEffectDownloader())
            .networkClient(RetrofitNetworkClient())
            .locale(config.getHosts())
            .context(config.getContext())
            .retryCount(config.getRetryCount())
            .region(config.getRegion())
            .lang(config.getLanguage())
            .appId(config.getAppId())
        // A fresh manager is made on each call, replacing any earlier one.
        effectManager = EffectManager()
        // This first build, made before any filter is set, is the configuration handed to the
        // model-download setup.
        val effectConfiguration: EffectConfiguration = builder.build()
        // Takes effect only on the first call in the process, because initEffectManager skips its
        // work once DownloadableModelSupport reports it is initialized.
        initEffectManager(config, effectConfiguration)
        // 过滤器只设置到交给 effectManager 的配置上
        builder.effectFilter(EffectFilter { false })
        // The init result becomes sdkReady; when it is false, fetchStylePanel and singleFetchPanel
        // return a placeholder without any request.
        sdkReady = effectManager.init(builder.build())
        return sdkReady
    }

    /**
     * 异步获取相机风格面板
     */
    fun fetchStylePanelAsync(callback: FetchCallback, panelName: String) {
        // The scope is not kept, so the job cannot be cancelled from here, and the callback runs
        // on an IO thread rather than the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            fetchStylePanel(callback, panelName)
        }
    }

    /**
     * 拉取相机风格面板
     */
    private suspend fun fetchStylePanel(callback: FetchCallback, panelName: String) =
        withContext(Dispatchers.IO) {
            // Start time in milliseconds; each callback below reports the elapsed time since it.
            val ts = System.currentTimeMillis()
            // An SDK that failed to init or an empty name ends the fetch at once with a
            // placeholder and no network call.
            if (!sdkReady || panelName.isEmpty()) {
                logWarn(TAG, "fetchStylePanel ->  panel fail, cause by init failed")
                callback.onFetchCallback(
                    CAMERA_DEFAULT_STYLE_PANEL,
                    createPanelPlaceholder(panelName),
                    System.currentTimeMillis() - ts,
                    false,
                    "panel fail, cause by init failed"
                )
                return@withContext
            }

            // Version saved by the last pull that delivered a new list, or an empty string when
            // none has.
            val localStyleVersion = PrefManager.getInstance().getString(
                LOCAL_STYLE_LIST_VERSION,
                ""
            )
            // Stored in seconds (see the write further down), defaulting to 0 when no pull has
            // been stored.
            val localStylePullTime = PrefManager.getInstance().getLongOrDefault(
                LOCAL_STYLE_LIST_PULL_TIME,
                0
            )

            // The network dependency is asserted non-null; the URL is the configured domain with
            // CAMERA_STYLE_PATH appended, and the channel also goes in an effect-channel header.
            val response =
                effectConfig.getNetworkDepend()!!.doPost(
                    effectConfig.getDomain() + CAMERA_STYLE_PATH,
                    JSONObject().apply {
                        // The stored version and last pull time are sent so the server can report
                        // through data.update whether the list changed.
                        put("category_type", CategoryType.CAMERA_STYLE.value)
                        put("version", localStyleVersion)
                        put("last_pull_time", localStylePullTime)
                    },
                    mutableMapOf("effect-channel" to effectConfig.getChannel())
                )

            // A null response and an unsuccessful one are reported alike, with the fixed message
            // "net request fail".
            if (response == null || !response.isSuccessful()) {
                callback.onFetchCallback(
                    CAMERA_DEFAULT_STYLE_PANEL,
                    createPanelPlaceholder(panelName),
                    System.currentTimeMillis() - ts,
                    false,
                    "net request fail"
                )
                return@withContext
            }
            // Any parse error is swallowed and leaves resp null, so a malformed body falls into
            // the next branch and reports a null message.
            var resp: VimoResp? = null
            try {
                resp = Gson().fromJson(
                    response.akK() as String,
                    VimoResp::class.java
                )
            } catch (ignore: Throwable) {
            }
            val needUpdate = resp?.data?.update
            Logger.instance.d(TAG, "remote data: need update $needUpdate, list size ${resp?.data?.contentList?.size}")
            // Example: data null gives failure; update true with an empty contentList gives
            // failure with resp.errMsg; update false falls through to the next check.
            if (resp?.data == null || resp.data!!.update && resp.data!!.contentList.isEmpty()) {
                callback.onFetchCallback(
                    CAMERA_DEFAULT_STYLE_PANEL,
                    createPanelPlaceholder(panelName),
                    System.currentTimeMillis() - ts,
                    false,
                    resp?.errMsg
                )
                return@withContext
            }

            // Reached when update is false; the server's list is not used, and the caller gets a
            // placeholder plus a message carrying the list size.
            if (!resp.data!!.update || resp.data!!.contentList.isEmpty()) {
                val size = resp?.data?.contentList?.size ?: 0
                Logger.instance.i(TAG, "no need update style list, check size $size")
                callback.onFetchCallback(
                    CAMERA_DEFAULT_STYLE_PANEL,
                    createPanelPlaceholder(panelName),
                    System.currentTimeMillis() - ts,
                    false,
                    "No need update style list, size $size"
                )
                return@withContext
            }

            // Version and pull time are saved only here, after an update with a non-empty list, so
            // the next request sends them; a null version is saved as an empty string.
            PrefManager.getInstance().write(
                LOCAL_STYLE_LIST_VERSION,
                resp?.data?.version ?: ""
            )
            PrefManager.getInstance()
                .putLong(
                    LOCAL_STYLE_LIST_PULL_TIME,
                    System.currentTimeMillis() / 1000
                )
            // Converts the parsed response into a panel whose name is CAMERA_DEFAULT_STYLE_PANEL,
            // not the panelName argument.
            val panel = EffectTransformer.instance.vimoToPanel(
                resp,
                15,
                CAMERA_DEFAULT_STYLE_PANEL
            )
            // The converted style list is pushed into the config before the caller is told, so
            // config readers see it by the time the callback runs.
            effectConfig.updateStyleEntities(panel.styleList)
            // Success is the only style path that passes no message; every callback here reports
            // fromCache as false.
            callback.onFetchCallback(
                CAMERA_DEFAULT_STYLE_PANEL,
                panel,
                System.currentTimeMillis() - ts,
                false
            )
        }

    /**
     * 根据面板名获取面板，并回调结果
     */
    fun fetchPanelAndNotify(callback: FetchCallback, panel: String) {
        // Also a fire-and-forget IO job; the callback always gets a panel, either the fetched one
        // or a placeholder.
        CoroutineScope(Dispatchers.IO).launch {
            val result = singleFetchPanel(panel)
            callback.onFetchCallback(
                panel,
                result.data,
                result.cost,
                result.fromCache,
                result.errorMessage
            )
        }
    }

    /**
     * 根据面板名获取面板
     */
    private suspend fun singleFetchPanel(panelName: String): FetchResult<EffectPanel> {
        return withContext(Dispatchers.IO) {
            val st = System.currentTimeMillis()
            // Same guard as the style fetch; the placeholder keeps the requested name so the
            // caller can tell which panel failed.
            if (!sdkReady || panelName.isEmpty()) {
                logWarn(TAG, "singleFetchPanel ->  panel fail, cause by init failed")
                return@withContext FetchResult(
                    success = false,
                    cost = System.currentTimeMillis() - st,
                    // 不清楚是什么面板，填空的
                    data = createPanelPlaceholder(panelName),
                    errorMessage = "panel fail, cause by init failed"
                )
            }
            // Model support is prepared before each panel fetch.
            prepareModelSupport()
            // A failed update check resumes with false, so check errors lead to the cache path
            // instead of a network fetch.
            val needUpdate = checkRemoteUpdate(panelName)
            // Recorded before the load so the result states which source was used, even if that
            // load turns out empty.
            val cache = !needUpdate
            val result = if (!needUpdate) {
                loadCachePanelList(
                    panelName
                )
            } else {
                loadRemotePanelList(
                    panelName
                )
            }
            // A failed load and a successful one with a null response both turn into a placeholder
            // carrying the load's message.
            if (!result.success || result.data == null) {
                return@withContext FetchResult(
                    success = false,
                    cost = System.currentTimeMillis() - st,
                    // 这里需要是个空面板，不然调用侧不知道要拉取的哪个面板了
                    data = createPanelPlaceholder(panelName),
                    errorMessage = result.errorMessage
                )
            }
            // result.data is known non-null here because the check above returned on null.
            val localPanel = EffectTransformer.instance.channelToPanel(
                result.data
            )
            // The key is the name in the SDK response, which may differ from the requested
            // panelName.
            panelCache.panels[result.data.panel ?: ""] = localPanel
            FetchResult(
                success = true,
                cost = System.currentTimeMillis() - st,
                data = localPanel,
                fromCache = cache
            )
        }
    }

    /**
     * 空面板
     */
    fun createPanelPlaceholder(panelName: String): EffectPanel {
        // A new panel each call; isMissData set to true marks it as holding no fetched data.
        val panel = EffectPanel()
        panel.panelName = panelName
        panel.isMissData = true
        return panel
    }

    /**
     * 从远端拉取指定面板的最新的列表
     * 是真正的请求
     */
    private suspend fun loadRemotePanelList(panelName: String): FetchResult<EffectChannelResponse?> {
        return withContext(Dispatchers.IO) {
            // suspendCoroutine bridges the SDK listener; each listener method resumes exactly
            // once, and a second resume on the same continuation would throw
            // IllegalStateException.
            suspendCoroutine {
                val startTime = System.currentTimeMillis()
                Logger.instance.i(TAG, "loadRemotePanelList: panelName = $panelName")
                // The boolean argument is passed to the SDK as false.
                effectManager.fetchEffectList(
                    panelName,
                    false,
                    object : FetchEffectChannelListener {
                        override fun onSuccess(response: EffectChannelResponse?) {
                            Logger.instance.i(
                                TAG,
                                "loadRemotePanelList: onSuccess: panelName = $panelName, cost = ${System.currentTimeMillis() - startTime}, size = ${response?.allCategoryEffects?.size}"
                            )
                            // A successful callback with a null response still resumes as success;
                            // singleFetchPanel then turns the null data into a placeholder.
                            it.resume(
                                FetchResult(
                                    success = true,
                                    cost = System.currentTimeMillis() - startTime,
                                    data = response,
                                    fromCache = false
                                )
                            )
                        }

                        override fun onFail(error: ExceptionResult?) {
                            Logger.instance.w(
                                TAG,
                                "loadRemotePanelList: onFail: panelName = $panelName, cost = ${System.currentTimeMillis() - startTime}, errorMessage = ${error?.msg}"
                            )
                            // Without an SDK message the error text defaults to "net", while the
                            // cache path below defaults to an empty string.
                            it.resume(
                                FetchResult(
                                    success = false,
                                    cost = System.currentTimeMillis() - startTime,
                                    data = null,
                                    errorMessage = error?.msg ?: "net"
                                )
                            )
                        }

                    }
                )
            }
        }
    }

    /**
     * 本地拉取指定面板的缓存的列表
     */
    private suspend fun loadCachePanelList(panelName: String): FetchResult<EffectChannelResponse?> {
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                Logger.instance.i(TAG, "loadCachePanelList: panelName = $panelName")
                val startTime = System.currentTimeMillis()
                // Reads the SDK's stored list for the panel; its result is marked fromCache true
                // on success.
                effectManager.fetchEffectListFromCache(panelName, object : FetchEffectChannelListener {
                    override fun onSuccess(response: EffectChannelResponse?) {
                        Logger.instance.i(
                            TAG,
                            "loadCachePanelList: onSuccess: panelName = $panelName, cost = ${System.currentTimeMillis() - startTime}, size = ${response?.allCategoryEffects?.size}"
                        )
                        it.resume(
                            FetchResult(
                                success = true,
                                cost = System.currentTimeMillis() - startTime,
                                data = response,
                                fromCache = true
                            )
                        )
                    }

                    override fun onFail(error: ExceptionResult?) {
                        Logger.instance.w(
                            TAG,
                            "loadCachePanelList: onFail: panelName = $panelName, cost = ${System.currentTimeMillis() - startTime}, errorMessage = ${error?.msg}"
                        )
                        // Failure resumes with null data, so the caller reports a placeholder with
                        // the SDK message or an empty string.
                        it.resume(
                            FetchResult(
                                success = false,
                                cost = System.currentTimeMillis() - startTime,
                                data = null,
                                errorMessage = error?.msg ?: ""
                            )
                        )
                    }
                })
            }
        }
    }

    /**
     * 检查特定面板是否有远程更新
     */
    private suspend fun checkRemoteUpdate(panel: String): Boolean {
        return withContext(Dispatchers.IO) {
            suspendCoroutine {
                // Resumes with true only when the SDK reports a changed channel; every failure
                // resumes with false.
                effectManager.checkChannelUpdate(
                    panel,
                    object : CheckChannelListener {
                        override fun checkChannelFailed(error: ExceptionResult?) {
                            logInfo(
                                TAG,
                                "checkIfRemoteUpdate -> check update failed:$panel"
                            )
                            // 出错的时候，用缓存
                            it.resume(false)
                            // The continuation is already resumed at this point, so this branch
                            // only adds a log line for the not-initialized message.
                            if (error?.msg == "effect sdk init failed") {
                                logInfo(
                                    TAG,
                                    "checkIfRemoteUpdate -> check update failed for not inited"
                                )
                                return
                            }
                        }

                        override fun checkChannelSuccess(needUpdate: Boolean) {
                            logInfo(
                                TAG,
                                "checkIfRemoteUpdate -> check effect list update, panel:$panel, needUpdate:$needUpdate"
                            )
                            // needUpdate is passed straight through to choose between remote and
                            // cache loads.
                            it.resume(needUpdate)
                        }
                    }
                )
            }
        }
    }

    /**
     * 通过特效 id 获取效果
     */
    fun fetchEffectById(effectId: String, callback: FetchEffectListener) {
        // The caller's listener is handed to the SDK unchanged, with no sdkReady check.
        effectManager.fetchEffect(
            effectId, callback
        )
    }

    /**
     * 下载效果依赖的资源
     */
    fun downloadEffectModel(effectId: String, callback: EffectModelDownloadListener) {
        logInfo(TAG, "downloadEffectModel: effectId: $effectId")
        // An empty id is reported as an error without any SDK call. onSuccess passes the unzip
        // path on.
        if (effectId.isNotEmpty()) {
            // Each SDK callback is forwarded to the caller with the effect id added.
            effectManager.fetchEffect(effectId, object : FetchEffectListener {
                override fun onSuccess(effect: Effect) {
                    logInfo(TAG, "onSuccess: $effectId")
                    // 获取model的文件路径
                    val modelPath = effect.unzipPath
                    // The unzip path of the fetched effect is what the caller gets as the model
                    // path.
                    callback.onSuccess(effectId, modelPath)
                }

                override fun onFail(effect: Effect?, e: ExceptionResult) {
                    logInfo(TAG, "onFail: $effectId")
                    // When the SDK gives no exception, a generic one is created, so onFail
                    // always receives a non-null Throwable.
                    e.exception?.let { callback.onFail(effectId, it) }
                        ?: callback.onFail(effectId, Exception("exception is null"))
                }

                // Forwards only the id; the Effect object is not passed on.
                override fun onStart(effect: Effect?) {
                    logInfo(TAG, "onStart: $effectId")
                    callback.onStart(effectId)
                }

            })
        } else {
            // The id is known empty here, and the caller gets a Throwable, not an Exception.
            callback.onFail(effectId, Throwable("effectId is null or empty"))
        }
    }

    /**
     * 准备模型库
     */
    fun prepareModelSupport() {
        // Called at the start of every singleFetchPanel.
        DownloadableModelSupport.getInstance().prepare()
    }

    companion object {
        private const val TAG = "ServerDataManager"
        /**
         * Every style-panel callback reports this name, whatever panel name the caller passed.
         */
        private const val CAMERA_DEFAULT_STYLE_PANEL = "default"
        private const val LOCAL_STYLE_LIST_VERSION = "local_style_list_version"
        /**
         * Holds a value in seconds, not milliseconds.
         */
        private const val LOCAL_STYLE_LIST_PULL_TIME = "local_style_list_last_pull_time"
        /**
         * Appended to the configured domain to form the style request URL.
         */
        private const val CAMERA_STYLE_PATH = "/ulike/v2/feed/get_content"

        /**
         * Each log helper passes its message through LogTextFormatter.format before writing it
         * with android.util.Log at the matching level.
         */
        @JvmStatic
        private fun logDebug(tag: String, msg: String) {
            Log.d(tag, LogTextFormatter.format(msg))
        }

        @JvmStatic
        private fun logInfo(tag: String, msg: String) {
            Log.i(tag, LogTextFormatter.format(msg))
        }

        @JvmStatic
        private fun logWarn(tag: String, msg: String) {
            Log.w(tag, LogTextFormatter.format(msg))
        }

        @JvmStatic
        private fun logError(tag: String, msg: String) {
            Log.e(tag, LogTextFormatter.format(msg))
        }
    }

    /**
     * 初始化模型下载支持
     */
    private fun initEffectManager(
        config: EffectConfig,
        configuration: EffectConfiguration
    ) {
        // Guarded so model support is configured once per process; later initialize calls with
        // another config do not change it.
        if (!DownloadableModelSupport.isInitialized()) {
            // Models are cached under the app's files directory in effectmodel, work runs on a
            // two-thread pool, and the server type is TEST or ONLINE depending on
            // CameraConfig.isTestEnv().
            val androidConfig = DownloadableModelConfig.Builder()
                .setAssetManager(config.getContext()!!.assets)
                .setDownloader(HttpEffectDownloader())
                .setAccessKey(config.getAccessKey())
                .setDeviceType(Build.MODEL)
                .setHostList(config.getHosts())
                .setSdkVersion(config.getSdkVersion())
                .setCacheDir(File(config.getContext()!!.filesDir, "effectmodel").path)
                .setNetClient(RetrofitNetworkClient())
                .setSdkEffectConfig(configuration)
                .setAppId(config.getAppId())
                .setExecutors(Executors.newFixedThreadPool(2))
                .setServerType(
                    if (CameraConfig.instance.isTestEnv()) DownloadableModelConfig.ServerType.TEST
                    else DownloadableModelConfig.ServerType.ONLINE
                )
                .setListener(object : DownloadableModelSupport.EventListener {
                    // These listener methods only log; no download outcome reaches callers through
                    // them.
                    override fun onModelDownloadStart(effect: Effect, info: ModelInfo) {
                        logInfo(
                            TAG,
                            "effect model down load start, " +
                                    " effect name:${effect.name}, model name:${info.name}"
                        )
                    }

                    override fun onModelDownloadSuccess(effect: Effect, info: ModelInfo, cost: Long) {
                        logInfo(
                            TAG,
                            "effect model down load success, " +
                                    " effect name:${effect.name}, model name:${info.name}"
                        )
                    }

                    override fun onModelDownloadFailed(effect: Effect, info: ModelInfo, e: Exception) {
                        logError(
                            TAG, "effect model down load failed," +
                                    " effect name:${effect.name}" +
                                    ", error:${e.message}"
                        )
                    }

                    override fun onModelNotFound(effect: Effect?, e: Exception) {
                        logError(TAG, "model not found, error:${e.message}")
                    }

                    // Model list results are ignored.
                    override fun onModelListFetched(success: Boolean, message: String?, cost: Long, extra: String?) {
                    }
                })
                .build()
            // Initialize must come before getInstance so the manager whose resource finder is
            // given to VESDK carries this configuration.
            DownloadableModelSupport.initialize(androidConfig)
            val manager = DownloadableModelSupport.getInstance()
            VESDK.setEffectResourceFinder(manager.resourceFinder)
        }
    }
}
