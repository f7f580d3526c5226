package com.ss.ugc.effectplatform.model

/**
 * Base of the effect platform's server answers: a status code (0 is success), a message and the
 * payload of type T. checkValue tells whether the answer can be used.
 */
abstract class BaseEffectResponse<T> {
    abstract fun getStatusCode(): Int

    abstract fun getResponseMessage(): String?

    abstract fun getResponseData(): T?

    fun checkStatusCode(): Boolean = getStatusCode() == 0

    open fun checkValue(): Boolean = checkStatusCode() && getResponseData() != null
}
