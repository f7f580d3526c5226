/*
 * Process-wide entry point holding the shared state that DownloadController reads: context,
 * logger, reporter, Keva settings repo and an optional monitor callback. initialize stores these,
 * initialises the downloader library, opens the settings repo, then reports an init step event.
 * startDownload and cancelDownload only delegate to one DownloadController. Before initialize
 * runs, every getter except getTag returns null, so a download started then gets a null context
 * and auto-remove off.
 */
package com.lm.components.downloader

import android.content.Context
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaBuilder
import com.ss.android.socialbase.downloader.depend.DownloadJsonCallback

class DownloadSdk {
    // sdk应用上下文
    private var context: Context? = null

    private val downloadController: DownloadController = DownloadController()

    // 数据上报
    private var reporter: DownloaderReport? = null

    // 存放配置信息
    private var settingsRepo: Keva? = null

    // 日志tag
    private val TAG: String = "yxcore-yxdownloader-"
    // 日志接口
    private var logger: Logger? = null

    //下载链路监控
    private var monitorDepend: DownloadJsonCallback? = null

    companion object {
        /**
         * Created lazily on first access under a lock, so every caller shares this one instance
         * and its fields.
         */
        val instance: DownloadSdk by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadSdk() }
    }

    /**
     * 初始化Keva配置存储
     */
    private fun setupKeva(context: Context?) {
        // With a null context nothing happens and settingsRepo stays null, which
        // DownloadController reads as auto_remove_callback false.
        context?.let {
            // Keva is given the application context, not the caller's context, before the repo is
            // opened.
            KevaBuilder.getInstance().setContext(it.applicationContext)
            settingsRepo = Keva.getRepo("keva_private_settings", 1)
        }
    }

    /**
     * 初始化sdk
     */
    public fun initialize(
        log: Logger,
        context: Context,
        downloaderReport: DownloaderReport,
        monitorDepend: DownloadJsonCallback? = null,
    ) {
        this.logger = log
        this.context = context
        this.reporter = downloaderReport
        this.monitorDepend = monitorDepend

        // Both setup calls run after the fields are stored; the report comes last, so it is sent
        // only when both calls return without throwing.
        DownloaderInitializer.init(context)
        setupKeva(context)

        this.reporter?.reportEvent("wsp_core_init_step", mapOf("step" to "sdk_downloader_init"))
    }

    /**
     * 开始下载
     */
    public fun startDownload(
        url: String,
        savePath: String,
        fileName: String,
        md5: String?,
        mainThread: Boolean,
        extraHeaders: Map<String, String>,
        callBack: DownloadCallback
    ): Int {
        return downloadController.startDownload(
            url,
            savePath,
            fileName,
            md5,
            mainThread, extraHeaders, callBack
        )
    }

    /**
     * 取消下载
     */
    public fun cancelDownload(
        url: String,
        savePath: String,
        deleteFile: Boolean
    ) {
        downloadController.cancelDownload(url, savePath, deleteFile)
    }

    /**
     * 获取sdk上下文
     */
    fun getContext(): Context? {
        return context
    }

    /**
     * 获取当前settingsRepo
     */
    fun getSettingsRepo(): Keva? {
        return settingsRepo
    }

    /**
     * 获取日志接口
     */
    fun getLogger(): Logger? {
        return logger
    }

    /**
     * 获取日志log的tag
     */
    fun getTag(): String {
        return TAG
    }

    /**
     * 获取下载链路监控
     */
    fun getMonitorDepend(): DownloadJsonCallback? {
        return monitorDepend
    }
}
