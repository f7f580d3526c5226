/*
 * Process-wide singleton that holds the network layer's configuration and injected collaborators.
 * It forwards each request call to a NetworkServiceImpl, or to a SafeDownloader for the deprecated
 * downloads. init should run before use: it stores the app context and CommonParams, copies the
 * URL config, takes four collaborators from a DependencyComponent, and throws if any is null or a
 * required parameter is missing. It builds an InitManager only on the first call. Before init the
 * collaborator getters return null, while getCommonParams and netWorkUrlConfig throw because they
 * are lateinit.
 */
package com.lm.components.network

import android.content.Context
import com.bytedance.retrofit2.w
import com.lm.components.network.config.InitManager
import com.lm.components.network.config2.NetConfig
import com.lm.components.network.config2.NetConfigImpl
import com.lm.components.network.config2.UrlConfig
import com.lm.components.network.download.SafeDownloader
import com.lm.components.network.network.Cancelable
import com.lm.components.network.network.NetworkService
import com.lm.components.network.network.NetworkServiceImpl
import org.json.JSONObject
import java.io.IOException
import java.io.InputStream

internal class NetworkContext() : NetworkService {
    // ------------- 单例构建 start -------------
    companion object {
        /**
         * Built on the first getInstance call under a lock, so concurrent first callers all
         * receive the same instance.
         */
        private val instanceHolder: NetworkContext by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { NetworkContext() }

        fun getInstance(): NetworkContext {
            return instanceHolder
        }
    }
    // ------------- 单例构建 end -------------

    private lateinit var commonParams: CommonParams
    /**
     * Stays null until init assigns it.
     */
    private var appContext: Context? = null
    /**
     * Copied from commonParams.netWorkUrlConfig on each init and readable outside, but only this
     * class can set it.
     */
    lateinit var netWorkUrlConfig: UrlConfig
        private set
    /**
     * Created together with the singleton, so it is available before init.
     */
    private val netConfig: NetConfig = NetConfigImpl()

    /**
     * All four collaborators stay null until init, which throws if any is still null after reading
     * them.
     */
    private var dataReport: EventReporter? = null
    private var device : CommonParamsProvider? = null
    private var log: Logger? = null
    private var monitor: EventMonitor? = null

    fun getCommonParams(): CommonParams = commonParams

    fun getAppContext(): Context? = appContext

    fun getNetConfig(): NetConfig = netConfig

    fun getDataReport(): EventReporter? = dataReport

    fun getDevice(): CommonParamsProvider? = device

    fun getLog(): Logger? = log

    fun getMonitor(): EventMonitor? = monitor

    /**
     * Both helpers are constructed along with the singleton, before init has run.
     */
    private val requestHelper = SafeDownloader()
    private val networkService = NetworkServiceImpl()

    // ------------- 公共依赖项校验 start -------------
    private fun checkDependencies() {
        // Throws on the first missing collaborator in this order, so the message names only that
        // one.
        checkDataReport()
        checkDevice()
        checkLog()
        checkMonitor()
    }

    /**
     * Stays null until the first init, and later init calls leave the first instance in place.
     */
    var initManager: InitManager? = null
        private set

    private fun checkDataReport() {
        if (dataReport == null)
            throw RuntimeException("请通过 IDependencyComponent 注入 IDataReport 实例")
    }

    private fun checkDevice() {
        if (device == null)
            throw RuntimeException("请通过 IDependencyComponent 注入 IDevice 实例")
    }

    private fun checkLog() {
        if (log == null)
            throw RuntimeException("请通过 IDependencyComponent 注入 ILog 实例")
    }

    private fun checkMonitor() {
        if (monitor == null)
            throw RuntimeException("请通过 IDependencyComponent 注入 IMonitor 实例")
    }

    private fun checkCommonParams() {
        // An appID of 0 counts as unset. For example, params with appID 0 make init throw
        // IllegalArgumentException after the new values have already been stored.
        if (commonParams.appID == 0)
            throw IllegalArgumentException("must set commonParams appID")
        if (commonParams.channelName.isEmpty())
            throw IllegalArgumentException("must set commonParams channelName")
        if (commonParams.netWorkUrlConfig == null)
            throw IllegalArgumentException("must set commonParams netWorkUrlConfig")
        if (commonParams.commonParamsJson.isEmpty())
            throw IllegalArgumentException("must set commonParams commonParamsJson")
    }
    // ------------- 公共依赖校验项 end -------------

    override fun getString(
        timeoutMs: Int,
        url: String,
        needCommonParams: Boolean,
        requestHeaders: Map<String, String>?
    ): w<String>? {
        // Same request as get below with the timeout first; each overload maps straight onto a
        // networkService call.
        return networkService.get(timeoutMs, url, needCommonParams, requestHeaders)
    }

    override fun postJson(
        url: String,
        postParams: JSONObject,
        retryCount: Int
    ): w<String>? {
        return networkService.postJson(url, postParams, retryCount)
    }

    override fun postJson(
        url: String,
        postParams: JSONObject,
        needCommonParams: Boolean, requestHeaders: Map<String, String>?,
        cancelables: Array<Cancelable?>?,
        timeoutMs: Int
    ): w<String>? {
        // The service receives a fresh mutable copy of the headers, so any entries it adds never
        // reach the caller's map.
        return networkService.postJson(url, postParams, needCommonParams, requestHeaders?.toMutableMap(), cancelables, timeoutMs)
    }

    override fun get(
        url: String,
        needCommonParams: Boolean,
        requestHeaders: Map<String, String>?,
        timeoutMs: Int
    ): w<String>? {
        return networkService.get(url, needCommonParams, requestHeaders, timeoutMs)
    }

