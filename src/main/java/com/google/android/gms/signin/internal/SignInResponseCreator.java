/*
 * Rebuilds a SignInResponse from a parcel written by SignInResponse.writeToParcel, reading fields
 * 1 to 3 by id until the object's end. Missing fields default to version 0, status 0 and no
 * intent, so a parcel without field 2 yields a response whose getStatus reports success.
 */
package com.google.android.gms.signin.internal;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SignInResponseCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		MethodCollector.i(36212);
		int end = SafeParcelReader.validateObjectHeader(parcel);
		int versionCode = 0;
		Intent resolutionIntent = null;
		int statusCode = 0;

		while(parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(header)) {
				case 1:
					versionCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 2:
					statusCode = SafeParcelReader.readInt(parcel, header);
					break;
				case 3:
					resolutionIntent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
					break;
				default:
					// Fields with any other id are skipped, so extra fields do not stop the rest
					// from being read.
					SafeParcelReader.skipUnknownField(parcel, header);
			}
		}

		// Checks that reading ended exactly at the object's end before the response is built.
		SafeParcelReader.ensureAtEnd(parcel, end);
		SignInResponse response = new SignInResponse(versionCode, statusCode, resolutionIntent);
		MethodCollector.o(36212);
		return response;
	}

	@Override
	public final Object[] newArray(int size) {
		return new SignInResponse[size];
	}
}
