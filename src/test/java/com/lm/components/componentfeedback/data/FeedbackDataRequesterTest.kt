package com.lm.components.componentfeedback.data

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.Message
import com.lm.components.componentfeedback.FeedbackComponent
import com.lm.components.componentfeedback.FeedbackComponentConfig
import com.lm.components.componentfeedback.api.ImageLoader
import com.lm.components.componentfeedback.api.ListFetcherApi
import com.lm.components.componentfeedback.api.LoggerApi
import com.lm.components.componentfeedback.api.ThreadRunnerApi
import com.ss.android.ad.util.WeakHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackDataRequesterTest {

    private val queries = mutableListOf<Map<String, String>>()
    private val messages = mutableListOf<Message>()
    private val listener = WeakHandler.MessageListener { messages.add(Message.obtain(it)) }

    private fun configWith(answer: String) = object : FeedbackComponentConfig {
        override val feedbackUrl = "http://127.0.0.1/"
        override val versionTag = "1.0-android"
        override val avatarResId = 0
        override val context: Context = RuntimeEnvironment.getApplication()
        override fun createListFetcher() = object : ListFetcherApi {
            override fun fetchFeedbackList(appId: Int, params: Map<String, String>): String {
                queries.add(params)
                return answer
            }
        }
        override fun createImageLoader() = object : ImageLoader {
            override fun loadImage(url: String, callback: ImageLoader.LoadCallback) {}
        }
        override fun createLogger() = object : LoggerApi {
            override fun i(tag: String, message: String) {}
            override fun w(tag: String, message: String) {}
            override fun e(tag: String, message: String) {}
        }
        override fun createThreadRunner() = object : ThreadRunnerApi {
            override fun execute(thread: ThreadRunnerApi.BackgroundTask) = thread.run()
        }
    }

    private fun request(type: Int, answer: String): FeedbackRequest {
        FeedbackComponent.setFeedbackConfig(configWith(answer))
        val request = FeedbackRequest("app-android", 0, 0, -1, 1, type)
        FeedbackDataRequester(WeakHandler(listener), RuntimeEnvironment.getApplication(), request).start()
        shadowOf(Looper.getMainLooper()).idle()
        return request
    }

    @Test
    fun aLatestRequestStoresTheServersItemsAndAnswersThemWithTheTips() {
        val request = request(
            1, """{"message":"success","has_more":false,
                "data":[{"id":5,"content":"hi","pub_date":100,"type":1},{"id":0,"content":"no id"}],
                "default_item":{"id":9,"content":"tip"}}"""
        )

        assertEquals("app-android", queries[0]["appkey"])
        assertEquals("50", queries[0]["count"])
        assertEquals(10, messages.last().what)
        assertEquals(listOf("hi"), request.data.filter { it.type != 2 }.map { it.content })
        assertEquals(listOf("tip"), request.defaultItems.map { it.content })
    }

    @Test
    fun aRefusedAnswerIsReportedAsAFailure() {
        request(1, """{"message":"error","data":{"name":"session_expired"}}""")

        assertEquals(11, messages.last().what)
        assertEquals(18, messages.last().arg1)
    }

    @Test
    fun aRefusedAnswerWithoutDataIsReportedAsARefusal() {
        request(1, """{"message":"error"}""")

        assertEquals(11, messages.last().what)
        assertEquals(18, messages.last().arg1)
    }
}
