/*
 * Presents a native vector of ColorCurvesPointParam elements as a java.util.List, and every List
 * operation forwards to a static native function in VectorOfColorCurvesPointParamModuleJNI with
 * the raw pointer held in swigCPtr. Public methods such as add, set and remove go through typed
 * helpers (insert, append, replace, removeAt), which reach native code through private *Native
 * methods. AbstractList builds iteration, indexOf and similar methods on top of get and size. Each
 * method body sits between MethodCollector.i and MethodCollector.o calls that share one id. The
 * native memory stays alive until delete runs, either called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfColorCurvesPointParam extends AbstractList
        implements RandomAccess {

    /**
     * Address of the native vector. Zero means no native object is attached, and delete relies on
     * that to make repeated calls do nothing. It is transient, so Java serialization skips it.
     */
    private transient long swigCPtr;
    /**
     * When true, delete frees the native vector; when false the pointer is only borrowed and
     * delete just clears it.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native pointer, and the caller's swigCMemOwn argument decides whether
     * this wrapper will ever free it.
     */
    protected VectorOfColorCurvesPointParam(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private void insertNative(int i, ColorCurvesPointParam colorCurvesPointParam) {
        MethodCollector.i(28167);
        VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_doAdd__SWIG_1(this.swigCPtr, this, i, ColorCurvesPointParam.getCPtr(colorCurvesPointParam), colorCurvesPointParam);
        MethodCollector.o(28167);
    }

    private void appendNative(ColorCurvesPointParam colorCurvesPointParam) {
        MethodCollector.i(28166);
        VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_doAdd__SWIG_0(this.swigCPtr, this, ColorCurvesPointParam.getCPtr(colorCurvesPointParam), colorCurvesPointParam);
        MethodCollector.o(28166);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28171);
        VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28171);
    }

    /**
     * Wraps the pointer returned by the native doSet call with second argument true, as
     * removeNative does, whereas getNative passes false.
     */
    private ColorCurvesPointParam setAt(int i, ColorCurvesPointParam colorCurvesPointParam) {
        MethodCollector.i(28170);
        ColorCurvesPointParam previous = new ColorCurvesPointParam(VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_doSet(this.swigCPtr, this, i, ColorCurvesPointParam.getCPtr(colorCurvesPointParam), colorCurvesPointParam), true);
        MethodCollector.o(28170);
        return previous;
    }

    private int sizeNative() {
        MethodCollector.i(28165);
        int size = VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_doSize(this.swigCPtr, this);
        MethodCollector.o(28165);
        return size;
    }

    private ColorCurvesPointParam removeNative(int i) {
        MethodCollector.i(28168);
        ColorCurvesPointParam colorCurvesPointParam = new ColorCurvesPointParam(VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(28168);
        return colorCurvesPointParam;
    }

    /**
     * Unlike removeNative and setAt, this wraps the returned pointer with second argument false.
     * It builds a fresh wrapper on every call, so two get(i) calls return distinct objects.
     */
    private ColorCurvesPointParam getNative(int i) {
        MethodCollector.i(28169);
        ColorCurvesPointParam colorCurvesPointParam = new ColorCurvesPointParam(VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(28169);
        return colorCurvesPointParam;
    }

    public ColorCurvesPointParam replace(int i, ColorCurvesPointParam colorCurvesPointParam) {
        MethodCollector.i(28156);
        ColorCurvesPointParam previous = setAt(i, colorCurvesPointParam);
        MethodCollector.o(28156);
        return previous;
    }

    /**
     * Casts to ColorCurvesPointParam, so an element of another type fails with ClassCastException
     * before anything reaches native code.
     */
    @Override
    public void add(int i, Object obj) {
        MethodCollector.i(28173);
        insert(i, (ColorCurvesPointParam) obj);
        MethodCollector.o(28173);
    }

    @Override
    public boolean add(Object obj) {
        MethodCollector.i(28176);
        boolean added = append((ColorCurvesPointParam) obj);
        MethodCollector.o(28176);
        return added;
    }

    /**
     * Bumping modCount before the native call lets iterators from AbstractList detect the change
     * and fail fast with ConcurrentModificationException.
     */
    public void insert(int i, ColorCurvesPointParam colorCurvesPointParam) {
        MethodCollector.i(28158);
        this.modCount++;
        insertNative(i, colorCurvesPointParam);
        MethodCollector.o(28158);
    }

    /**
     * Always returns true, as Collection.add requires when the list has changed.
     */
    public boolean append(ColorCurvesPointParam colorCurvesPointParam) {
        MethodCollector.i(28157);
        this.modCount++;
        appendNative(colorCurvesPointParam);
        MethodCollector.o(28157);
        return true;
    }

    @Override
    public void clear() {
        MethodCollector.i(28164);
        VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_clear(this.swigCPtr, this);
        MethodCollector.o(28164);
    }

    /**
     * Synchronized so that finalize and an explicit call cannot interleave. swigCMemOwn is cleared
     * before the native delete, and swigCPtr is zeroed even for borrowed pointers, so any later
     * call skips both branches.
     */
    public synchronized void delete() {
        MethodCollector.i(28154);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfColorCurvesPointParamModuleJNI.delete_VectorOfColorCurvesPointParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(28154);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28153);
        delete();
        MethodCollector.o(28153);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(28175);
        ColorCurvesPointParam element = elementAt(i);
        MethodCollector.o(28175);
        return element;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(28163);
        boolean empty = VectorOfColorCurvesPointParamModuleJNI.VectorOfColorCurvesPointParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28163);
        return empty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(28172);
        ColorCurvesPointParam removed = removeAt(i);
        MethodCollector.o(28172);
        return removed;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28160);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28160);
    }

    @Override
    public Object set(int i, Object obj) {
        MethodCollector.i(28174);
        ColorCurvesPointParam previous = replace(i, (ColorCurvesPointParam) obj);
        MethodCollector.o(28174);
        return previous;
    }

    @Override
    public int size() {
        MethodCollector.i(28161);
        int size = sizeNative();
        MethodCollector.o(28161);
        return size;
    }

    public ColorCurvesPointParam elementAt(int i) {
        MethodCollector.i(28155);
        ColorCurvesPointParam element = getNative(i);
        MethodCollector.o(28155);
        return element;
    }

    public ColorCurvesPointParam removeAt(int i) {
        MethodCollector.i(28159);
        this.modCount++;
        ColorCurvesPointParam removed = removeNative(i);
        MethodCollector.o(28159);
        return removed;
    }

    /**
     * Creates and owns a new native vector, so delete or finalize frees it.
     */
    public VectorOfColorCurvesPointParam() {
        this(VectorOfColorCurvesPointParamModuleJNI.new_VectorOfColorCurvesPointParam__SWIG_0(), true);
        MethodCollector.i(28162);
        MethodCollector.o(28162);
    }
}
