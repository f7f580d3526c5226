package com.ss.android.adwebview

import android.app.Application
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebView4AdTest {

    @Test
    fun aViewWhoseSdkIsNotSetUpStillLoadsAndResumes() {
        // No initializer factory is set, so the view is built without its JS bridge.
        val view = WebView4Ad(RuntimeEnvironment.getApplication())
        view.loadAd(WebView4Ad.WebViewParams.create("https://example.com/landing.html", 7L, "{}"))
        view.resumeAd()
    }
}
