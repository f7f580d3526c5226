/*
 * Presents a native vector of KeyframeAdjust elements as a java.util.List, so ordinary collection
 * code can read and edit it. Every operation ends in a static native call on
 * VectorOfKeyframeAdjustModuleJNI, which receives the stored address swigCPtr together with this
 * wrapper. The public List overrides pass through named helpers (set to replace, add to insert or
 * append, get to getAt, remove to removeAt), and those helpers call private *Native methods.
 * Structural edits raise AbstractList's modCount so that its iterators fail fast. delete() has to
 * be the last call: it frees the native vector when this wrapper owns it, then zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic algorithms to walk this list by index. AbstractList's iterator also
 * reads through size() and get(i), so iterating three elements makes three native get calls, and
 * each call returns a fresh wrapper.
 */
public class VectorOfKeyframeAdjust extends AbstractList<KeyframeAdjust> implements RandomAccess {
    /**
     * True when this object is responsible for freeing the native vector. delete() clears it
     * before freeing, so the free happens at most once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address of the vector, or zero after delete(). Every method passes it unchanged into
     * native code.
     */
    private transient long swigCPtr;

    /**
     * Allocates a new empty native vector and takes ownership of it, so delete() or finalization
     * will free it.
     */
    public VectorOfKeyframeAdjust() {
        this(VectorOfKeyframeAdjustModuleJNI.new_VectorOfKeyframeAdjust__SWIG_0(), true);
        MethodCollector.i(28450);
        MethodCollector.o(28450);
    }

    /**
     * Wraps an existing native vector without allocating. Pass true for swigCMemOwn only when this
     * wrapper should free that vector.
     */
    protected VectorOfKeyframeAdjust(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * The element's Java object travels with its address, which keeps it reachable while the
     * native insert runs.
     */
    private void insertNative(int i, KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28455);
        VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_doAdd__SWIG_1(this.swigCPtr, this, i, KeyframeAdjust.getCPtr(keyframeAdjust), keyframeAdjust);
        MethodCollector.o(28455);
    }

