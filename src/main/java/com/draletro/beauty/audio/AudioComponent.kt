package com.draletro.beauty.audio

import android.content.Context

/**
 * These are host-supplied services; pass one to AudioEnvironment.setHost before getHost, logger or
 * AudioReporter are used.
 */
interface AudioComponent {

    fun getAudioProcessor(): MusicResourceProvider

    fun getLogger(): AudioLog

    fun getTracker(): EventTracker
    fun getFetcher():UrlFetcher

    fun getViewFactory(): ViewFactory

    val appId: String

    val channel: String

    val linkConfig: RealLinkConfig

    val isDebugMode: Boolean

    val context: Context

    /**
     * The link download tab is left out when no real-link service is configured.
     */
    fun isLinkDownloadDisabled(): Boolean = linkConfig.urlGetRealLink.isEmpty()

    /**
     * The import page starts as music extraction from a video rather than as link download.
     */
    fun isExtractMusic(): Boolean = isLinkDownloadDisabled()

}
