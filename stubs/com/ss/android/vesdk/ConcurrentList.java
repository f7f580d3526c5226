/*
 * Stand-in for the video engine's thread-safe list: writes copy the list, readers take a snapshot.
 */
package com.ss.android.vesdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConcurrentList<T> {
    private volatile List<T> items = Collections.emptyList();

    public synchronized boolean add(T item) {
        if (items.contains(item)) {
            return false;
        }
        List<T> copy = new ArrayList<>(items);
        copy.add(item);
        items = Collections.unmodifiableList(copy);
        return true;
    }

    public synchronized boolean remove(T item) {
        List<T> copy = new ArrayList<>(items);
        boolean removed = copy.remove(item);
        items = Collections.unmodifiableList(copy);
        return removed;
    }

    public synchronized void clear() {
        items = Collections.emptyList();
    }

    public List<T> getImmutableList() {
        return items;
    }
}
