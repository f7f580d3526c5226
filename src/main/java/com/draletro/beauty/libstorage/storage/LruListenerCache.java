/*
 * Holds a five-entry LruCache keyed by long ids and three listener lists, one per event type 0 to
 * 2, which subclasses use through notifyListeners.
 */
package com.draletro.beauty.libstorage.storage;

import android.util.LruCache;

import java.util.LinkedList;

public abstract class LruListenerCache<T> {
    LruCache<Long, T> cache;
    LinkedList<Listener> listeners[] = new LinkedList[3];

    public LruListenerCache() {
        for(int i = 0 ; i < 3 ; i ++){
            listeners[i] = new LinkedList<>();
        }
        cache = new LruCache<>(5);
    }

    public interface Listener {
        public void onEvent(int type, long id, long messageId);
    }

    protected void notifyListeners(int type, long id, long messageId) {
        org.junit.a_2.ts(type >= 0 && type < 3);
        // Listeners are copied under the lock and called outside it, so a callback can change the
        // lists without breaking this loop.
        LinkedList<Listener> list = new LinkedList<>();
        synchronized (this) {
            for (Listener l : listeners[type]) {
                list.add(l);
            }
        }
        for (Listener l : list) {
            l.onEvent(type, id, messageId);
        }
    }
}