    override fun simpleGet(
        url: String,
        timeoutMs: Int
    ): w<String>? {
        // Only url and timeout reach the service; no common-parameter flag or headers are passed.
        return networkService.get(url, timeoutMs)
    }

    override fun postForm(
        needCommonParams: Boolean,
        url: String,
        queryMap: Map<String, String>,
        fieldMap: Map<String, String>,
        requestHeaders: Map<String, String>?,
        cancelables: Array<Cancelable?>?,
        timeoutMs: Int
    ): w<String>? {
        // queryMap and requestHeaders go out as mutable copies, while fieldMap is passed as given.
        return networkService.postForm(needCommonParams, url, queryMap.toMutableMap(), fieldMap, requestHeaders?.toMutableMap(), cancelables, timeoutMs)
    }

    override fun postBytes(
        needCommonParams: Boolean,
        url: String,
        queryMap: Map<String, String>,
        data: ByteArray,
        requestHeaders: Map<String, String>?,
        cancelables: Array<Cancelable?>?,
        timeoutMs: Int
    ): w<String>? {
        // Maps onto networkService.postBody; only queryMap is copied, and the headers pass through
        // unchanged.
        return networkService.postBody(needCommonParams, url, queryMap.toMutableMap(), data, requestHeaders, cancelables, timeoutMs)
    }

    @Throws(IOException::class)
    override fun postMultipart(
        needCommonParams: Boolean,
        url: String,
        queryMap: Map<String, String>,
        partMap: Map<String, com.bytedance.retrofit2.d.h>,
        requestHeaders: Map<String, String>?,
        cancelables: Array<Cancelable?>?,
        timeoutMs: Int
    ): w<String>? {
        // queryMap and partMap are passed as fresh mutable copies, and any IOException from the
        // service propagates to the caller.
        return networkService.postMultiPart(needCommonParams, url, queryMap.toMutableMap(), partMap.toMutableMap(), requestHeaders, cancelables, timeoutMs)
    }

    override fun postFormSync(
        url: String,
        fieldMap: Map<String, String>,
        timeoutMs: Int
    ): w<String>? {
        // Synchronous form post without a common-parameter flag, headers or cancelables.
        return networkService.postForm(url, fieldMap, timeoutMs)
    }

    override fun postJsonWithCallback(
        timeoutMs: Int, url: String,
        postParams: JSONObject,
        needCommonParams: Boolean, requestHeaders: Map<String, String>?,
        cancelables: Array<Cancelable?>?,
        listener: NetworkService.ResponseListener<String>
    ) {
        // Returns nothing, and the result arrives through listener; here the headers are passed
        // uncopied.
        networkService.postJson(
            timeoutMs,
            url,
            postParams,
            needCommonParams,
            requestHeaders,
            cancelables,
            listener
        )
    }

    /**
     * May be called more than once. Each call overwrites the context, params, URL config and
     * collaborators, then validates again. The InitManager built on the first call, from that
     * call's commonParamsJson and callback, is kept.
     */
    internal fun init(contextApp: Context, commonParams: CommonParams, dependencyComponent: DependencyComponent) {
        appContext = contextApp
        this.commonParams = commonParams
        netWorkUrlConfig = commonParams.netWorkUrlConfig

        dataReport = dependencyComponent.getDataReport()
        device = dependencyComponent.getDevice()
        log = dependencyComponent.getLog()
        monitor = dependencyComponent.getMonitor()

        // Validation runs after assignment, so on failure the new values stay stored while the
        // exception propagates to the caller.
        checkDependencies()
        checkCommonParams()
        // Reached only once the checks pass, so log is non-null here.
        log?.d("yxcore-yxnetwork-NetworkManager", "initInternal NetworkManager.netWorkUrlConfig $netWorkUrlConfig")
        // 只在首次初始化时创建
        if (initManager == null) {
            log?.d("yxcore-yxnetwork-NetworkManager", "initInternal NetworkManager InitManager")
            // Takes the JSON string and the optional NetworkOptions callback from the params
            // passed to this first call.
            initManager = InitManager(commonParams.commonParamsJson, commonParams.netWorkCallback)
        }
    }

    override fun getAsync(
        url: String,
        listener: NetworkService.ResponseListener<String>,
        timeoutMs: Int
    ) {
        // The asynchronous variants return Unit and report through listener; they take no
        // common-parameter flag or headers.
        networkService.get(url, listener, timeoutMs)
    }

    override fun postFormAsync(
        url: String,
        fieldMap: Map<String, String>,
        listener: NetworkService.ResponseListener<String>,
        timeoutMs: Int
    ) {
        // Form-post counterpart of getAsync, sending fieldMap as given.
        networkService.postForm(url, fieldMap, listener, timeoutMs)
    }

    override fun postJsonAsync(
        url: String,
        postParams: JSONObject,
        listener: NetworkService.ResponseListener<String>, timeoutMs: Int
    ) {
        // JSON-post counterpart of getAsync, sending postParams as given.
        networkService.postJson(url, postParams, listener, timeoutMs)
    }

    @Deprecated("")
    override fun downloadResponse(
        url: String,
        requestHeaders: Map<String, String>
    ): w<com.bytedance.retrofit2.d.g>? {
        // The deprecated downloads go through SafeDownloader instead of networkService, and the
        // headers map is required.
        return requestHelper.fetchResponse(url, requestHeaders)
    }

    @Deprecated("")
    override fun downloadStream(
        url: String,
        requestHeaders: Map<String, String>
    ): InputStream? {
        // Returns the stream from SafeDownloader, which may be null according to the return type.
        return requestHelper.fetchStream(url, requestHeaders)
    }
}
