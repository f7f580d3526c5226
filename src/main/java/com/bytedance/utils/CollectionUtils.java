/*
 * Static helpers that turn key-value pair lists into maps, join collections or arrays into
 * delimited strings, copy a string set into an array, and test lists for emptiness.
 */
package com.bytedance.utils;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * General purpose collections utilities
 */

public class CollectionUtils {

    public static Map<String, String> toMap(List<Pair<String, String>> kvPairs) {
        if (isEmpty(kvPairs)) {
            // Null or empty input yields the shared immutable empty map, so callers must not add
            // entries to it.
            return Collections.emptyMap();
        }

        Map<String, String> map = new HashMap<>();
        for (Pair<String, String> pair : kvPairs) {
            // Null pairs and pairs with a null key are skipped; a repeated key keeps its last
            // value, so [(a,1),(a,2)] gives {a=2}.
            if (pair != null && pair.first != null) {
                map.put(pair.first, pair.second);
            }
        }
        return map;
    }

    public static String join(Collection groups, String separator) {
        if (groups == null)
            return null;

        final StringBuilder sb = new StringBuilder();
        boolean bFirst = true;
        for (Object group : groups) {
            // The separator goes before every element except the first, so [a, b, c] with ","
            // gives "a,b,c", and an empty collection gives "".
            if (bFirst) {
                bFirst = false;
            } else {
                sb.append(separator);
            }
            sb.append(group.toString());
        }
        return sb.toString();
    }

    public static String join(Object[] groups, String separator) {
        // Unlike the collection overload, a null array yields an empty string rather than null.
        if (groups == null)
            return "";

        final StringBuilder sb = new StringBuilder();
        boolean bFirst = true;
        for (Object group : groups) {
            if (bFirst) {
                bFirst = false;
            } else {
                sb.append(separator);
            }
            sb.append(group.toString());
        }
        return sb.toString();
    }

    public static String[] toArray(Set<String> joins) {
        final String[] array = new String[joins.size()];
        // Elements land in the set's own iteration order.
        Iterator<String> itr = joins.iterator();
        int i = 0;
        while (itr.hasNext()) {
            array[i++] = itr.next();
        }
        return array;
    }

    /**
     * Returns true if the given list is null or empty
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }
}