    private void appendNative(KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28454);
        VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_doAdd__SWIG_0(this.swigCPtr, this, KeyframeAdjust.getCPtr(keyframeAdjust), keyframeAdjust);
        MethodCollector.o(28454);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28459);
        VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28459);
    }

    /**
     * A zero address from native becomes null. Any other address gets a new wrapper built with
     * ownership set to true, so that wrapper's own cleanup applies to the returned element.
     */
    private KeyframeAdjust setNative(int i, KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28458);
        long cPtr = VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_doSet(this.swigCPtr, this, i, KeyframeAdjust.getCPtr(keyframeAdjust), keyframeAdjust);
        KeyframeAdjust keyframeAdjust2 = cPtr == 0 ? null : new KeyframeAdjust(cPtr, true);
        MethodCollector.o(28458);
        return keyframeAdjust2;
    }

    private int sizeNative() {
        MethodCollector.i(28453);
        int size = VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_doSize(this.swigCPtr, this);
        MethodCollector.o(28453);
        return size;
    }

    /**
     * Uses the same conversion as setNative: zero yields null, otherwise the result is an owning
     * KeyframeAdjust around the returned address.
     */
    private KeyframeAdjust removeNative(int i) {
        MethodCollector.i(28456);
        long cPtr = VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_doRemove(this.swigCPtr, this, i);
        KeyframeAdjust keyframeAdjust = cPtr == 0 ? null : new KeyframeAdjust(cPtr, true);
        MethodCollector.o(28456);
        return keyframeAdjust;
    }

    /**
     * Each call builds a new wrapper, so two reads of the same index give two distinct Java
     * objects rather than one shared instance.
     */
    private KeyframeAdjust getNative(int i) {
        MethodCollector.i(28457);
        long cPtr = VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_doGet(this.swigCPtr, this, i);
        KeyframeAdjust keyframeAdjust = cPtr == 0 ? null : new KeyframeAdjust(cPtr, true);
        MethodCollector.o(28457);
        return keyframeAdjust;
    }

    /**
     * Replaces the element at i in place. modCount is left alone because the length does not
     * change. No bounds check is made in Java.
     */
    public KeyframeAdjust replace(int i, KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28444);
        KeyframeAdjust result = setNative(i, keyframeAdjust);
        MethodCollector.o(28444);
        return result;
    }

    /**
     * Routes through insert, which records the structural change before calling native code.
     */
    @Override
    public void add(int i, KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28461);
        insert(i, keyframeAdjust);
        MethodCollector.o(28461);
    }

    /**
     * Always returns true, as Collection.add requires when the collection has changed.
     */
    @Override
    public boolean add(KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28464);
        boolean added = append(keyframeAdjust);
        MethodCollector.o(28464);
        return added;
    }

    public void insert(int i, KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28446);
        // Counted before the native insert, so any iterator opened earlier throws
        // ConcurrentModificationException on its next step.
        this.modCount++;
        insertNative(i, keyframeAdjust);
        MethodCollector.o(28446);
    }

    public boolean append(KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28445);
        // An iterator opened before this append recorded a count one lower than the new modCount,
        // so its next next() call throws ConcurrentModificationException.
        this.modCount++;
        appendNative(keyframeAdjust);
        MethodCollector.o(28445);
        return true;
    }

    /**
     * Empties the native vector in one native call, instead of AbstractList's default of
     * removeRange(0, size()).
     */
    @Override
    public void clear() {
        MethodCollector.i(28452);
        VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_clear(this.swigCPtr, this);
        MethodCollector.o(28452);
    }

    /**
     * Synchronized so that an explicit call and the finalizer cannot both see a nonzero address
     * and free the vector twice.
     */
    public synchronized void delete() {
        MethodCollector.i(28442);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            // A non-owning wrapper only forgets the address, and the native vector stays alive for
            // whoever owns it.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfKeyframeAdjustModuleJNI.delete_VectorOfKeyframeAdjust(cPtr);
            }
            // Zeroing the address turns every later delete() into a no-op.
            this.swigCPtr = 0;
        }
        MethodCollector.o(28442);
    }

    /**
     * Frees the native vector when the collector reclaims a wrapper that was never deleted. After
     * an explicit delete() there is nothing left to do.
     */
    @Override
    protected void finalize() {
        MethodCollector.i(28441);
        delete();
        MethodCollector.o(28441);
    }

    @Override
    public KeyframeAdjust get(int i) {
        MethodCollector.i(28463);
        KeyframeAdjust result = getAt(i);
        MethodCollector.o(28463);
        return result;
    }

    /**
     * Asks native code directly rather than comparing size() with zero.
     */
    @Override
    public boolean isEmpty() {
        MethodCollector.i(28451);
        boolean empty = VectorOfKeyframeAdjustModuleJNI.VectorOfKeyframeAdjust_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28451);
        return empty;
    }

    @Override
    public KeyframeAdjust remove(int i) {
        MethodCollector.i(28460);
        KeyframeAdjust result = removeAt(i);
        MethodCollector.o(28460);
        return result;
    }

    /**
     * Reached from AbstractList operations such as subList(from, to).clear(). By that contract
     * fromIndex is inclusive and toIndex exclusive, so removeRange(1, 3) on five elements targets
     * indices 1 and 2.
     */
    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28448);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28448);
    }

    @Override
    public KeyframeAdjust set(int i, KeyframeAdjust keyframeAdjust) {
        MethodCollector.i(28462);
        KeyframeAdjust replace = replace(i, keyframeAdjust);
        MethodCollector.o(28462);
        return replace;
    }

    /**
     * The count is fetched from native code on every call and never cached in Java.
     */
    @Override
    public int size() {
        MethodCollector.i(28449);
        int sizeNative = sizeNative();
        MethodCollector.o(28449);
        return sizeNative;
    }

    /**
     * Public entry point behind get(i). The index goes straight to native code without a Java
     * bounds check.
     */
    public KeyframeAdjust getAt(int i) {
        MethodCollector.i(28443);
        KeyframeAdjust result = getNative(i);
        MethodCollector.o(28443);
        return result;
    }

    /**
     * Public entry point behind remove(i). modCount rises by one for each removal, and the
     * returned wrapper owns its address, like getNative's result.
     */
    public KeyframeAdjust removeAt(int i) {
        MethodCollector.i(28447);
        this.modCount++;
        KeyframeAdjust removed = removeNative(i);
        MethodCollector.o(28447);
        return removed;
    }
}
