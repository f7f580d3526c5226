/*
 * Suspending extension on CoroutineScope that returns at once without doing any work.
 */
package com.mimenix.feedx.main.ui.preview

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.previewCoroutine() {
}
