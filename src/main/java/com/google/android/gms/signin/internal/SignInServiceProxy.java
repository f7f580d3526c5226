/*
 * Sends sign-in requests to a SignInService in another process; SignInClientImpl.asInterface
 * creates it when the binder is not local. signIn puts the request and then the callbacks into
 * data and sends them with code 12 under the ISignInService descriptor.
 */
package com.google.android.gms.signin.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.internal.base.a_2;
import com.google.android.gms.internal.base.c_2;

public final class SignInServiceProxy extends a_2 implements SignInService {
	SignInServiceProxy(IBinder binder) {
		super(binder, "com.google.android.gms.signin.internal.ISignInService");
	}

	@Override
	public final void signIn(SignInRequest request, SignInCallbacks callbacks) throws RemoteException {
		MethodCollector.i(36213);
		Parcel data = this.aAY();
		c_2.a(data, request);
		c_2.a(data, callbacks);
		this.c(12, data);
		MethodCollector.o(36213);
	}
}
