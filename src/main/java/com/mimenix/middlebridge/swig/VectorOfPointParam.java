/*
 * Exposes a native vector of PointParam entries through the java.util.List interface. List calls
 * such as get, set, add and remove funnel into getAt, setAt, addParam, insertAt and removeAt, then
 * into private do-methods that call the static natives in VectorOfPointParamModuleJNI with the
 * handle swigCPtr and this wrapper. The handle and the ownership flag swigCMemOwn are the only
 * state; delete releases the native vector at most once, and finalize calls it. modCount rises on
 * inserts and removals so AbstractList's iterators can detect them.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfPointParam extends AbstractList implements RandomAccess {
    /**
     * Address of the native vector; delete sets it to zero, after which this wrapper holds no
     * native object.
     */
    private transient long swigCPtr;
    /**
     * When set, delete releases the native vector; with false, delete leaves the vector alone and
     * only drops the handle.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Takes over a handle created elsewhere, with ownership chosen by the caller.
     */
    protected VectorOfPointParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Wraps the handle the native remove returns, passing true as PointParam's second argument.
     */
    private PointParam doRemove(int i) {
        MethodCollector.i(29056);
        PointParam pointParam = new PointParam(VectorOfPointParamModuleJNI.VectorOfPointParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(29056);
        return pointParam;
    }

    private PointParam doGet(int i) {
        MethodCollector.i(29057);
        // Element access passes false to PointParam, the opposite of doRemove and doSet.
        PointParam pointParam = new PointParam(VectorOfPointParamModuleJNI.VectorOfPointParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(29057);
        return pointParam;
    }

    /**
     * Index form of insert through the SWIG_1 overload; reached from insertAt and add(int,
     * Object).
     */
    private void doAdd(int i, PointParam pointParam) {
        MethodCollector.i(29055);
        VectorOfPointParamModuleJNI.VectorOfPointParam_doAdd__SWIG_1(this.swigCPtr, this, i, PointParam.getCPtr(pointParam), pointParam);
        MethodCollector.o(29055);
    }

    /**
     * Append form through SWIG_0; addParam and add(Object) lead here.
     */
    private void doAdd(PointParam pointParam) {
        MethodCollector.i(29054);
        VectorOfPointParamModuleJNI.VectorOfPointParam_doAdd__SWIG_0(this.swigCPtr, this, PointParam.getCPtr(pointParam), pointParam);
        MethodCollector.o(29054);
    }

    /**
     * There is no Java-side count; each call queries the native vector.
     */
    @Override // java.util.AbstractList, java.util.AbstractCollection
    public int size() {
        MethodCollector.i(29049);
        int doSize = doSize();
        MethodCollector.o(29049);
        return doSize;
    }

    /**
     * Hook AbstractList uses for range removal, e.g. subList(2, 4).clear() drops indices 2 and 3
     * under the half-open contract.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29048);
        // Counted as one structural change, whatever the length of the range.
        this.modCount++;
        doRemoveRange(fromIndex, toIndex);
        MethodCollector.o(29048);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        MethodCollector.i(29059);
        VectorOfPointParamModuleJNI.VectorOfPointParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29059);
    }

    /**
     * Writes the new entry at i and wraps the returned handle with true, so the caller receives
     * the previous entry.
     */
    private PointParam doSet(int i, PointParam pointParam) {
        MethodCollector.i(29058);
        PointParam oldPointParam = new PointParam(VectorOfPointParamModuleJNI.VectorOfPointParam_doSet(this.swigCPtr, this, i, PointParam.getCPtr(pointParam), pointParam), true);
        MethodCollector.o(29058);
        return oldPointParam;
    }

    private int doSize() {
        MethodCollector.i(29053);
        int VectorOfPointParam_doSize = VectorOfPointParamModuleJNI.VectorOfPointParam_doSize(this.swigCPtr, this);
        MethodCollector.o(29053);
        return VectorOfPointParam_doSize;
    }

    /**
     * Creates an empty native vector through the SWIG_0 constructor and takes ownership of it.
     */
    public VectorOfPointParam() {
        this(VectorOfPointParamModuleJNI.new_VectorOfPointParam__SWIG_0(), true);
        MethodCollector.i(29050);
        MethodCollector.o(29050);
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(29051);
        boolean VectorOfPointParam_isEmpty = VectorOfPointParamModuleJNI.VectorOfPointParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29051);
        return VectorOfPointParam_isEmpty;
    }

    /**
     * Clears natively in one call rather than through removeRange.
     */
    @Override
    public void clear() {
        MethodCollector.i(29052);
        VectorOfPointParamModuleJNI.VectorOfPointParam_clear(this.swigCPtr, this);
        MethodCollector.o(29052);
    }

    /**
     * On finalization, delete frees an owned vector that has not already been released.
     */
    @Override
    protected void finalize() {
        MethodCollector.i(29041);
        delete();
        MethodCollector.o(29041);
    }

    /**
     * The flag is cleared before the native delete and the handle zeroed after it, so repeated
     * calls from code and from finalize free at most once; the lock keeps two threads from both
     * seeing the flag set.
     */
    public synchronized void delete() {
        MethodCollector.i(29042);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfPointParamModuleJNI.delete_VectorOfPointParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29042);
    }

    public PointParam getAt(int i) {
        MethodCollector.i(29043);
        PointParam doGet = doGet(i);
        MethodCollector.o(29043);
        return doGet;
    }

    /**
     * Not a structural change, so modCount is left unchanged.
     */
    public PointParam setAt(int i, PointParam pointParam) {
        MethodCollector.i(29044);
        PointParam doSet = doSet(i, pointParam);
        MethodCollector.o(29044);
        return doSet;
    }

    /**
     * Returns true unconditionally, matching Collection.add for a list that grows on every add.
     */
    public boolean addParam(PointParam pointParam) {
        MethodCollector.i(29045);
        this.modCount++;
        doAdd(pointParam);
        MethodCollector.o(29045);
        return true;
    }

    public void insertAt(int i, PointParam pointParam) {
        MethodCollector.i(29046);
        this.modCount++;
        doAdd(i, pointParam);
        MethodCollector.o(29046);
    }

    public PointParam removeAt(int i) {
        MethodCollector.i(29047);
        this.modCount++;
        PointParam doRemove = doRemove(i);
        MethodCollector.o(29047);
        return doRemove;
    }

    /**
     * The cast throws ClassCastException for an argument that is not a PointParam, before any
     * native call.
     */
    @Override
    public void add(int i, Object pointParam) {
        MethodCollector.i(29061);
        insertAt(i, (PointParam) pointParam);
        MethodCollector.o(29061);
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(29060);
        PointParam removeAt = removeAt(i);
        MethodCollector.o(29060);
        return removeAt;
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(29063);
        PointParam at = getAt(i);
        MethodCollector.o(29063);
        return at;
    }

    @Override
    public Object set(int i, Object pointParam) {
        MethodCollector.i(29062);
        PointParam at = setAt(i, (PointParam) pointParam);
        MethodCollector.o(29062);
        return at;
    }

    /**
     * Appends through addParam directly instead of AbstractList's route through add(size(), e), so
     * size() is not queried first.
     */
    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
    public boolean add(Object pointParam) {
        MethodCollector.i(29064);
        boolean addParam = addParam((PointParam) pointParam);
        MethodCollector.o(29064);
        return addParam;
    }
}
