/*
 * Rebuilds an lx from a parcel written by lx.writeToParcel: it reads the object header to find
 * where the object ends, then reads tagged fields up to that position, matching each field id to
 * one constructor argument.
 */
package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class lw implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int i) {
        return new lx[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        MethodCollector.i(39829);
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields missing from the parcel keep these defaults; for example, a parcel holding only
        // fields 1 and 4 yields j2 of 0, z false, and null for str2, str3 and bundle.
        long j = 0;
        long j2 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        Bundle bundle = null;
        boolean z = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    j = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 2:
                    j2 = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 3:
                    z = SafeParcelReader.readBoolean(parcel, readHeader);
                    break;
                case 4:
                    str = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 5:
                    str2 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    break;
                default:
                    // Unknown field ids are skipped using the size in their header, so a parcel
                    // carrying extra fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Fails if reading stopped anywhere other than the end recorded in the object header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        lx result = new lx(j, j2, z, str, str2, str3, bundle);
        MethodCollector.o(39829);
        return result;
    }
}
