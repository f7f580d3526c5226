/*
 * A LinkedList whose add, size and Safe methods all lock on one private object, so guarded polls,
 * removals and membership tests from several threads do not interleave. Inherited methods that are
 * not overridden here take no lock. pollFirstSafe and removeFirstSafe return null or do nothing on
 * an empty list instead of throwing.
 */
package com.draletro.beauty.gallery.model;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.LinkedList;

public class SynchronizedLinkedList<E> extends LinkedList<E> {

    /**
     * An empty array used only as the monitor object.
     */
    final byte[] lock;

    public SynchronizedLinkedList() {
        MethodCollector.i(70174);
        lock = new byte[0];
        MethodCollector.o(70174);
    }

    public E pollFirstSafe() {
        MethodCollector.i(70175);
        synchronized (lock) {
            if (size() > 0) {
                // The size check and the poll happen under one lock, so no other guarded call can
                // empty the list in between.
                E e = super.poll();
                MethodCollector.o(70175);
                return e;
            }
            MethodCollector.o(70175);
            return null;
        }
    }

    public void removeFirstSafe() {
        MethodCollector.i(70178);
        synchronized (lock) {
            if (size() > 0) {
                super.removeFirst();
            }
        }
        MethodCollector.o(70178);
    }

    public boolean containsSafe(E e) {
        MethodCollector.i(70176);
        synchronized (lock) {
            boolean contains = super.contains(e);
            MethodCollector.o(70176);
            return contains;
        }
    }

    public void removeSafe(E e) {
        MethodCollector.i(70177);
        synchronized (lock) {
            // Java monitors are reentrant, so calling containsSafe while already holding the lock
            // does not deadlock.
            if (containsSafe(e)) {
                super.remove(e);
            }
        }
        MethodCollector.o(70177);
    }

    @Override
    public boolean add(E e) {
        MethodCollector.i(70179);
        synchronized (lock) {
            boolean added = super.add(e);
            MethodCollector.o(70179);
            return added;
        }
    }

    @Override
    public int size() {
        MethodCollector.i(70180);
        synchronized (lock) {
            int size = super.size();
            MethodCollector.o(70180);
            return size;
        }
    }
}
