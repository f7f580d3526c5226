package foundation.common.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs posted work later on one background thread, in the order it was posted.
 */
object ThreadHelper {

    private val worker: ExecutorService = Executors.newSingleThreadExecutor()

    fun post(runnable: Runnable) {
        worker.execute(runnable)
    }
}
