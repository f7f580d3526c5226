/*
 * Receives calls on the sign-in callback binder and routes each incoming transaction code to the
 * SignInCallbacks method that subclasses implement.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.b_2;
import com.google.android.gms.internal.base.c_2;

public abstract class SignInCallbacksStub extends b_2 implements SignInCallbacks {
	public SignInCallbacksStub() {
		// Descriptor string naming the callback interface this binder implements.
		super("com.google.android.gms.signin.internal.ISignInCallbacks");
	}

	@Override
	protected boolean c(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		switch (code) {
			case 3:
				this.onResolveAccountComplete(c_2.a(data, ConnectionResult.CREATOR), c_2.a(data, com.google.android.gms.signin.internal.SignInResponse.CREATOR));
				break;
			case 4:
				this.onSignOutComplete(c_2.a(data, Status.CREATOR));
				break;
			case 6:
				this.onRevokeAccountComplete(c_2.a(data, Status.CREATOR));
				break;
			case 7:
				this.onSignInAccountResult(c_2.a(data, Status.CREATOR), c_2.a(data, GoogleSignInAccount.CREATOR));
				break;
			case 8:
				this.onSignInResult(c_2.a(data, com.google.android.gms.signin.internal.SignInResult.CREATOR));
				break;
			default:
				return false;
		}

		// This is reached only after a known callback returns; if the callback throws, no success
		// reply is written.
		reply.writeNoException();
		return true;
	}
}
