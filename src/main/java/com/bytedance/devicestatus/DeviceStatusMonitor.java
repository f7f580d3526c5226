/*
 * Process-wide facade that answers DeviceStatus queries by delegating to four monitors: battery,
 * thermal, CPU and frame rate. getInstance builds it once under double-checked locking, and the
 * constructor creates every monitor with this instance as their DeviceStatus. start() starts the
 * battery, thermal and CPU monitors; the frame-rate monitor is only queried. getStatusInfo gathers
 * the individual getters into one snapshot. Every public method brackets its body with
 * MethodCollector.i and MethodCollector.o using the same number, and each return path closes the
 * bracket.
 */
package com.bytedance.devicestatus;

import android.content.Context;

import com.bytedance.devicestatus.core.api.DeviceStatus;
import com.bytedance.cpu.config.PerformanceConfig;
import com.bytedance.devicestatus.battery.BatteryMonitor;
import com.bytedance.devicestatus.core.monitor.cpu.CpuMonitor;
import com.bytedance.devicestatus.core.monitor.fps.FrameRateMonitor;
import com.bytedance.devicestatus.core.monitor.thermal.ThermalMonitor;
import com.bytedance.devicestatus.core.util.DeviceUtils;
import com.bytedance.devicestatus.core.util.Logger;
import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;

/**
 * 设备电量、温度、CPU、帧率信息
 */

public class DeviceStatusMonitor implements DeviceStatus {

    /**
     * Volatile so that under double-checked locking a thread reading a non-null instance also sees
     * its fully built fields.
     */
    private volatile static DeviceStatusMonitor instance;

    private Context mContext;
    /**
     * Never null after construction, because a null argument falls back to
     * PerformanceConfig.DEFAULT.
     */
    private PerformanceConfig config;

    private BatteryMonitor batteryMonitor;
    private ThermalMonitor thermalMonitor;
    private CpuMonitor cpuMonitor;
    private FrameRateMonitor frameRateMonitor;

    private DeviceStatusMonitor(Context context) {
        // The private one-argument path always supplies DEFAULT, so getInstance always produces a
        // monitor with the default config.
        this(context, PerformanceConfig.DEFAULT);
    }

    private DeviceStatusMonitor(Context context, PerformanceConfig perfConfig) {
        MethodCollector.i(65290);
        // The application context is kept instead of the caller's, so a singleton that lives as
        // long as the process does not hold on to a short-lived context such as an activity.
        mContext = context.getApplicationContext();
        config = perfConfig == null ? PerformanceConfig.DEFAULT : perfConfig;
        // Each monitor gets the application context and this facade; the frame-rate monitor gets
        // only the facade.
        batteryMonitor = new BatteryMonitor(mContext, this);
        thermalMonitor = new ThermalMonitor(mContext, this);
        cpuMonitor = new CpuMonitor(mContext, this);
        frameRateMonitor = new FrameRateMonitor(this);
        MethodCollector.o(65290);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static DeviceStatusMonitor getInstance(Context context) {
        MethodCollector.i(65291);
        if (instance == null) {
            synchronized (DeviceStatusMonitor.class) {
                try {
                    if (instance == null) {
                        instance = new DeviceStatusMonitor(context);
                    }
                } catch (Throwable e) {
                    MethodCollector.o(65291);
                    throw e;
                }
            }
        }
        // The volatile field is copied to a local before the bracket closes, so the returned value
        // is the one that was read.
        DeviceStatusMonitor deviceStatusMonitor = instance;
        MethodCollector.o(65291);
        return deviceStatusMonitor;
    }

    @Override
    public DeviceStatus start() {
        MethodCollector.i(65292);
        Logger.d("start");
        batteryMonitor.start();
        thermalMonitor.start();
        cpuMonitor.start();
        MethodCollector.o(65292);
        return this;
    }

    public String getDeviceModel() {
        MethodCollector.i(65293);
        String deviceModel = DeviceUtils.getDeviceModel();
        MethodCollector.o(65293);
        return deviceModel;
    }

    public List<List<Integer>> getCpuFrequencies() {
        MethodCollector.i(65294);
        List<List<Integer>> cpuFrequencies = cpuMonitor.getCpuFrequencies();
        MethodCollector.o(65294);
        return cpuFrequencies;
    }

    @Override
    public DeviceStatus.CpuTimePercent getCpuTimePercent() {
        MethodCollector.i(65295);
        DeviceStatus.CpuTimePercent cpuTimePercent = cpuMonitor.getCpuTimePercent();
        MethodCollector.o(65295);
        return cpuTimePercent;
    }

    public boolean isCharging() {
        MethodCollector.i(65296);
        boolean isCharging = batteryMonitor.isCharging();
        MethodCollector.o(65296);
        return isCharging;
    }

    @Override
    public int getPowerSaveMode() {
        MethodCollector.i(65297);
        int powerSaveMode = batteryMonitor.getPowerSaveMode();
        MethodCollector.o(65297);
        return powerSaveMode;
    }

    @Override
    public int getBatteryLevel() {
        MethodCollector.i(65298);
        int level = batteryMonitor.getLevel();
        MethodCollector.o(65298);
        return level;
    }

    public int getCurrentThermalStatus() {
        MethodCollector.i(65300);
        int currentThermalStatus = thermalMonitor.getCurrentThermalStatus();
        MethodCollector.o(65300);
        return currentThermalStatus;
    }

    @Override
    public float getBatteryTemperature() {
        MethodCollector.i(65299);
        float temperature = batteryMonitor.getTemperature();
        MethodCollector.o(65299);
        return temperature;
    }

    @Override
    public void refresh() {
        MethodCollector.i(65301);
        cpuMonitor.refresh();
        MethodCollector.o(65301);
    }

    @Override
    public boolean isSupported() {
        MethodCollector.i(65302);
        boolean isSupported = this.frameRateMonitor.isSupported();
        MethodCollector.o(65302);
        return isSupported;
    }

    @Override
    public boolean isOverLimit(float fps) {
        MethodCollector.i(65303);
        boolean isOverLimit = this.frameRateMonitor.isOverLimit(fps);
        MethodCollector.o(65303);
        return isOverLimit;
    }

    @Override
    public DeviceStatus.StatusInfo getStatusInfo() {
        MethodCollector.i(65304);
        DeviceStatus.StatusInfo statusInfo = new DeviceStatus.StatusInfo();
        statusInfo.deviceModel = getDeviceModel();
        statusInfo.charging = isCharging();
        statusInfo.batteryLevel = getBatteryLevel();
        statusInfo.thermalStatus = getCurrentThermalStatus();
        statusInfo.powerSaveMode = getPowerSaveMode();
        statusInfo.temperature = getBatteryTemperature();
        statusInfo.cpuFrequencies = getCpuFrequencies();
        MethodCollector.o(65304);
        return statusInfo;
    }

    @Override
    public PerformanceConfig getPerformanceConfig() {
        return config;
    }
}
