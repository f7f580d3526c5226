/*
 * Holds a single non-null value that must be set before it is read. Reading it unset throws, and
 * setting it a second time throws.
 */
package com.lemon.media.base.property

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NotNullSingleValueVar<T> : ReadWriteProperty<Any?, T> {
    private var value: T? = null

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // A stored null counts as unset, so assigning null does not lock the value.
        if (this.value != null) {
            throw IllegalStateException("${property.name} is already initialized!")
        }
        this.value = value
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("${property.name} is not initialized!")
    }
}
