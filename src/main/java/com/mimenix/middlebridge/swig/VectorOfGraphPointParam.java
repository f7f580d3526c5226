/*
 * Exposes a native vector of GraphPointParam elements as a java.util.List by extending
 * AbstractList, so loops, iterators and sublists work over it. Each list method goes through a
 * private native* helper or calls VectorOfGraphPointParamModuleJNI directly, passing swigCPtr and
 * this. The object owns the native vector when swigCMemOwn is true, and delete, also run from
 * finalize, frees it once and then zeroes the pointer. Insertions and removals bump modCount so
 * AbstractList iterators fail fast, while set only replaces and leaves it alone.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfGraphPointParam extends AbstractList implements RandomAccess {
    /**
     * When true, delete frees the native vector; delete clears it before that free, so ownership
     * is given up only once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Address of the native vector, set to 0 by delete; later native calls then receive 0.
     */
    private transient long swigCPtr;

    /**
     * Allocates a native vector through the no-argument native constructor and marks this object
     * as its owner.
     */
    public VectorOfGraphPointParam() {
        this(VectorOfGraphPointParamModuleJNI.new_VectorOfGraphPointParam__SWIG_0(), true);
        MethodCollector.i(28378);
        MethodCollector.o(28378);
    }

    /**
     * Wraps an existing native pointer; pass swigCMemOwn false when something else frees the
     * vector, otherwise delete frees it.
     */
    protected VectorOfGraphPointParam(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void nativeInsert(int i, GraphPointParam graphPointParam) {
        MethodCollector.i(28383);
        // Passes both the element's native pointer from GraphPointParam.getCPtr and the wrapper
        // itself, with i as the insert position.
        VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_doAdd__SWIG_1(this.swigCPtr, this, i, GraphPointParam.getCPtr(graphPointParam), graphPointParam);
        MethodCollector.o(28383);
    }

    private void nativeAppend(GraphPointParam graphPointParam) {
        MethodCollector.i(28382);
        VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_doAdd__SWIG_0(this.swigCPtr, this, GraphPointParam.getCPtr(graphPointParam), graphPointParam);
        MethodCollector.o(28382);
    }

    private void nativeRemoveRange(int i, int i2) {
        MethodCollector.i(28387);
        VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(28387);
    }

    private GraphPointParam replaceNative(int i, GraphPointParam graphPointParam) {
        MethodCollector.i(28386);
        // The element pointer returned by the native set is wrapped with the ownership flag true,
        // unlike nativeGetAt, so the returned object carries ownership of that native element.
        GraphPointParam graphPointParam2 = new GraphPointParam(VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_doSet(this.swigCPtr, this, i, GraphPointParam.getCPtr(graphPointParam), graphPointParam), true);
        MethodCollector.o(28386);
        return graphPointParam2;
    }

    private int nativeSize() {
        MethodCollector.i(28381);
        int VectorOfGraphPointParam_doSize = VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_doSize(this.swigCPtr, this);
        MethodCollector.o(28381);
        return VectorOfGraphPointParam_doSize;
    }

    private GraphPointParam nativeRemoveAt(int i) {
        MethodCollector.i(28384);
        // As in replaceNative, the removed element comes back as a wrapper built with the
        // ownership flag true.
        GraphPointParam graphPointParam = new GraphPointParam(VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(28384);
        return graphPointParam;
    }

    private GraphPointParam nativeGetAt(int i) {
        MethodCollector.i(28385);
        // The vector keeps ownership of the returned element.
        GraphPointParam graphPointParam = new GraphPointParam(VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(28385);
        return graphPointParam;
    }

    /**
     * Typed set that returns the element previously in slot i; modCount stays unchanged because
     * replacing is not a structural change.
     */
    public GraphPointParam set(int i, GraphPointParam graphPointParam) {
        MethodCollector.i(28372);
        GraphPointParam replaceNative = replaceNative(i, graphPointParam);
        MethodCollector.o(28372);
        return replaceNative;
    }

    @Override
    public void add(int i, Object o) {
        MethodCollector.i(28389);
        insertParam(i, (GraphPointParam) o);
        MethodCollector.o(28389);
    }

    @Override
    public boolean add(Object o) {
        MethodCollector.i(28392);
        boolean added = addParam((GraphPointParam) o);
        MethodCollector.o(28392);
        return added;
    }

    public void insertParam(int i, GraphPointParam graphPointParam) {
        MethodCollector.i(28374);
        // Structural change: bumping modCount makes an AbstractList iterator opened before this
        // call throw ConcurrentModificationException on its next step.
        this.modCount++;
        nativeInsert(i, graphPointParam);
        MethodCollector.o(28374);
    }

    public boolean addParam(GraphPointParam graphPointParam) {
        MethodCollector.i(28373);
        this.modCount++;
        nativeAppend(graphPointParam);
        MethodCollector.o(28373);
        return true;
    }

    @Override
    public void clear() {
        MethodCollector.i(28380);
        VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_clear(this.swigCPtr, this);
        MethodCollector.o(28380);
    }

    /**
     * Calling this more than once is harmless: after the first call swigCPtr is 0, so later calls,
     * including the one from finalize, do nothing. synchronized keeps two threads from freeing the
     * same pointer.
     */
    public synchronized void delete() {
        MethodCollector.i(28370);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfGraphPointParamModuleJNI.delete_VectorOfGraphPointParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(28370);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28369);
        delete();
        MethodCollector.o(28369);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(28391);
        GraphPointParam param = getParam(i);
        MethodCollector.o(28391);
        return param;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28379);
        boolean VectorOfGraphPointParam_isEmpty = VectorOfGraphPointParamModuleJNI.VectorOfGraphPointParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28379);
        return VectorOfGraphPointParam_isEmpty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(28388);
        GraphPointParam removeParam = removeParam(i);
        MethodCollector.o(28388);
        return removeParam;
    }

    @Override
    protected void removeRange(int i, int i2) {
        MethodCollector.i(28376);
        this.modCount++;
        nativeRemoveRange(i, i2);
        MethodCollector.o(28376);
    }

    @Override
    public Object set(int i, Object o) {
        MethodCollector.i(28390);
        GraphPointParam graphPointParam2 = set(i, (GraphPointParam) o);
        MethodCollector.o(28390);
        return graphPointParam2;
    }

    @Override
    public int size() {
        MethodCollector.i(28377);
        int nativeSize = nativeSize();
        MethodCollector.o(28377);
        return nativeSize;
    }

    public GraphPointParam getParam(int i) {
        MethodCollector.i(28371);
        GraphPointParam nativeGetAt = nativeGetAt(i);
        MethodCollector.o(28371);
        return nativeGetAt;
    }

    public GraphPointParam removeParam(int i) {
        MethodCollector.i(28375);
        this.modCount++;
        GraphPointParam nativeRemoveAt = nativeRemoveAt(i);
        MethodCollector.o(28375);
        return nativeRemoveAt;
    }
}
