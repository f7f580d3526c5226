/*
 * Collection helpers: treat a null or zero-size list as empty, and remove elements that match a
 * target under a caller-supplied equality test.
 */
package com.bytedance.framwork.core.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils
{
    /**
     * Walks the whole collection, so every match is removed, not just the first; e.g. [1, 2, 1]
     * with target 1 becomes [2] and returns true.
     */
    public static <L, O> boolean removeMatching(Collection<L> collection, O target, CollectionUtils.EqualityPredicate<? super L, O> predicate)
    {
        MethodCollector.i(25117);
        Iterator<L> iterator = collection.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            if (predicate.equals(iterator.next(), target))
            {
                // Needs an iterator that supports remove, otherwise this call throws.
                iterator.remove();
                removed = true;
            }
        }
        MethodCollector.o(25117);
        return removed;
    }
    
    public static boolean isEmpty(List<?> list)
    {
        MethodCollector.i(25116);
        boolean empty = (list == null) || (list.size() == 0);
        MethodCollector.o(25116);
        return empty;
    }
    
    /**
     * Lets elements be compared against a target of another type.
     */
    public static abstract interface EqualityPredicate<A, B>
    {
        public abstract boolean equals(A a, B b);
    }
}
