/*
 * Logs a video download progress value at info level under the preview fragment tag.
 */
package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.FeedLogger
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.downloadProgressLogger(progress: Int) {
    FeedLogger.i("FeedPreviewFragment", "download video progress: $progress")
}
