/*
 * Keeps one shared broadcast receiver that passes connectivity-change broadcasts on to registered
 * listeners. The instance is built lazily through a private creator object the first time
 * getInstance is called, and the same instance is returned afterward. Listeners go into a plain
 * list and are called in insertion order on each matching broadcast. Each method body is wrapped
 * in paired trace calls that carry the same number.
 */
package com.bytedance.upc.common.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bytedance.frameworks.apm.trace.MethodCollector

class UpcNetChangeManager : BroadcastReceiver() {
    companion object {

        /**
         * Kotlin's lazy, in its default synchronized mode, runs the creator at most once, even
         * when several threads ask for the instance together.
         */
        private val instanceLazy by lazy(UpcNetChangeManagerCreator)

        private fun fetchInstance(): UpcNetChangeManager {
            MethodCollector.i(5598)
            val upcNetChangeManager = instanceLazy
            MethodCollector.o(5598)
            return upcNetChangeManager
        }

        public fun getInstance(): UpcNetChangeManager {
            MethodCollector.i(5599)
            val upcNetChangeManager = fetchInstance()
            MethodCollector.o(5599)
            return upcNetChangeManager
        }
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice per broadcast.
     */
    private val listeners: MutableList<NetworkChangeListener> = ArrayList()

    fun addListener(listener: NetworkChangeListener) {
        listeners.add(listener)
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        MethodCollector.i(5600)
        try {
            // Any other action, or a null intent, is ignored. A throwable from one listener ends
            // the loop, so later listeners miss that broadcast, and the throwable is then
            // swallowed.
            if (intent?.getAction() == "android.net.conn.CONNECTIVITY_CHANGE") {
                for (listener in listeners) {
                    listener.onNetworkChanged()
                }
            }
        } catch (e: Throwable) {
        }
        MethodCollector.o(5600)
    }

    private object UpcNetChangeManagerCreator: Function0<UpcNetChangeManager> {

        override public fun invoke(): UpcNetChangeManager {
            MethodCollector.i(5595)
            val upcNetChangeManager = createInstance()
            MethodCollector.o(5595)
            return upcNetChangeManager
        }

        fun createInstance(): UpcNetChangeManager {
            MethodCollector.i(5596)
            val upcNetChangeManager = UpcNetChangeManager()
            MethodCollector.o(5596)
            return upcNetChangeManager
        }

    }
}
