/*
 * Stand-in for the HMS core SDK's client settings: the app's package the client calls for.
 */
package com.huawei.hms.common.internal;

public class ClientSettings {
    private final String clientPackageName;

    public ClientSettings(String clientPackageName) {
        this.clientPackageName = clientPackageName;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }
}
