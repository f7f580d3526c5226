package com.google.android.gms.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.internal.base.ParcelHelper;
import com.google.android.gms.internal.base.RemoteProxy;

/**
 * Client-side proxy for ISignInService.
 */
public final class SignInServiceProxy extends RemoteProxy implements SignInService {
	SignInServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.signin.internal.ISignInService");
	}

	@Override
	public final void signIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
		MethodCollector.i(36213);
		// The request is written before the callbacks, and the transaction code is fixed. Both
		// must match what the service expects to read.
		Parcel data = this.createParcelWithToken();
		ParcelHelper.writeParcelable(data, request);
		ParcelHelper.writeStrongInterface(data, callbacks);
		this.transact(12, data);
		MethodCollector.o(36213);
	}
}
