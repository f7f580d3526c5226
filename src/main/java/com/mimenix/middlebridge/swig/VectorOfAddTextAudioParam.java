/*
 * Presents a native vector of AddTextAudioParam elements as a java.util.List, so standard list
 * code such as loops, indexing and subList works while the elements stay in native memory. The
 * List overrides cast their Object arguments and pass them to typed methods (addAt, appendParam,
 * replaceAt, removeAt, getParam). Those typed methods call private native* helpers, which pass
 * swigCPtr and this to VectorOfAddTextAudioParamModuleJNI. Besides the inherited modCount, Java
 * holds only the pointer and an ownership flag, so size and contents are read from native code on
 * every call. delete releases the native vector at most once, and finalize calls it as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Extends raw AbstractList, so List methods see elements as Object and cast them to
 * AddTextAudioParam on the way in. RandomAccess tells generic list algorithms to loop with get(i)
 * rather than an iterator.
 */
public class VectorOfAddTextAudioParam extends AbstractList implements RandomAccess {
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
    protected VectorOfAddTextAudioParam(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    /**
     * Allocates an empty native vector and takes ownership (true), so delete or finalize frees it.
     */
    public VectorOfAddTextAudioParam() {
        this(VectorOfAddTextAudioParamModuleJNI.new_VectorOfAddTextAudioParam__SWIG_0(), true);
        MethodCollector.i(27898);
        MethodCollector.o(27898);
    }

    public AddTextAudioParam replaceAt(int i, AddTextAudioParam addTextAudioParam) {
        MethodCollector.i(27892);
        AddTextAudioParam nativeSet = nativeSet(i, addTextAudioParam);
        MethodCollector.o(27892);
        return nativeSet;
    }

    /**
     * The cast throws ClassCastException for any other element type before anything reaches native
     * code.
     */
    @Override // java.util.AbstractList, java.util.List
    public void add(int i, Object addTextAudioParam) {
        MethodCollector.i(27909);
        addAt(i, (AddTextAudioParam) addTextAudioParam);
        MethodCollector.o(27909);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public boolean add(Object addTextAudioParam) {
        MethodCollector.i(27912);
        boolean appendParam = appendParam((AddTextAudioParam) addTextAudioParam);
        MethodCollector.o(27912);
        return appendParam;
    }

    /**
     * Java does no bounds check on i; validation is left to the native side.
     */
    public void addAt(int i, AddTextAudioParam addTextAudioParam) {
        MethodCollector.i(27894);
        // Counts a structural change so an earlier iterator or subList fails fast with
        // ConcurrentModificationException. The count rises before the native call, so it rises
        // even if that call fails.
        this.modCount++;
        nativeInsertAt(i, addTextAudioParam);
        MethodCollector.o(27894);
    }

    public boolean appendParam(AddTextAudioParam addTextAudioParam) {
        MethodCollector.i(27893);
        this.modCount++;
        nativeAppend(addTextAudioParam);
        MethodCollector.o(27893);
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
        MethodCollector.i(27900);
        VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_clear(this.swigCPtr, this);
        MethodCollector.o(27900);
    }

    /**
     * synchronized so an explicit call and the finalizer thread cannot both pass the checks and
     * free the vector twice.
     */
    public synchronized void delete() {
        MethodCollector.i(27890);
        long j = this.swigCPtr;
        if (j != 0) {
            if (this.swigCMemOwn) {
                // Ownership is cleared before the native free, so any later call skips the free.
                this.swigCMemOwn = false;
                VectorOfAddTextAudioParamModuleJNI.delete_VectorOfAddTextAudioParam(j);
            }
            // The pointer is zeroed whether or not memory was freed, so the j != 0 check turns
            // repeat calls into no-ops.
            this.swigCPtr = 0;
        }
        MethodCollector.o(27890);
    }

    /**
     * Runs only when the wrapper is garbage collected. Calling delete earlier releases native
     * memory at a known point.
     */
    @Override // java.lang.Object
    protected void finalize() {
        MethodCollector.i(27889);
        delete();
        MethodCollector.o(27889);
    }

    /**
     * Each call builds a new wrapper, so two gets of the same index return distinct Java objects.
     */
    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        MethodCollector.i(27911);
        AddTextAudioParam param = getParam(i);
        MethodCollector.o(27911);
        return param;
    }

    @Override // java.util.List, java.util.AbstractList, java.util.AbstractCollection
    public boolean isEmpty() {
        MethodCollector.i(27899);
        boolean VectorOfAddTextAudioParam_isEmpty = VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(27899);
        return VectorOfAddTextAudioParam_isEmpty;
    }

    public AddTextAudioParam removeAt(int i) {
        MethodCollector.i(27895);
        this.modCount++;
        AddTextAudioParam nativeRemoveAt = nativeRemoveAt(i);
        MethodCollector.o(27895);
        return nativeRemoveAt;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int i) {
        MethodCollector.i(27908);
        AddTextAudioParam removeAt = removeAt(i);
        MethodCollector.o(27908);
        return removeAt;
    }

    /**
     * AbstractList calls this with from-inclusive, to-exclusive bounds. For example, subList(1,
     * 3).clear() arrives here as i = 1, i2 = 3, asking to drop indexes 1 and 2.
     */
    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        MethodCollector.i(27896);
        this.modCount++;
        nativeRemoveRange(i, i2);
        MethodCollector.o(27896);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int i, Object addTextAudioParam) {
        MethodCollector.i(27910);
        AddTextAudioParam replaceAt = replaceAt(i, (AddTextAudioParam) addTextAudioParam);
        MethodCollector.o(27910);
        return replaceAt;
    }

