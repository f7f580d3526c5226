/*
 * Exposes a native vector of ColorCurvesPoint values as a java.util.List, with
 * VectorOfColorCurvesPointModuleJNI doing the storage work. Elements cross the boundary as
 * pointers. On the way in, each element's pointer comes from ColorCurvesPoint.getCPtr and is sent
 * together with the element. On the way out, a returned pointer of 0 becomes null, and any other
 * pointer becomes a new ColorCurvesPoint wrapper. The List overrides cast Object arguments and use
 * the typed public methods. Inserts, appends and removals bump modCount, and delete frees the
 * native vector once when owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfColorCurvesPoint extends AbstractList implements RandomAccess {
    /**
     * Set by the constructors. It decides whether delete calls delete_VectorOfColorCurvesPoint,
     * and it is cleared before that call.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Address of the native vector. It is sent with this object on every module call and reset to
     * 0 by delete.
     */
    private transient long swigCPtr;

    @Override // java.util.AbstractList, java.util.List
    public void add(int index, Object element) {
        MethodCollector.i(28149);
        // A non-ColorCurvesPoint element fails the cast with ClassCastException before reaching
        // native code.
        insertAt(index, (ColorCurvesPoint) element);
        MethodCollector.o(28149);
    }

    @Override
    public boolean add(Object obj) {
        MethodCollector.i(28152);
        boolean addItem = addItem((ColorCurvesPoint) obj);
        MethodCollector.o(28152);
        return addItem;
    }

    @Override
    public void clear() {
        MethodCollector.i(28140);
        // Native clear only. modCount is not changed here, though the element removals change it.
        VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_clear(this.swigCPtr, this);
        MethodCollector.o(28140);
    }

    /**
     * Synchronized so the zero check and the free cannot interleave between a caller and the
     * finalizer.
     */
    public synchronized void delete() {
        MethodCollector.i(28130);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfColorCurvesPointModuleJNI.delete_VectorOfColorCurvesPoint(this.swigCPtr);
            }
            // Cleared even for a borrowed vector, which is detached without freeing. A later
            // delete then skips everything.
            this.swigCPtr = 0;
        }
        MethodCollector.o(28130);
    }

    @Override // java.util.AbstractList
    public Object get(int index) {
        MethodCollector.i(28151);
        ColorCurvesPoint item = getItem(index);
        MethodCollector.o(28151);
        return item;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28129);
        delete();
        MethodCollector.o(28129);
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28139);
        boolean VectorOfColorCurvesPoint_isEmpty = VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28139);
        return VectorOfColorCurvesPoint_isEmpty;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int index) {
        MethodCollector.i(28148);
        ColorCurvesPoint removeItem = removeItem(index);
        MethodCollector.o(28148);
        return removeItem;
    }

    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28136);
        // The increment precedes the native removal so AbstractList iterators and subList views
        // notice the change.
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28136);
    }

    @Override
    public Object set(int index, Object element) {
        MethodCollector.i(28150);
        ColorCurvesPoint replaceAt = replaceAt(index, (ColorCurvesPoint) element);
        MethodCollector.o(28150);
        return replaceAt;
    }

    @Override // java.util.AbstractCollection
    public int size() {
        MethodCollector.i(28137);
        int nativeSize = nativeSize();
        MethodCollector.o(28137);
        return nativeSize;
    }

    public VectorOfColorCurvesPoint() {
        // The no-argument native constructor result is adopted with ownership true. The collector
        // calls can only come after this(...).
        this(VectorOfColorCurvesPointModuleJNI.new_VectorOfColorCurvesPoint__SWIG_0(), true);
        MethodCollector.i(28138);
        MethodCollector.o(28138);
    }

    protected VectorOfColorCurvesPoint(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void insertNative(int index, ColorCurvesPoint obj) {
        MethodCollector.i(28143);
        // The element is sent both as its native pointer and as the Java object, matching the
        // module's signature.
        VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_doAdd__SWIG_1(this.swigCPtr, this, index, ColorCurvesPoint.getCPtr(obj), obj);
        MethodCollector.o(28143);
    }

    private void appendNative(ColorCurvesPoint obj) {
        MethodCollector.i(28142);
        VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_doAdd__SWIG_0(this.swigCPtr, this, ColorCurvesPoint.getCPtr(obj), obj);
        MethodCollector.o(28142);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28147);
        VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28147);
    }

    private ColorCurvesPoint setNative(int index, ColorCurvesPoint obj) {
        MethodCollector.i(28146);
        long VectorOfColorCurvesPoint_doSet = VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_doSet(this.swigCPtr, this, index, ColorCurvesPoint.getCPtr(obj), obj);
        // Turns the native result back into Java. For example, a returned pointer of 0 gives set a
        // null result, and a non-zero pointer gives a new ColorCurvesPoint built with true.
        ColorCurvesPoint colorCurvesPoint = VectorOfColorCurvesPoint_doSet == 0 ? null : new ColorCurvesPoint(VectorOfColorCurvesPoint_doSet, true);
        MethodCollector.o(28146);
        return colorCurvesPoint;
    }

    private int nativeSize() {
        MethodCollector.i(28141);
        int VectorOfColorCurvesPoint_doSize = VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_doSize(this.swigCPtr, this);
        MethodCollector.o(28141);
        return VectorOfColorCurvesPoint_doSize;
    }

    private ColorCurvesPoint removeNative(int index) {
        MethodCollector.i(28144);
        long VectorOfColorCurvesPoint_doRemove = VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_doRemove(this.swigCPtr, this, index);
        // The removed element is handed back in the same way: pointer 0 becomes null, and anything
        // else becomes a fresh wrapper.
        ColorCurvesPoint colorCurvesPoint = VectorOfColorCurvesPoint_doRemove == 0 ? null : new ColorCurvesPoint(VectorOfColorCurvesPoint_doRemove, true);
        MethodCollector.o(28144);
        return colorCurvesPoint;
    }

    private ColorCurvesPoint getNative(int i) {
        MethodCollector.i(28145);
        long VectorOfColorCurvesPoint_doGet = VectorOfColorCurvesPointModuleJNI.VectorOfColorCurvesPoint_doGet(this.swigCPtr, this, i);
        // A new wrapper is made on every call, so two gets of the same index return distinct Java
        // objects that share the same pointer.
        ColorCurvesPoint colorCurvesPoint = VectorOfColorCurvesPoint_doGet == 0 ? null : new ColorCurvesPoint(VectorOfColorCurvesPoint_doGet, true);
        MethodCollector.o(28145);
        return colorCurvesPoint;
    }

    public ColorCurvesPoint replaceAt(int index, ColorCurvesPoint value) {
        MethodCollector.i(28132);
        ColorCurvesPoint value2 = setNative(index, value);
        MethodCollector.o(28132);
        return value2;
    }

    public void insertAt(int index, ColorCurvesPoint value) {
        MethodCollector.i(28134);
        this.modCount++;
        insertNative(index, value);
        MethodCollector.o(28134);
    }

    public boolean addItem(ColorCurvesPoint obj) {
        MethodCollector.i(28133);
        this.modCount++;
        appendNative(obj);
        MethodCollector.o(28133);
        // Always true, as List.add requires when the list grows.
        return true;
    }

    public ColorCurvesPoint getItem(int index) {
        MethodCollector.i(28131);
        ColorCurvesPoint nativeItem = getNative(index);
        MethodCollector.o(28131);
        return nativeItem;
    }

    public ColorCurvesPoint removeItem(int index) {
        MethodCollector.i(28135);
        this.modCount++;
        // modCount changes before the element is fetched from the native side, so the count
        // advances even if removeNative throws.
        ColorCurvesPoint removeNative = removeNative(index);
        MethodCollector.o(28135);
        return removeNative;
    }
}
