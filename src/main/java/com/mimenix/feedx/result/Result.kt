package com.mimenix.feedx.result

/**
 * The outcome of a repository call: Success with its data, or Error with what went wrong.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val exception: Exception) : Result<Nothing>()
}
