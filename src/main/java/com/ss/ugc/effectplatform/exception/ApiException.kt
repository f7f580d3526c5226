package com.ss.ugc.effectplatform.exception

/**
 * A server answer whose status code is not 0.
 */
class ApiException(val statusCode: Int, message: String?) : Exception(message)
