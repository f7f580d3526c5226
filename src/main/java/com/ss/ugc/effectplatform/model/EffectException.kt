package com.ss.ugc.effectplatform.model

/**
 * Why an effect request failed: an error code, with the message and cause when there are any.
 */
class EffectException(
    val errorCode: Int,
    msg: String? = null,
    val exception: Exception? = null
) : Exception(msg ?: exception?.message ?: "effect error $errorCode", exception)
