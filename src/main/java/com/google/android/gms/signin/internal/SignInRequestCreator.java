/*
 * Rebuilds a SignInRequest from a parcel written by SignInRequest.writeToParcel. Fields are read
 * by id until the object's end, so their order in the parcel does not matter. Absent fields leave
 * versionCode 0 and a null request, and unknown ids are skipped.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.ResolveAccountRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInRequestCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		MethodCollector.i(36216);
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		ResolveAccountRequest resolveAccountRequest = null;

		while(parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					resolveAccountRequest = SafeParcelReader.createParcelable(parcel, header, ResolveAccountRequest.CREATOR);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, header);
			}
		}

		// Checks that the loop stopped exactly at the end position taken from the header.
		SafeParcelReader.ensureAtEnd(parcel, end);
		SignInRequest request = new SignInRequest(versionCode, resolveAccountRequest);
		MethodCollector.o(36216);
		return request;
	}

	@Override
	public final Object[] newArray(int size) {
		return new SignInRequest[size];
	}
}
