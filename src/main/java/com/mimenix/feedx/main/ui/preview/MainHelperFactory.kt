package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.main.MainHelper

/**
 * Builds a new MainHelper on each call, with no caching.
 */
internal object MainHelperFactory : () -> MainHelper {
    override fun invoke(): MainHelper {
        return MainHelper()
    }
}
