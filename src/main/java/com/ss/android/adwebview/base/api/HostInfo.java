/*
 * Supplies facts about the host app and its user: ids, location, app name, version, channel and
 * app id.
 */
package com.ss.android.adwebview.base.api;

import android.location.Address;

public interface HostInfo {
    String getUserId();

    String getDeviceId();

    Address getLocation();

    String getAppName();

    String getVersionName();

    int getVersionCode();

    String getChannel();

    long getAid();
}
