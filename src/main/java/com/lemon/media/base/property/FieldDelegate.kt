/*
 * Backs a delegated property with a value stored per owning object instead of in a field. Reads
 * look up a shared table keyed by the owner and then by the property. On a miss they run the
 * factory and store the result. Writes go into the same table. Null is stored as the `noneValue`
 * sentinel, so a null result is cached rather than recomputed.
 */
package com.lemon.media.base.property

import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FieldDelegate<T : Any, R> constructor(private val valueFactory: (T) -> R?) :
    ReadWriteProperty<T, R?> {
    private fun getValue(thisRef: T): Any {
        val value = valueFactory(thisRef)
        return value ?: noneValue
    }


    private fun setValue(thisRef: T, property: KProperty<*>, value: Any, onlyIfAbsent: Boolean) {
        // Two threads may each build a table here, but putIfAbsent keeps whichever got in first
        // and both then write into that one.
        val table = fields[thisRef] ?: ConcurrentHashMap()
        val put = fields.putIfAbsent(thisRef, table) ?: table
        if (onlyIfAbsent) {
            put.putIfAbsent(property, value)
        } else {
            put[property] = value
        }
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: R?) {
        setValue(thisRef, property, value ?: noneValue, false)
    }

    /**
     * On a miss, the factory result is stored with putIfAbsent and read back, so concurrent first
     * reads return the same stored value.
     */
    override fun getValue(thisRef: T, property: KProperty<*>): R? {
        val table = fields[thisRef]
        val value = table?.get(property) ?: getValue(thisRef).let {
            setValue(thisRef, property, it, true)
            fields[thisRef]?.get(property) ?: it
        }
        return if (value === noneValue) null else value as R
    }
}
