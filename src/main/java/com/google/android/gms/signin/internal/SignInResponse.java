/*
 * Parcelable result carrying a version code, a status code and an optional resolution Intent,
 * written as fields 1 to 3 and read back by SignInResponseCreator. As a Result it reports success
 * only for status code 0; any other code maps to RESULT_CANCELED.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SignInResponse extends AbstractSafeParcelable implements Result {
	public static final Parcelable.Creator<SignInResponse> CREATOR;
	private final int versionCode;
	private int statusCode;
	private Intent resolutionIntent;

	/**
	 * The chain of constructors ends with version 2, status 0 and no intent, so getStatus on this
	 * instance reports success.
	 */
	public SignInResponse() {
		this(0, null);
	}

	/**
	 * Sets all three fields exactly as given; SignInResponseCreator uses it with the values read
	 * from a parcel.
	 */
	SignInResponse(int versionCode, int statusCode, Intent resolutionIntent) {
		this.versionCode = versionCode;
		this.statusCode = statusCode;
		this.resolutionIntent = resolutionIntent;
	}

	private SignInResponse(int statusCode, Intent resolutionIntent) {
		this(2, 0, null);
	}

	@Override
	public final Status getStatus() {
		// For example, status 0 gives RESULT_SUCCESS, while 4 or -1 both give RESULT_CANCELED.
		if (this.statusCode == 0) {
			Status status = Status.RESULT_SUCCESS;
			return status;
		} else {
			Status status = Status.RESULT_CANCELED;
			return status;
		}
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		MethodCollector.i(36210);
		int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
		SafeParcelWriter.writeInt(parcel, 2, this.statusCode);
		SafeParcelWriter.writeParcelable(parcel, 3, this.resolutionIntent, flags, false);
		SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
		MethodCollector.o(36210);
	}

	static {
		MethodCollector.i(36211);
		CREATOR = new SignInResponseCreator();
		MethodCollector.o(36211);
	}
}
