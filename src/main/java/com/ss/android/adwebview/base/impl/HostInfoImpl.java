/*
 * Default HostInfo that returns fixed values: empty strings for the user id, device id and app
 * name, no location, and constant values for the version, version code and channel.
 */
package com.ss.android.adwebview.base.impl;

import android.location.Address;

import com.ss.android.adwebview.base.api.HostInfo;

public class HostInfoImpl implements HostInfo {
    @Override
    public String getUserId() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public Address getLocation() {
        // Callers must handle a null Address.
        return null;
    }

    @Override
    public String getAppName() {
        return "";
    }

    @Override
    public String getVersionName() {
        // A constant version name; nothing is read from the package's manifest.
        return "2.1.0-rc.2-fu-i18n";
    }

    @Override
    public int getVersionCode() {
        return 1;
    }

    @Override
    public String getChannel() {
        return "release";
    }

    @Override
    public long getAid() {
        // Zero means the app id is unknown.
        return 0;
    }
}
