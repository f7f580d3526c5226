/*
 * Presents a native vector of Track elements as a java.util.List, using the same layering as the
 * text-style vector but going through VectorOfTrackModuleJNI. Object-typed List methods cast their
 * arguments and call typed *Item methods, which bump modCount on size changes and reach native
 * code through private *Native helpers that pass swigCPtr. Unlike that class, each element handle
 * that comes back from native code is checked for zero and mapped to null, and getNative wraps its
 * result as owning. Ownership of the vector itself follows swigCMemOwn and ends at delete or
 * finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTrack extends AbstractList implements RandomAccess {
    /**
     * Native vector address; it is zero after delete, and every native call passes it as is.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    public VectorOfTrack() {
        // Allocates a new native vector that this wrapper owns and frees in delete.
        this(VectorOfTrackModuleJNI.new_VectorOfTrack__SWIG_0(), true);
        MethodCollector.i(29506);
        MethodCollector.o(29506);
    }

    protected VectorOfTrack(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    private Track removeNative(int i) {
        MethodCollector.i(29512);
        long cPtr = VectorOfTrackModuleJNI.VectorOfTrack_doRemove(this.swigCPtr, this, i);
        // A zero handle becomes null instead of a Track around address zero; any other handle is
        // wrapped as owning.
        Track track = cPtr == 0 ? null : new Track(cPtr, true);
        MethodCollector.o(29512);
        return track;
    }

    private Track getNative(int i) {
        MethodCollector.i(29513);
        long cPtr = VectorOfTrackModuleJNI.VectorOfTrack_doGet(this.swigCPtr, this, i);
        // For example, if doGet returns 0 for index i, then get(i) yields null, so iteration can
        // yield null elements.
        if (cPtr == 0) {
            MethodCollector.o(29513);
            return null;
        }
        // Wrapped with ownership true, unlike the borrowed wrappers that getNative returns in the
        // other two vector classes here.
        Track track = new Track(cPtr, true);
        MethodCollector.o(29513);
        return track;
    }

    private void insertNative(int i, Track track) {
        MethodCollector.i(29511);
        // Track.getCPtr gives the element's handle, and the Track itself is passed alongside so it
        // stays reachable during the call.
        VectorOfTrackModuleJNI.VectorOfTrack_doAdd__SWIG_1(this.swigCPtr, this, i, Track.getCPtr(track), track);
        MethodCollector.o(29511);
    }

    private void addNative(Track track) {
        MethodCollector.i(29510);
        VectorOfTrackModuleJNI.VectorOfTrack_doAdd__SWIG_0(this.swigCPtr, this, Track.getCPtr(track), track);
        MethodCollector.o(29510);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(29515);
        VectorOfTrackModuleJNI.VectorOfTrack_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(29515);
    }

    private Track setNative(int i, Track track) {
        MethodCollector.i(29514);
        long cPtr = VectorOfTrackModuleJNI.VectorOfTrack_doSet(this.swigCPtr, this, i, Track.getCPtr(track), track);
        // Uses the same zero-to-null mapping as removeNative, so set can return null for the
        // previous element.
        Track previous = cPtr == 0 ? null : new Track(cPtr, true);
        MethodCollector.o(29514);
        return previous;
    }

    private int sizeNative() {
        MethodCollector.i(29509);
        // Fetched from native code on each call, with no Java-side caching.
        int size = VectorOfTrackModuleJNI.VectorOfTrack_doSize(this.swigCPtr, this);
        MethodCollector.o(29509);
        return size;
    }

    public Track getItem(int i) {
        MethodCollector.i(29499);
        Track nativeItem = getNative(i);
        MethodCollector.o(29499);
        return nativeItem;
    }

    public Track removeItem(int i) {
        MethodCollector.i(29503);
        // modCount is bumped before the native removal, so open iterators notice the structural
        // change.
        this.modCount++;
        Track removeNative = removeNative(i);
        MethodCollector.o(29503);
        return removeNative;
    }

    /**
     * Same size before and after, so modCount is left alone.
     */
    public Track setItem(int i, Track track) {
        MethodCollector.i(29500);
        Track nativeItem = setNative(i, track);
        MethodCollector.o(29500);
        return nativeItem;
    }

    public void add(int i, Object obj) {
        MethodCollector.i(29517);
        // Casting first means a wrong element type fails with ClassCastException in Java.
        insertItem(i, (Track) obj);
        MethodCollector.o(29517);
    }

    public boolean add(Object obj) {
        MethodCollector.i(29520);
        boolean appendItem = appendItem((Track) obj);
        MethodCollector.o(29520);
        return appendItem;
    }

    public void insertItem(int i, Track track) {
        MethodCollector.i(29502);
        this.modCount++;
        insertNative(i, track);
        MethodCollector.o(29502);
    }

    public boolean appendItem(Track track) {
        MethodCollector.i(29501);
        // Returns true on every path after appending natively.
        this.modCount++;
        addNative(track);
        MethodCollector.o(29501);
        return true;
    }

    public void clear() {
        MethodCollector.i(29508);
        // One native call empties the vector, bypassing AbstractList's removeRange-based default.
        VectorOfTrackModuleJNI.VectorOfTrack_clear(this.swigCPtr, this);
        MethodCollector.o(29508);
    }

    /**
     * Synchronized and repeatable: swigCMemOwn is cleared before the native free, and the handle
     * is zeroed whether or not this wrapper owned it.
     */
    public synchronized void delete() {
        MethodCollector.i(29498);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfTrackModuleJNI.delete_VectorOfTrack(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29498);
    }

    /**
     * Frees an owned vector when the garbage collector finalizes this wrapper without an earlier
     * delete.
     */
    protected void finalize() {
        MethodCollector.i(29497);
        delete();
        MethodCollector.o(29497);
    }

    public Object get(int i) {
        MethodCollector.i(29519);
        Track item = getItem(i);
        MethodCollector.o(29519);
        return item;
    }

    /**
     * Answers from native code, not from size() == 0.
     */
    public boolean isEmpty() {
        MethodCollector.i(29507);
        boolean empty = VectorOfTrackModuleJNI.VectorOfTrack_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29507);
        return empty;
    }

    public Object remove(int i) {
        MethodCollector.i(29516);
        Track removeItem = removeItem(i);
        MethodCollector.o(29516);
        return removeItem;
    }

    /**
     * One native range removal per subList(from, to).clear(), with modCount bumped first.
     */
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(29504);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(29504);
    }

    public Object set(int i, Object obj) {
        MethodCollector.i(29518);
        Track item = setItem(i, (Track) obj);
        MethodCollector.o(29518);
        return item;
    }

    /**
     * AbstractList's iterator and indexOf use this as their bound.
     */
    public int size() {
        MethodCollector.i(29505);
        int sizeNative = sizeNative();
        MethodCollector.o(29505);
        return sizeNative;
    }
}
