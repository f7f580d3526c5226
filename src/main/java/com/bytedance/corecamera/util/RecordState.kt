package com.bytedance.corecamera.util

/**
 * Being sealed, a when over its subclasses can be exhaustive without an else branch.
 */
sealed class RecordState<T> {

}

/** A state that carries [value]. */
class WithValue<T>(val value: T) : RecordState<T>()

/** A state without a value. */
object NoValue : RecordState<Nothing>()
