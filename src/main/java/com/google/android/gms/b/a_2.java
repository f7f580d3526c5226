/*
 * Wraps binders for the "com.google.android.gms.dynamic.IObjectWrapper" descriptor. The stub a_3
 * passes the descriptor to its base class, and m turns an IBinder into a_2: null for null, the
 * local object when queryLocalInterface yields one, otherwise a new a_4 proxy.
 */
package com.google.android.gms.b;

import android.os.IBinder;
import android.os.IInterface;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public interface a_2 extends IInterface {
    class a_3 extends com.google.android.gms.internal.b.b_2 implements a_2 {
        public a_3() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static a_2 m(IBinder obj) {
            MethodCollector.i(40164);
            if (obj == null) {
                MethodCollector.o(40164);
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof a_2) {
                a_2 objectWrapper = (a_2) queryLocalInterface;
                MethodCollector.o(40164);
                return objectWrapper;
            }
            a_2 objectWrapperProxy = new a_4(obj);
            MethodCollector.o(40164);
            return objectWrapperProxy;
        }

        /**
         * The proxy hands the remote binder and the descriptor to its base class.
         */
        public static final class a_4 extends com.google.android.gms.internal.b.a_2 implements a_2 {
            a_4(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
            }
        }
    }
}
