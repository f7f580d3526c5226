package com.lm.components.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Collection;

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
}
