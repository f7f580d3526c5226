/*
 * Tracks battery state by registering a receiver for the battery-changed broadcast when the lazily
 * created singleton is first requested. Each broadcast overwrites the public status, temperature
 * and plug fields, and the getters return whatever was last stored.
 */
package com.bytedance.apm.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.apm.a_2;

public class BatteryMonitor {

    private BroadcastReceiver receiver;
    private IntentFilter filter;

    private BatteryMonitor() {
        initReceiver();
    }

    /**
     * The nested holder class is initialized only on the first getInstance call, so construction
     * and registration happen once, on first use.
     */
    private static class InstanceHolder {
        public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    }

    public static BatteryMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void initReceiver() {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A null intent leaves the previous readings untouched; otherwise an extra of 375
                // becomes 37.5 degrees.
                if (intent == null) {
                    return;
                }
                // The battery temperature extra is reported in tenths of a degree
                temperature = (float) intent.getIntExtra("temperature", 0) / 10;
                mStatus = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                // -1 marks a plug value missing from the intent.
                plugged = intent.getIntExtra("plugged", -1);
            }
        };
        filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Registered on the application context the APM SDK keeps from its init.
        Context context = a_2.ns().getContext();
        // With no context the receiver is never registered, so status stays 0 and temperature
        // stays 0.0.
        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    public int getStatus() {
        return mStatus;
    }

    public float getTemperature() {
        return temperature;
    }

    public int mStatus;

    public float temperature;

    public int plugged;
}
