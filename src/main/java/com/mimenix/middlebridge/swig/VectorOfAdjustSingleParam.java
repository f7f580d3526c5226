/*
 * Presents a native vector of AdjustSingleParam elements as a java.util.List, so standard list
 * code such as loops, indexing and subList works while the elements stay in native memory. The
 * List overrides cast their Object arguments and pass them to typed methods (addAt, appendParam,
 * replaceAt, removeAt, getParam). Those typed methods call private native* helpers, which pass
 * swigCPtr and this to VectorOfAdjustSingleParamModuleJNI. Besides the inherited modCount, Java
 * holds only the pointer and an ownership flag, so size and contents are read from native code on
 * every call. delete releases the native vector at most once, and finalize calls it as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Extends raw AbstractList, so List methods see elements as Object and cast them to
 * AdjustSingleParam on the way in. RandomAccess tells generic list algorithms to loop with get(i)
 * rather than an iterator.
 */
public class VectorOfAdjustSingleParam extends AbstractList implements RandomAccess {
    /**
     * When true, delete frees the native vector. delete clears this flag before freeing, so the
     * free happens at most once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Address of the native vector, passed first to every JNI call. It is zero after delete.
     */
    private transient long swigCPtr;

    /**
     * Wraps an existing native vector without allocating one. cMemoryOwn decides whether delete
     * frees it.
     */
    protected VectorOfAdjustSingleParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Allocates an empty native vector and takes ownership (true), so delete or finalize frees it.
     */
    public VectorOfAdjustSingleParam() {
        this(VectorOfAdjustSingleParamModuleJNI.new_VectorOfAdjustSingleParam__SWIG_0(), true);
        MethodCollector.i(27922);
        MethodCollector.o(27922);
    }

    public AdjustSingleParam replaceAt(int i, AdjustSingleParam adjustSingleParam) {
        MethodCollector.i(27916);
        AdjustSingleParam nativeSet = nativeSet(i, adjustSingleParam);
        MethodCollector.o(27916);
        return nativeSet;
    }

    /**
     * The cast throws ClassCastException for any other element type before anything reaches native
     * code.
     */
    @Override // java.util.AbstractList, java.util.List
    public void add(int i, Object adjustSingleParam) {
        MethodCollector.i(27933);
        addAt(i, (AdjustSingleParam) adjustSingleParam);
        MethodCollector.o(27933);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public boolean add(Object adjustSingleParam) {
        MethodCollector.i(27936);
        boolean appendParam = appendParam((AdjustSingleParam) adjustSingleParam);
        MethodCollector.o(27936);
        return appendParam;
    }

    /**
     * Java does no bounds check on i; validation is left to the native side.
     */
    public void addAt(int i, AdjustSingleParam adjustSingleParam) {
        MethodCollector.i(27918);
        // Counts a structural change so an earlier iterator or subList fails fast with
        // ConcurrentModificationException. The count rises before the native call, so it rises
        // even if that call fails.
        this.modCount++;
        nativeInsertAt(i, adjustSingleParam);
        MethodCollector.o(27918);
    }

    public boolean appendParam(AdjustSingleParam adjustSingleParam) {
        MethodCollector.i(27917);
        this.modCount++;
        nativeAppend(adjustSingleParam);
        MethodCollector.o(27917);
        // Returns true unconditionally, which is the Collection.add result for a list that accepts
        // the element.
        return true;
    }

    /**
     * Empties the native vector in one native call instead of AbstractList's removeRange-based
     * default.
     */
    @Override // java.util.List, java.util.AbstractList, java.util.AbstractCollection
    public void clear() {
        MethodCollector.i(27924);
        VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_clear(this.swigCPtr, this);
        MethodCollector.o(27924);
    }

    /**
     * synchronized so an explicit call and the finalizer thread cannot both pass the checks and
     * free the vector twice.
     */
    public synchronized void delete() {
        MethodCollector.i(27914);
        long j = this.swigCPtr;
        if (j != 0) {
            if (this.swigCMemOwn) {
                // Ownership is cleared before the native free, so any later call skips the free.
                this.swigCMemOwn = false;
                VectorOfAdjustSingleParamModuleJNI.delete_VectorOfAdjustSingleParam(j);
            }
            // The pointer is zeroed whether or not memory was freed, so the j != 0 check turns
            // repeat calls into no-ops.
            this.swigCPtr = 0;
        }
        MethodCollector.o(27914);
    }

    /**
     * Runs only when the wrapper is garbage collected. Calling delete earlier releases native
     * memory at a known point.
     */
    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(27913);
        delete();
        MethodCollector.o(27913);
    }

