/*
 * Declares an empty configuration class with no fields or methods.
 */
package com.bytedance.android.monitor.webview.config;

public class MonitorConfig {
}
