/*
 * Parcelable value holding two longs, a boolean, three strings and a Bundle; writeToParcel emits
 * them as safe-parcel fields 1 to 7, and CREATOR, an lw, reads them back by the same ids.
 */
package com.google.android.gms.internal.flags;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class lx extends AbstractSafeParcelable {
    public static final Parcelable.Creator<lx> CREATOR;
    /**
     * Declaration order follows the field ids: cKV is 1, cKW 2, cKX 3, cKY to cLa 4 to 6, and cLb
     * 7.
     */
    public final long cKV;
    public final long cKW;
    public final boolean cKX;
    public final String cKY;
    public final String cKZ;
    public final String cLa;
    public final Bundle cLb;

    static {
        MethodCollector.i(39831);
        CREATOR = new lw();
        MethodCollector.o(39831);
    }

    public lx(long j, long j2, boolean z, String str, String str2, String str3, Bundle bundle) {
        this.cKV = j;
        this.cKW = j2;
        this.cKX = z;
        this.cKY = str;
        this.cKZ = str2;
        this.cLa = str3;
        this.cLb = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        MethodCollector.i(39830);
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, this.cKV);
        SafeParcelWriter.writeLong(parcel, 2, this.cKW);
        SafeParcelWriter.writeBoolean(parcel, 3, this.cKX);
        // Passing false means a null string or bundle is left out of the parcel, so the reader
        // keeps its null default.
        SafeParcelWriter.writeString(parcel, 4, this.cKY, false);
        SafeParcelWriter.writeString(parcel, 5, this.cKZ, false);
        SafeParcelWriter.writeString(parcel, 6, this.cLa, false);
        SafeParcelWriter.writeBundle(parcel, 7, this.cLb, false);
        // Writes the object's total size back into the header, which createFromParcel uses to know
        // where to stop.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        MethodCollector.o(39830);
    }
}
