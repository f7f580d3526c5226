/*
 * Presents a native vector of KeyframeFilter elements as a java.util.List, so standard collection
 * code can read and modify it. Every operation ends in a static native call on
 * VectorOfKeyframeFilterModuleJNI, which receives the stored address swigCPtr and this wrapper.
 * Public List overrides go through named helpers (set to replace, add to insert or append, get to
 * getAt, remove to removeAt), which call private *Native methods. Structural edits raise modCount
 * for AbstractList's fail-fast iterators. delete() must be the final call: it frees the vector
 * when owned and zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks index loops as the preferred traversal. AbstractList's iterator also goes
 * through size() and get(i), so three elements mean three native get calls and three fresh
 * wrappers.
 */
public class VectorOfKeyframeFilter extends AbstractList<KeyframeFilter> implements RandomAccess {
    /**
     * True while this object must free the native vector. delete() clears it before freeing, so
     * the free cannot repeat.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address of the vector, or zero after delete(). Every native call receives it as is.
     */
    private transient long swigCPtr;

    /**
     * Creates a new empty native vector owned by this wrapper, so delete() or finalization will
     * free it.
     */
    public VectorOfKeyframeFilter() {
        this(VectorOfKeyframeFilterModuleJNI.new_VectorOfKeyframeFilter__SWIG_0(), true);
        MethodCollector.i(28498);
        MethodCollector.o(28498);
    }

