package com.lemon.faceu.common.download2

import android.app.Application
import com.lm.components.downloader.DownloadSdkTest
import com.sun.net.httpserver.HttpServer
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
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileDownloaderTest {

    private lateinit var server: HttpServer
    private val body = ByteArray(20_000) { (it % 253).toByte() }

    @Before
    fun setUp() {
        server = HttpServer.create(java.net.InetSocketAddress("localhost", 0), 0)
        server.createContext("/res") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        DownloadSdkTest.initDownloads()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun anExtendedListenerHearsTheFileWithTheResponseStats() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dl2").path
        val url = "http://localhost:${server.address.port}/res/b.bin"
        val done = CountDownLatch(1)
        var path: String? = null
        var stats: Map<String, String>? = null
        DownloadManager2.getInstance().download(url, dir, "b.bin", null, object : ExtendedDownloadCallback {
            override fun onProgress(progress: Float) {}
            override fun onDownloadSuccess(url: String, path: String) {}
            override fun onDownloadSuccess(url: String, p: String, code: Int, extra: Map<String, String>) {
                path = p; stats = extra; done.countDown()
            }
            override fun onDownloadFailed(url: String, code: Int, extra: Map<String, String>) { done.countDown() }
        })

        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertArrayEquals(body, File(path!!).readBytes())
        assertEquals("200", stats!!["response_code"])
        assertEquals(body.size.toString(), stats!!["response_size"])
    }

    @Test
    fun anEmptyUrlFailsAtOnceWithAnEmptyMessage() {
        var failed: String? = null
        DownloadManager2.getInstance().download("", "/tmp/x.bin", object : DownloadListener2 {
            override fun onProgress(progress: Float) {}
            override fun onDownloadSuccess(url: String, path: String) {}
            override fun onDownloadFailed(url: String) { failed = url }
        })
        assertEquals("", failed)
    }
}
