/*
 * A WeakReference tagged with a key and a name, which must be registered with a ReferenceQueue.
 * The constructor rejects a null referent, queue, key or name with a NullPointerException that
 * names the argument.
 */
package com.bytedance.apm.lifecycle.ref;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class KeyedWeakReference extends WeakReference<Object> {
    public final String key;
    public final String name;

    public KeyedWeakReference(Object referent, String key, String name, ReferenceQueue<Object> referenceQueue) {
        super(checkNotNull(referent, "referent"), checkNotNull(referenceQueue, "referenceQueue"));
        this.key = checkNotNull(key, "key");
        this.name = checkNotNull(name, "name");
    }

    /**
     * Returns obj unchanged so the check can be used inline, including inside the super call
     * before any field is set.
     */
    static <T> T checkNotNull(T obj, String argName) {
        if (obj == null) {
            throw new NullPointerException(argName + " must not be null");
        } else {
            return obj;
        }
    }
}
