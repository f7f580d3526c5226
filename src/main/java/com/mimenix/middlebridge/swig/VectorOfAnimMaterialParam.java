/*
 * Presents a native vector of AnimMaterialParam elements as a java.util.List, so standard list
 * code such as loops, indexing and subList works while the elements stay in native memory. The
 * List overrides cast their Object arguments and pass them to typed methods (addAt, appendParam,
 * replaceAt, removeAt, getParam). Those typed methods call private native* helpers, which pass
 * swigCPtr and this to VectorOfAnimMaterialParamModuleJNI. Besides the inherited modCount, Java
 * holds only the pointer and an ownership flag, so size and contents are read from native code on
 * every call. delete releases the native vector at most once, and finalize calls it as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Extends raw AbstractList, so List methods see elements as Object and cast them to
 * AnimMaterialParam on the way in. RandomAccess tells generic list algorithms to loop with get(i)
 * rather than an iterator.
 */
public class VectorOfAnimMaterialParam extends AbstractList implements RandomAccess {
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
    protected VectorOfAnimMaterialParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Allocates an empty native vector and takes ownership (true), so delete or finalize frees it.
     */
    public VectorOfAnimMaterialParam() {
        this(VectorOfAnimMaterialParamModuleJNI.new_VectorOfAnimMaterialParam__SWIG_0(), true);
        MethodCollector.i(27946);
        MethodCollector.o(27946);
    }

    public AnimMaterialParam replaceAt(int i, AnimMaterialParam animMaterialParam) {
        MethodCollector.i(27940);
        AnimMaterialParam nativeSet = nativeSet(i, animMaterialParam);
        MethodCollector.o(27940);
        return nativeSet;
    }

    /**
     * The cast throws ClassCastException for any other element type before anything reaches native
     * code.
     */
    @Override // java.util.AbstractList, java.util.List
    public void add(int i, Object animMaterialParam) {
        MethodCollector.i(27957);
        addAt(i, (AnimMaterialParam) animMaterialParam);
        MethodCollector.o(27957);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public boolean add(Object animMaterialParam) {
        MethodCollector.i(27960);
        boolean appendParam = appendParam((AnimMaterialParam) animMaterialParam);
        MethodCollector.o(27960);
        return appendParam;
    }

    /**
     * Java does no bounds check on i; validation is left to the native side.
     */
    public void addAt(int i, AnimMaterialParam animMaterialParam) {
        MethodCollector.i(27942);
        // Counts a structural change so an earlier iterator or subList fails fast with
        // ConcurrentModificationException. The count rises before the native call, so it rises
        // even if that call fails.
        this.modCount++;
        nativeInsertAt(i, animMaterialParam);
        MethodCollector.o(27942);
    }

    public boolean appendParam(AnimMaterialParam animMaterialParam) {
        MethodCollector.i(27941);
        this.modCount++;
        nativeAppend(animMaterialParam);
        MethodCollector.o(27941);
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
        MethodCollector.i(27948);
        VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_clear(this.swigCPtr, this);
        MethodCollector.o(27948);
    }

    /**
     * synchronized so an explicit call and the finalizer thread cannot both pass the checks and
     * free the vector twice.
     */
    public synchronized void delete() {
        MethodCollector.i(27938);
        long j = this.swigCPtr;
        if (j != 0) {
            if (this.swigCMemOwn) {
                // Ownership is cleared before the native free, so any later call skips the free.
                this.swigCMemOwn = false;
                VectorOfAnimMaterialParamModuleJNI.delete_VectorOfAnimMaterialParam(j);
            }
            // The pointer is zeroed whether or not memory was freed, so the j != 0 check turns
            // repeat calls into no-ops.
            this.swigCPtr = 0;
        }
        MethodCollector.o(27938);
    }

    /**
     * Runs only when the wrapper is garbage collected. Calling delete earlier releases native
     * memory at a known point.
     */
    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(27937);
        delete();
        MethodCollector.o(27937);
    }

