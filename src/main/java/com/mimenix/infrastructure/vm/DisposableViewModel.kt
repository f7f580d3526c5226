/*
 * Base view model that also acts as a coroutine scope. When it is cleared, it cancels its
 * coroutines and disposes its held disposables before the framework's own clearing runs.
 */
package com.mimenix.infrastructure.vm

import androidx.lifecycle.ViewModel
import io.reactivex.a.a_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.bg
import kotlinx.coroutines.cz

abstract class DisposableViewModel : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext = bg.dKI().plus(cz.c(null, 1, null))
    private val disposables: a_2 = a_2()

    override fun onCleared() {
        // Cancelling this Job stops every coroutine launched in this scope. A context without a
        // Job skips the cancel.
        val job = coroutineContext[Job]
        if (job != null) {
            job.cancel()
        }
        disposables.dispose()
        super.onCleared()
    }
}
