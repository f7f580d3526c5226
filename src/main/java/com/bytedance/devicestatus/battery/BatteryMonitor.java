/*
 * Reports battery state by reading the system's sticky battery-changed broadcast and querying
 * PowerManager and BatteryManager. isCharging, getLevel and getTemperature each call
 * refreshBatteryInfo first. That method caches status, charging, level and temperature, so the
 * values they return can be up to 5 seconds old. Power-save mode is not cached and is queried on
 * every call. The broadcast is fetched through registerReceiverSafely with a null receiver, which
 * only returns the last sticky intent and registers nothing lasting.
 */
package com.bytedance.devicestatus.battery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;

import com.bytedance.devicestatus.core.api.DeviceStatus;
import com.bytedance.devicestatus.BaseMonitor;
import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.Skip;
import me.ele.lancet.base.annotations.TargetClass;

/**
 * 电量
 */

public class BatteryMonitor extends BaseMonitor {

    private PowerManager mPowerManager;
    /**
     * Elapsed-realtime milliseconds of the last broadcast read; 0 means no read has happened yet.
     */
    private long lastUpdateTime;
    /**
     * Raw status extra from the broadcast, -1 until the first refresh or when the extra is absent.
     */
    private int status = -1;
    private boolean charging;
    private BatteryManager batteryManager;
    private int level;
    /**
     * Degrees Celsius, converted from the broadcast's tenths of a degree; it stays 0.0 until a
     * positive reading arrives.
     */
    private float temperature;

    public BatteryMonitor(Context context, DeviceStatus deviceStatus) {
        super(context, deviceStatus);
        MethodCollector.i(65308);
        mPowerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        batteryManager = (BatteryManager) mContext.getSystemService(Context.BATTERY_SERVICE);
        MethodCollector.o(65308);
    }

    public boolean isCharging() {
        MethodCollector.i(65309);
        refreshBatteryInfo();
        boolean isCharging = this.charging;
        MethodCollector.o(65309);
        return isCharging;
    }

    /**
     * Returns 1 when power-save mode is on, 0 when off, and -1 on API levels below 21.
     */
    public int getPowerSaveMode() {
        MethodCollector.i(65310);
        int powerSaveMode = queryPowerSaveMode();
        MethodCollector.o(65310);
        return powerSaveMode;
    }

    public int getLevel() {
        MethodCollector.i(65312);
        refreshBatteryInfo();
        int currentLevel = this.level;
        MethodCollector.o(65312);
        return currentLevel;
    }

    public float getTemperature() {
        MethodCollector.i(65313);
        refreshBatteryInfo();
        float currentTemperature = this.temperature;
        MethodCollector.o(65313);
        return currentTemperature;
    }

    private int queryPowerSaveMode() {
        MethodCollector.i(65311);
        // PowerManager.isPowerSaveMode exists only from API 21, so older devices report -1 instead
        // of a boolean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean isPowerSaveMode = this.mPowerManager.isPowerSaveMode();
            int powerSaveMode = isPowerSaveMode ? 1 : 0;
            MethodCollector.o(65311);
            return powerSaveMode;
        } else {
            MethodCollector.o(65311);
            return -1;
        }
    }

    // Re-reads the sticky battery broadcast at most once every 5 seconds
    private void refreshBatteryInfo() {
        MethodCollector.i(65314);
        long now = SystemClock.elapsedRealtime();
        // Uses elapsedRealtime, which is monotonic, so wall-clock changes do not affect the
        // window. For example, with lastUpdateTime 10000, a call at 13000 reuses the cached
        // values, and a call at 15000 reads again.
        if (this.lastUpdateTime == 0 || now - this.lastUpdateTime >= 5000) {
            this.lastUpdateTime = now;
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything.
            Intent batteryIntent = registerReceiverSafely(this.mContext, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            this.status = batteryIntent.getIntExtra("status", -1);
            // A full battery counts as charging only if BatteryManager.isCharging agrees, which
            // needs API 23. Below that a full battery reads as not charging.
            this.charging = this.status == BatteryManager.BATTERY_STATUS_CHARGING || (this.status == BatteryManager.BATTERY_STATUS_FULL && queryCharging());
            this.level = batteryIntent.getIntExtra("level", 0);
            int rawTemperature = batteryIntent.getIntExtra("temperature", 0);
            // Non-positive readings leave the previous temperature unchanged. A raw value of 345
            // becomes 34.5 degrees.
            if (rawTemperature > 0) {
                this.temperature = rawTemperature / 10.0f;
            }
        }
        MethodCollector.o(65314);
    }

    private boolean queryCharging() {
        MethodCollector.i(65316);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isCharging = this.batteryManager.isCharging();
            MethodCollector.o(65316);
            return isCharging;
        }
        MethodCollector.o(65316);
        return false;
    }

    /**
     * The lancet annotations mark this method as a proxy for Context.registerReceiver. It tries
     * normal registration first. On an Exception it returns ReceiverRegisterCrashOptimizer's
     * result if fixedOpen() is true, and otherwise rethrows after closing the collector bracket.
     */
    @Proxy("registerReceiver")
    @Skip
    @TargetClass("android.content.Context")
    public static Intent registerReceiverSafely(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        MethodCollector.i(65315);
        try {
            Intent intent = context.registerReceiver(receiver, filter);
            MethodCollector.o(65315);
            return intent;
        } catch (Exception e) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                Intent intent = ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter);
                MethodCollector.o(65315);
                return intent;
            }
            MethodCollector.o(65315);
            throw e;
        }
    }
}
