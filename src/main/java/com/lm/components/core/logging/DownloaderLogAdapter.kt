package com.lm.components.core.logging

import com.lm.components.log.Logger

/**
 * DownloaderSdk 和 Logger 之间的转换层
 *
 */
internal class DownloaderLogAdapter(private var debug: Boolean) :
    com.lm.components.downloader.Logger {

    /**
     * <p>输出debug信息
     *
     * @param tag     标签
     * @param msg     信息
     */
    override fun logMessage(tag: String, msg: String) {
        // Only debug output is adapted; tag and message pass to Logger unchanged.
        Logger.d(tag, msg)
    }
}
