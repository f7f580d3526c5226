package com.draletro.beauty.mc.preview.panel.module

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DownloadParamsCacheTest {

    @After
    fun tearDown() {
        DownloadParamsCache.clearLastDownloadParams()
        DownloadParamsCache.setDownloading(false)
    }

    @Test
    fun sameDownloadMatchesResourceAndDownloadingFlagButNotType() {
        DownloadParamsCache.setDownloading(true)
        DownloadParamsCache.setLastDownloadParams(DownloadParamsCache.DownloadParams(70001L, 5))

        assertTrue(DownloadParamsCache.isSameDownload(true, DownloadParamsCache.DownloadParams(70001L, 15)))
        assertFalse(DownloadParamsCache.isSameDownload(false, DownloadParamsCache.DownloadParams(70001L, 5)))
        assertFalse(DownloadParamsCache.isSameDownload(true, DownloadParamsCache.DownloadParams(70002L, 5)))
    }

    @Test
    fun clearedDownloadMatchesNothing() {
        DownloadParamsCache.setDownloading(true)
        DownloadParamsCache.setLastDownloadParams(DownloadParamsCache.DownloadParams(70001L, 5))
        DownloadParamsCache.clearLastDownloadParams()

        assertFalse(DownloadParamsCache.isSameDownload(true, DownloadParamsCache.DownloadParams(70001L, 5)))
    }
}
