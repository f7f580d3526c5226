package com.ss.android.ad.splash

import android.app.Application
import com.ss.android.ad.splash.core.GlobalInfo
import com.ss.android.ad.splash.core.track.TrackUrlResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.AbstractExecutorService
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashAdSdkTest {

    /** Runs every task on the calling thread. */
    private val direct = object : AbstractExecutorService() {
        override fun execute(command: Runnable) = command.run()
        override fun shutdown() {}
        override fun shutdownNow(): MutableList<Runnable> = mutableListOf()
        override fun isShutdown() = false
        override fun isTerminated() = false
        override fun awaitTermination(timeout: Long, unit: TimeUnit) = true
    }

    private class Network(var status: Int) : SplashNetWork {
        val sent = ArrayList<String>()
        override fun loadAdMessage(url: String, userAgent: String?): SplashAdResponse? = null
        override fun sendSplashAckUrl(url: String, method: Int, header: HashMap<String, String>?, data: JSONObject?): SplashAdResponse? = null
        override fun downloadFile(url: String, savePath: String, downloadExtras: DownloadExtras) = false
        override fun downloadAdExtra(downloadExtras: DownloadExtras) = false
        override fun sendStockUrl(trackUrl: String): SplashAdResponse? = null
        override fun sendTrackUrl(trackUrl: String): TrackUrlResponse {
            sent.add(trackUrl)
            return TrackUrlResponse.Builder().setStatusCode(status).setUserAgent("ua").build()
        }
    }

    @Test
    fun failedTrackUrlsAreResentOnceANetworkIsSet() {
        val context = RuntimeEnvironment.getApplication()
        SplashAdFactory.init(context, SplashAdInitConfig.Builder().setEnableSDK(true).build())
        GlobalInfo.setTrackDispatcher(direct)
        val manager = SplashAdFactory.getSplashAdManager(context)
        val down = Network(500)
        manager.setNetWork(down)

        GlobalInfo.onTrack(1L, "extra", listOf("https://t/1", "https://t/2"), 1)
        assertEquals(listOf("https://t/1", "https://t/2"), down.sent)

        // Setting a working network resends what failed, and only once.
        val up = Network(200)
        manager.setNetWork(up)
        assertEquals(setOf("https://t/1", "https://t/2"), up.sent.toSet())
        val again = Network(200)
        manager.setNetWork(again)
        assertEquals(0, again.sent.size)

        // No ad was ever fetched, so there is nothing to show.
        assertFalse(manager.hasSplashAdNow())
        assertNull(manager.splashAdNative.setActionListener(object : SplashAdActionListener {
            override fun onSplashViewPreDraw(duration: Long, url: String?) {}
            override fun onSplashAdClick(splashAdView: android.view.View?, splashAdInfo: SplashAdInfo) {}
            override fun onSplashAdEnd(splashAdView: android.view.View?) {}
        }).getSplashAdView(context))
    }
}
