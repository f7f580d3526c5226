/*
 * Presents a native vector of SegmentCutCopyParam elements as a java.util.List, holding only a raw
 * address (swigCPtr) and a flag saying whether this object must free it. The public List methods
 * forward to the ...Param methods. Those raise modCount for structural changes and call private
 * ...Native helpers, which pass the address and this object to the static entry points in
 * VectorOfSegmentCutCopyParamModuleJNI. Element results come back as raw addresses and are wrapped
 * in new SegmentCutCopyParam objects. Each method is bracketed by MethodCollector.i and
 * MethodCollector.o with the same id, and delete() releases the native vector at most once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess lets generic algorithms, such as those in java.util.Collections, loop with get(i)
 * by index instead of using an iterator.
 */
public class VectorOfSegmentCutCopyParam extends AbstractList<SegmentCutCopyParam> implements RandomAccess {
    /**
     * Address of the native vector, set to 0 by delete(); transient so Java serialization does not
     * write it.
     */
    private transient long swigCPtr;
    /**
     * True while this wrapper is responsible for freeing the native vector; delete() clears it
     * before freeing so the free runs at most once.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing native address as is; cMemoryOwn decides whether delete() frees it, so
     * pass false when something else releases the vector.
     */
    protected VectorOfSegmentCutCopyParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Wraps the address from doGet with ownership false, so the returned object is not marked as
     * responsible for freeing that element.
     */
    private SegmentCutCopyParam getNative(int i) {
        MethodCollector.i(29153);
        SegmentCutCopyParam segmentCutCopyParam = new SegmentCutCopyParam(VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(29153);
        return segmentCutCopyParam;
    }

    /**
     * Sends the new element as its address plus its wrapper and wraps the address that doSet
     * returns with ownership true, so the returned object is marked as responsible for it;
     * List.set's contract is that this is the replaced element.
     */
    private SegmentCutCopyParam setNative(int i, SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29154);
        SegmentCutCopyParam segmentCutCopyParam2 = new SegmentCutCopyParam(VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_doSet(this.swigCPtr, this, i, SegmentCutCopyParam.getCPtr(segmentCutCopyParam), segmentCutCopyParam), true);
        MethodCollector.o(29154);
        return segmentCutCopyParam2;
    }