    /**
     * Each call builds a new wrapper, so two gets of the same index return distinct Java objects.
     */
    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        MethodCollector.i(27935);
        AdjustSingleParam param = getParam(i);
        MethodCollector.o(27935);
        return param;
    }

    @Override // java.util.List, java.util.AbstractList, java.util.AbstractCollection
    public boolean isEmpty() {
        MethodCollector.i(27923);
        boolean VectorOfAdjustSingleParam_isEmpty = VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(27923);
        return VectorOfAdjustSingleParam_isEmpty;
    }

    public AdjustSingleParam removeAt(int i) {
        MethodCollector.i(27919);
        this.modCount++;
        AdjustSingleParam nativeRemoveAt = nativeRemoveAt(i);
        MethodCollector.o(27919);
        return nativeRemoveAt;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int i) {
        MethodCollector.i(27932);
        AdjustSingleParam removeAt = removeAt(i);
        MethodCollector.o(27932);
        return removeAt;
    }

    /**
     * AbstractList calls this with from-inclusive, to-exclusive bounds. For example, subList(1,
     * 3).clear() arrives here as i = 1, i2 = 3, asking to drop indexes 1 and 2.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        MethodCollector.i(27920);
        this.modCount++;
        nativeRemoveRange(i, i2);
        MethodCollector.o(27920);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int i, Object adjustSingleParam) {
        MethodCollector.i(27934);
        AdjustSingleParam replaceAt = replaceAt(i, (AdjustSingleParam) adjustSingleParam);
        MethodCollector.o(27934);
        return replaceAt;
    }

    /**
     * Reads the count from native code each time. AbstractList iteration and subList bounds checks
     * depend on it.
     */
    @Override // java.util.List, java.util.AbstractCollection
    public int size() {
        MethodCollector.i(27921);
        int nativeSize = nativeSize();
        MethodCollector.o(27921);
        return nativeSize;
    }

    public AdjustSingleParam getParam(int i) {
        MethodCollector.i(27915);
        AdjustSingleParam nativeGetAt = nativeGetAt(i);
        MethodCollector.o(27915);
        return nativeGetAt;
    }

    private void nativeInsertAt(int i, AdjustSingleParam adjustSingleParam) {
        MethodCollector.i(27927);
        // Sends the index, the element's address from getCPtr and the element wrapper to the
        // indexed doAdd overload.
        VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_doAdd__SWIG_1(this.swigCPtr, this, i, AdjustSingleParam.getCPtr(adjustSingleParam), adjustSingleParam);
        MethodCollector.o(27927);
    }

    private void nativeAppend(AdjustSingleParam adjustSingleParam) {
        MethodCollector.i(27926);
        VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_doAdd__SWIG_0(this.swigCPtr, this, AdjustSingleParam.getCPtr(adjustSingleParam), adjustSingleParam);
        MethodCollector.o(27926);
    }

    private void nativeRemoveRange(int i, int i2) {
        MethodCollector.i(27931);
        VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(27931);
    }

    private AdjustSingleParam nativeSet(int i, AdjustSingleParam adjustSingleParam) {
        MethodCollector.i(27930);
        // Wraps the returned address with the flag true, as nativeRemoveAt does and unlike
        // nativeGetAt.
        AdjustSingleParam adjustSingleParam2 = new AdjustSingleParam(VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_doSet(this.swigCPtr, this, i, AdjustSingleParam.getCPtr(adjustSingleParam), adjustSingleParam), true);
        MethodCollector.o(27930);
        return adjustSingleParam2;
    }

    private int nativeSize() {
        MethodCollector.i(27925);
        int VectorOfAdjustSingleParam_doSize = VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_doSize(this.swigCPtr, this);
        MethodCollector.o(27925);
        return VectorOfAdjustSingleParam_doSize;
    }

    private AdjustSingleParam nativeRemoveAt(int i) {
        MethodCollector.i(27928);
        AdjustSingleParam adjustSingleParam = new AdjustSingleParam(VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(27928);
        return adjustSingleParam;
    }

    private AdjustSingleParam nativeGetAt(int i) {
        MethodCollector.i(27929);
        // The element stays in the vector, so its wrapper is built with the flag false, not the
        // true used for elements that doSet and doRemove hand back.
        AdjustSingleParam adjustSingleParam = new AdjustSingleParam(VectorOfAdjustSingleParamModuleJNI.VectorOfAdjustSingleParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(27929);
        return adjustSingleParam;
    }
}
