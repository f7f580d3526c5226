/*
 * Parcelable outcome of a sign-in call, carrying a version code, a ConnectionResult and a
 * ResolveAccountResponse as fields 1 to 3. SignInClientImpl creates one through the public int
 * constructor to report a failed remote call to the callbacks. SignInCallbacksStub receives these
 * results on transaction code 8. Parcels are read back through a ResultCreator set as CREATOR in
 * the static block.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResult extends AbstractSafeParcelable {
	public static final Parcelable.Creator<SignInResult> CREATOR;
	private final int versionCode;
	private final ConnectionResult connectionResult;
	private final ResolveAccountResponse resolveAccountResponse;

	// The given code is ignored; the result always carries connection status 8.
	public SignInResult(int statusCode) {
		this(new ConnectionResult(8, null), null);
		MethodCollector.i(36217);
		MethodCollector.o(36217);
	}

	/**
	 * Sets all three fields exactly as given, with no checks on the version or on null values.
	 */
	SignInResult(int versionCode, ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
		this.versionCode = versionCode;
		this.connectionResult = connectionResult;
		this.resolveAccountResponse = resolveAccountResponse;
	}

	private SignInResult(ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
		this(1, connectionResult, null);
	}

	/**
	 * This is null for results built through the public constructor.
	 */
	public final ResolveAccountResponse getResolveAccountResponse() {
		return this.resolveAccountResponse;
	}

	public final ConnectionResult getConnectionResult() {
		return this.connectionResult;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		MethodCollector.i(36218);
		// The field ids 1, 2 and 3 written here must match the ids the creator reads.
		int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
		SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
		SafeParcelWriter.writeParcelable(parcel, 3, this.resolveAccountResponse, flags, false);
		SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
		MethodCollector.o(36218);
	}

	static {
		MethodCollector.i(36219);
		CREATOR = new ResultCreator();
		MethodCollector.o(36219);
	}
}
