package com.ss.android.adwebview.base.service.download.model

import android.app.Application
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonDownloadInfoTest {

    /** A page's download message without a data object gives an ad with no source: no tag is derived. */
    @Test
    fun aDownloadMessageWithoutDataHasNoEventTag() {
        val info = JsonDownloadInfo()
        info.extractFields(null)
        assertNull(info.getEventTag())
    }
}
