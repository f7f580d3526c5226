package foundation.common.threading.executor

/**
 * Runs work off the caller's thread; the effect platform's task executor hands its tasks here.
 */
interface WorkExecutor {
    fun execute(runnable: Runnable)
}