    /**
     * Each call builds a new wrapper, so two gets of the same index return distinct Java objects.
     */
    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        MethodCollector.i(27959);
        AnimMaterialParam param = getParam(i);
        MethodCollector.o(27959);
        return param;
    }

    @Override // java.util.List, java.util.AbstractList, java.util.AbstractCollection
    public boolean isEmpty() {
        MethodCollector.i(27947);
        boolean VectorOfAnimMaterialParam_isEmpty = VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(27947);
        return VectorOfAnimMaterialParam_isEmpty;
    }

    public AnimMaterialParam removeAt(int i) {
        MethodCollector.i(27943);
        this.modCount++;
        AnimMaterialParam nativeRemoveAt = nativeRemoveAt(i);
        MethodCollector.o(27943);
        return nativeRemoveAt;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int i) {
        MethodCollector.i(27956);
        AnimMaterialParam removeAt = removeAt(i);
        MethodCollector.o(27956);
        return removeAt;
    }

    /**
     * AbstractList calls this with from-inclusive, to-exclusive bounds. For example, subList(1,
     * 3).clear() arrives here as i = 1, i2 = 3, asking to drop indexes 1 and 2.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        MethodCollector.i(27944);
        this.modCount++;
        nativeRemoveRange(i, i2);
        MethodCollector.o(27944);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int i, Object animMaterialParam) {
        MethodCollector.i(27958);
        AnimMaterialParam replaceAt = replaceAt(i, (AnimMaterialParam) animMaterialParam);
        MethodCollector.o(27958);
        return replaceAt;
    }

    /**
     * Reads the count from native code each time. AbstractList iteration and subList bounds checks
     * depend on it.
     */
    @Override // java.util.List, java.util.AbstractCollection
    public int size() {
        MethodCollector.i(27945);
        int nativeSize = nativeSize();
        MethodCollector.o(27945);
        return nativeSize;
    }

    public AnimMaterialParam getParam(int i) {
        MethodCollector.i(27939);
        AnimMaterialParam nativeGetAt = nativeGetAt(i);
        MethodCollector.o(27939);
        return nativeGetAt;
    }

    private void nativeInsertAt(int i, AnimMaterialParam animMaterialParam) {
        MethodCollector.i(27951);
        // Sends the index, the element's address from getCPtr and the element wrapper to the
        // indexed doAdd overload.
        VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_doAdd__SWIG_1(this.swigCPtr, this, i, AnimMaterialParam.getCPtr(animMaterialParam), animMaterialParam);
        MethodCollector.o(27951);
    }

    private void nativeAppend(AnimMaterialParam animMaterialParam) {
        MethodCollector.i(27950);
        VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_doAdd__SWIG_0(this.swigCPtr, this, AnimMaterialParam.getCPtr(animMaterialParam), animMaterialParam);
        MethodCollector.o(27950);
    }

    private void nativeRemoveRange(int i, int i2) {
        MethodCollector.i(27955);
        VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(27955);
    }

    private AnimMaterialParam nativeSet(int i, AnimMaterialParam animMaterialParam) {
        MethodCollector.i(27954);
        // Wraps the returned address with the flag true, as nativeRemoveAt does and unlike
        // nativeGetAt.
        AnimMaterialParam animMaterialParam2 = new AnimMaterialParam(VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_doSet(this.swigCPtr, this, i, AnimMaterialParam.getCPtr(animMaterialParam), animMaterialParam), true);
        MethodCollector.o(27954);
        return animMaterialParam2;
    }

    private int nativeSize() {
        MethodCollector.i(27949);
        int VectorOfAnimMaterialParam_doSize = VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_doSize(this.swigCPtr, this);
        MethodCollector.o(27949);
        return VectorOfAnimMaterialParam_doSize;
    }

    private AnimMaterialParam nativeRemoveAt(int i) {
        MethodCollector.i(27952);
        AnimMaterialParam animMaterialParam = new AnimMaterialParam(VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(27952);
        return animMaterialParam;
    }

    private AnimMaterialParam nativeGetAt(int i) {
        MethodCollector.i(27953);
        // The element stays in the vector, so its wrapper is built with the flag false, not the
        // true used for elements that doSet and doRemove hand back.
        AnimMaterialParam animMaterialParam = new AnimMaterialParam(VectorOfAnimMaterialParamModuleJNI.VectorOfAnimMaterialParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(27953);
        return animMaterialParam;
    }
}
