package com.bytedance.common.utility.b;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A set of items kept weakly: an item goes from it once nothing else holds it.
 */
public class c<T> {
    private final Set<T> items = Collections.newSetFromMap(new WeakHashMap<T, Boolean>());
}
