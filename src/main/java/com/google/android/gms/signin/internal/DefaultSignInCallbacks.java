/*
 * Implements every SignInCallbacks method as a no-op on top of the binder stub, so an instance can
 * be passed to signIn and incoming calls are accepted and ignored. Only onSignInResult can be
 * overridden; the other four methods are final.
 */
package com.google.android.gms.signin.internal;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public class DefaultSignInCallbacks extends com.google.android.gms.signin.internal.SignInCallbacksStub {
	/**
	 * Subclasses override this to receive sign-in outcomes, including the failure result that
	 * SignInClientImpl.signIn sends itself when the remote call throws.
	 */
	@Override
	public void onSignInResult(com.google.android.gms.signin.internal.SignInResult result) throws RemoteException {
	}

	@Override
	public final void onSignInAccountResult(Status status, GoogleSignInAccount account) throws RemoteException {
	}

	@Override
	public final void onResolveAccountComplete(ConnectionResult connectionResult, com.google.android.gms.signin.internal.SignInResponse response) throws RemoteException {
	}

	@Override
	public final void onSignOutComplete(Status status) throws RemoteException {
	}

	@Override
	public final void onRevokeAccountComplete(Status status) throws RemoteException {
	}
}
