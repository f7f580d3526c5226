/*
 * Presents a native vector of VETrackingSentenceWrapper elements as a java.util.List, calling into
 * the shared LVVEModuleJNI class rather than a per-vector JNI class. Object-typed List methods
 * cast their arguments and delegate to typed *Item methods, which bump modCount on size changes
 * and call private *Native helpers that pass swigCPtr. Element handles are not checked for zero:
 * getNative wraps them without ownership, while removeNative and setNative wrap them with
 * ownership. The static getCPtr turns an instance into its handle for native calls, and delete or
 * finalize ends this wrapper's use of the handle.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTrackingSentenceWrapper extends AbstractList implements RandomAccess {
    /**
     * Native vector address, returned by getCPtr and zeroed by delete.
     */
    private transient long swigCPtr;
    /**
     * Decides whether delete frees the native vector; the public constructor always sets it to
     * true.
     */
    protected transient boolean swigCMemOwn;

    public VectorOfTrackingSentenceWrapper() {
        this(LVVEModuleJNI.new_VectorOfTrackingSentenceWrapper__SWIG_0(), true);
        MethodCollector.i(29530);
        MethodCollector.o(29530);
    }

    /**
     * Wraps an existing handle; only with swigCMemOwn true will this wrapper free it.
     */
    protected VectorOfTrackingSentenceWrapper(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private VETrackingSentenceWrapper removeNative(int i) {
        MethodCollector.i(29536);
        // The removed element's handle is wrapped with ownership true, so the caller receives an
        // owning wrapper.
        VETrackingSentenceWrapper wrapper = new VETrackingSentenceWrapper(LVVEModuleJNI.VectorOfTrackingSentenceWrapper_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(29536);
        return wrapper;
    }

    private VETrackingSentenceWrapper getNative(int i) {
        MethodCollector.i(29537);
        // Wrapped with ownership false because the element remains in the vector.
        VETrackingSentenceWrapper wrapper = new VETrackingSentenceWrapper(LVVEModuleJNI.VectorOfTrackingSentenceWrapper_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(29537);
        return wrapper;
    }

    /**
     * Lets callers pass a possibly null vector to native code: null gives 0, and otherwise the
     * stored handle comes back, which is also 0 after delete.
     */
    protected static long getCPtr(VectorOfTrackingSentenceWrapper vectorOfTrackingSentenceWrapper) {
        if (vectorOfTrackingSentenceWrapper == null) {
            return 0;
        }
        return vectorOfTrackingSentenceWrapper.swigCPtr;
    }

    private void insertNative(int i, VETrackingSentenceWrapper wrapper) {
        MethodCollector.i(29535);
        // Index-taking doAdd overload; the wrapper object goes in next to its handle so it stays
        // reachable during the call.
        LVVEModuleJNI.VectorOfTrackingSentenceWrapper_doAdd__SWIG_1(this.swigCPtr, this, i, VETrackingSentenceWrapper.getCPtr(wrapper), wrapper);
        MethodCollector.o(29535);
    }

    private void addNative(VETrackingSentenceWrapper wrapper) {
        MethodCollector.i(29534);
        // Overload without an index, used for appending.
        LVVEModuleJNI.VectorOfTrackingSentenceWrapper_doAdd__SWIG_0(this.swigCPtr, this, VETrackingSentenceWrapper.getCPtr(wrapper), wrapper);
        MethodCollector.o(29534);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(29539);
        // From inclusive, to exclusive, as AbstractList.removeRange defines them.
        LVVEModuleJNI.VectorOfTrackingSentenceWrapper_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29539);
    }

    private VETrackingSentenceWrapper setNative(int i, VETrackingSentenceWrapper wrapper) {
        MethodCollector.i(29538);
        // The replaced element's handle comes back and is wrapped as owning.
        VETrackingSentenceWrapper previous = new VETrackingSentenceWrapper(LVVEModuleJNI.VectorOfTrackingSentenceWrapper_doSet(this.swigCPtr, this, i, VETrackingSentenceWrapper.getCPtr(wrapper), wrapper), true);
        MethodCollector.o(29538);
        return previous;
    }

    private int sizeNative() {
        MethodCollector.i(29533);
        // Read fresh from native code on each call.
        int size = LVVEModuleJNI.VectorOfTrackingSentenceWrapper_doSize(this.swigCPtr, this);
        MethodCollector.o(29533);
        return size;
    }

    public VETrackingSentenceWrapper getItem(int i) {
        MethodCollector.i(29523);
        VETrackingSentenceWrapper nativeItem = getNative(i);
        MethodCollector.o(29523);
        return nativeItem;
    }

    public VETrackingSentenceWrapper removeItem(int i) {
        MethodCollector.i(29527);
        // modCount rises before the native removal so iterators detect the change.
        this.modCount++;
        VETrackingSentenceWrapper removeNative = removeNative(i);
        MethodCollector.o(29527);
        return removeNative;
    }

    /**
     * A replacement keeps the size, so modCount is not touched.
     */
    public VETrackingSentenceWrapper setItem(int i, VETrackingSentenceWrapper wrapper) {
        MethodCollector.i(29524);
        VETrackingSentenceWrapper nativeItem = setNative(i, wrapper);
        MethodCollector.o(29524);
        return nativeItem;
    }

    public void add(int i, Object obj) {
        MethodCollector.i(29541);
        // A non-null argument of another type fails the cast before any native call.
        insertItem(i, (VETrackingSentenceWrapper) obj);
        MethodCollector.o(29541);
    }

    public boolean add(Object obj) {
        MethodCollector.i(29544);
        // Returns appendItem's result, which is true on every path.
        boolean appendItem = appendItem((VETrackingSentenceWrapper) obj);
        MethodCollector.o(29544);
        return appendItem;
    }

    public void insertItem(int i, VETrackingSentenceWrapper wrapper) {
        MethodCollector.i(29526);
        this.modCount++;
        insertNative(i, wrapper);
        MethodCollector.o(29526);
    }

    public boolean appendItem(VETrackingSentenceWrapper wrapper) {
        MethodCollector.i(29525);
        // unused constant
        int mask = 6 & 1;
        // modCount is bumped before the native append, as in insertItem.
        this.modCount++;
        addNative(wrapper);
        MethodCollector.o(29525);
        return true;
    }

    public void clear() {
        MethodCollector.i(29532);
        // Empties the vector in one native call, skipping AbstractList's removeRange path.
        LVVEModuleJNI.VectorOfTrackingSentenceWrapper_clear(this.swigCPtr, this);
        MethodCollector.o(29532);
    }

    /**
     * Synchronized so concurrent calls cannot both free the handle: swigCMemOwn is cleared before
     * the free, swigCPtr is zeroed after it, and a second call finds zero and does nothing.
     */
    public synchronized void delete() {
        MethodCollector.i(29522);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_VectorOfTrackingSentenceWrapper(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29522);
    }

    /**
     * Calls delete when the garbage collector finalizes this wrapper.
     */
    protected void finalize() {
        MethodCollector.i(29521);
        delete();
        MethodCollector.o(29521);
    }

    /**
     * Returns the borrowed wrapper from getItem typed as Object, because of the raw AbstractList
     * superclass.
     */
    public Object get(int i) {
        MethodCollector.i(29543);
        VETrackingSentenceWrapper item = getItem(i);
        MethodCollector.o(29543);
        return item;
    }

    /**
     * Asked natively rather than computed from size().
     */
    public boolean isEmpty() {
        MethodCollector.i(29531);
        boolean empty = LVVEModuleJNI.VectorOfTrackingSentenceWrapper_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29531);
        return empty;
    }

    /**
     * Returns the owning wrapper from removeItem.
     */
    public Object remove(int i) {
        MethodCollector.i(29540);
        VETrackingSentenceWrapper removeItem = removeItem(i);
        MethodCollector.o(29540);
        return removeItem;
    }

    /**
     * One native call covers the whole range, for example subList(2, 5).clear() removes indexes 2
     * to 4 at once.
     */
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29528);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(29528);
    }

    /**
     * Casts like add and returns the previous element as an owning wrapper.
     */
    public Object set(int i, Object obj) {
        MethodCollector.i(29542);
        VETrackingSentenceWrapper item = setItem(i, (VETrackingSentenceWrapper) obj);
        MethodCollector.o(29542);
        return item;
    }

    /**
     * AbstractList's iteration and search methods use this as their bound.
     */
    public int size() {
        MethodCollector.i(29529);
        int sizeNative = sizeNative();
        MethodCollector.o(29529);
        return sizeNative;
    }
}
