/*
 * Keeps up to size idle objects in a FIFO queue: take reuses a queued one or builds a new one, and
 * recycle drops nulls and any object beyond the limit.
 */
package com.lemon.dataprovider.panel

import java.util.LinkedList
import java.util.Queue

abstract class ObjectPool<T>(private val size: Int) {
    private val items: Queue<T> = LinkedList()

    protected abstract fun newInstance(): T

    protected abstract fun reuse(t: T): T

    fun recycle(t: T?) {
        t?.let { notNullT ->
            if (items.size < size) {
                items.offer(notNullT)
            }
        }
    }

    fun take(): T {
        return if (items.size == 0) newInstance() else reuse(items.poll())
    }
}
