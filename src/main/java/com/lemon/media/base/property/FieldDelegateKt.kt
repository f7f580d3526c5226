/*
 * Shared storage for every FieldDelegate and a factory function that takes the initializer as a
 * receiver lambda.
 */
@file:JvmName("FieldDelegateKt")

package com.lemon.media.base.property

import com.lemon.media.base.collection.ConcurrentWeakHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KProperty

/**
 * Owner objects are held as weak keys, so their per-property tables can be dropped with the owner.
 */
internal val fields = ConcurrentWeakHashMap<Any, ConcurrentHashMap<KProperty<*>, Any>>()
val noneValue = Any()

fun <T : Any, R> field(valueFactory: T.() -> R?) = FieldDelegate<T, R>(valueFactory)
