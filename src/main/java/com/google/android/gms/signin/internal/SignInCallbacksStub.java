package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.base.ParcelHelper;
import com.google.android.gms.internal.base.RemoteStub;

/**
 * Dispatches incoming transactions to the callback methods using the ISignInCallbacks descriptor.
 */
public abstract class SignInCallbacksStub extends RemoteStub implements SignInCallbacks {
	public SignInCallbacksStub() {
		super("com.google.android.gms.signin.internal.ISignInCallbacks");
	}

	@Override
	protected boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// The transaction codes and the read order of the arguments must match the sender. Codes
		// that are not listed return false and write no reply.
		switch (code) {
			case 3:
				this.onResolveAccountComplete(ParcelHelper.readParcelable(data, ConnectionResult.CREATOR), ParcelHelper.readParcelable(data, com.google.android.gms.signin.internal.SignInResponse.CREATOR));
				break;
			case 4:
				this.onSignOutComplete(ParcelHelper.readParcelable(data, Status.CREATOR));
				break;
			case 6:
				this.onRevokeAccountComplete(ParcelHelper.readParcelable(data, Status.CREATOR));
				break;
			case 7:
				this.onSignInAccountResult(ParcelHelper.readParcelable(data, Status.CREATOR), ParcelHelper.readParcelable(data, GoogleSignInAccount.CREATOR));
				break;
			case 8:
				this.onSignInResult(ParcelHelper.readParcelable(data, com.google.android.gms.signin.internal.SignInResult.CREATOR));
				break;
			default:
				return false;
		}

		reply.writeNoException();
		return true;
	}
}
