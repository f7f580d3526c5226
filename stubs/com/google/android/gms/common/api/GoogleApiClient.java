/*
 * Stand-in for Play services' GoogleApiClient (play-services-base, which can't come in beside the
 * tree's own same-named sign-in classes): only the callbacks a client's connection reports to.
 */
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {

    /** Hears that the connection is made or lost for a while. */
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    /** Hears that the connection could not be made, and why. */
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
