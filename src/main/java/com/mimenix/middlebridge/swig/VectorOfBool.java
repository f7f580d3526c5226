/*
 * Presents a native vector of booleans as a java.util.List so generic list code and loops can use
 * it. The List overrides cast each Object argument to Boolean and pass it to the public typed
 * methods (insertAt, addItem, replaceAt, getItem, removeItem). Those call private wrappers, which
 * hand swigCPtr and this object to a BasicJNI native method. Structural changes bump modCount
 * before the native call. delete frees the native vector at most once, and finalize calls it as a
 * fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks the list as indexed, so generic algorithms loop over get(i) instead of
 * iterators. AbstractList supplies iterator, equals and hashCode on top of get and size.
 */
public class VectorOfBool extends AbstractList implements RandomAccess {
    /**
     * When true, delete frees the native vector. It is cleared before the free so the vector is
     * released only once. Like swigCPtr it is transient, so Java serialization skips it.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address of the vector, passed as the first argument of every native call. delete sets
     * it to 0.
     */
    private transient long swigCPtr;

    private boolean setElement(int index, boolean value) {
        MethodCollector.i(28098);
        // Whatever boolean doSet returns goes back through replaceAt as set's result.
        boolean ret = BasicJNI.VectorOfBool_doSet(this.swigCPtr, this, index, value);
        MethodCollector.o(28098);
        return ret;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int index, Object element) {
        MethodCollector.i(28101);
        // A non-Boolean element throws ClassCastException here. A null passes the cast but throws
        // NullPointerException when insertAt unboxes it for insertElement.
        insertAt(index, (Boolean) element);
        MethodCollector.o(28101);
    }

    @Override
    public boolean add(Object obj) {
        MethodCollector.i(28104);
        boolean addItem = addItem((Boolean) obj);
        MethodCollector.o(28104);
        return addItem;
    }

    @Override
    public void clear() {
        MethodCollector.i(28092);
        // Goes straight to the native clear without the modCount step that the other structural
        // changes take.
        BasicJNI.VectorOfBool_clear(this.swigCPtr, this);
        MethodCollector.o(28092);
    }

    /**
     * Synchronized so that two threads, such as a caller and the finalizer, cannot both pass the
     * pointer check and free the vector twice.
     */
    public synchronized void delete() {
        MethodCollector.i(28082);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                BasicJNI.delete_VectorOfBool(this.swigCPtr);
            }
            // Zeroed even when the vector is not owned, so a borrowed vector is detached without
            // being freed, and a second delete does nothing.
            this.swigCPtr = 0;
        }
        MethodCollector.o(28082);
    }

    @Override // java.util.AbstractList
    public Object get(int index) {
        MethodCollector.i(28103);
        Boolean item = getItem(index);
        MethodCollector.o(28103);
        return item;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28081);
        delete();
        MethodCollector.o(28081);
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28091);
        boolean VectorOfBool_isEmpty = BasicJNI.VectorOfBool_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28091);
        return VectorOfBool_isEmpty;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int index) {
        MethodCollector.i(28100);
        Boolean removeItem = removeItem(index);
        MethodCollector.o(28100);
        return removeItem;
    }

    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28088);
        // Bumping modCount lets AbstractList's iterators fail fast after a bulk removal. Clearing
        // a subList also ends up here.
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28088);
    }

    @Override
    public Object set(int index, Object element) {
        MethodCollector.i(28102);
        Boolean replaceAt = replaceAt(index, (Boolean) element);
        MethodCollector.o(28102);
        return replaceAt;
    }

    @Override // java.util.AbstractCollection
    public int size() {
        MethodCollector.i(28089);
        int nativeSize = nativeSize();
        MethodCollector.o(28089);
        return nativeSize;
    }

    public VectorOfBool() {
        // The this(...) call must come first in the constructor, so the collector pair follows it.
        // Passing true makes this wrapper own the new native vector.
        this(BasicJNI.new_VectorOfBool__SWIG_0(), true);
        MethodCollector.i(28090);
        MethodCollector.o(28090);
    }

    /**
     * Wraps an existing native vector. With swigCMemOwn false, delete only drops the pointer.
     */
    protected VectorOfBool(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void insertElement(int index, boolean value) {
        MethodCollector.i(28095);
        BasicJNI.VectorOfBool_doAdd__SWIG_1(this.swigCPtr, this, index, value);
        MethodCollector.o(28095);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28099);
        BasicJNI.VectorOfBool_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28099);
    }

    private int nativeSize() {
        MethodCollector.i(28093);
        int VectorOfBool_doSize = BasicJNI.VectorOfBool_doSize(this.swigCPtr, this);
        MethodCollector.o(28093);
        return VectorOfBool_doSize;
    }

    private void appendElement(boolean obj) {
        MethodCollector.i(28094);
        BasicJNI.VectorOfBool_doAdd__SWIG_0(this.swigCPtr, this, obj);
        MethodCollector.o(28094);
    }

    private boolean removeAt(int index) {
        MethodCollector.i(28096);
        boolean VectorOfBool_doRemove = BasicJNI.VectorOfBool_doRemove(this.swigCPtr, this, index);
        MethodCollector.o(28096);
        return VectorOfBool_doRemove;
    }

    private boolean getAt(int index) {
        MethodCollector.i(28097);
        boolean VectorOfBool_doGet = BasicJNI.VectorOfBool_doGet(this.swigCPtr, this, index);
        MethodCollector.o(28097);
        return VectorOfBool_doGet;
    }

    public Boolean replaceAt(int index, Boolean value) {
        MethodCollector.i(28084);
        // value is unboxed for setElement, so replaceAt(i, null) throws NullPointerException
        // before any native call.
        Boolean value2 = setElement(index, value);
        MethodCollector.o(28084);
        return value2;
    }

    public void insertAt(int index, Boolean value) {
        MethodCollector.i(28086);
        this.modCount++;
        insertElement(index, value);
        MethodCollector.o(28086);
    }

    public boolean addItem(Boolean obj) {
        MethodCollector.i(28085);
        this.modCount++;
        appendElement(obj);
        MethodCollector.o(28085);
        // Always true, since an append changes the list, as List.add requires.
        return true;
    }

    public Boolean getItem(int index) {
        MethodCollector.i(28083);
        Boolean item = getAt(index);
        MethodCollector.o(28083);
        return item;
    }

    public Boolean removeItem(int index) {
        MethodCollector.i(28087);
        this.modCount++;
        Boolean removeAt = removeAt(index);
        MethodCollector.o(28087);
        return removeAt;
    }
}
