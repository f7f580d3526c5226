/*
 * Null-tolerant equality: the same reference or two nulls give true, a null first argument
 * otherwise gives false, and a.equals(b) decides the rest.
 */
package com.draletro.beauty.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class ObjectUtils {
    public static boolean equals(Object a, Object b) {
        MethodCollector.i(84220);
        boolean equal = (a == b) || (a != null && a.equals(b));
        MethodCollector.o(84220);
        return equal;
    }
}
