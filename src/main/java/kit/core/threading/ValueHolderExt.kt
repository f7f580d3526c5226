package kit.core.threading

import threading.ValueHolder

/** Reads the held value. */
fun <V> ValueHolder<V>.getValue(): V = get()

/** Replaces the held value. */
fun <V> ValueHolder<V>.setValue(value: V) = set(value)
