package com.lm.components.bridge.impl

import android.app.Application
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HostWhiteListFilterTest {

    @Test
    fun listedHostsAndTheirSubdomainsPassOthersDoNot() {
        val filter = HostWhiteListFilter()
        filter.whiteHosts.add("example.com")

        assertTrue(filter.mr("https://example.com/page"))
        assertTrue(filter.mr("https://m.example.com/page"))
        assertFalse(filter.mr("https://badexample.com/page"))
        assertFalse(filter.mr("file:///sdcard/page.html"))
    }

    @Test
    fun anEmptyListLetsEveryWebPagePass() {
        assertTrue(HostWhiteListFilter().ad("https://any.example/page"))
    }
}
