/*
 * An unchecked storage error carrying a message and an optional cause.
 */
package com.lm.components.disk.dm.model

class StorageException(message: String, e: Throwable? = null) : RuntimeException(message, e)
