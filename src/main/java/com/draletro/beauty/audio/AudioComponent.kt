package com.draletro.beauty.audio

import android.content.Context

/**
 * These are host-supplied services; pass one to AudioEnvironment.setHost before getHost, logger or
 * AudioReporter are used.
 */
interface AudioComponent {

    fun getAudioProcessor(): MusicResourceProvider

    fun getLogger(): AudioLogger2

    fun getTracker(): EventTracker
    fun getFetcher():UrlFetcher

    fun getViewFactory(): ViewFactory

    val appId: String

    val channel: String

    val linkConfig: RealLinkConfig

    val isDebugMode: Boolean

    val context: Context

}
