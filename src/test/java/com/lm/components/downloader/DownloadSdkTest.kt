package com.lm.components.downloader

import android.app.Application
import com.lm.components.core.bridge.CoreEventReporter
import com.lm.components.core.init.NetworkInitTask
import com.lm.components.network.CommonParams
import com.lm.components.network.NetworkContext
import com.lm.components.network.config2.UrlConfig
import com.sun.net.httpserver.HttpServer
import com.ss.android.socialbase.downloader.model.DownloadInfo
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadSdkTest {

    private lateinit var server: HttpServer
    private val body = ByteArray(50_000) { (it % 251).toByte() }
    private var callerHeader: String? = null

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/res") { exchange ->
            callerHeader = exchange.requestHeaders.getFirst("x-caller")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        initDownloads()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun aDownloadReachesItsFileThroughTheNetworkStackAndChecksItsMd5() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dl").path
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        val done = CountDownLatch(1)
        var result: DownloadInfo? = null
        var error: Exception? = null
        var progressed = false
        val url = "http://localhost:${server.address.port}/res/a.bin"

        DownloadSdk.instance.startDownload(url, dir, "a.bin", md5, false, mapOf("x-caller" to "t"), object : DownloadCallback {
            override fun onSuccess(downloadInfo: DownloadInfo?) { result = downloadInfo; done.countDown() }
            override fun onFailed(downloadInfo: DownloadInfo?, e: Exception?) { error = e; done.countDown() }
            override fun onProgress(downloadInfo: DownloadInfo?) { progressed = true }
        })

        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertEquals(null, error)
        assertArrayEquals(body, File(dir, "a.bin").readBytes())
        assertEquals(File(dir, "a.bin").path, result!!.targetFilePath)
        assertEquals(200, result!!.httpStatusCode)
        assertEquals(body.size.toLong(), result!!.totalBytes)
        assertEquals("t", callerHeader)
        assertTrue(progressed)
    }

    companion object {
        /** The network stack (test parameters, example hosts) and the download SDK on the test's application. */
        fun initDownloads() {
            val app: Application = RuntimeEnvironment.getApplication()
            val params = CommonParams(
                1372, "app", "googleplay", "410", "4.1.0", "41000", "410", "en", "android", "29", "270536704",
                "pseudo-1", "ssid-1", "US", "gpu", "{}", emptyMap(),
                UrlConfig("example.test", "api.example.test", "api", "dns.example.test", "log.example.test", "boe.example.test", arrayOf()),
                null
            )
            NetworkContext.getInstance().init(app, params, NetworkInitTask.NetworkComponentFactory())
            DownloadSdk.instance.initialize(object : Logger {
                override fun logMessage(tag: String, message: String) {}
            }, app, CoreEventReporter())
        }
    }
}
