/*
 * Static, non-instantiable Parcel helpers for nullable values. A Parcelable is written as an int
 * flag, 0 for null or 1 followed by writeToParcel with flags 0, and a(Parcel, Creator) reads it
 * back. An IInterface is written as its binder, or as a null binder.
 */
package com.google.android.gms.internal.base;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class c_2 {
    private static final ClassLoader cCu;

    static {
        MethodCollector.i(36198);
        cCu = c_2.class.getClassLoader();
        MethodCollector.o(36198);
    }

    private c_2() {
    }

    public static <T extends Parcelable> T a(Parcel parcel, Parcelable.Creator<T> creator) {
        MethodCollector.i(36195);
        // A 0 flag means null and nothing more is read; any nonzero flag hands the following bytes
        // to the creator, so the read position must be at a value written by a(Parcel,
        // Parcelable).
        if (parcel.readInt() == 0) {
            MethodCollector.o(36195);
            return null;
        }
        T t = creator.createFromParcel(parcel);
        MethodCollector.o(36195);
        return t;
    }

    public static void a(Parcel parcel, IInterface iInterface) {
        MethodCollector.i(36197);
        if (iInterface == null) {
            parcel.writeStrongBinder(null);
            MethodCollector.o(36197);
            return;
        }
        parcel.writeStrongBinder(iInterface.asBinder());
        MethodCollector.o(36197);
    }

    public static void a(Parcel parcel, Parcelable parcelable) {
        MethodCollector.i(36196);
        if (parcelable == null) {
            parcel.writeInt(0);
            MethodCollector.o(36196);
            return;
        }
        parcel.writeInt(1);
        parcelable.writeToParcel(parcel, 0);
        MethodCollector.o(36196);
    }
}
