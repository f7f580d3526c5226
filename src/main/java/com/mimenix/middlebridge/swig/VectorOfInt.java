/*
 * Presents a native int vector as a java.util.List of Integer by extending AbstractList, with each
 * call routed to BasicJNI together with swigCPtr and this. Values cross as plain int: Integer
 * arguments are unboxed on the way in and results are boxed with Integer.valueOf on the way out,
 * so elements need no wrappers or ownership. The vector itself is owned when swigCMemOwn is true
 * and is freed once by delete or finalize. Insert, append and remove paths bump modCount for
 * AbstractList's fail-fast iterators.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfInt extends AbstractList implements RandomAccess {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    public VectorOfInt() {
        this(BasicJNI.new_VectorOfInt__SWIG_0(), true);
        MethodCollector.i(28426);
        MethodCollector.o(28426);
    }

    protected VectorOfInt(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * Yields 0 for a null vector instead of throwing, and the raw pointer otherwise.
     */
    protected static long getCPtr(VectorOfInt vectorOfInt) {
        return vectorOfInt == null ? 0 : vectorOfInt.swigCPtr;
    }

    private void nativeRemoveRange(int i, int i2) {
        MethodCollector.i(28435);
        BasicJNI.VectorOfInt_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(28435);
    }

    /**
     * i is the position and i2 the value to insert.
     */
    private void nativeInsert(int i, int i2) {
        MethodCollector.i(28431);
        BasicJNI.VectorOfInt_doAdd__SWIG_1(this.swigCPtr, this, i, i2);
        MethodCollector.o(28431);
    }

    /**
     * Returns the int the native set yields, which setInt reports as the previous value.
     */
    private int nativeSet(int i, int i2) {
        MethodCollector.i(28434);
        int VectorOfInt_doSet = BasicJNI.VectorOfInt_doSet(this.swigCPtr, this, i, i2);
        MethodCollector.o(28434);
        return VectorOfInt_doSet;
    }

    private int nativeSize() {
        MethodCollector.i(28429);
        int VectorOfInt_doSize = BasicJNI.VectorOfInt_doSize(this.swigCPtr, this);
        MethodCollector.o(28429);
        return VectorOfInt_doSize;
    }

    private void nativeAppend(int i) {
        MethodCollector.i(28430);
        BasicJNI.VectorOfInt_doAdd__SWIG_0(this.swigCPtr, this, i);
        MethodCollector.o(28430);
    }

    private int nativeRemoveAt(int i) {
        MethodCollector.i(28432);
        int VectorOfInt_doRemove = BasicJNI.VectorOfInt_doRemove(this.swigCPtr, this, i);
        MethodCollector.o(28432);
        return VectorOfInt_doRemove;
    }

    private int nativeGetAt(int i) {
        MethodCollector.i(28433);
        int VectorOfInt_doGet = BasicJNI.VectorOfInt_doGet(this.swigCPtr, this, i);
        MethodCollector.o(28433);
        return VectorOfInt_doGet;
    }

    @Override
    public void add(int i, Object o) {
        MethodCollector.i(28437);
        // A non-Integer fails this cast with ClassCastException; a null passes and reaches
        // insertInt, which bumps modCount and then throws NullPointerException when unboxing.
        insertInt(i, (Integer) o);
        MethodCollector.o(28437);
    }

    @Override
    public boolean add(Object o) {
        MethodCollector.i(28440);
        boolean added = addInt((Integer) o);
        MethodCollector.o(28440);
        return added;
    }

    /**
     * Unboxes i2 for nativeSet, so a null throws NullPointerException, then boxes the returned
     * int; modCount is untouched because replacement is not structural.
     */
    public Integer setInt(int i, Integer i2) {
        MethodCollector.i(28420);
        Integer valueOf = Integer.valueOf(nativeSet(i, i2));
        MethodCollector.o(28420);
        return valueOf;
    }

    @Override
    public void clear() {
        MethodCollector.i(28428);
        BasicJNI.VectorOfInt_clear(this.swigCPtr, this);
        MethodCollector.o(28428);
    }

    public void insertInt(int i, Integer i2) {
        MethodCollector.i(28422);
        this.modCount++;
        nativeInsert(i, i2);
        MethodCollector.o(28422);
    }

    /**
     * Frees at most once: the flag is cleared before the native delete and swigCPtr is zeroed, so
     * later calls and finalize find 0 and skip everything.
     */
    public synchronized void delete() {
        MethodCollector.i(28418);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                BasicJNI.delete_VectorOfInt(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(28418);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28417);
        delete();
        MethodCollector.o(28417);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(28439);
        Integer num = getInt(i);
        MethodCollector.o(28439);
        return num;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28427);
        boolean VectorOfInt_isEmpty = BasicJNI.VectorOfInt_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28427);
        return VectorOfInt_isEmpty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(28436);
        Integer removeInt = removeInt(i);
        MethodCollector.o(28436);
        return removeInt;
    }

    @Override
    protected void removeRange(int i, int i2) {
        MethodCollector.i(28424);
        this.modCount++;
        nativeRemoveRange(i, i2);
        MethodCollector.o(28424);
    }

    @Override
    public Object set(int i, Object o) {
        MethodCollector.i(28438);
        Integer intValue = setInt(i, (Integer) o);
        MethodCollector.o(28438);
        return intValue;
    }

    @Override
    public int size() {
        MethodCollector.i(28425);
        int nativeSize = nativeSize();
        MethodCollector.o(28425);
        return nativeSize;
    }

    /**
     * Unboxes i when calling nativeAppend, so a null throws NullPointerException after modCount is
     * bumped; otherwise it returns true.
     */
    public boolean addInt(Integer i) {
        MethodCollector.i(28421);
        this.modCount++;
        nativeAppend(i);
        MethodCollector.o(28421);
        return true;
    }

    public Integer removeInt(int i) {
        MethodCollector.i(28423);
        this.modCount++;
        Integer valueOf = Integer.valueOf(nativeRemoveAt(i));
        MethodCollector.o(28423);
        return valueOf;
    }

    /**
     * Integer.valueOf reuses cached boxes for -128 to 127, so == between two results holds
     * reliably only in that range; compare with equals.
     */
    public Integer getInt(int i) {
        MethodCollector.i(28419);
        Integer valueOf = Integer.valueOf(nativeGetAt(i));
        MethodCollector.o(28419);
        return valueOf;
    }
}
