package com.bytedance.apm.block;

import com.bytedance.utils.CollectionUtils;

import java.util.ConcurrentModificationException;
import java.util.HashSet;

public class BlockFilter {

    private static HashSet<String> filters = new HashSet<>();
    private static String joinedFilters = "";
    private static boolean dirty = true;

    public static void addFilter(String f) {
        // The flag is set before the change, so a concurrent join never leaves a stale string
        // marked clean.
        dirty = true;
        filters.add(f);
    }

    public static void removeFilter(String f) {
        dirty = true;
        filters.remove(f);
    }

    public static String getJoinedFilters() {
        if (dirty) {
            // The set is not synchronized, so a concurrent change can break the join; then the old
            // string is returned and dirty stays true for a retry.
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
