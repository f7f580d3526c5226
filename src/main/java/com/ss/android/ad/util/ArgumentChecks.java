/*
 * Checks that none of the given arguments is null and throws IllegalArgumentException with one
 * fixed message both when the varargs array itself is null and when any element is null.
 */
package com.ss.android.ad.util;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ArgumentChecks {

    public static void requireAllNonNull(Object... args) {
        MethodCollector.i(62461);
        // A call with no arguments gives an empty array, which passes; the scan stops at the first
        // null element.
        if (args != null) {
            for (Object arg : args) {
                if (arg == null) {
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException("该初始化参数不能为null！");
                    MethodCollector.o(62461);
                    throw illegalArgumentException;
                }
            }
            MethodCollector.o(62461);
            return;
        }
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException("该初始化参数不能为null！");
        MethodCollector.o(62461);
        throw illegalArgumentException;
    }

}
