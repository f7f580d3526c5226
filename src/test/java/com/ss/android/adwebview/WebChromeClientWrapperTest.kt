package com.ss.android.adwebview

import android.app.Application
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebChromeClientWrapperTest {

    @Test
    fun aConsoleMessageTheDelegateHandlesIsReportedHandledAndStillReachesTheWrapper() {
        val seen = mutableListOf<String>()
        // AdWebChromeClient reads the page's bridge urls from the three-argument callback.
        val wrapper = object : WebChromeClientWrapper() {
            override fun onConsoleMessage(message: String, lineNumber: Int, sourceID: String) {
                seen.add(message)
            }
        }
        wrapper.setDelegate(object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage) = true
        })
        val message = ConsoleMessage("bytedance://log_event_v3?event=show", "page.html", 3, ConsoleMessage.MessageLevel.LOG)
        assertTrue(wrapper.onConsoleMessage(message))
        assertEquals(listOf("bytedance://log_event_v3?event=show"), seen)
    }
}
