package foundation.common.concurrent.lock

import java.util.concurrent.locks.ReentrantLock

/**
 * A reentrant lock taken with [acquire] and given back with [release].
 */
class Lock {

    private val lock = ReentrantLock()

    fun acquire() {
        lock.lock()
    }

    fun release() {
        lock.unlock()
    }
}
