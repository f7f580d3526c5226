/*
 * Wraps a native vector of SegmentText as a java.util.List, storing the native address and an
 * ownership flag and reaching native code through static calls on TemplateModuleJNI. Public List
 * methods delegate to the ...SegmentText methods. Those raise modCount for structural edits and
 * call private ...Native helpers, which pass the address and this object across. Element results
 * arriving as address 0 become null, and any other address is wrapped in a new SegmentText. Each
 * method is bracketed by MethodCollector.i/o with one id, and delete() frees the vector at most
 * once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic algorithms to loop by index with get(i) instead of an iterator.
 */
public class VectorOfSegmentText extends AbstractList<SegmentText> implements RandomAccess {
    /**
     * Native vector address; 0 after delete(); transient so serialization skips it.
     */
    private transient long swigCPtr;
    /**
     * True while this object must free the native vector; cleared just before freeing so the free
     * runs at most once.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing address without copying; cMemoryOwn decides whether delete() frees it.
     */
    protected VectorOfSegmentText(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * An address of 0 becomes null, so get(i) can return null; any other address is wrapped with
     * ownership true, marking the returned SegmentText as responsible for what it points to.
     */
    private SegmentText getNative(int i) {
        MethodCollector.i(29201);
        long VectorOfSegmentText_doGet = TemplateModuleJNI.VectorOfSegmentText_doGet(this.swigCPtr, this, i);
        SegmentText segmentText = VectorOfSegmentText_doGet == 0 ? null : new SegmentText(VectorOfSegmentText_doGet, true);
        MethodCollector.o(29201);
        return segmentText;
    }

    /**
     * The address from doSet is turned into null when it is 0 and otherwise wrapped with ownership
     * true, giving the caller the element that List.set reports as replaced.
     */
    private SegmentText setNative(int i, SegmentText segmentText) {
        MethodCollector.i(29202);
        long VectorOfSegmentText_doSet = TemplateModuleJNI.VectorOfSegmentText_doSet(this.swigCPtr, this, i, SegmentText.getCPtr(segmentText), segmentText);
        SegmentText segmentText2 = VectorOfSegmentText_doSet == 0 ? null : new SegmentText(VectorOfSegmentText_doSet, true);
        MethodCollector.o(29202);
        return segmentText2;
    }

    /**
     * Index is forwarded unchecked to the indexed native insert.
     */
    private void insertNative(int i, SegmentText segmentText) {
        MethodCollector.i(29199);
        TemplateModuleJNI.VectorOfSegmentText_doAdd__SWIG_1(this.swigCPtr, this, i, SegmentText.getCPtr(segmentText), segmentText);
        MethodCollector.o(29199);
    }

    /**
     * A 0 address from doRemove yields null; otherwise the returned SegmentText is marked as
     * owning the removed element.
     */
    private SegmentText removeNative(int i) {
        MethodCollector.i(29200);
        long VectorOfSegmentText_doRemove = TemplateModuleJNI.VectorOfSegmentText_doRemove(this.swigCPtr, this, i);
        SegmentText segmentText = VectorOfSegmentText_doRemove == 0 ? null : new SegmentText(VectorOfSegmentText_doRemove, true);
        MethodCollector.o(29200);
        return segmentText;
    }

    /**
     * Appends through the overload that takes no index.
     */
    private void addNative(SegmentText segmentText) {
        MethodCollector.i(29198);
        TemplateModuleJNI.VectorOfSegmentText_doAdd__SWIG_0(this.swigCPtr, this, SegmentText.getCPtr(segmentText), segmentText);
        MethodCollector.o(29198);
    }

    /**
     * Passes AbstractList's bounds, start inclusive and end exclusive, straight to native; (2, 4)
     * covers elements 2 and 3.
     */
    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(29203);
        TemplateModuleJNI.VectorOfSegmentText_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29203);
    }

    /**
     * Size comes from native on every call; nothing is cached in Java.
     */
    private int sizeNative() {
        MethodCollector.i(29197);
        int VectorOfSegmentText_doSize = TemplateModuleJNI.VectorOfSegmentText_doSize(this.swigCPtr, this);
        MethodCollector.o(29197);
        return VectorOfSegmentText_doSize;
    }

    /**
     * Gets a new native vector from the no-argument entry point and marks this wrapper as its
     * owner.
     */
    public VectorOfSegmentText() {
        this(TemplateModuleJNI.new_VectorOfSegmentText__SWIG_0(), true);
        MethodCollector.i(29194);
        MethodCollector.o(29194);
    }

    /**
     * Returns true in every case, as Collection.add requires when the element is added.
     */
    @Override // java.util.AbstractList, java.util.List
    public boolean add(SegmentText segmentText) {
        MethodCollector.i(29208);
        boolean addSegmentText = addSegmentText(segmentText);
        MethodCollector.o(29208);
        return addSegmentText;
    }

    @Override // java.util.AbstractList, java.util.List
    public SegmentText remove(int i) {
        MethodCollector.i(29204);
        SegmentText removeSegmentText = removeSegmentText(i);
        MethodCollector.o(29204);
        return removeSegmentText;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, SegmentText segmentText) {
        MethodCollector.i(29205);
        insertSegmentText(i, segmentText);
        MethodCollector.o(29205);
    }

    /**
     * Inherited AbstractList methods build on get and size, so they also see null for any slot
     * whose native address is 0.
     */
    @Override // java.util.AbstractList, java.util.List
    public SegmentText get(int i) {
        MethodCollector.i(29207);
        SegmentText segmentText = getSegmentText(i);
        MethodCollector.o(29207);
        return segmentText;
    }

    @Override // java.util.AbstractList, java.util.List
    public SegmentText set(int i, SegmentText segmentText) {
        MethodCollector.i(29206);
        SegmentText segmentText2 = setSegmentText(i, segmentText);
        MethodCollector.o(29206);
        return segmentText2;
    }

    public SegmentText getSegmentText(int i) {
        MethodCollector.i(29187);
        SegmentText segmentText = getNative(i);
        MethodCollector.o(29187);
        return segmentText;
    }

    public SegmentText setSegmentText(int i, SegmentText segmentText) {
        MethodCollector.i(29188);
        SegmentText segmentText2 = setNative(i, segmentText);
        MethodCollector.o(29188);
        return segmentText2;
    }

    /**
     * modCount rises before the native call so open iterators throw
     * ConcurrentModificationException next step, even if the native append then fails.
     */
    public boolean addSegmentText(SegmentText segmentText) {
        MethodCollector.i(29189);
        this.modCount++;
        addNative(segmentText);
        MethodCollector.o(29189);
        return true;
    }

    /**
     * Same modCount rule before inserting at index i.
     */
    public void insertSegmentText(int i, SegmentText segmentText) {
        MethodCollector.i(29190);
        this.modCount++;
        insertNative(i, segmentText);
        MethodCollector.o(29190);
    }

    /**
     * Raises modCount, then returns removeNative's result, which may be null.
     */
    public SegmentText removeSegmentText(int i) {
        MethodCollector.i(29191);
        this.modCount++;
        SegmentText removeNative = removeNative(i);
        MethodCollector.o(29191);
        return removeNative;
    }

    /**
     * Lets subList(from, to).clear() remove a range with one native call.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29192);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(29192);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public int size() {
        MethodCollector.i(29193);
        int sizeNative = sizeNative();
        MethodCollector.o(29193);
        return sizeNative;
    }

    /**
     * synchronized so finalize() and an explicit call cannot both free the vector; once swigCPtr
     * is 0, repeat calls do nothing, and other methods would pass 0 to native code.
     */
    public synchronized void delete() {
        MethodCollector.i(29186);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TemplateModuleJNI.delete_VectorOfSegmentText(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29186);
    }

    /**
     * Fallback cleanup when an undeleted wrapper is finalized; the garbage collector decides when
     * this runs.
     */
    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(29185);
        delete();
        MethodCollector.o(29185);
    }

    /**
     * Empties the vector in one native call instead of AbstractList's removeRange-based default.
     */
    @Override // java.util.AbstractCollection, java.util.AbstractList, java.util.List
    public void clear() {
        MethodCollector.i(29196);
        TemplateModuleJNI.VectorOfSegmentText_clear(this.swigCPtr, this);
        MethodCollector.o(29196);
    }

    /**
     * Reads emptiness from native directly rather than through size().
     */
    @Override // java.util.AbstractCollection
    public boolean isEmpty() {
        MethodCollector.i(29195);
        boolean VectorOfSegmentText_isEmpty = TemplateModuleJNI.VectorOfSegmentText_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29195);
        return VectorOfSegmentText_isEmpty;
    }
}
