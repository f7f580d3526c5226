package com.lemon.faceu.common.network

import android.app.Application
import android.content.Context
import com.lm.components.network.CommonParams
import com.lm.components.network.CommonParamsProvider
import com.lm.components.network.DependencyComponent
import com.lm.components.network.EventMonitor
import com.lm.components.network.EventReporter
import com.lm.components.network.Logger
import com.lm.components.network.NetworkContext
import com.lm.components.network.config2.UrlConfig
import com.lm.components.network.sign.HeaderSigner
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpClientTest {

    private lateinit var server: HttpServer
    private val received = ConcurrentHashMap<String, String>()

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/api") { exchange ->
            exchange.requestHeaders.forEach { (name, values) -> received[name.lowercase()] = values.first() }
            received["query"] = exchange.requestURI.query ?: ""
            val body = "pong".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        val context: Context = RuntimeEnvironment.getApplication()
        NetworkContext.getInstance().init(context, params(), Dependencies)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun aRequestCarriesTheSignedIdentityHeadersAndReturnsTheBody() {
        val url = "http://localhost:${server.address.port}/api/ping?a=1"

        val response = HttpClient.getInstance().requestWithMethod(-1, url, false, mapOf("x-caller" to "test"))

        assertEquals("pong", response!!.akK())
        assertEquals("a=1", received["query"])
        assertEquals("test", received["x-caller"])
        assertEquals("did-1", received["hdr-tdid"])
        assertEquals("iid-1", received["hdr-tiid"])
        assertEquals("googleplay", received["ch"])
        val deviceTime = received["hdr-device-time"]!!
        assertEquals(HeaderSigner.sign("android", "270536704", deviceTime, "did-1", "iid-1", "ssid-1"), received["hdr-sign"])
        assertTrue(received.containsKey("hdr-sign-ver"))
    }

    private fun params() = CommonParams(
        1372, "app", "googleplay", "410", "4.1.0", "41000", "410", "en", "android", "29", "270536704",
        "pseudo-1", "ssid-1", "US", "gpu", "{}", emptyMap(),
        UrlConfig("example.test", "api.example.test", "api", "dns.example.test", "log.example.test", "boe.example.test", arrayOf()),
        null
    )

    private object Dependencies : DependencyComponent {
        override fun getDataReport() = object : EventReporter {
            override fun reportEvent(context: Context, category: String, tag: String, label: String, value: Long, extValue: Long, extJson: JSONObject) {}
            override fun reportPage(context: Context, category: String, tag: String) {}
            override fun reportWithHeaders(tag: String, stringObjectMap: Map<String, String>) {}
        }

        override fun getDevice() = object : CommonParamsProvider {
            override fun tryWaitDeviceInit() {}
            override fun getInstallId() = "iid-1"
            override fun getServerDeviceId() = "did-1"
            override fun getUserId() = "uid-1"
            override fun getSSIDs(idmap: MutableMap<String, String>) {}
            override fun initDevice(context: Context, extraParams: JSONObject) {}
            override fun putCommonParams(params: MutableMap<String, String>, noDelay: Boolean) {}
            override fun addCommonParams(url: String, noMap: Boolean) = url
        }

        override fun getLog() = object : Logger {
            override fun i(tag: String, msg: String) {}
            override fun d(tag: String, msg: String) {}
            override fun w(tag: String, msg: String, e: Throwable) {}
            override fun e(tag: String, msg: String) {}
        }

        override fun getMonitor() = object : EventMonitor {
            override fun sendEvent(duration: Long, sendTime: Long, api: String?, hostName: String?, tag: String?, httpStatus: Int, netType: Int, extra: JSONObject?) {}
            override fun monitorLogSend(logType: String?, extra: JSONObject?) {}
            override fun getLogTypeSwitch(logType: String?) = false
            override fun sendMetric(duration: Long, sendTime: Long, api: String?, hostName: String?, tag: String?, httpStatus: Int, netType: Int, extra: JSONObject?) {}
        }
    }
}
