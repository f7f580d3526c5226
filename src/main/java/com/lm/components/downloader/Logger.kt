/*
 * Log sink; DownloadController writes each started url and its auto-remove flag here.
 */
package com.lm.components.downloader

interface Logger {
    // 打印日志的方法
    fun logMessage(tag: String, message: String)
}
