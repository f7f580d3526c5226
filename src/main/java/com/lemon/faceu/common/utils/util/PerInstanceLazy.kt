/*
 * Property delegate that lazily computes one value per receiver and property with the factory,
 * keeping it in the shared propertyValues store; setValue overwrites it.
 */
package com.lemon.faceu.common.utils.util

import com.bytedance.frameworks.apm.trace.MethodCollector
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PerInstanceLazy<in T : Any, R>(private val valueFactory: (T) -> R) : ReadWriteProperty<T, R> {
    init {
        MethodCollector.i(78184)
        MethodCollector.o(78184)
    }

    private fun storeValue(thisRef: T, property: KProperty<*>, value: Any, onlyIfAbsent: Boolean) {
        MethodCollector.i(78181)
        val innerMap = propertyValues.get(thisRef) ?: ConcurrentHashMap()
        // Adopts an inner map another thread installed first, so both write to the same map.
        val curMap = propertyValues.putIfAbsent(thisRef, innerMap) ?: innerMap
        if (onlyIfAbsent) {
            curMap.putIfAbsent(property, value)
        } else {
            curMap.put(property, value)
        }
        MethodCollector.o(78181)
    }

    private fun computeValue(thisRef: T): Any {
        MethodCollector.i(78180)
        val value = valueFactory(thisRef)
        // ConcurrentHashMap rejects null values, so a null result is stored as nullSentinel and
        // also cached, keeping the factory from running again.
        val ret = value ?: nullSentinel
        MethodCollector.o(78180)
        return ret
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): R {
        MethodCollector.i(78183)
        var value = propertyValues.get(thisRef)?.get(property)
        if (value == null) {
            value = computeValue(thisRef)
            storeValue(thisRef, property, value, true)
            // Racing readers may each run the factory, but putIfAbsent keeps the first stored
            // value and this re-read returns it to all of them.
            value = propertyValues.get(thisRef)?.get(property) ?: value
        }
        val ret = if (value === nullSentinel) null else value
        MethodCollector.o(78183)
        return ret as R
    }

    override fun setValue(thisRef: T, property: KProperty<*>, value: R) {
        MethodCollector.i(78182)
        storeValue(thisRef, property, value ?: nullSentinel, false)
        MethodCollector.o(78182)
    }
}
