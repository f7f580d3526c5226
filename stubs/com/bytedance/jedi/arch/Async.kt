/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): the
 * state of an asynchronous request kept in a view model state.
 */
package com.bytedance.jedi.arch

sealed class Async<out T>(val complete: Boolean, val shouldLoad: Boolean) {
    /** The value of a successful request, else null. */
    open operator fun invoke(): T? = null
}

object Uninitialized : Async<Nothing>(complete = false, shouldLoad = true)

class Loading<out T> : Async<T>(complete = false, shouldLoad = false) {
    override fun equals(other: Any?) = other is Loading<*>
    override fun hashCode() = 1
}

data class Success<out T>(val value: T) : Async<T>(complete = true, shouldLoad = false) {
    override operator fun invoke(): T = value
}

data class Fail<out T>(val error: Throwable) : Async<T>(complete = true, shouldLoad = true)

/** Loading, Success and Fail under the names some of the feed's files use. */
typealias i<T> = Loading<T>
typealias s<T> = Success<T>
typealias c<T> = Fail<T>
