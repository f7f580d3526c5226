/*
 * Reports whether the device is charging by reading the sticky battery-changed broadcast that
 * registerReceiverSafely fetches with no receiver. registerReceiverSafely wraps
 * Context.registerReceiver: on an exception it hands the call to ReceiverRegisterCrashOptimizer
 * when that class's fixedOpen switch is on, and rethrows otherwise.
 */
package com.bytedance.apm.battery.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

public class BatteryReceiverHelper {


    public static boolean isCharging(Context context) {
        // A null receiver registers nothing, so the call only returns the current sticky intent,
        // or null.
        Intent batteryIntent = BatteryReceiverHelper.registerReceiverSafely(context, null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Without a sticky battery intent the device is treated as charging
        boolean isCharging = true;
        if (batteryIntent != null) {
            // A missing status extra yields -1, which matches neither status below, so the result
            // is false.
            int batteryStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            isCharging = batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING ||
                    batteryStatus == BatteryManager.BATTERY_STATUS_FULL;
        }
        return isCharging;
    }
    @Proxy("registerReceiver")
    @Skip
    @TargetClass(value = "android.content.Context")
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        Intent intent = null;
        try {
            intent = context.registerReceiver(receiver, filter);
        } catch (Exception e) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                // The fallback's return value becomes the method's result in place of the failed
                // call.
                intent = ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
            } else {
                throw e;
            }
        }
        return intent;
    }
}
