package com.bytedance.devicestatus.core.api;

/**
 * The device status the monitors report into.
 */
public interface DeviceStatus {
}
