/*
 * Passes the result of NetworkStateObserver.getNetworkState() to a caller-supplied callback on
 * every broadcast it receives.
 */
package com.mimenix.infrastructure.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NetworkStateReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        block.invoke(NetworkStateObserver.getNetworkState())
    }

    /**
     * Must be assigned before the first broadcast arrives. Otherwise onReceive throws, because a
     * lateinit property is read before it is set.
     */
    lateinit var block: (Any?) -> Unit
}
