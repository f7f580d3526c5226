/*
 * Keeps recently added elements in insertion order, dropping the oldest as new ones arrive.
 */
package com.bytedance.apm.queue;

import java.util.LinkedList;

public class BoundedQueue<T> {

    private LinkedList<T> items = new LinkedList<>();
    private int maxSize;

    public BoundedQueue(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public LinkedList<T> getItems() {
        return items;
    }

    public void add(T element) {
        if (items.size() > maxSize) {
            items.removeFirst();
        }
        items.addLast(element);
    }
}