    /**
     * Reads the count from native code each time. AbstractList iteration and subList bounds checks
     * depend on it.
     */
    @Override // java.util.List, java.util.AbstractCollection
    public int size() {
        MethodCollector.i(27897);
        int nativeSize = nativeSize();
        MethodCollector.o(27897);
        return nativeSize;
    }

    public AddTextAudioParam getParam(int i) {
        MethodCollector.i(27891);
        AddTextAudioParam nativeGetAt = nativeGetAt(i);
        MethodCollector.o(27891);
        return nativeGetAt;
    }

    private void nativeInsertAt(int i, AddTextAudioParam addTextAudioParam) {
        MethodCollector.i(27903);
        // Sends the index, the element's address from getCPtr and the element wrapper to the
        // indexed doAdd overload.
        VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_doAdd__SWIG_1(this.swigCPtr, this, i, AddTextAudioParam.getCPtr(addTextAudioParam), addTextAudioParam);
        MethodCollector.o(27903);
    }

    private void nativeAppend(AddTextAudioParam addTextAudioParam) {
        MethodCollector.i(27902);
        VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_doAdd__SWIG_0(this.swigCPtr, this, AddTextAudioParam.getCPtr(addTextAudioParam), addTextAudioParam);
        MethodCollector.o(27902);
    }

    private void nativeRemoveRange(int i, int i2) {
        MethodCollector.i(27907);
        VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(27907);
    }

    private AddTextAudioParam nativeSet(int i, AddTextAudioParam addTextAudioParam) {
        MethodCollector.i(27906);
        // Wraps the returned address with the flag true, as nativeRemoveAt does and unlike
        // nativeGetAt.
        AddTextAudioParam addTextAudioParam2 = new AddTextAudioParam(VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_doSet(this.swigCPtr, this, i, AddTextAudioParam.getCPtr(addTextAudioParam), addTextAudioParam), true);
        MethodCollector.o(27906);
        return addTextAudioParam2;
    }

    private int nativeSize() {
        MethodCollector.i(27901);
        int VectorOfAddTextAudioParam_doSize = VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_doSize(this.swigCPtr, this);
        MethodCollector.o(27901);
        return VectorOfAddTextAudioParam_doSize;
    }

    private AddTextAudioParam nativeRemoveAt(int i) {
        MethodCollector.i(27904);
        AddTextAudioParam addTextAudioParam = new AddTextAudioParam(VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(27904);
        return addTextAudioParam;
    }

    private AddTextAudioParam nativeGetAt(int i) {
        MethodCollector.i(27905);
        // The element stays in the vector, so its wrapper is built with the flag false, not the
        // true used for elements that doSet and doRemove hand back.
        AddTextAudioParam addTextAudioParam = new AddTextAudioParam(VectorOfAddTextAudioParamModuleJNI.VectorOfAddTextAudioParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(27905);
        return addTextAudioParam;
    }
}
