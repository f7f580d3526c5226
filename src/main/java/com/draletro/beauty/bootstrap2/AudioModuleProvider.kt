/*
 * Supplies the audio module with its dependencies and settings. Each getter builds a fresh
 * implementation object on every call, and each property is computed on every read from a
 * constant, the held context or a fixed value.
 */
package com.draletro.beauty.bootstrap2

import android.content.Context
import com.draletro.beauty.audio.AudioComponent
import com.draletro.beauty.audio.AudioLog
import com.draletro.beauty.audio.EventTracker
import com.draletro.beauty.audio.MusicResourceProvider
import com.draletro.beauty.audio.RealLinkConfig
import com.draletro.beauty.audio.UrlFetcher
import com.draletro.beauty.audio.ViewFactory
import com.draletro.beauty.config4.ApiUrlSet
import com.lemon.faceu.common.constants.Constants

internal class AudioModuleProvider(private val myContext: Context) : AudioComponent {

    override fun getAudioProcessor(): MusicResourceProvider = AudioToolsImpl()

    override fun getLogger(): AudioLog = AudioLogImpl()

    override fun getTracker(): EventTracker = AnalyticsImpl()

    override fun getFetcher(): UrlFetcher = MusicNetworkImpl()

    override fun getViewFactory(): ViewFactory = LoadingViewFactoryImpl()

    override val appId: String
        get() = Constants.downloadMusicDir

    /**
     * Built from the held context's files directory: a directory X yields "X/audio/".
     */
    override val channel: String
        get() = context.filesDir.toString() + "/audio/"

    /**
     * Fixed to true for every caller.
     */
    override val isDebugMode: Boolean
        get() = true

    // the first two values keep their defaults
    override val linkConfig: RealLinkConfig
        get() = RealLinkConfig(
            urlGetRealLink = ApiUrlSet.thirdCrawlUrl
        )

    /**
     * Returns the context passed to the constructor, which channel also reads.
     */
    override val context: Context
        get() = myContext
}