    /**
     * Wraps an existing native vector without allocating. Pass true for swigCMemOwn only if this
     * wrapper should free that vector.
     */
    protected VectorOfKeyframeFilter(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * The element object is passed along with its address, which keeps it reachable during the
     * native insert.
     */
    private void insertNative(int i, KeyframeFilter keyframeFilter) {
        MethodCollector.i(28503);
        VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_doAdd__SWIG_1(this.swigCPtr, this, i, KeyframeFilter.getCPtr(keyframeFilter), keyframeFilter);
        MethodCollector.o(28503);
    }

    private void appendNative(KeyframeFilter keyframeFilter) {
        MethodCollector.i(28502);
        VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_doAdd__SWIG_0(this.swigCPtr, this, KeyframeFilter.getCPtr(keyframeFilter), keyframeFilter);
        MethodCollector.o(28502);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28507);
        VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28507);
    }

    /**
     * A zero result becomes null. Any other address is wrapped with ownership set to true, so the
     * returned wrapper's cleanup applies to that element.
     */
    private KeyframeFilter setNative(int i, KeyframeFilter keyframeFilter) {
        MethodCollector.i(28506);
        long cPtr = VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_doSet(this.swigCPtr, this, i, KeyframeFilter.getCPtr(keyframeFilter), keyframeFilter);
        KeyframeFilter keyframeFilter2 = cPtr == 0 ? null : new KeyframeFilter(cPtr, true);
        MethodCollector.o(28506);
        return keyframeFilter2;
    }

    private int sizeNative() {
        MethodCollector.i(28501);
        int size = VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_doSize(this.swigCPtr, this);
        MethodCollector.o(28501);
        return size;
    }

    /**
     * Uses the same conversion as setNative: zero gives null, otherwise an owning KeyframeFilter
     * around the address.
     */
    private KeyframeFilter removeNative(int i) {
        MethodCollector.i(28504);
        long cPtr = VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_doRemove(this.swigCPtr, this, i);
        KeyframeFilter keyframeFilter = cPtr == 0 ? null : new KeyframeFilter(cPtr, true);
        MethodCollector.o(28504);
        return keyframeFilter;
    }

    /**
     * Each call creates a new wrapper, so repeated reads of one index yield distinct Java objects.
     */
    private KeyframeFilter getNative(int i) {
        MethodCollector.i(28505);
        long cPtr = VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_doGet(this.swigCPtr, this, i);
        KeyframeFilter keyframeFilter = cPtr == 0 ? null : new KeyframeFilter(cPtr, true);
        MethodCollector.o(28505);
        return keyframeFilter;
    }

    /**
     * Overwrites the element at i. The size stays the same, so modCount is not changed. No bounds
     * check is made in Java.
     */
    public KeyframeFilter replace(int i, KeyframeFilter keyframeFilter) {
        MethodCollector.i(28492);
        KeyframeFilter result = setNative(i, keyframeFilter);
        MethodCollector.o(28492);
        return result;
    }

    /**
     * Goes through insert, which counts the structural change before calling native code.
     */
    @Override
    public void add(int i, KeyframeFilter keyframeFilter) {
        MethodCollector.i(28509);
        insert(i, keyframeFilter);
        MethodCollector.o(28509);
    }

    /**
     * Returns true in every case, matching Collection.add for a collection that changed.
     */
    @Override
    public boolean add(KeyframeFilter keyframeFilter) {
        MethodCollector.i(28512);
        boolean added = append(keyframeFilter);
        MethodCollector.o(28512);
        return added;
    }

    public void insert(int i, KeyframeFilter keyframeFilter) {
        MethodCollector.i(28494);
        // Counted before the native insert, so earlier iterators throw
        // ConcurrentModificationException on their next step.
        this.modCount++;
        insertNative(i, keyframeFilter);
        MethodCollector.o(28494);
    }

    public boolean append(KeyframeFilter keyframeFilter) {
        MethodCollector.i(28493);
        // An iterator opened before this append recorded a modCount one lower, so its next next()
        // call throws ConcurrentModificationException.
        this.modCount++;
        appendNative(keyframeFilter);
        MethodCollector.o(28493);
        return true;
    }

    /**
     * Clears the native vector in one call, in place of AbstractList's default removeRange(0,
     * size()).
     */
    @Override
    public void clear() {
        MethodCollector.i(28500);
        VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_clear(this.swigCPtr, this);
        MethodCollector.o(28500);
    }

    /**
     * Synchronized so that a direct call and the finalizer cannot both free the same nonzero
     * address.
     */
    public synchronized void delete() {
        MethodCollector.i(28490);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            // A non-owning wrapper just drops the address, and the native vector stays with its
            // owner.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfKeyframeFilterModuleJNI.delete_VectorOfKeyframeFilter(cPtr);
            }
            // Once the address is zero, further delete() calls do nothing.
            this.swigCPtr = 0;
        }
        MethodCollector.o(28490);
    }

    /**
     * Releases the native vector when a wrapper that was never deleted is collected. It is a no-op
     * after an explicit delete().
     */
    @Override
    protected void finalize() {
        MethodCollector.i(28489);
        delete();
        MethodCollector.o(28489);
    }

    @Override
    public KeyframeFilter get(int i) {
        MethodCollector.i(28511);
        KeyframeFilter result = getAt(i);
        MethodCollector.o(28511);
        return result;
    }

    /**
     * Queries native code directly instead of checking whether size() equals zero.
     */
    @Override
    public boolean isEmpty() {
        MethodCollector.i(28499);
        boolean empty = VectorOfKeyframeFilterModuleJNI.VectorOfKeyframeFilter_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28499);
        return empty;
    }

    @Override
    public KeyframeFilter remove(int i) {
        MethodCollector.i(28508);
        KeyframeFilter result = removeAt(i);
        MethodCollector.o(28508);
        return result;
    }

    /**
     * Called by AbstractList paths such as subList(from, to).clear(). fromIndex is inclusive and
     * toIndex exclusive, so removeRange(0, 2) targets indices 0 and 1.
     */
    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28496);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28496);
    }

    @Override
    public KeyframeFilter set(int i, KeyframeFilter keyframeFilter) {
        MethodCollector.i(28510);
        KeyframeFilter replace = replace(i, keyframeFilter);
        MethodCollector.o(28510);
        return replace;
    }

    /**
     * The element count comes from native code on every call and is not cached in Java.
     */
    @Override
    public int size() {
        MethodCollector.i(28497);
        int sizeNative = sizeNative();
        MethodCollector.o(28497);
        return sizeNative;
    }

    /**
     * Backs get(i). The index reaches native code without a bounds check in Java.
     */
    public KeyframeFilter getAt(int i) {
        MethodCollector.i(28491);
        KeyframeFilter result = getNative(i);
        MethodCollector.o(28491);
        return result;
    }

    /**
     * Backs remove(i). modCount grows by one for each removal, and the returned wrapper owns its
     * address like getNative's result.
     */
    public KeyframeFilter removeAt(int i) {
        MethodCollector.i(28495);
        this.modCount++;
        KeyframeFilter removed = removeNative(i);
        MethodCollector.o(28495);
        return removed;
    }
}
