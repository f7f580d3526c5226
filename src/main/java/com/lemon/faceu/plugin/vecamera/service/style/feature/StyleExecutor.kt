/*
 * Sends blocks to one lazily created background thread, so tasks run one at a time in submission
 * order. The companion's execute creates the shared instance with double-checked locking and
 * forwards each block to it.
 */
package com.lemon.faceu.plugin.vecamera.service.style.feature

import java.util.concurrent.Executors

class StyleExecutor {
    companion object {
        /**
         * Volatile lets a thread on the unlocked first check see an instance written inside the
         * lock.
         */
        @Volatile
        private var instance: StyleExecutor? = null

        private fun getInstance(): StyleExecutor {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = StyleExecutor()
                    }
                }
            }
            return instance!!
        }

        fun execute(block: () -> Unit) {
            getInstance().execute(block)
        }
    }

    private val executor = Executors.newSingleThreadExecutor()


    fun execute(block: () -> Unit) {
        executor.execute {
            block.invoke()
        }
    }
}
