package com.ss.ugc.effectplatform

import com.ss.android.ugc.effectmanager.Listener
import com.ss.android.ugc.effectmanager.common.b.a_2
import com.ss.android.ugc.effectmanager.common.listener.DownloadListener
import com.ss.android.ugc.effectmanager.common.listener.IEffectDownloader
import com.ss.android.ugc.effectmanager.effect.fetcher.EffectFetcher
import com.ss.ugc.effectplatform.adapter.json.JsonHelper
import com.ss.ugc.effectplatform.cache.EffectCache
import com.ss.ugc.effectplatform.task.TaskExecutor
import foundation.common.threading.executor.WorkExecutor
import threading.ValueHolder
import java.io.File

/**
 * Everything an [EffectPlatform] works with: who asks (keys, versions, device, region), where the
 * effect server is, where fetched effects and cached lists are kept, and how requests and
 * downloads are made.
 */
class EffectPlatformConfig private constructor(builder: Builder) {
    val accessKey: String? = builder.accessKey
    val sdkVersion: String? = builder.sdkVersion
    val appVersion: String? = builder.appVersion
    val deviceId: String? = builder.deviceId
    val channel: String = builder.channel ?: "online"
    val platform: String? = builder.platform
    val hostAid: String? = builder.hostAid
    val region: String? = builder.region
    val language: String? = builder.language
    val appId: String? = builder.appId
    val host: String? = builder.host
    val hostBuild: String? = builder.hostBuild
    val contextObject: Any? = builder.context
    val retryCount: Int? = builder.retryCount
    val cacheDir: String = builder.cacheDir ?: ""

    /** Fetched effect packages are unzipped under here. */
    val resourceDir: String = builder.resourceDir ?: cacheDir
    val jsonConverter: JsonHelper? = builder.jsonConverter
    val fetcher: EffectFetcher? = builder.fetcher
    val downloadListener: DownloadListener? = builder.downloadListener
    val networkClient: a_2? = builder.networkClient
    val downloader: IEffectDownloader? = builder.downloader
    val executor: WorkExecutor? = builder.executor

    /** Effect keys never handed out. */
    val blacklist: MutableList<String> = ArrayList(builder.blacklist)
    var listener: Listener? = null
    var taskExecutor: TaskExecutor? = null
    val cacheHolder = ValueHolder<EffectCache?>(null)
    val cryptKey = ValueHolder<String?>(null)

    class Builder {
        internal var accessKey: String? = null
        internal var sdkVersion: String? = null
        internal var appVersion: String? = null
        internal var deviceId: String? = null
        internal var channel: String? = null
        internal var platform: String? = null
        internal var hostAid: String? = null
        internal var region: String? = null
        internal var language: String? = null
        internal var appId: String? = null
        internal var host: String? = null
        internal var hostBuild: String? = null
        internal var context: Any? = null
        internal var retryCount: Int? = null
        internal var cacheDir: String? = null
        internal var resourceDir: String? = null
        internal var jsonConverter: JsonHelper? = null
        internal var fetcher: EffectFetcher? = null
        internal var downloadListener: DownloadListener? = null
        internal var networkClient: a_2? = null
        internal var downloader: IEffectDownloader? = null
        internal var executor: WorkExecutor? = null
        internal val blacklist = ArrayList<String>()

        fun setAccessKey(accessKey: String?) = apply { this.accessKey = accessKey }
        fun setSdkVersion(sdkVersion: String?) = apply { this.sdkVersion = sdkVersion }
        fun setAppVersion(appVersion: String?) = apply { this.appVersion = appVersion }
        fun setDeviceId(deviceId: String?) = apply { this.deviceId = deviceId }
        fun setChannel(channel: String?) = apply { this.channel = channel }
        fun setPlatform(platform: String?) = apply { this.platform = platform }
        fun setHostAid(hostAid: String?) = apply { this.hostAid = hostAid }
        fun setRegion(region: String?) = apply { this.region = region }
        fun setLanguage(language: String?) = apply { this.language = language }
        fun setAppId(appId: String?) = apply { this.appId = appId }
        fun setHost(host: String?) = apply { this.host = host }
        fun setHostBuild(hostBuild: String?) = apply { this.hostBuild = hostBuild }
        fun setContext(context: Any?) = apply { this.context = context }
        fun setRetryCount(retryCount: Int) = apply { this.retryCount = retryCount }

        /** Effects are unzipped beside the cached lists unless [setResourceDir] says otherwise. */
        fun setCacheDir(cacheDir: String?) = apply { this.cacheDir = cacheDir }
        fun setResourceDir(resourceDir: String?) = apply { this.resourceDir = resourceDir }
        fun setJsonConverter(jsonConverter: JsonHelper?) = apply { this.jsonConverter = jsonConverter }
        fun setFetcher(fetcher: EffectFetcher?) = apply { this.fetcher = fetcher }
        fun setDownloadListener(listener: DownloadListener?) = apply { this.downloadListener = listener }
        fun setNetworkClient(client: a_2?) = apply { this.networkClient = client }
        fun setDownloader(downloader: IEffectDownloader?) = apply { this.downloader = downloader }
        fun setExecutor(executor: WorkExecutor?) = apply { this.executor = executor }
        fun addBlacklist(keys: Collection<String>) = apply { blacklist.addAll(keys) }

        fun build(): EffectPlatformConfig {
            cacheDir?.let { File(it).mkdirs() }
            return EffectPlatformConfig(this)
        }
    }
}
