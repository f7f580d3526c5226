/*
 * Null-tolerant equality helpers. One compares two objects through Objects.equals, and the other
 * compares two lists element by element in order. Every return path makes the MethodCollector exit
 * call that matches its entry.
 */
package com.lemon.dataprovider.download2;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.List;
import java.util.Objects;

public class EqualityUtils {

    public static boolean equals(Object a, Object b) {
        MethodCollector.i(76548);
        boolean ret = Objects.equals(a, b);

        MethodCollector.o(76548);
        return ret;
    }

    public static <T> boolean listEquals(List<T> list1, List<T> list2) {
        MethodCollector.i(76547);
        // Two null lists count as equal. If exactly one list is null they are unequal, and the
        // next two checks cover either list being the null one.
        if (list1 == null && list2 == null) {
            MethodCollector.o(76547);
            return true;
        }
        if (list1 != null && list2 == null) {
            MethodCollector.o(76547);
            return false;
        }
        if (list1 == null) {
            MethodCollector.o(76547);
            return false;
        }

        // Lists of different sizes are unequal before any element is compared. Otherwise elements
        // are paired by index and compared with the first list's equals, so [a, b] and [b, a]
        // differ.
        if (list1.size() != list2.size()) {
            MethodCollector.o(76547);
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(list2.get(i))) {
                MethodCollector.o(76547);
                return false;
            }
        }

        MethodCollector.o(76547);
        return true;
    }
}
