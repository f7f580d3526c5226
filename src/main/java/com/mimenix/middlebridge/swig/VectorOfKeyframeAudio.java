/*
 * Presents a native vector of KeyframeAudio elements as a java.util.List. Each operation ends in a
 * static native call on VectorOfKeyframeAudioModuleJNI that receives the stored address swigCPtr
 * along with this wrapper. Public List overrides forward to named helpers (set to replace, add to
 * insert or append, get to getAt, remove to removeAt), which call private *Native methods.
 * Structural edits raise modCount so that AbstractList iterators fail fast. delete() must come
 * last: it frees the native vector if owned and zeroes the address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess steers generic algorithms toward index loops. AbstractList's iterator also uses
 * size() and get(i), so visiting three elements costs three native get calls and creates three new
 * wrappers.
 */
public class VectorOfKeyframeAudio extends AbstractList<KeyframeAudio> implements RandomAccess {
    /**
     * True when this object must free the native vector. delete() resets it before freeing, so the
     * free happens only once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address of the vector, or zero once delete() has run. It is handed unchanged to every
     * native call.
     */
    private transient long swigCPtr;

    /**
     * Allocates a new empty native vector and owns it, so delete() or finalization frees it.
     */
    public VectorOfKeyframeAudio() {
        this(VectorOfKeyframeAudioModuleJNI.new_VectorOfKeyframeAudio__SWIG_0(), true);
        MethodCollector.i(28474);
        MethodCollector.o(28474);
    }

    /**
     * Wraps an existing native vector without allocating. swigCMemOwn decides whether this wrapper
     * will free it.
     */
    protected VectorOfKeyframeAudio(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * Passing the Java object next to its address keeps it reachable while the native insert runs.
     */
    private void insertNative(int i, KeyframeAudio keyframeAudio) {
        MethodCollector.i(28479);
        VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_doAdd__SWIG_1(this.swigCPtr, this, i, KeyframeAudio.getCPtr(keyframeAudio), keyframeAudio);
        MethodCollector.o(28479);
    }

    private void appendNative(KeyframeAudio keyframeAudio) {
        MethodCollector.i(28478);
        VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_doAdd__SWIG_0(this.swigCPtr, this, KeyframeAudio.getCPtr(keyframeAudio), keyframeAudio);
        MethodCollector.o(28478);
    }

    private void removeRangeNative(int fromIndex, int toIndex) {
        MethodCollector.i(28483);
        VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
        MethodCollector.o(28483);
    }

    /**
     * Zero from native becomes null. Any other address is wrapped with ownership true, so the
     * returned wrapper's own cleanup applies to it.
     */
    private KeyframeAudio setNative(int i, KeyframeAudio keyframeAudio) {
        MethodCollector.i(28482);
        long cPtr = VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_doSet(this.swigCPtr, this, i, KeyframeAudio.getCPtr(keyframeAudio), keyframeAudio);
        KeyframeAudio keyframeAudio2 = cPtr == 0 ? null : new KeyframeAudio(cPtr, true);
        MethodCollector.o(28482);
        return keyframeAudio2;
    }

    private int sizeNative() {
        MethodCollector.i(28477);
        int size = VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_doSize(this.swigCPtr, this);
        MethodCollector.o(28477);
        return size;
    }

    /**
     * Same conversion as setNative: zero maps to null, and any other address becomes an owning
     * KeyframeAudio.
     */
    private KeyframeAudio removeNative(int i) {
        MethodCollector.i(28480);
        long cPtr = VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_doRemove(this.swigCPtr, this, i);
        KeyframeAudio keyframeAudio = cPtr == 0 ? null : new KeyframeAudio(cPtr, true);
        MethodCollector.o(28480);
        return keyframeAudio;
    }

    /**
     * A new wrapper is built on every call, so two reads of one index return two distinct Java
     * objects.
     */
    private KeyframeAudio getNative(int i) {
        MethodCollector.i(28481);
        long cPtr = VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_doGet(this.swigCPtr, this, i);
        KeyframeAudio keyframeAudio = cPtr == 0 ? null : new KeyframeAudio(cPtr, true);
        MethodCollector.o(28481);
        return keyframeAudio;
    }

    /**
     * Swaps the element at i. The length is unchanged, so modCount is not touched. The index is
     * not bounds-checked in Java.
     */
    public KeyframeAudio replace(int i, KeyframeAudio keyframeAudio) {
        MethodCollector.i(28468);
        KeyframeAudio result = setNative(i, keyframeAudio);
        MethodCollector.o(28468);
        return result;
    }

    /**
     * Forwards to insert, which counts the structural change before the native call.
     */
    @Override
    public void add(int i, KeyframeAudio keyframeAudio) {
        MethodCollector.i(28485);
        insert(i, keyframeAudio);
        MethodCollector.o(28485);
    }

    /**
     * Always true, which is what Collection.add returns when the collection changed.
     */
    @Override
    public boolean add(KeyframeAudio keyframeAudio) {
        MethodCollector.i(28488);
        boolean added = append(keyframeAudio);
        MethodCollector.o(28488);
        return added;
    }

    public void insert(int i, KeyframeAudio keyframeAudio) {
        MethodCollector.i(28470);
        // Raised before inserting, so an already open iterator throws
        // ConcurrentModificationException on its next step.
        this.modCount++;
        insertNative(i, keyframeAudio);
        MethodCollector.o(28470);
    }

    public boolean append(KeyframeAudio keyframeAudio) {
        MethodCollector.i(28469);
        // An iterator that recorded modCount before this append sees it one higher and throws
        // ConcurrentModificationException on its next next() call.
        this.modCount++;
        appendNative(keyframeAudio);
        MethodCollector.o(28469);
        return true;
    }

    /**
     * One native call empties the vector, replacing AbstractList's default removeRange(0, size()).
     */
    @Override
    public void clear() {
        MethodCollector.i(28476);
        VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_clear(this.swigCPtr, this);
        MethodCollector.o(28476);
    }

    /**
     * Synchronized so that an explicit call and the finalizer cannot both pass the nonzero check
     * and free twice.
     */
    public synchronized void delete() {
        MethodCollector.i(28466);
        long cPtr = this.swigCPtr;
        if (cPtr != 0) {
            // Without ownership the wrapper only drops the address and leaves the native vector
            // alive.
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                VectorOfKeyframeAudioModuleJNI.delete_VectorOfKeyframeAudio(cPtr);
            }
            // With the address at zero, any later delete() does nothing.
            this.swigCPtr = 0;
        }
        MethodCollector.o(28466);
    }

