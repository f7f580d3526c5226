/*
 * Stand-in for Play services' GmsClient (play-services-base, which can't come in beside the tree's
 * own same-named sign-in classes): a client bound to a Play services service, over the served
 * basement's BaseGmsClient, which does the binding. Its subclasses name the service's start action,
 * request extras and interface as the tree's sign-in client does (getServiceAction,
 * getServiceRequestExtras, asInterface); with no Play services on the device a connect reports the
 * service missing to the client's callbacks.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public abstract class GmsClient<T extends IInterface> extends BaseGmsClient<T> implements Api.Client {

    protected GmsClient(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, serviceId, callbacks(connectionCallbacks), failures(connectionFailedListener),
                clientSettings == null ? null : clientSettings.getRealClientClassName());
    }

    /** The intent action that starts the service. */
    protected abstract String getServiceAction();

    /** The service's interface over its binder. */
    protected abstract T asInterface(IBinder binder);

    /** Extras sent with the request for the service; none by default. */
    protected Bundle getServiceRequestExtras() {
        return new Bundle();
    }

    @Override
    protected final String getStartServiceAction() {
        return getServiceAction();
    }

    @Override
    protected final T createServiceInterface(IBinder binder) {
        return asInterface(binder);
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        return getServiceRequestExtras();
    }

    private static BaseConnectionCallbacks callbacks(final GoogleApiClient.ConnectionCallbacks callbacks) {
        if (callbacks == null) {
            return null;
        }
        return new BaseConnectionCallbacks() {
            @Override
            public void onConnected(Bundle connectionHint) {
                callbacks.onConnected(connectionHint);
            }

            @Override
            public void onConnectionSuspended(int cause) {
                callbacks.onConnectionSuspended(cause);
            }
        };
    }

    private static BaseOnConnectionFailedListener failures(final GoogleApiClient.OnConnectionFailedListener listener) {
        if (listener == null) {
            return null;
        }
        return new BaseOnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult result) {
                listener.onConnectionFailed(result);
            }
        };
    }
}
