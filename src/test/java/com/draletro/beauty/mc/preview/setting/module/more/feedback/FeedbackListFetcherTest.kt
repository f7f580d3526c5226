package com.draletro.beauty.mc.preview.setting.module.more.feedback

import com.lm.components.componentfeedback.FeedbackComponent
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.net.InetSocketAddress

class FeedbackListFetcherTest {

    @Test
    fun theFeedbackListIsFetchedWithItsQueryAndItsLinksTurnHttps() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        var query = ""
        server.createContext("/feedback/3/list/") { exchange ->
            query = exchange.requestURI.query ?: ""
            val body = """{"data":[{"image_url":"http://img/1.jpg"}]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://localhost:${server.address.port}"
            FeedbackComponent.setFeedbackConfig(object : com.lm.components.componentfeedback.FeedbackComponentConfig by FeedbackConfig() {
                override val feedbackUrl = url
            })

            val list = FeedbackListFetcher().fetchFeedbackList(1180, mapOf("count" to "20"))

            assertEquals("""{"data":[{"image_url":"https://img/1.jpg"}]}""", list)
            assertEquals(true, query.contains("count=20"))
        } finally {
            server.stop(0)
        }
    }
}
