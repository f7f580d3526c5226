/*
 * Exposes a native vector of SegmentPasteParam elements through the java.util.List interface,
 * keeping only the native address and an ownership flag in Java. List methods such as add, get and
 * remove call the public ...Param methods. Those raise modCount when the list's structure changes
 * and go through private ...Native helpers to the static calls in
 * VectorOfSegmentPasteParamModuleJNI. Each native result that is an element arrives as an address
 * and is wrapped in a new SegmentPasteParam with an ownership flag chosen per operation. Every
 * method is wrapped in MethodCollector.i/o with one id, and delete() releases the vector at most
 * once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks index-based get(i) as the way generic algorithms should walk this list,
 * rather than an iterator.
 */
public class VectorOfSegmentPasteParam extends AbstractList<SegmentPasteParam> implements RandomAccess {
    /**
     * Native vector address, zeroed by delete(); transient keeps it out of Java serialization.
     */
    private transient long swigCPtr;
    /**
     * Whether delete() should free the native vector; cleared before the free so it cannot happen
     * twice.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Takes an existing address without copying; with cMemoryOwn false, delete() only forgets the
     * address and leaves freeing to its other owner.
     */
    protected VectorOfSegmentPasteParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * The element from doGet is wrapped with ownership false, so the returned object is not marked
     * to free it.
     */
    private SegmentPasteParam getNative(int i) {
        MethodCollector.i(29177);
        SegmentPasteParam segmentPasteParam = new SegmentPasteParam(VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(29177);
        return segmentPasteParam;
    }

    /**
     * doSet receives the new element's address and wrapper; the address it returns is wrapped with
     * ownership true, so the caller's object is marked as responsible for the element that
     * List.set reports as replaced.
     */
    private SegmentPasteParam setNative(int i, SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29178);
        SegmentPasteParam segmentPasteParam2 = new SegmentPasteParam(VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_doSet(this.swigCPtr, this, i, SegmentPasteParam.getCPtr(segmentPasteParam), segmentPasteParam), true);
        MethodCollector.o(29178);
        return segmentPasteParam2;
    }

