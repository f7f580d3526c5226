/*
 * Exposes the host app's name, version code and target version.
 */
package com.bytedance.notification.callback;

public interface AppInfo {

    int getTargetVersion();

    String getAppName();

    int getVersionCode();
}
