package com.draletro.beauty.logupload

import java.util.UUID

/**
 * Produces random UUID strings with the hyphens removed, 32 hex characters.
 */
object UuidUtils {
    fun generateId(): String {
        val uuid = java.util.UUID.randomUUID().toString()
        return uuid.replace("-", "")
    }
}
