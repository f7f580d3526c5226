/*
 * Static, non-instantiable Parcel helpers for nullable values. A Parcelable is written as an int
 * flag, 0 for null or 1 followed by its own fields, and b(Parcel, Creator) reads it back as null
 * on 0. Booleans travel as 0 or 1 ints. An IInterface is written as its binder, or as a null
 * binder.
 */
package com.google.android.gms.internal.b;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class c_2 {
    private static final ClassLoader cCr;

    static {
        MethodCollector.i(40212);
        cCr = c_2.class.getClassLoader();
        MethodCollector.o(40212);
    }

    private c_2() {
    }

    public static <T extends Parcelable> T b(Parcel parcel, Parcelable.Creator<T> creator) {
        MethodCollector.i(40208);
        // The flag is read first, so the parcel position must sit on a value written by b or c.
        // Any nonzero flag counts as present and hands the rest to the creator.
        if (parcel.readInt() == 0) {
            MethodCollector.o(40208);
            return null;
        }
        T t = creator.createFromParcel(parcel);
        MethodCollector.o(40208);
        return t;
    }

    public static boolean q(Parcel parcel) {
        MethodCollector.i(40206);
        boolean z = parcel.readInt() != 0;
        MethodCollector.o(40206);
        return z;
    }

    public static void writeBoolean(Parcel parcel, boolean z) {
        MethodCollector.i(40207);
        parcel.writeInt(z ? 1 : 0);
        MethodCollector.o(40207);
    }

    public static void b(Parcel parcel, IInterface iInterface) {
        MethodCollector.i(40211);
        if (iInterface == null) {
            parcel.writeStrongBinder(null);
            MethodCollector.o(40211);
            return;
        }
        parcel.writeStrongBinder(iInterface.asBinder());
        MethodCollector.o(40211);
    }

    public static void b(Parcel parcel, Parcelable parcelable) {
        MethodCollector.i(40209);
        if (parcelable == null) {
            parcel.writeInt(0);
            MethodCollector.o(40209);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
        MethodCollector.o(40209);
    }

    /**
     * Same layout as b(Parcel, Parcelable), but it passes flag 1,
     * Parcelable.PARCELABLE_WRITE_RETURN_VALUE, to writeToParcel, as is done when the object is
     * sent as a return value.
     */
    public static void c(Parcel parcel, Parcelable parcelable) {
        MethodCollector.i(40210);
        if (parcelable == null) {
            parcel.writeInt(0);
            MethodCollector.o(40210);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 1);
        MethodCollector.o(40210);
    }
}