    /**
     * Frees the native vector when an undeleted wrapper is collected. It has no effect after an
     * explicit delete().
     */
    @Override
    protected void finalize() {
        MethodCollector.i(28465);
        delete();
        MethodCollector.o(28465);
    }

    @Override
    public KeyframeAudio get(int i) {
        MethodCollector.i(28487);
        KeyframeAudio result = getAt(i);
        MethodCollector.o(28487);
        return result;
    }

    /**
     * Queries native code directly instead of testing size() against zero.
     */
    @Override
    public boolean isEmpty() {
        MethodCollector.i(28475);
        boolean empty = VectorOfKeyframeAudioModuleJNI.VectorOfKeyframeAudio_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28475);
        return empty;
    }

    @Override
    public KeyframeAudio remove(int i) {
        MethodCollector.i(28484);
        KeyframeAudio result = removeAt(i);
        MethodCollector.o(28484);
        return result;
    }

    /**
     * Used by AbstractList paths such as subList(from, to).clear(). fromIndex is inclusive and
     * toIndex exclusive, so removeRange(2, 4) targets indices 2 and 3.
     */
    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        MethodCollector.i(28472);
        this.modCount++;
        removeRangeNative(fromIndex, toIndex);
        MethodCollector.o(28472);
    }

    @Override
    public KeyframeAudio set(int i, KeyframeAudio keyframeAudio) {
        MethodCollector.i(28486);
        KeyframeAudio replace = replace(i, keyframeAudio);
        MethodCollector.o(28486);
        return replace;
    }

    /**
     * Read from native code on every call and never cached in Java.
     */
    @Override
    public int size() {
        MethodCollector.i(28473);
        int sizeNative = sizeNative();
        MethodCollector.o(28473);
        return sizeNative;
    }

    /**
     * Backs get(i). The index is passed to native code without a Java bounds check.
     */
    public KeyframeAudio getAt(int i) {
        MethodCollector.i(28467);
        KeyframeAudio result = getNative(i);
        MethodCollector.o(28467);
        return result;
    }

    /**
     * Backs remove(i). Each removal adds one to modCount, and the returned wrapper owns its
     * address.
     */
    public KeyframeAudio removeAt(int i) {
        MethodCollector.i(28471);
        this.modCount++;
        KeyframeAudio removed = removeNative(i);
        MethodCollector.o(28471);
        return removed;
    }
}
