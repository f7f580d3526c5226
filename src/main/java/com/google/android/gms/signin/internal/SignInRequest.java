/*
 * Parcelable wrapper that carries one ResolveAccountRequest to the sign-in service. writeToParcel
 * writes the version code as field 1 and the request as field 2 inside an object header.
 * SignInRequestCreator reads the same ids back, so the ids in both files must stay in step.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInRequest extends AbstractSafeParcelable {
	public static final Parcelable.Creator<SignInRequest> CREATOR;
	private final int versionCode;
	private final ResolveAccountRequest resolveAccountRequest;

	SignInRequest(int versionCode, ResolveAccountRequest resolveAccountRequest) {
		this.versionCode = versionCode;
		this.resolveAccountRequest = resolveAccountRequest;
	}

	/**
	 * Requests built by callers always carry version code 1.
	 */
	public SignInRequest(ResolveAccountRequest resolveAccountRequest) {
		this(1, resolveAccountRequest);
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		MethodCollector.i(36214);
		int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
		SafeParcelWriter.writeParcelable(parcel, 2, this.resolveAccountRequest, flags, false);
		// This closes the header opened at headerPosition, which lets validateObjectHeader on the
		// reading side find where the object ends.
		SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
		MethodCollector.o(36214);
	}

	static {
		MethodCollector.i(36215);
		CREATOR = new SignInRequestCreator();
		MethodCollector.o(36215);
	}
}
