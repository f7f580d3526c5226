/*
 * Reuses byte arrays under the pool's lock, handing back any cached array at least as large as
 * requested.
 */
package com.lemon.media.base.util

import java.util.LinkedList

class ByteArrayPool {
    private val bufferCache = LinkedList<ByteArray>()

    fun get(size: Int): ByteArray {
        val buffer = synchronized(this) {
            // The first large-enough buffer is returned, so a caller may get an array bigger than
            // `size` and must track its own length.
            val index = bufferCache.indexOfFirst { it.size >= size }
            if (index >= 0) {
                bufferCache.removeAt(index)
            } else {
                null
            }
        }
        return buffer ?: ByteArray(size)
    }

    fun recycle(buffer: ByteArray) {
        synchronized(this) {
            bufferCache.push(buffer)
        }
    }
}
