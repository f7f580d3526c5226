package com.bytedance.framwork.core.utils;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class CollectionUtils
{
    public static <L, O> boolean removeMatching(Collection<L> paramCollection, O paramO, CollectionUtils.EqualityPredicate<? super L, O> paramEqualityPredicate)
    {
        MethodCollector.i(25117);
        Iterator<L> localIterator = paramCollection.iterator();
        boolean bool = false;
        while (localIterator.hasNext()) {
            if (paramEqualityPredicate.equals(localIterator.next(), paramO))
            {
                localIterator.remove();
                bool = true;
            }
        }
        MethodCollector.o(25117);
        return bool;
    }
    
    public static boolean isEmpty(List<?> paramList)
    {
        MethodCollector.i(25116);
        boolean bool = (paramList == null) || (paramList.size() == 0);
        MethodCollector.o(25116);
        return bool;
    }
    
    public static abstract interface EqualityPredicate<A, B>
    {
        public abstract boolean equals(A paramA, B paramB);
    }
}
