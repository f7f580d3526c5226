/*
 * Creates the sign-in client behind SignIn.API: it casts the options object to SignInOptions,
 * substitutes DEFAULT_OPTIONS when none was given, and builds a SignInClientImpl from the other
 * arguments.
 */
package com.google.android.gms.signin;

import android.content.Context;
import android.os.Looper;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
	@Override
	public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		MethodCollector.i(36222);
		// A non-null options object that is not a SignInOptions makes this cast throw
		// ClassCastException.
		SignInOptions requestedOptions = (SignInOptions) options;
		SignInOptions signInOptions;
		// Null means the API was added without options, so the shared defaults are used instead.
		if (requestedOptions == null) {
			signInOptions = SignInOptions.DEFAULT_OPTIONS;
		} else {
			signInOptions = requestedOptions;
		}

		com.google.android.gms.signin.internal.SignInClientImpl client = new com.google.android.gms.signin.internal.SignInClientImpl(context, looper, true, clientSettings, signInOptions, connectionCallbacks, connectionFailedListener);
		MethodCollector.o(36222);
		return client;
	}
}
