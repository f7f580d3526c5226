package foundation.common.task

/**
 * A unit of work the task executor runs; the id keys it among the running tasks.
 */
interface Task : Runnable {
    val id: String
}
