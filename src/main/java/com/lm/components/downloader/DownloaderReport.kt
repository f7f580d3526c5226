/*
 * Event sink; DownloadSdk.initialize reports its init step through it.
 */
package com.lm.components.downloader

interface DownloaderReport {
    fun reportEvent(eventName: String, params: Map<String, String>)
}
