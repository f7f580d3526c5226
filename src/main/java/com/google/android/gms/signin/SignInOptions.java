/*
 * Holds the per-client sign-in choices (offline access, ID token, server client id, forced refresh
 * code, hosted domain, token wait and two version numbers).
 * SignInClientImpl.createBundleFromClientSettings reads them through the getters and copies them
 * into the service request bundle. Instances come only from the private constructor. The static
 * block creates DEFAULT_OPTIONS, which SignInClientBuilder uses when a client is given no options.
 */
package com.google.android.gms.signin;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.api.Api;

public final class SignInOptions implements Api.ApiOptions.Optional {
	/**
	 * Shared default instance, created with every flag false and every string and version null.
	 */
	public static final SignInOptions DEFAULT_OPTIONS;
	private boolean offlineAccessRequested;
	private boolean idTokenRequested;
	private String serverClientId;
	private boolean forceCodeForRefreshToken;
	private String hostedDomain;
	private boolean waitForAccessTokenRefresh;
	/**
	 * Boxed so that null can mean "not set"; the bundle builder leaves out the matching key
	 * instead of unboxing null.
	 */
	private Long authApiSignInModuleVersion;
	private Long realClientLibraryVersion;

	private SignInOptions(boolean offlineAccessRequested,
			boolean idTokenRequested, String serverClientId,
			boolean forceCodeForRefreshToken, String hostedDomain,
			boolean waitForAccessTokenRefresh,
			Long authApiSignInModuleVersion, Long realClientLibraryVersion) {
	}

	public final boolean getOfflineAccessRequested() {
		return this.offlineAccessRequested;
	}

	public final boolean getIdTokenRequested() {
		return this.idTokenRequested;
	}

	public final String getServerClientId() {
		return this.serverClientId;
	}

	public final boolean getForceCodeForRefreshToken() {
		return this.forceCodeForRefreshToken;
	}

	public final String getHostedDomain() {
		return this.hostedDomain;
	}

	public final boolean getWaitForAccessTokenRefresh() {
		return this.waitForAccessTokenRefresh;
	}

	public final Long getAuthApiSignInModuleVersion() {
		return this.authApiSignInModuleVersion;
	}

	public final Long getRealClientLibraryVersion() {
		return this.realClientLibraryVersion;
	}

	static {
		MethodCollector.i(36201);
		// The builder instance is discarded; the defaults are passed directly.
		new SignInOptions.Builder();
		SignInOptions defaultOptions = new SignInOptions(false, false, null, false, null, false, null, null);
		DEFAULT_OPTIONS = defaultOptions;
		MethodCollector.o(36201);
	}

	public static final class Builder {
	}
}
