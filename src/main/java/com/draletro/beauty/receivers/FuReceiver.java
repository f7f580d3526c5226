/*
 * Turns connectivity-change broadcasts into a NetworkStateChangeEvent that carries the current
 * status from NetworkUtils, and posts it on the event bus; boot-completed broadcasts are only
 * logged.
 */
package com.draletro.beauty.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.event.base.EventBus;
import com.draletro.beauty.event.NetworkStateChangeEvent;
import com.lm.components.log.Logger;
import com.lm.components.utils.NetworkUtils;

public class FuReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        MethodCollector.i(84479);
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            NetworkStateChangeEvent networkStateChangeEvent;
            networkStateChangeEvent = new NetworkStateChangeEvent();
            // The status is read from the context when the broadcast arrives rather than from
            // intent extras, so subscribers get the state after the change.
            networkStateChangeEvent.state = NetworkUtils.getNetworkStatus(context);
            Logger.i("FuReceiver", "change network state %d", networkStateChangeEvent.state);
            EventBus.getInstance().post(networkStateChangeEvent);
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            Logger.i("FuReceiver", "device boot complete");
        }
        MethodCollector.o(84479);
    }
}