    /**
     * The index is forwarded without a Java-side check to the indexed overload doAdd__SWIG_1.
     */
    private void insertNative(int i, SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29175);
        VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_doAdd__SWIG_1(this.swigCPtr, this, i, SegmentPasteParam.getCPtr(segmentPasteParam), segmentPasteParam);
        MethodCollector.o(29175);
    }

    /**
     * The removed element is wrapped with ownership true, handing responsibility for it to the
     * returned object.
     */
    private SegmentPasteParam removeNative(int i) {
        MethodCollector.i(29176);
        SegmentPasteParam segmentPasteParam = new SegmentPasteParam(VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(29176);
        return segmentPasteParam;
    }

    /**
     * Appends through doAdd__SWIG_0, which takes no index.
     */
    private void addNative(SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29174);
        VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_doAdd__SWIG_0(this.swigCPtr, this, SegmentPasteParam.getCPtr(segmentPasteParam), segmentPasteParam);
        MethodCollector.o(29174);
    }

    /**
     * Bounds pass unchanged, start inclusive and end exclusive as AbstractList uses them; (0, 2)
     * covers elements 0 and 1.
     */
    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(29179);
        VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29179);
    }

    /**
     * No size is cached in Java; each call asks the native vector.
     */
    private int sizeNative() {
        MethodCollector.i(29173);
        int VectorOfSegmentPasteParam_doSize = VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_doSize(this.swigCPtr, this);
        MethodCollector.o(29173);
        return VectorOfSegmentPasteParam_doSize;
    }

    /**
     * Obtains a new native vector from the no-argument constructor entry point and owns it, so
     * delete() or finalize() will free it.
     */
    public VectorOfSegmentPasteParam() {
        this(VectorOfSegmentPasteParamModuleJNI.new_VectorOfSegmentPasteParam__SWIG_0(), true);
        MethodCollector.i(29170);
        MethodCollector.o(29170);
    }

    /**
     * Returns true in every case, as Collection.add expects after adding.
     */
    @Override // java.util.AbstractList, java.util.List
    public boolean add(SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29184);
        boolean addParam = addParam(segmentPasteParam);
        MethodCollector.o(29184);
        return addParam;
    }

    @Override // java.util.AbstractList, java.util.List
    public SegmentPasteParam remove(int i) {
        MethodCollector.i(29180);
        SegmentPasteParam removeParam = removeParam(i);
        MethodCollector.o(29180);
        return removeParam;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29181);
        insertParam(i, segmentPasteParam);
        MethodCollector.o(29181);
    }

    /**
     * Inherited AbstractList methods like iterator, indexOf and equals are built on get and size,
     * so they also read the native vector through these.
     */
    @Override // java.util.AbstractList, java.util.List
    public SegmentPasteParam get(int i) {
        MethodCollector.i(29183);
        SegmentPasteParam param = getParam(i);
        MethodCollector.o(29183);
        return param;
    }

    @Override // java.util.AbstractList, java.util.List
    public SegmentPasteParam set(int i, SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29182);
        SegmentPasteParam param = setParam(i, segmentPasteParam);
        MethodCollector.o(29182);
        return param;
    }

    public SegmentPasteParam getParam(int i) {
        MethodCollector.i(29163);
        SegmentPasteParam param = getNative(i);
        MethodCollector.o(29163);
        return param;
    }

    public SegmentPasteParam setParam(int i, SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29164);
        SegmentPasteParam segment = setNative(i, segmentPasteParam);
        MethodCollector.o(29164);
        return segment;
    }

    /**
     * modCount rises before the native append so active iterators fail fast with
     * ConcurrentModificationException; it stays raised even if the native call throws.
     */
    public boolean addParam(SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29165);
        this.modCount++;
        addNative(segmentPasteParam);
        MethodCollector.o(29165);
        return true;
    }

    /**
     * Raises modCount as addParam does before inserting at index i.
     */
    public void insertParam(int i, SegmentPasteParam segmentPasteParam) {
        MethodCollector.i(29166);
        this.modCount++;
        insertNative(i, segmentPasteParam);
        MethodCollector.o(29166);
    }

    /**
     * Raises modCount, then returns the removed element marked as owning it.
     */
    public SegmentPasteParam removeParam(int i) {
        MethodCollector.i(29167);
        this.modCount++;
        SegmentPasteParam removeNative = removeNative(i);
        MethodCollector.o(29167);
        return removeNative;
    }

    /**
     * subList(from, to).clear() ends up here, so the range goes in one native call rather than one
     * remove per element.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29168);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(29168);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public int size() {
        MethodCollector.i(29169);
        int sizeNative = sizeNative();
        MethodCollector.o(29169);
        return sizeNative;
    }

    /**
     * synchronized so delete() from finalize() and from an explicit call cannot both free the
     * vector; once the address is 0, later calls do nothing, and other methods would then pass 0
     * to native code.
     */
    public synchronized void delete() {
        MethodCollector.i(29162);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfSegmentPasteParamModuleJNI.delete_VectorOfSegmentPasteParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29162);
    }

    /**
     * Calls delete() as a fallback when an undeleted wrapper is finalized; the timing is decided
     * by the garbage collector.
     */
    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(29161);
        delete();
        MethodCollector.o(29161);
    }

    /**
     * Uses one native clear call instead of AbstractList's default removeRange path.
     */
    @Override // java.util.AbstractCollection, java.util.AbstractList, java.util.List
    public void clear() {
        MethodCollector.i(29172);
        VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_clear(this.swigCPtr, this);
        MethodCollector.o(29172);
    }

    /**
     * Reads emptiness from native directly instead of through size().
     */
    @Override // java.util.AbstractCollection
    public boolean isEmpty() {
        MethodCollector.i(29171);
        boolean VectorOfSegmentPasteParam_isEmpty = VectorOfSegmentPasteParamModuleJNI.VectorOfSegmentPasteParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29171);
        return VectorOfSegmentPasteParam_isEmpty;
    }
}
