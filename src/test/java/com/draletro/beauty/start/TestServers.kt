package com.draletro.beauty.start

import servers.crawl.CrawlServer
import servers.effect.EffectServer
import servers.feedback.FeedbackServer
import servers.globalconfig.GlobalConfigServer
import servers.hdface.HdFaceServer
import servers.settings.SettingsServer
import servers.subscribe.SubscribeServer
import java.io.File

/**
 * Starts the server replacements of stubs/servers for a test and points the app at them: each
 * start sets the host setting (a system property) the app reads that server's host from, and
 * [stopAll] stops every server started here and clears those settings. The settings server speaks
 * HTTPS with the one test key pair in servers/keys (localhost.p12), which the JVM trusts through
 * the trust store beside it.
 */
object TestServers {
    private const val KEYS = "/com/draletro/beauty/start/servers/keys"
    private const val PASSWORD = "changeit"

    private val started = ArrayList<Pair<String?, () -> Unit>>()

    /** The test resource (file or folder) at this class-path name. */
    fun resource(path: String): File = File(TestServers::class.java.getResource(path)!!.toURI())

    fun settings(dataDir: File): SettingsServer {
        System.setProperty("javax.net.ssl.trustStore", resource("$KEYS/trust.p12").path)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        val server = SettingsServer(dataDir, resource("$KEYS/localhost.p12"), PASSWORD.toCharArray())
        return hosted("settings.host", server.start(), server) { server.stop() }
    }

    fun feedback(dataDir: File): FeedbackServer =
        FeedbackServer(dataDir).let { hosted("feedback.host", it.start(), it) { it.stop() } }

    fun hdFace(dataDir: File): HdFaceServer =
        HdFaceServer(dataDir).let { hosted("hdface.host", it.start(), it) { it.stop() } }

    fun subscribe(dataDir: File): SubscribeServer =
        SubscribeServer(dataDir).let { hosted("subscribe.host", it.start(), it) { it.stop() } }

    fun effect(dataDir: File): EffectServer =
        EffectServer(dataDir).let { hosted("effect.host", it.start(), it) { it.stop() } }

    fun crawl(dataDir: File): CrawlServer =
        CrawlServer(dataDir).let { hosted("crawl.host", it.start(), it) { it.stop() } }

    /** The app finds this one through its remote settings (beauty_me_api_domain), not a host setting. */
    fun globalConfig(dataDir: File): GlobalConfigServer =
        GlobalConfigServer(dataDir).let { hosted(null, it.start(), it) { it.stop() } }

    fun stopAll() {
        started.asReversed().forEach { (property, stop) ->
            stop()
            if (property != null) System.clearProperty(property)
        }
        started.clear()
    }

    private fun <T> hosted(property: String?, host: String, server: T, stop: () -> Unit): T {
        if (property != null) System.setProperty(property, host)
        started += property to stop
        return server
    }
}
