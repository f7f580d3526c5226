/*
 * Makes upload ids from random UUIDs without hyphens, e.g. 36 characters become 32.
 */
package com.draletro.beauty.webjs.upload

import java.util.UUID

object IdGenerator {
    fun generateUploadId(): String {
        val uuid = UUID.randomUUID().toString()
        return uuid.replace("-","")
    }
}
