package com.bytedance.services.monitor;

/**
 * Marker interface.
 */
public interface MonitorTag {
}
