package com.lm.components.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

    /**
     * Null and empty are treated the same.
     */
    public static <T> boolean isEmpty(Collection<T> sources) {
        MethodCollector.i(12753);
        boolean empty = sources == null || sources.size() == 0;
        MethodCollector.o(12753);
        return empty;
    }

    /**
     * A copy to iterate while others may change the list: null gives an empty list, and the copy
     * is taken while holding the list's lock (as Collections.synchronizedList wants).
     */
    public static <T> List<T> safeCopy(List<T> sources) {
        if (sources == null) {
            return new ArrayList<>();
        }
        synchronized (sources) {
            return new ArrayList<>(sources);
        }
    }
}
