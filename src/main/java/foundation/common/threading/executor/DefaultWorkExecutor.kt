package foundation.common.threading.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The executor used when none is given: a cached thread pool, so tasks never wait on each other.
 */
class DefaultWorkExecutor : WorkExecutor {

    private val pool: ExecutorService = Executors.newCachedThreadPool()

    override fun execute(runnable: Runnable) {
        pool.execute(runnable)
    }
}
