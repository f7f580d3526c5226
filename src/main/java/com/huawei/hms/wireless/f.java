/*
 * Builder that every wireless client in this package passes to HuaweiApi. Each buildClient call
 * creates a new e from the context, settings and both connection callbacks.
 */
package com.huawei.hms.wireless;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.huawei.hms.common.internal.AbstractClientBuilder;
import com.huawei.hms.common.internal.AnyClient;
import com.huawei.hms.common.internal.BaseHmsClient;
import com.huawei.hms.common.internal.ClientSettings;

public final class f extends AbstractClientBuilder {
    @Override
    public final AnyClient buildClient(Context context, ClientSettings clientSettings, BaseHmsClient.OnConnectionFailedListener onConnectionFailedListener, BaseHmsClient.ConnectionCallbacks connectionCallbacks) {
        MethodCollector.i(58474);
        // A new client is created on every call; the two listeners are passed through without
        // being checked.
        e wirelessServiceClient = new e(context, clientSettings, onConnectionFailedListener, connectionCallbacks);
        MethodCollector.o(58474);
        return wirelessServiceClient;
    }
}
