package com.bytedance.monitor.util.thread;

/**
 * A task the monitor's threads run and report to their event listeners.
 */
public interface MonitorTask extends Runnable {
}
