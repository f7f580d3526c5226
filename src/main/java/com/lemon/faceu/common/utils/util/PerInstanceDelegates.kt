package com.lemon.faceu.common.utils.util

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.utils.collection.KeyedStore
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KProperty

/**
 * Maps each owner instance to its property-to-value map, shared by every PerInstanceLazy delegate.
 */
@JvmField
val propertyValues = KeyedStore<Any, ConcurrentHashMap<KProperty<*>, Any>>()

// Stands in for a null value so that it can be kept in the maps
val nullSentinel = Any()

/**
 * Entry point for declaring a per-instance lazy property.
 */
fun <T : Any, R> create(valueFactory: (T) -> R): PerInstanceLazy<T, R> {
    MethodCollector.i(78185)
    val ret = PerInstanceLazy(valueFactory)
    MethodCollector.o(78185)
    return ret
}
