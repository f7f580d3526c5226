/*
 * Presents a native vector of Point values as a java.util.List, so standard collection code can
 * read and change it. Each List method goes through a public or private helper to a static native
 * call in LVVEModuleJNI, passing the stored handle swigCPtr and this wrapper. The handle and the
 * swigCMemOwn flag are the shared state: delete frees the native vector at most once, only when
 * the flag is set, and then zeroes the handle; finalize calls delete. Inserts and removals bump
 * modCount so that AbstractList's iterators can notice them.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks indexed get(i) loops as the intended way to walk the list; each size() call
 * in such a loop goes to native code again.
 */
public class VectorOfPoint extends AbstractList implements RandomAccess {
    /**
     * Native address of the wrapped vector; it is zero once delete has run.
     */
    private transient long swigCPtr;
    /**
     * When true, delete frees the native vector; a wrapper built with false only forgets the
     * handle.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Adopts an existing native handle; cMemoryOwn decides whether this wrapper frees it later.
     */
    protected VectorOfPoint(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Wraps the handle returned by the native remove in a Point, passing true as the second
     * argument, as doSet does.
     */
    private Point doRemove(int i) {
        MethodCollector.i(29032);
        Point point = new Point(LVVEModuleJNI.VectorOfPoint_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(29032);
        return point;
    }

    private Point doGet(int i) {
        MethodCollector.i(29033);
        // The element handle is wrapped with false here, unlike doRemove and doSet, which pass
        // true.
        Point point = new Point(LVVEModuleJNI.VectorOfPoint_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(29033);
        return point;
    }

    /**
     * Inserts at index i; the Point's handle and the Point itself are both passed, so the Java
     * object stays referenced for the whole call.
     */
    private void doAdd(int i, Point point) {
        MethodCollector.i(29031);
        LVVEModuleJNI.VectorOfPoint_doAdd__SWIG_1(this.swigCPtr, this, i, Point.getCPtr(point), point);
        MethodCollector.o(29031);
    }

    /**
     * Appends through the SWIG_0 overload; addPoint and add(Object) lead here.
     */
    private void doAdd(Point point) {
        MethodCollector.i(29030);
        LVVEModuleJNI.VectorOfPoint_doAdd__SWIG_0(this.swigCPtr, this, Point.getCPtr(point), point);
        MethodCollector.o(29030);
    }

    /**
     * Nothing is cached on the Java side: every call asks the native vector for its count.
     */
    @Override // java.util.AbstractList, java.util.AbstractCollection
    public int size() {
        MethodCollector.i(29025);
        int doSize = doSize();
        MethodCollector.o(29025);
        return doSize;
    }

    /**
     * AbstractList calls this for range removal, e.g. subList(1, 3).clear() on five points removes
     * indices 1 and 2 under the half-open contract, leaving three.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29024);
        // Bumped before the native call, so iterators opened earlier fail on their next step.
        this.modCount++;
        doRemoveRange(fromIndex, toIndex);
        MethodCollector.o(29024);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        MethodCollector.i(29035);
        LVVEModuleJNI.VectorOfPoint_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29035);
    }

    private Point doSet(int i, Point point) {
        MethodCollector.i(29034);
        Point oldPoint = new Point(LVVEModuleJNI.VectorOfPoint_doSet(this.swigCPtr, this, i, Point.getCPtr(point), point), true);
        MethodCollector.o(29034);
        return oldPoint;
    }

    private int doSize() {
        MethodCollector.i(29029);
        int VectorOfPoint_doSize = LVVEModuleJNI.VectorOfPoint_doSize(this.swigCPtr, this);
        MethodCollector.o(29029);
        return VectorOfPoint_doSize;
    }

    /**
     * Allocates an empty native vector and owns it, so delete or finalize will free it.
     */
    public VectorOfPoint() {
        this(LVVEModuleJNI.new_VectorOfPoint__SWIG_0(), true);
        MethodCollector.i(29026);
        MethodCollector.o(29026);
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(29027);
        boolean VectorOfPoint_isEmpty = LVVEModuleJNI.VectorOfPoint_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29027);
        return VectorOfPoint_isEmpty;
    }

    /**
     * Empties the native vector in one call instead of going through removeRange.
     */
    @Override
    public void clear() {
        MethodCollector.i(29028);
        LVVEModuleJNI.VectorOfPoint_clear(this.swigCPtr, this);
        MethodCollector.o(29028);
    }

    /**
     * Runs delete if the collector finalizes the wrapper, so an owned vector that was never
     * deleted explicitly is still freed.
     */
    @Override
    protected void finalize() {
        MethodCollector.i(29017);
        delete();
        MethodCollector.o(29017);
    }

    /**
     * Synchronized and repeatable: the flag is cleared before the native free and the handle
     * zeroed after it, so a second call, such as explicit delete followed by finalize, skips both
     * steps.
     */
    public synchronized void delete() {
        MethodCollector.i(29018);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_VectorOfPoint(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29018);
    }

    public Point getAt(int i) {
        MethodCollector.i(29019);
        Point doGet = doGet(i);
        MethodCollector.o(29019);
        return doGet;
    }

    /**
     * Replacing an element is not structural, so modCount stays unchanged.
     */
    public Point setAt(int i, Point point) {
        MethodCollector.i(29020);
        Point doSet = doSet(i, point);
        MethodCollector.o(29020);
        return doSet;
    }

    /**
     * Always returns true, as Collection.add requires when the list has changed.
     */
    public boolean addPoint(Point point) {
        MethodCollector.i(29021);
        this.modCount++;
        doAdd(point);
        MethodCollector.o(29021);
        return true;
    }

    public void insertAt(int i, Point point) {
        MethodCollector.i(29022);
        this.modCount++;
        doAdd(i, point);
        MethodCollector.o(29022);
    }

    public Point removeAt(int i) {
        MethodCollector.i(29023);
        this.modCount++;
        Point doRemove = doRemove(i);
        MethodCollector.o(29023);
        return doRemove;
    }

    /**
     * Casts to Point, so any other argument type throws ClassCastException before native code
     * runs.
     */
    @Override
    public void add(int i, Object point) {
        MethodCollector.i(29037);
        insertAt(i, (Point) point);
        MethodCollector.o(29037);
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(29036);
        Point removeAt = removeAt(i);
        MethodCollector.o(29036);
        return removeAt;
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(29039);
        Point at = getAt(i);
        MethodCollector.o(29039);
        return at;
    }

    @Override
    public Object set(int i, Object point) {
        MethodCollector.i(29038);
        Point at = setAt(i, (Point) point);
        MethodCollector.o(29038);
        return at;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
    public boolean add(Object point) {
        MethodCollector.i(29040);
        boolean addPoint = addPoint((Point) point);
        MethodCollector.o(29040);
        return addPoint;
    }
}
