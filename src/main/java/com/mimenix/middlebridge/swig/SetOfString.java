/*
 * Wraps a native set of strings in java.util.AbstractSet, so Java code can add, test, remove,
 * count and iterate strings. Each operation goes into BasicJNI with the native address swigCPtr
 * and this wrapper. The public Set methods narrow their arguments to String and hand off to the
 * *Impl helpers, which make one native call each. Iteration takes two native cursors from begin()
 * and end() and advances the first until it matches the second. The native set lives until
 * delete() runs, either directly or from finalize(), and only a wrapper whose swigCMemOwn is true
 * frees it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.NoSuchElementException;

public class SetOfString extends AbstractSet {
    /**
     * Address of the native set, passed with this wrapper to every native call; it becomes 0 once
     * delete() has run.
     */
    private transient long swigCPtr;
    /**
     * True when this wrapper must free the native set; delete() clears it before the free, so a
     * repeated call cannot free the same set twice.
     */
    protected transient boolean swigCMemOwn;

    protected SetOfString(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Turns a wrapper into the raw address native calls expect, and maps null to 0.
     */
    protected static long getCPtr(SetOfString obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Typed add used by add(Object) and addAll; it returns whatever the native add reports.
     */
    public boolean addString(String x) {
        MethodCollector.i(27299);
        boolean added = this.addImpl(x);
        MethodCollector.o(27299);
        return added;
    }

    /**
     * Checks each element of c with contains(Object) and stops at the first miss, so an empty c
     * yields true. For c = ["a","b"] with only "a" stored, the loop finds "a", then fails on "b"
     * and returns false.
     */
    public boolean containsAll(Collection c) {
        MethodCollector.i(27302);
        java.util.Iterator it = c.iterator();

        Object e;
        do {
            if (!it.hasNext()) {
                MethodCollector.o(27302);
                return true;
            }

            e = it.next();
        } while(this.contains(e));

        MethodCollector.o(27302);
        return false;
    }

    /**
     * Casts each element to String, so a non-String element throws ClassCastException partway
     * through and leaves the elements before it added.
     */
    public boolean addAll(Collection c) {
        MethodCollector.i(27300);
        boolean modified = false;

        String e;
        // The update clause runs after the body, so addString gets the element just read; with
        // results false, true, false, modified ends true.
        for(java.util.Iterator it = c.iterator(); it.hasNext(); modified |= this.addString(e)) {
            e = (String)it.next();
        }

        MethodCollector.o(27300);
        return modified;
    }

    /**
     * Removes each element of c through remove(Object), which skips non-String values; returns
     * true when at least one removal reported success.
     */
    public boolean removeAll(Collection c) {
        MethodCollector.i(27304);
        boolean modified = false;

        Object x;
        for(java.util.Iterator it = c.iterator(); it.hasNext(); modified |= this.remove(x)) {
            x = it.next();
        }

        MethodCollector.o(27304);
        return modified;
    }

    /**
     * Frees the native set at most once. It is synchronized so that two callers cannot both pass
     * the pointer check. The pointer is zeroed even for non-owning wrappers, so later calls skip
     * the native step.
     */
    public synchronized void delete() {
        MethodCollector.i(27297);
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                BasicJNI.delete_SetOfString(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }

        MethodCollector.o(27297);
    }

    /**
     * Lets the garbage collector free an owned set that was never deleted explicitly; because
     * delete() is idempotent, an earlier explicit delete makes this a no-op.
     */
    protected void finalize() {
        MethodCollector.i(27296);
        this.delete();
        MethodCollector.o(27296);
    }

    /**
     * isEmpty and clear act directly on the native set through swigCPtr, which is 0 after
     * delete().
     */
    public boolean isEmpty() {
        MethodCollector.i(27307);
        boolean empty = BasicJNI.SetOfString_isEmpty(this.swigCPtr, this);
        MethodCollector.o(27307);
        return empty;
    }

    public void clear() {
        MethodCollector.i(27308);
        BasicJNI.SetOfString_clear(this.swigCPtr, this);
        MethodCollector.o(27308);
    }

    /**
     * Reached only from contains(Object) after its instanceof check, so null never gets to the
     * native side.
     */
    private boolean containsImpl(String x) {
        MethodCollector.i(27312);
        boolean found = BasicJNI.SetOfString_containsImpl(this.swigCPtr, this, x);
        MethodCollector.o(27312);
        return found;
    }

    /**
     * Returns a new owning wrapper around a native cursor at the first element; that cursor is
     * freed when the wrapper is deleted or finalized.
     */
    public Iterator begin() {
        MethodCollector.i(27309);
        Iterator it = new Iterator(BasicJNI.SetOfString_begin(this.swigCPtr, this), true);
        MethodCollector.o(27309);
        return it;
    }

    /**
     * Owning cursor past the last element; iterator() uses it as the stop marker that hasNext
     * compares against.
     */
    public Iterator end() {
        MethodCollector.i(27310);
        Iterator it = new Iterator(BasicJNI.SetOfString_end(this.swigCPtr, this), true);
        MethodCollector.o(27310);
        return it;
    }

    private boolean removeImpl(String x) {
        MethodCollector.i(27313);
        boolean removed = BasicJNI.SetOfString_removeImpl(this.swigCPtr, this, x);
        MethodCollector.o(27313);
        return removed;
    }

    private int sizeImpl() {
        MethodCollector.i(27314);
        int size = BasicJNI.SetOfString_sizeImpl(this.swigCPtr, this);
        MethodCollector.o(27314);
        return size;
    }

    /**
     * Called by addString; callers holding a String can use it to skip the cast in add(Object).
     */
    public boolean addImpl(String x) {
        MethodCollector.i(27311);
        boolean added = BasicJNI.SetOfString_addImpl(this.swigCPtr, this, x);
        MethodCollector.o(27311);
        return added;
    }

    /**
     * Allocates a new native set and marks this wrapper as its owner, so delete() or finalize()
     * will free it.
     */
    public SetOfString() {
        this(BasicJNI.new_SetOfString__SWIG_0(), true);
        MethodCollector.i(27306);
        MethodCollector.o(27306);
    }

    /**
     * Casts to String, so a non-String argument throws ClassCastException, where contains and
     * remove return false.
     */
    public boolean add(Object x) {
        MethodCollector.i(27315);
        boolean added = this.addString((String)x);
        MethodCollector.o(27315);
        return added;
    }

    /**
     * Non-String values, null included, cannot be members, so they give false without a native
     * call.
     */
    public boolean contains(Object x) {
        MethodCollector.i(27303);
        if (!(x instanceof String)) {
            int i = 2 | 0;
            MethodCollector.o(27303);
            return false;
        }
        boolean found = this.containsImpl((String)x);
        MethodCollector.o(27303);
        return found;
    }

    /**
     * Same type guard as contains: a non-String or null argument returns false and leaves the
     * native set untouched.
     */
    public boolean remove(Object x) {
        MethodCollector.i(27305);
        if (!(x instanceof String)) {
            MethodCollector.o(27305);
            return false;
        }
        boolean removed = this.removeImpl((String)x);
        MethodCollector.o(27305);
        return removed;
    }

    /**
     * Reports the native count; AbstractSet methods such as hashCode and toArray rely on this and
     * iterator().
     */
    public int size() {
        MethodCollector.i(27298);
        int size = this.sizeImpl();
        MethodCollector.o(27298);
        return size;
    }

    /**
     * Builds an anonymous iterator and calls init() before returning it, because hasNext and next
     * use beginIt and endIt, which stay null until init runs. remove() is not overridden, so the
     * default Iterator.remove throws UnsupportedOperationException.
     */
    public java.util.Iterator<String> iterator() {
        MethodCollector.i(27301);
        java.util.Iterator<String> result = (new java.util.Iterator<String>() {
            private Iterator beginIt;
            private Iterator endIt;

            public java.util.Iterator<String> init() {
                MethodCollector.i(27287);
                this.beginIt = SetOfString.this.begin();
                this.endIt = SetOfString.this.end();
                MethodCollector.o(27287);
                return this;
            }

            public boolean hasNext() {
                MethodCollector.i(27289);
                // Elements remain while the moving cursor differs from the end cursor; for an
                // empty set begin equals end, so this is false at once.
                boolean more = this.beginIt.isNot(this.endIt);
                MethodCollector.o(27289);
                return more;
            }

            public String nextString() {
                MethodCollector.i(27288);
                // Checked first because deref and increment go to the Unchecked native entry
                // points, so going past the end has to be stopped here.
                if (!this.hasNext()) {
                    NoSuchElementException e = new NoSuchElementException();
                    MethodCollector.o(27288);
                    throw e;
                } else {
                    // Reads the current string before advancing, so each call returns the element
                    // under the cursor and leaves the cursor on the one after it.
                    String val = this.beginIt.deref();
                    this.beginIt.increment();
                    MethodCollector.o(27288);
                    return val;
                }
            }

            public String next() {
                MethodCollector.i(27290);
                String val = this.nextString();
                MethodCollector.o(27290);
                return val;
            }
        }).init();
        MethodCollector.o(27301);
        return result;
    }

    /**
     * Owning wrapper for a native cursor into the set; it is compared with isNot, read with deref
     * and moved with increment.
     */
    protected static class Iterator {
        private transient long swigCPtr;
        protected transient boolean swigCMemOwn;

        protected Iterator(long cPtr, boolean cMemoryOwn) {
            this.swigCMemOwn = cMemoryOwn;
            this.swigCPtr = cPtr;
        }

        protected static long getCPtr(Iterator obj) {
            return obj == null ? 0L : obj.swigCPtr;
        }

        /**
         * Passes both raw addresses and both wrappers; a null other becomes address 0 through
         * getCPtr.
         */
        public boolean isNot(Iterator other) {
            MethodCollector.i(27295);
            boolean result = BasicJNI.SetOfString_Iterator_isNot(this.swigCPtr, this, getCPtr(other), other);
            MethodCollector.o(27295);
            return result;
        }

        public void increment() {
            MethodCollector.i(27293);
            BasicJNI.SetOfString_Iterator_incrementUnchecked(this.swigCPtr, this);
            MethodCollector.o(27293);
        }

        public String deref() {
            MethodCollector.i(27294);
            String val = BasicJNI.SetOfString_Iterator_derefUnchecked(this.swigCPtr, this);
            MethodCollector.o(27294);
            return val;
        }

        /**
         * Same once-only free as SetOfString.delete, applied to the native cursor.
         */
        public synchronized void delete() {
            MethodCollector.i(27292);
            if (this.swigCPtr != 0L) {
                if (this.swigCMemOwn) {
                    this.swigCMemOwn = false;
                    BasicJNI.delete_SetOfString_Iterator(this.swigCPtr);
                }

                this.swigCPtr = 0L;
            }

            MethodCollector.o(27292);
        }

        protected void finalize() {
            MethodCollector.i(27291);
            this.delete();
            MethodCollector.o(27291);
        }
    }
}
