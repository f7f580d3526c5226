/*
 * Presents a native vector of TextToVideoTextStyleParam values as a java.util.List. Each List
 * operation goes through a private *Native helper to a static native method in
 * VectorOfTextToVideoTextStyleParamModuleJNI, and every call passes the handle swigCPtr. The
 * Object-typed overrides cast their arguments and delegate to typed public methods: get to
 * getItem, add to insertItem or appendItem, set to setItem and remove to removeItem. The typed
 * methods bump modCount before any change in size. AbstractList builds iteration, indexOf and
 * subList on top of get, size and removeRange. The handle is usable until delete or finalize
 * zeroes it, and swigCMemOwn decides whether the native vector is freed then.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTextToVideoTextStyleParam extends AbstractList implements RandomAccess {
    /**
     * Address of the native vector, passed unchanged to every native call in this class; delete
     * sets it to zero, so calls made after delete pass a zero handle.
     */
    private transient long swigCPtr;
    /**
     * When true, delete frees the native vector; the public constructor sets it to true, and the
     * protected one takes it from the caller.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Allocates a new native vector and owns it, so delete or finalize frees it.
     */
    public VectorOfTextToVideoTextStyleParam() {
        this(VectorOfTextToVideoTextStyleParamModuleJNI.new_VectorOfTextToVideoTextStyleParam__SWIG_0(), true);
        MethodCollector.i(29482);
        MethodCollector.o(29482);
    }

    /**
     * Wraps an existing handle without allocating; with swigCMemOwn true, this wrapper's delete
     * also frees that vector.
     */
    protected VectorOfTextToVideoTextStyleParam(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private TextToVideoTextStyleParam removeNative(int i) {
        MethodCollector.i(29488);
        // The handle doRemove returns is wrapped with ownership true, so the returned object takes
        // charge of the removed native element.
        TextToVideoTextStyleParam textToVideoTextStyleParam = new TextToVideoTextStyleParam(VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(29488);
        return textToVideoTextStyleParam;
    }

    private TextToVideoTextStyleParam getNative(int i) {
        MethodCollector.i(29489);
        // Wrapped with ownership false because the element stays in the vector, so the returned
        // object is not the one that frees it.
        TextToVideoTextStyleParam textToVideoTextStyleParam = new TextToVideoTextStyleParam(VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(29489);
        return textToVideoTextStyleParam;
    }

    private void insertNative(int i, TextToVideoTextStyleParam textToVideoTextStyleParam) {
        MethodCollector.i(29487);
        // doAdd__SWIG_1 is the overload that takes an index. The element goes in both as its
        // handle and as its Java object, which keeps the wrapper reachable for the whole native
        // call.
        VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_doAdd__SWIG_1(this.swigCPtr, this, i, TextToVideoTextStyleParam.getCPtr(textToVideoTextStyleParam), textToVideoTextStyleParam);
        MethodCollector.o(29487);
    }

    private void addNative(TextToVideoTextStyleParam textToVideoTextStyleParam) {
        MethodCollector.i(29486);
        // Uses the doAdd overload without an index, as opposed to the index-taking one in
        // insertNative.
        VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_doAdd__SWIG_0(this.swigCPtr, this, TextToVideoTextStyleParam.getCPtr(textToVideoTextStyleParam), textToVideoTextStyleParam);
        MethodCollector.o(29486);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(29491);
        // Bounds follow AbstractList's rule, from inclusive and to exclusive; for example,
        // subList(1, 3).clear() reaches here with 1 and 3.
        VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29491);
    }

    private TextToVideoTextStyleParam setNative(int i, TextToVideoTextStyleParam textToVideoTextStyleParam) {
        MethodCollector.i(29490);
        // The handle of the replaced element is wrapped with ownership true, so the caller gets
        // the previous element as an owning object.
        TextToVideoTextStyleParam previous = new TextToVideoTextStyleParam(VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_doSet(this.swigCPtr, this, i, TextToVideoTextStyleParam.getCPtr(textToVideoTextStyleParam), textToVideoTextStyleParam), true);
        MethodCollector.o(29490);
        return previous;
    }

    private int sizeNative() {
        MethodCollector.i(29485);
        // Read from native code on each call; Java caches nothing, so native-side changes show up
        // at once.
        int size = VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_doSize(this.swigCPtr, this);
        MethodCollector.o(29485);
        return size;
    }

    /**
     * get(int) routes here; out-of-range indexes are left to the native doGet.
     */
    public TextToVideoTextStyleParam getItem(int i) {
        MethodCollector.i(29475);
        TextToVideoTextStyleParam textToVideoTextStyleParam = getNative(i);
        MethodCollector.o(29475);
        return textToVideoTextStyleParam;
    }

    public TextToVideoTextStyleParam removeItem(int i) {
        MethodCollector.i(29479);
        // modCount rises before the native removal so AbstractList iterators and subList views
        // notice the structural change.
        this.modCount++;
        TextToVideoTextStyleParam removeNative = removeNative(i);
        MethodCollector.o(29479);
        return removeNative;
    }

    /**
     * Replacing an element keeps the size, so modCount stays put, which matches AbstractList's
     * rule that set is not structural.
     */
    public TextToVideoTextStyleParam setItem(int i, TextToVideoTextStyleParam textToVideoTextStyleParam) {
        MethodCollector.i(29476);
        TextToVideoTextStyleParam nativeItem = setNative(i, textToVideoTextStyleParam);
        MethodCollector.o(29476);
        return nativeItem;
    }

    public void add(int i, Object obj) {
        MethodCollector.i(29493);
        // The cast throws ClassCastException for any non-null argument of another type before
        // anything reaches native code.
        insertItem(i, (TextToVideoTextStyleParam) obj);
        MethodCollector.o(29493);
    }

    public boolean add(Object obj) {
        MethodCollector.i(29496);
        boolean appendItem = appendItem((TextToVideoTextStyleParam) obj);
        MethodCollector.o(29496);
        return appendItem;
    }

    /**
     * modCount is bumped before the native insert, as in removeItem, and the index goes to native
     * code unchecked.
     */
    public void insertItem(int i, TextToVideoTextStyleParam textToVideoTextStyleParam) {
        MethodCollector.i(29478);
        this.modCount++;
        insertNative(i, textToVideoTextStyleParam);
        MethodCollector.o(29478);
    }

    /**
     * Returns true on its only path, as Collection.add requires when the list has changed.
     */
    public boolean appendItem(TextToVideoTextStyleParam textToVideoTextStyleParam) {
        MethodCollector.i(29477);
        this.modCount++;
        addNative(textToVideoTextStyleParam);
        MethodCollector.o(29477);
        return true;
    }

    /**
     * Empties the vector with one native call instead of AbstractList's default path through
     * removeRange.
     */
    public void clear() {
        MethodCollector.i(29484);
        VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_clear(this.swigCPtr, this);
        MethodCollector.o(29484);
    }

    /**
     * A synchronized check-then-clear: swigCMemOwn is set to false before the native free and
     * swigCPtr is zeroed afterwards, so a repeat call does nothing. A non-owning wrapper only
     * zeroes its handle.
     */
    public synchronized void delete() {
        MethodCollector.i(29474);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfTextToVideoTextStyleParamModuleJNI.delete_VectorOfTextToVideoTextStyleParam(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29474);
    }

    /**
     * Frees an owned native vector that was never deleted explicitly, when the garbage collector
     * finalizes this wrapper.
     */
    protected void finalize() {
        MethodCollector.i(29473);
        delete();
        MethodCollector.o(29473);
    }

    /**
     * Returns the borrowed wrapper from getItem typed as Object, because the class extends the raw
     * AbstractList.
     */
    public Object get(int i) {
        MethodCollector.i(29495);
        TextToVideoTextStyleParam item = getItem(i);
        MethodCollector.o(29495);
        return item;
    }

    /**
     * Asks native code directly rather than using AbstractList's size() == 0.
     */
    public boolean isEmpty() {
        MethodCollector.i(29483);
        boolean empty = VectorOfTextToVideoTextStyleParamModuleJNI.VectorOfTextToVideoTextStyleParam_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29483);
        return empty;
    }

    /**
     * Returns the owning wrapper that removeNative built.
     */
    public Object remove(int i) {
        MethodCollector.i(29492);
        TextToVideoTextStyleParam removeItem = removeItem(i);
        MethodCollector.o(29492);
        return removeItem;
    }

    /**
     * Overriding this hook makes range removal one native call instead of one removal per index.
     */
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29480);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(29480);
    }

    /**
     * Uses the same cast rule as add, and returns the owning wrapper of the replaced element.
     */
    public Object set(int i, Object obj) {
        MethodCollector.i(29494);
        TextToVideoTextStyleParam item = setItem(i, (TextToVideoTextStyleParam) obj);
        MethodCollector.o(29494);
        return item;
    }

    /**
     * AbstractList's iterator and indexOf use this as their loop bound.
     */
    public int size() {
        MethodCollector.i(29481);
        int sizeNative = sizeNative();
        MethodCollector.o(29481);
        return sizeNative;
    }
}
