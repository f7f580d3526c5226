package common.foundation.task

/**
 * One step of a task pipeline: takes the previous step's value and hands on its own.
 */
interface Pipe<I, O> {
    fun process(input: I): O
}
