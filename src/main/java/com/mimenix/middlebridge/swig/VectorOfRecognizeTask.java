/*
 * Wraps a native vector of RecognizeTask objects as a java.util.List whose storage lives entirely
 * in native memory. List methods route through getAt, setAt, addTask, insertAt and removeAt into
 * private do-methods, which call VectorOfRecognizeTaskModuleJNI with the handle swigCPtr and this
 * wrapper. Element handles returned by native code become RecognizeTask wrappers, or null when the
 * handle is zero. The vector's own lifetime follows swigCMemOwn: delete frees it once when owned
 * and zeroes the handle, and finalize calls delete. Inserts and removals bump modCount for
 * AbstractList's fail-fast iterators.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfRecognizeTask extends AbstractList implements RandomAccess {
    /**
     * Native address; zero means no vector is attached, as after delete.
     */
    private transient long swigCPtr;
    /**
     * Decides whether delete calls the native destructor or just drops the handle.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Used for handles made elsewhere; the caller picks ownership.
     */
    protected VectorOfRecognizeTask(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * A zero handle from native code yields null instead of a wrapper; otherwise the removed task
     * is wrapped with true as the second argument.
     */
    private RecognizeTask doRemove(int i) {
        MethodCollector.i(29080);
        long VectorOfRecognizeTask_doRemove = VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_doRemove(this.swigCPtr, this, i);
        RecognizeTask recognizeTask = VectorOfRecognizeTask_doRemove == 0 ? null : new RecognizeTask(VectorOfRecognizeTask_doRemove, true);
        MethodCollector.o(29080);
        return recognizeTask;
    }

    /**
     * Same shape as doRemove: zero becomes null and a non-zero handle is wrapped with true, so
     * get(i) can return null.
     */
    private RecognizeTask doGet(int i) {
        MethodCollector.i(29081);
        long VectorOfRecognizeTask_doGet = VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_doGet(this.swigCPtr, this, i);
        RecognizeTask recognizeTask = VectorOfRecognizeTask_doGet == 0 ? null : new RecognizeTask(VectorOfRecognizeTask_doGet, true);
        MethodCollector.o(29081);
        return recognizeTask;
    }

    /**
     * Index insert; RecognizeTask.getCPtr supplies the handle while the object is passed as well,
     * keeping it referenced through the call.
     */
    private void doAdd(int i, RecognizeTask recognizeTask) {
        MethodCollector.i(29079);
        VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_doAdd__SWIG_1(this.swigCPtr, this, i, RecognizeTask.getCPtr(recognizeTask), recognizeTask);
        MethodCollector.o(29079);
    }

    /**
     * Append via SWIG_0; used by addTask.
     */
    private void doAdd(RecognizeTask recognizeTask) {
        MethodCollector.i(29078);
        VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_doAdd__SWIG_0(this.swigCPtr, this, RecognizeTask.getCPtr(recognizeTask), recognizeTask);
        MethodCollector.o(29078);
    }

    /**
     * Queried natively each time, so iterating through AbstractList calls native code on every
     * step.
     */
    @Override // java.util.AbstractList, java.util.AbstractCollection
    public int size() {
        MethodCollector.i(29073);
        int doSize = doSize();
        MethodCollector.o(29073);
        return doSize;
    }

    /**
     * AbstractList calls this for ranges, e.g. subList(0, 2).clear() removes indices 0 and 1 under
     * the half-open contract.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29072);
        // Incremented before delegating, so iterators opened earlier throw
        // ConcurrentModificationException on their next step.
        this.modCount++;
        doRemoveRange(fromIndex, toIndex);
        MethodCollector.o(29072);
    }

    private void doRemoveRange(int fromIndex, int toIndex) {
        MethodCollector.i(29083);
        VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29083);
    }

    /**
     * Stores the new task at i and returns the displaced one, or null when native code hands back
     * zero.
     */
    private RecognizeTask doSet(int i, RecognizeTask recognizeTask) {
        MethodCollector.i(29082);
        long VectorOfRecognizeTask_doSet = VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_doSet(this.swigCPtr, this, i, RecognizeTask.getCPtr(recognizeTask), recognizeTask);
        RecognizeTask oldRecognizeTask = VectorOfRecognizeTask_doSet == 0 ? null : new RecognizeTask(VectorOfRecognizeTask_doSet, true);
        MethodCollector.o(29082);
        return oldRecognizeTask;
    }

    private int doSize() {
        MethodCollector.i(29077);
        int VectorOfRecognizeTask_doSize = VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_doSize(this.swigCPtr, this);
        MethodCollector.o(29077);
        return VectorOfRecognizeTask_doSize;
    }

    /**
     * Allocates a fresh, empty native vector and marks it owned.
     */
    public VectorOfRecognizeTask() {
        this(VectorOfRecognizeTaskModuleJNI.new_VectorOfRecognizeTask__SWIG_0(), true);
        MethodCollector.i(29074);
        MethodCollector.o(29074);
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(29075);
        boolean VectorOfRecognizeTask_isEmpty = VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29075);
        return VectorOfRecognizeTask_isEmpty;
    }

    /**
     * Goes straight to the native clear in one call.
     */
    @Override
    public void clear() {
        MethodCollector.i(29076);
        VectorOfRecognizeTaskModuleJNI.VectorOfRecognizeTask_clear(this.swigCPtr, this);
        MethodCollector.o(29076);
    }

    /**
     * Frees an owned vector whose delete was never called, once the wrapper is finalized.
     */
    @Override
    protected void finalize() {
        MethodCollector.i(29065);
        delete();
        MethodCollector.o(29065);
    }

    /**
     * Example: an owned wrapper with a non-zero handle clears the flag, frees the vector and sets
     * the handle to 0; a later call finds 0 and does nothing. A wrapper that does not own its
     * vector only zeroes the handle.
     */
    public synchronized void delete() {
        MethodCollector.i(29066);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfRecognizeTaskModuleJNI.delete_VectorOfRecognizeTask(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29066);
    }

    public RecognizeTask getAt(int i) {
        MethodCollector.i(29067);
        RecognizeTask doGet = doGet(i);
        MethodCollector.o(29067);
        return doGet;
    }

    /**
     * Replacement is not structural, so modCount stays the same.
     */
    public RecognizeTask setAt(int i, RecognizeTask recognizeTask) {
        MethodCollector.i(29068);
        RecognizeTask doSet = doSet(i, recognizeTask);
        MethodCollector.o(29068);
        return doSet;
    }

    /**
     * Always reports true, since the list grows on every add.
     */
    public boolean addTask(RecognizeTask recognizeTask) {
        MethodCollector.i(29069);
        this.modCount++;
        doAdd(recognizeTask);
        MethodCollector.o(29069);
        return true;
    }

    public void insertAt(int i, RecognizeTask recognizeTask) {
        MethodCollector.i(29070);
        this.modCount++;
        doAdd(i, recognizeTask);
        MethodCollector.o(29070);
    }

    public RecognizeTask removeAt(int i) {
        MethodCollector.i(29071);
        this.modCount++;
        RecognizeTask doRemove = doRemove(i);
        MethodCollector.o(29071);
        return doRemove;
    }

    /**
     * An argument that is not a RecognizeTask fails the cast with ClassCastException.
     */
    @Override
    public void add(int i, Object recognizeTask) {
        MethodCollector.i(29085);
        insertAt(i, (RecognizeTask) recognizeTask);
        MethodCollector.o(29085);
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(29084);
        RecognizeTask removeAt = removeAt(i);
        MethodCollector.o(29084);
        return removeAt;
    }

    /**
     * May return null; see doGet.
     */
    @Override
    public Object get(int i) {
        MethodCollector.i(29087);
        RecognizeTask at = getAt(i);
        MethodCollector.o(29087);
        return at;
    }

    @Override
    public Object set(int i, Object recognizeTask) {
        MethodCollector.i(29086);
        RecognizeTask at = setAt(i, (RecognizeTask) recognizeTask);
        MethodCollector.o(29086);
        return at;
    }

    /**
     * Appends through addTask rather than AbstractList's route through add(size(), e), so size()
     * is not queried first.
     */
    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
    public boolean add(Object recognizeTask) {
        MethodCollector.i(29088);
        boolean addTask = addTask((RecognizeTask) recognizeTask);
        MethodCollector.o(29088);
        return addTask;
    }
}
