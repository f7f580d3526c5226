/*
 * Stand-in for the HMS core SDK's base service client. No HMS core runs here, so a client never
 * connects.
 */
package com.huawei.hms.common.internal;

import android.content.Context;

public class BaseHmsClient {
    public interface OnConnectionFailedListener {
    }

    public interface ConnectionCallbacks {
    }

    private final Context context;
    private final ClientSettings clientSettings;

    public BaseHmsClient(Context context, ClientSettings clientSettings, OnConnectionFailedListener onConnectionFailedListener,
            ConnectionCallbacks connectionCallbacks) {
        this.context = context;
        this.clientSettings = clientSettings;
    }

    public Context getContext() {
        return context;
    }

    public boolean isConnected() {
        return false;
    }
}
