/*
 * Exposes a native vector of 16-bit shorts as a java.util.List of Short. Values are boxed on the
 * way out and unboxed on the way in, and all storage and indexing go through BasicJNI. The
 * Object-typed List overrides cast and delegate to the typed methods getAt, insertAt, appendValue,
 * replaceAt and removeAt, which call private helpers that make the native calls. Inserts, appends
 * and removals increment modCount for fail-fast iterators. delete frees the native vector once,
 * and finalize calls it as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfShort extends AbstractList implements RandomAccess {
    /**
     * Ownership flag; delete releases the native vector only when this is true.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native vector address, set to 0 by delete.
     */
    private transient long swigCPtr;

    public VectorOfShort() {
        this(BasicJNI.new_VectorOfShort__SWIG_0(), true);
        MethodCollector.i(29242);
        MethodCollector.o(29242);
    }

    /**
     * Adopts an existing handle; with swigCMemOwn false, nothing here ever frees the vector.
     */
    protected VectorOfShort(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private short removeAtNative(int i) {
        MethodCollector.i(29248);
        // Elements are plain shorts, so the removed value comes back directly, with no pointer
        // wrapping and no null case.
        short value = BasicJNI.VectorOfShort_doRemove(this.swigCPtr, this, i);
        MethodCollector.o(29248);
        return value;
    }

    private short getAtNative(int i) {
        MethodCollector.i(29249);
        short value = BasicJNI.VectorOfShort_doGet(this.swigCPtr, this, i);
        MethodCollector.o(29249);
        return value;
    }

    private void insertNative(int i, short s) {
        MethodCollector.i(29247);
        BasicJNI.VectorOfShort_doAdd__SWIG_1(this.swigCPtr, this, i, s);
        MethodCollector.o(29247);
    }

    private short setNative(int i, short s) {
        MethodCollector.i(29250);
        short previous = BasicJNI.VectorOfShort_doSet(this.swigCPtr, this, i, s);
        MethodCollector.o(29250);
        return previous;
    }

    private void appendNative(short s) {
        MethodCollector.i(29246);
        BasicJNI.VectorOfShort_doAdd__SWIG_0(this.swigCPtr, this, s);
        MethodCollector.o(29246);
    }

    private void removeRangeNative(int i, int i2) {
        MethodCollector.i(29251);
        BasicJNI.VectorOfShort_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(29251);
    }

    private int sizeNative() {
        MethodCollector.i(29245);
        int count = BasicJNI.VectorOfShort_doSize(this.swigCPtr, this);
        MethodCollector.o(29245);
        return count;
    }

    public Short getAt(int i) {
        MethodCollector.i(29235);
        // Short.valueOf reuses cached instances from -128 to 127, so a stored 5 comes back as the
        // same object on each call, while 1000 may come back as a new one.
        Short value = Short.valueOf(getAtNative(i));
        MethodCollector.o(29235);
        return value;
    }

    public Short removeAt(int i) {
        MethodCollector.i(29239);
        this.modCount++;
        Short value = Short.valueOf(removeAtNative(i));
        MethodCollector.o(29239);
        return value;
    }

    public Short replaceAt(int i, Short sh) {
        MethodCollector.i(29236);
        // shortValue throws NullPointerException for a null argument before any native call, so
        // nulls can never be stored.
        Short value = Short.valueOf(setNative(i, sh.shortValue()));
        MethodCollector.o(29236);
        return value;
    }

    public boolean appendValue(Short sh) {
        MethodCollector.i(29237);
        this.modCount++;
        appendNative(sh.shortValue());
        MethodCollector.o(29237);
        // Always true, as Collection.add requires when the list changes.
        return true;
    }

    @Override
    public void add(int i, Object obj) {
        MethodCollector.i(29253);
        // The cast needs a Short: list.add(0, 5) autoboxes to Integer and fails with
        // ClassCastException, while list.add(0, (short) 5) works.
        insertAt(i, (Short) obj);
        MethodCollector.o(29253);
    }

    @Override
    public boolean add(Object obj) {
        MethodCollector.i(29256);
        boolean appendValue = appendValue((Short) obj);
        MethodCollector.o(29256);
        return appendValue;
    }

    public void insertAt(int i, Short sh) {
        MethodCollector.i(29238);
        this.modCount++;
        insertNative(i, sh.shortValue());
        MethodCollector.o(29238);
    }

    @Override
    public void clear() {
        MethodCollector.i(29244);
        // Clears in one native call rather than through removeRange.
        BasicJNI.VectorOfShort_clear(this.swigCPtr, this);
        MethodCollector.o(29244);
    }

    /**
     * Synchronized so the finalizer and an explicit call cannot both free the vector. After the
     * first call the pointer is 0, and later calls skip everything.
     */
    public synchronized void delete() {
        MethodCollector.i(29234);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                BasicJNI.delete_VectorOfShort(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29234);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29233);
        delete();
        MethodCollector.o(29233);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(29255);
        Short value = getAt(i);
        MethodCollector.o(29255);
        return value;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(29243);
        boolean empty = BasicJNI.VectorOfShort_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29243);
        return empty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(29252);
        Short removed = removeAt(i);
        MethodCollector.o(29252);
        return removed;
    }

    @Override
    protected void removeRange(int i, int i2) {
        MethodCollector.i(29240);
        // Reached from subList(from, to).clear(); the from index is inclusive and the to index
        // exclusive, so (2, 4) targets two elements.
        this.modCount++;
        removeRangeNative(i, i2);
        MethodCollector.o(29240);
    }

    @Override
    public Object set(int i, Object obj) {
        MethodCollector.i(29254);
        Short replaceAt = replaceAt(i, (Short) obj);
        MethodCollector.o(29254);
        return replaceAt;
    }

    @Override
    public int size() {
        MethodCollector.i(29241);
        // Not cached; AbstractList's iterator calls size on every hasNext, so each step makes a
        // native call.
        int sizeNative = sizeNative();
        MethodCollector.o(29241);
        return sizeNative;
    }
}
