/*
 * Parcelable creator that reads a SignInResult from a parcel written in safe-parcel format,
 * walking tagged fields until the object's end.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.ResolveAccountResponse;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Rebuilds a SignInResult from a safe-parcel: field 1 is the int, field 2 the ConnectionResult and field
 * 3 the ResolveAccountResponse.
 */
public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        MethodCollector.i(36220);
        // Reads the object header and returns the parcel position where this object's data ends,
        // and the loop below stops there.
        int objectEnd = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionResult statusInfo = null;
        int i = 0;
        ResolveAccountResponse accountInfo = null;
        // Fields may arrive in any order, and each header carries its field id and size. Absent
        // fields keep their defaults of 0 and null, unknown ids are skipped by their size, and a
        // repeated id overwrites the earlier value.
        while (parcel.dataPosition() < objectEnd) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    accountInfo = SafeParcelReader.createParcelable(parcel, readHeader, ResolveAccountResponse.CREATOR);
                }
            } else {
                statusInfo = SafeParcelReader.createParcelable(parcel, readHeader, ConnectionResult.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, objectEnd);
        SignInResult signInResult = new SignInResult(i, statusInfo, accountInfo);
        MethodCollector.o(36220);
        return signInResult;
    }

    @Override
    public final Object[] newArray(int i) {
        // Array used for Parcelable array reads; its elements start out null.
        return new SignInResult[i];
    }
}
