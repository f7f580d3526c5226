/*
 * Binder interface for the results that the sign-in service reports back to the client.
 * SignInCallbacksStub maps incoming transaction codes 3, 4, 6, 7 and 8 to these methods, and an
 * implementation is sent to the service with each sign-in request.
 */
package com.google.android.gms.signin.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public interface SignInCallbacks extends IInterface {
	void onSignInResult(com.google.android.gms.signin.internal.SignInResult result) throws RemoteException;

	void onSignInAccountResult(Status status, GoogleSignInAccount account) throws RemoteException;

	void onResolveAccountComplete(ConnectionResult connectionResult, com.google.android.gms.signin.internal.SignInResponse response) throws RemoteException;

	void onSignOutComplete(Status status) throws RemoteException;

	void onRevokeAccountComplete(Status status) throws RemoteException;
}
