package com.bytedance.apm.block;

import com.bytedance.utils.CollectionUtils;

import java.util.ConcurrentModificationException;
import java.util.HashSet;

public class BlockFilter {

    private static HashSet<String> filters = new HashSet<>();
    private static String joinedFilters = "";
    private static boolean dirty = true;

    public static synchronized void addFilter(String filter) {
        // The flag and the set change under the class lock, so a join never leaves a stale string
        // marked clean.
        dirty = true;
        filters.add(filter);
    }

    public static synchronized void removeFilter(String filter) {
        dirty = true;
        filters.remove(filter);
    }

    public static synchronized String getJoinedFilters() {
        if (dirty) {
            // If the join fails, the old string is returned and dirty stays true for a retry.
            try {
                joinedFilters = CollectionUtils.join(filters, ",");
                dirty = false;
            } catch (ConcurrentModificationException e) {
                // ignore this
            }
        }
        return joinedFilters;
    }
}
