package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.main.CoverShowReporter

/**
 * Builds a new CoverShowReporter on each call, with no caching.
 */
internal object CoverShowReporterFactory : () -> CoverShowReporter {
    override fun invoke(): CoverShowReporter {
        return CoverShowReporter()
    }
}