    /**
     * The index goes to doAdd__SWIG_1 with no Java-side range check, so range handling rests with
     * the native call.
     */
    private void insertNative(int i, SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29151);
        VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_doAdd__SWIG_1(this.swigCPtr, this, i, SegmentCutCopyParam.getCPtr(segmentCutCopyParam), segmentCutCopyParam);
        MethodCollector.o(29151);
    }

    /**
     * The address from doRemove is wrapped with ownership true, so after removal the returned
     * object, not the vector, is marked as responsible for it.
     */
    private SegmentCutCopyParam removeNative(int i) {
        MethodCollector.i(29152);
        SegmentCutCopyParam segmentCutCopyParam = new SegmentCutCopyParam(VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(29152);
        return segmentCutCopyParam;
    }

    /**
     * Appends through doAdd__SWIG_0, the overload that takes no index.
     */
    private void addNative(SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29150);
        VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_doAdd__SWIG_0(this.swigCPtr, this, SegmentCutCopyParam.getCPtr(segmentCutCopyParam), segmentCutCopyParam);
        MethodCollector.o(29150);
    }

    /**
     * Both bounds pass straight through; AbstractList uses fromIndex inclusive and toIndex
     * exclusive, so (1, 3) means elements 1 and 2.
     */
    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(29155);
        VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29155);
    }

    /**
     * Size is read from native on every call, so there is no Java-side count to keep in step.
     */
    private int sizeNative() {
        MethodCollector.i(29149);
        int VectorOfSegmentCutCopyParam_doSize = VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_doSize(this.swigCPtr, this);
        MethodCollector.o(29149);
        return VectorOfSegmentCutCopyParam_doSize;
    }

    /**
     * Gets a new native vector from the no-argument entry point and marks this wrapper as its
     * owner, so delete() or finalize() frees it.
     */
    public VectorOfSegmentCutCopyParam() {
        this(VectorOfSegmentCutCopyParamModuleJNI.new_VectorOfSegmentCutCopyParam__SWIG_0(), true);
        MethodCollector.i(29146);
        MethodCollector.o(29146);
    }

    /**
     * Always returns true, as Collection.add requires when the element was added.
     */
    @Override // java.util.AbstractList, java.util.List
    public boolean add(SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29160);
        boolean addParam = addParam(segmentCutCopyParam);
        MethodCollector.o(29160);
        return addParam;
    }

    @Override // java.util.AbstractList, java.util.List
    public SegmentCutCopyParam remove(int i) {
        MethodCollector.i(29156);
        SegmentCutCopyParam removeParam = removeParam(i);
        MethodCollector.o(29156);
        return removeParam;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29157);
        insertParam(i, segmentCutCopyParam);
        MethodCollector.o(29157);
    }

    /**
     * AbstractList builds iteration, contains, indexOf, equals and hashCode on get and size, so
     * those inherited methods also reach native through these two calls.
     */
    @Override // java.util.AbstractList, java.util.List
    public SegmentCutCopyParam get(int i) {
        MethodCollector.i(29159);
        SegmentCutCopyParam param = getParam(i);
        MethodCollector.o(29159);
        return param;
    }

    @Override // java.util.AbstractList, java.util.List
    public SegmentCutCopyParam set(int i, SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29158);
        SegmentCutCopyParam param = setParam(i, segmentCutCopyParam);
        MethodCollector.o(29158);
        return param;
    }

    public SegmentCutCopyParam getParam(int i) {
        MethodCollector.i(29139);
        SegmentCutCopyParam param = getNative(i);
        MethodCollector.o(29139);
        return param;
    }

    public SegmentCutCopyParam setParam(int i, SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29140);
        SegmentCutCopyParam segment = setNative(i, segmentCutCopyParam);
        MethodCollector.o(29140);
        return segment;
    }

    /**
     * modCount goes up before the native call so any open AbstractList iterator throws
     * ConcurrentModificationException on its next step; the increment stays even if the native
     * call throws.
     */
    public boolean addParam(SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29141);
        this.modCount++;
        addNative(segmentCutCopyParam);
        MethodCollector.o(29141);
        return true;
    }

    /**
     * Same modCount rule as addParam, then insertion at index i through the indexed native
     * overload.
     */
    public void insertParam(int i, SegmentCutCopyParam segmentCutCopyParam) {
        MethodCollector.i(29142);
        this.modCount++;
        insertNative(i, segmentCutCopyParam);
        MethodCollector.o(29142);
    }

    /**
     * Raises modCount, then hands back the removed element from removeNative, marked as owning it.
     */
    public SegmentCutCopyParam removeParam(int i) {
        MethodCollector.i(29143);
        this.modCount++;
        SegmentCutCopyParam removeNative = removeNative(i);
        MethodCollector.o(29143);
        return removeNative;
    }

    /**
     * Overriding this makes subList(from, to).clear() drop the whole range in one native call
     * instead of one remove per element.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29144);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(29144);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public int size() {
        MethodCollector.i(29145);
        int sizeNative = sizeNative();
        MethodCollector.o(29145);
        return sizeNative;
    }

    /**
     * synchronized so delete() from finalize() and from another thread cannot both free the
     * vector. Once swigCPtr is 0, more calls do nothing. A non-owning wrapper only zeroes its
     * address. Afterwards every other method would pass 0 to native code.
     */
    public synchronized void delete() {
        MethodCollector.i(29138);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfSegmentCutCopyParamModuleJNI.delete_VectorOfSegmentCutCopyParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29138);
    }

    /**
     * Runs delete() when the garbage collector finalizes an object that was never deleted
     * explicitly; when that happens is up to the collector.
     */
    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(29137);
        delete();
        MethodCollector.o(29137);
    }

    /**
     * Empties the vector with one native call instead of AbstractList's default, which removes
     * through removeRange.
     */
    @Override // java.util.AbstractCollection, java.util.AbstractList, java.util.List
    public void clear() {
        MethodCollector.i(29148);
        VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_clear(this.swigCPtr, this);
        MethodCollector.o(29148);
    }

    /**
     * Asks native directly instead of comparing size() with 0.
     */
    @Override // java.util.AbstractCollection
    public boolean isEmpty() {
        MethodCollector.i(29147);
        boolean VectorOfSegmentCutCopyParam_isEmpty = VectorOfSegmentCutCopyParamModuleJNI.VectorOfSegmentCutCopyParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29147);
        return VectorOfSegmentCutCopyParam_isEmpty;
    }
}
