/*
 * Connects to the sign-in service and sends it sign-in requests. Construction turns the
 * ClientSettings into a Bundle through createBundleFromClientSettings, and the base GmsClient
 * receives that bundle through getServiceRequestExtras. asInterface turns the bound binder into a
 * SignInService. signIn then builds a ResolveAccountRequest from the settings' account and the
 * session id captured at construction and sends it to that service. If the remote call throws,
 * signIn reports a failure result to the callbacks itself.
 */
package com.google.android.gms.signin.internal;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.a.a_2;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.signin.SignInClient;
import com.google.android.gms.signin.SignInOptions;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class SignInClientImpl extends GmsClient implements SignInClient {
	/**
	 * The private constructor always sets this to true, and requiresSignIn returns it.
	 */
	private final boolean signInRequired;
	private final ClientSettings clientSettings;
	private final Bundle sessionExtras;
	/**
	 * Session id copied from ClientSettings at construction. It may be null, and it is put into
	 * every ResolveAccountRequest.
	 */
	private Integer sessionId;

	private SignInClientImpl(Context context, Looper looper, boolean signInRequired, ClientSettings
			clientSettings, Bundle sessionExtras, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		super(context, looper, 44, clientSettings, connectionCallbacks, connectionFailedListener);
		MethodCollector.i(36202);
		this.signInRequired = true;
		this.clientSettings = clientSettings;
		this.sessionExtras = sessionExtras;
		this.sessionId = clientSettings.getClientSessionId();
		MethodCollector.o(36202);
	}

	public SignInClientImpl(Context context, Looper looper, boolean signInRequired, ClientSettings clientSettings,
			SignInOptions signInOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
		// The bundle is built inside the argument list because this(...) must be the constructor's
		// first statement.
		this(context, looper, true, clientSettings, createBundleFromClientSettings(clientSettings), connectionCallbacks, connectionFailedListener);
		MethodCollector.i(36203);
		MethodCollector.o(36203);
	}

	/**
	 * Builds the request extras. The requested account is always stored, even when null. The
	 * session id is stored only when it is set, and option values only when the settings carry
	 * SignInOptions. For example, settings with session id 5 and no options give a bundle holding
	 * just the account and sessionId 5.
	 */
	public static Bundle createBundleFromClientSettings(ClientSettings clientSettings) {
		MethodCollector.i(36208);
		SignInOptions signInOptions = clientSettings.getSignInOptions();
		Integer clientSessionId = clientSettings.getClientSessionId();
		Bundle bundle = new Bundle();
		bundle.putParcelable("com.google.android.gms.signin.internal.clientRequestedAccount", clientSettings.getAccount());
		if (clientSessionId != null) {
			bundle.putInt("com.google.android.gms.common.internal.ClientSettings.sessionId", clientSessionId);
		}

		if (signInOptions != null) {
			bundle.putBoolean("com.google.android.gms.signin.internal.offlineAccessRequested", signInOptions.getOfflineAccessRequested());
			bundle.putBoolean("com.google.android.gms.signin.internal.idTokenRequested", signInOptions.getIdTokenRequested());
			bundle.putString("com.google.android.gms.signin.internal.serverClientId", signInOptions.getServerClientId());
			// Prompt mode for auth codes is always set to true, whatever the options contain.
			bundle.putBoolean("com.google.android.gms.signin.internal.usePromptModeForAuthCode", true);
			bundle.putBoolean("com.google.android.gms.signin.internal.forceCodeForRefreshToken", signInOptions.getForceCodeForRefreshToken());
			bundle.putString("com.google.android.gms.signin.internal.hostedDomain", signInOptions.getHostedDomain());
			bundle.putBoolean("com.google.android.gms.signin.internal.waitForAccessTokenRefresh", signInOptions.getWaitForAccessTokenRefresh());
			// putLong takes a primitive long, so unboxing a null Long would throw
			// NullPointerException; a missing version leaves its key absent instead.
			if (signInOptions.getAuthApiSignInModuleVersion() != null) {
				bundle.putLong("com.google.android.gms.signin.internal.authApiSignInModuleVersion", signInOptions.getAuthApiSignInModuleVersion());
			}

			if (signInOptions.getRealClientLibraryVersion() != null) {
				bundle.putLong("com.google.android.gms.signin.internal.realClientLibraryVersion", signInOptions.getRealClientLibraryVersion());
			}
		}

		MethodCollector.o(36208);
		return bundle;
	}

	// Lancet proxy: warnings are passed through the app's log message processor.
	@Proxy
	@TargetClass
	public static int logWarning(String tag, String message) {
		MethodCollector.i(36204);
		// Only the message goes through LogTextFormatter.filterPath; the tag and the value Log.w
		// returns pass through unchanged.
		int result = Log.w(tag, LogTextFormatter.filterPath(message));
		MethodCollector.o(36204);
		return result;
	}

	@Override
	public final void signIn(SignInCallbacks callbacks) {
		MethodCollector.i(36205);
		// Null callbacks fail here, before any account lookup or remote call.
		Preconditions.checkNotNull(callbacks, "Expecting a valid ISignInCallbacks");

		try {
			Account account = this.clientSettings.getAccountOrDefault();
			GoogleSignInAccount signInAccount;
			// For the placeholder default account name, the sign-in account is obtained from a_2
			// for this context; for any other account it is null.
			if ("<<default account>>".equals(account.name)) {
				signInAccount = a_2.cJ(this.getContext()).ayP();
			} else {
				signInAccount = null;
			}

			// sessionId is null here when the ClientSettings had none.
			ResolveAccountRequest resolveAccountRequest = new ResolveAccountRequest(account, this.sessionId, signInAccount);
			((SignInService)this.getService()).signIn(new SignInRequest(resolveAccountRequest), callbacks);
		} catch (RemoteException remoteException) {
			// Only RemoteException is caught; the caller learns of the failure through
			// onSignInResult rather than through a thrown exception.
			logWarning("SignInClientImpl", "Remote service probably died when signIn is called");

			try {
				// The failure is delivered straight to the callbacks. They are expected to run in
				// this process, so a RemoteException from them is only logged, through Log.wtf.
				callbacks.onSignInResult(new SignInResult(8));
			} catch (RemoteException callbackException) {
				Log.wtf("SignInClientImpl", "ISignInCallbacks#onSignInComplete should be executed from the same process, unexpected RemoteException.", remoteException);
			}
		}

		MethodCollector.o(36205);
	}

	@Override
	public boolean requiresSignIn() {
		return this.signInRequired;
	}

	@Override
	protected String getServiceAction() {
		return "com.google.android.gms.signin.service.START";
	}

	@Override
	protected Bundle getServiceRequestExtras() {
		MethodCollector.i(36206);
		String realClientPackageName = this.clientSettings.getRealClientPackageName();
		// If the real client package differs from this app's package, its name is added to
		// sessionExtras. A null name also counts as different and stores null. The bundle is
		// changed in place, so the key stays for later calls.
		if (!this.getContext().getPackageName().equals(realClientPackageName)) {
			this.sessionExtras.putString("com.google.android.gms.signin.internal.realClientPackageName", this.clientSettings.getRealClientPackageName());
		}

		Bundle extras = this.sessionExtras;
		MethodCollector.o(36206);
		return extras;
	}

	@Override
	protected String getServiceDescriptor() {
		return "com.google.android.gms.signin.internal.ISignInService";
	}

	@Override
	public final void connect() {
		MethodCollector.i(36207);
		connect(new BaseGmsClient.LegacyClientCallbackAdapter());
		MethodCollector.o(36207);
	}

	@Override
	protected IInterface asInterface(IBinder binder) {
		MethodCollector.i(36209);
		IInterface service;
		// A null binder yields null. A binder from this process that already implements
		// SignInService is used directly, and any other binder is wrapped in SignInServiceProxy.
		if (binder == null) {
			service = null;
		} else {
			IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.signin.internal.ISignInService");
			if (localInterface instanceof SignInService) {
				service = ((SignInService)localInterface);
			} else {
				service = new SignInServiceProxy(binder);
			}
		}

		MethodCollector.o(36209);
		return service;
	}

	@Override
	public int getMinApkVersion() {
		return 12451000;
	}
}
