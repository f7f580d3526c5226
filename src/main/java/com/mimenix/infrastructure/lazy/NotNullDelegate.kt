/*
 * Write-once property delegate. Reading before any write throws IllegalStateException naming the
 * property, and so does a second write, so the first value is kept.
 */
package com.mimenix.infrastructure.lazy

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullDelegate<T: Any> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} is not initialized!")
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Null is the only "unset" marker, which works because T excludes null.
        if (this.value != null) {
            throw IllegalStateException("${property.name} is already initialized!")
        }

        this.value = value
    }
}
