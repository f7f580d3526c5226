/*
 * Null-safe emptiness checks for lists; a null list counts as empty.
 */
package com.ss.android.ad.splash.utils;

import java.util.List;

public class ListUtils {
    public static boolean isNotEmpty(List<?> list) {
        return !isEmpty(list);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
