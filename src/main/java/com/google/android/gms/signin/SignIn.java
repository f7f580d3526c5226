/*
 * Declares the two sign-in API descriptors, all built once in the static block. SignIn.API pairs
 * SignInClientBuilder with its own client key. SignIn.INTERNAL_API pairs UnsupportedClientBuilder
 * with a separate key, so creating a client through it throws NoSuchMethodError. The keys and
 * builders are assigned before the Api objects so that each constructor receives non-null values.
 */
package com.google.android.gms.signin;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class SignIn {
	private static final Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> SIGN_IN_CLIENT_KEY;
	private static final Api.ClientKey<com.google.android.gms.signin.internal.SignInClientImpl> INTERNAL_CLIENT_KEY;
	public static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, SignInOptions> CLIENT_BUILDER;
	private static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.SignInClientImpl, Object> INTERNAL_CLIENT_BUILDER;
	private static final Scope PROFILE_SCOPE;
	private static final Scope EMAIL_SCOPE;
	public static final Api<SignInOptions> API;
	private static final Api<Object> INTERNAL_API;

	static {
		MethodCollector.i(36221);
		SIGN_IN_CLIENT_KEY = new Api.ClientKey();
		INTERNAL_CLIENT_KEY = new Api.ClientKey();
		CLIENT_BUILDER = new SignInClientBuilder();
		INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
		PROFILE_SCOPE = new Scope("profile");
		EMAIL_SCOPE = new Scope("email");
		// The name, builder and key given here are what GoogleApiClient uses to create and find
		// the SignInClientImpl for this API.
		API = new Api("SignIn.API", CLIENT_BUILDER, SIGN_IN_CLIENT_KEY);
		INTERNAL_API = new Api("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
		MethodCollector.o(36221);
	}
}
