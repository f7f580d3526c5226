/*
 * Client builder for SignIn.INTERNAL_API that never produces a client: each createClient call
 * throws NoSuchMethodError, so connecting to that API fails when the client is created.
 */
package com.google.android.gms.signin;

import android.content.Context;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {
	@Override
	public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		MethodCollector.i(36223);
		// The trace exit marker is recorded before the throw so that the entry marker still has
		// its pair.
		NoSuchMethodError error = new NoSuchMethodError();
		MethodCollector.o(36223);
		throw error;
	}
}
