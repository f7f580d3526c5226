/*
 * Factory for a write-once, non-null property delegate.
 */
package com.mimenix.infrastructure.lazy

import kotlin.properties.ReadWriteProperty

object LazyDelegates {
    fun <T: Any> notNull(): ReadWriteProperty<Any?, T> = NotNullDelegate()
}
