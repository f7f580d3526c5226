/*
 * Exposes a native vector of AudioInfo as a java.util.List. Every native call goes through
 * LVVEModuleJNI, passing the handle in swigCPtr. List methods cast and forward to typed methods,
 * and those forward to private *Native helpers. No bounds are checked in Java. append, add,
 * removeItem and removeRange raise modCount before the native call. delete frees the native vector
 * once when it is owned, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * With RandomAccess, list algorithms loop with indexed get, and each step is a native call that
 * creates a new AudioInfo wrapper.
 */
public class VectorOfAudioInfo extends AbstractList implements RandomAccess {
    /**
     * If true, delete frees the native vector through delete_VectorOfAudioInfo; delete resets it
     * beforehand so the free cannot repeat.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Handle passed first to every LVVEModuleJNI call; it is set to 0 by delete.
     */
    private transient long swigCPtr;

    private void appendNative(AudioInfo x) {
        MethodCollector.i(28070);
        LVVEModuleJNI.VectorOfAudioInfo_doAdd__SWIG_0(this.swigCPtr, this, AudioInfo.getCPtr(x), x);
        MethodCollector.o(28070);
    }

    private int sizeNative() {
        MethodCollector.i(28069);
        int sizeNative = LVVEModuleJNI.VectorOfAudioInfo_doSize(this.swigCPtr, this);
        MethodCollector.o(28069);
        return sizeNative;
    }

    /**
     * Builds a new AudioInfo with true around whatever handle doRemove returns. Unlike getNative,
     * it does not pass false.
     */
    private AudioInfo removeNative(int i) {
        MethodCollector.i(28072);
        AudioInfo audioInfo = new AudioInfo(LVVEModuleJNI.VectorOfAudioInfo_doRemove(this.swigCPtr, this, i), true);
        MethodCollector.o(28072);
        return audioInfo;
    }

    /**
     * Forwards both bounds untouched; AbstractList treats the start as inclusive and the end as
     * exclusive.
     */
    private void removeRangeNative(int i, int i2) {
        MethodCollector.i(28075);
        LVVEModuleJNI.VectorOfAudioInfo_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(28075);
    }

    /**
     * Wraps the handle returned by doSet in a new AudioInfo with true, without a 0 check.
     */
    private AudioInfo setNative(int i, AudioInfo audioInfo) {
        MethodCollector.i(28074);
        AudioInfo audioInfo2 = new AudioInfo(LVVEModuleJNI.VectorOfAudioInfo_doSet(this.swigCPtr, this, i, AudioInfo.getCPtr(audioInfo), audioInfo), true);
        MethodCollector.o(28074);
        return audioInfo2;
    }

    /**
     * Allocates a new native vector and marks it owned, so delete or finalize will free it.
     */
    public VectorOfAudioInfo() {
        this(LVVEModuleJNI.new_VectorOfAudioInfo__SWIG_0(), true);
        MethodCollector.i(28066);
        MethodCollector.o(28066);
    }

    /**
     * Wraps an existing handle, with z deciding ownership. A 0 handle makes delete a no-op.
     */
    protected VectorOfAudioInfo(long j, boolean z) {
        this.swigCMemOwn = z;
        this.swigCPtr = j;
    }

    @Override
    protected void finalize() {
        MethodCollector.i(28057);
        delete();
        MethodCollector.o(28057);
    }

    /**
     * Synchronized so the finalizer and another thread cannot both free the vector. The first call
     * on an owned handle frees the vector and sets the handle to 0, and later calls skip
     * everything.
     */
    public synchronized void delete() {
        MethodCollector.i(28058);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                LVVEModuleJNI.delete_VectorOfAudioInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }
        MethodCollector.o(28058);
    }

    public AudioInfo getItem(int i) {
        MethodCollector.i(28059);
        AudioInfo nativeObj = getNative(i);
        MethodCollector.o(28059);
        return nativeObj;
    }

    public AudioInfo replace(int i, AudioInfo audioInfo) {
        MethodCollector.i(28060);
        AudioInfo nativeObj = setNative(i, audioInfo);
        MethodCollector.o(28060);
        return nativeObj;
    }

    /**
     * Always returns true. modCount rises before the native append, so it is counted even if that
     * call throws.
     */
    public boolean append(AudioInfo audioInfo) {
        MethodCollector.i(28061);
        this.modCount++;
        appendNative(audioInfo);
        MethodCollector.o(28061);
        return true;
    }

    public void add(int i, AudioInfo audioInfo) {
        MethodCollector.i(28062);
        this.modCount++;
        insertNative(i, audioInfo);
        MethodCollector.o(28062);
    }

    public AudioInfo removeItem(int i) {
        MethodCollector.i(28063);
        this.modCount++;
        AudioInfo removeNative = removeNative(i);
        MethodCollector.o(28063);
        return removeNative;
    }

    @Override // java.util.AbstractList
    protected void removeRange(int i, int i2) {
        MethodCollector.i(28064);
        this.modCount++;
        removeRangeNative(i, i2);
        MethodCollector.o(28064);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public int size() {
        MethodCollector.i(28065);
        int size = sizeNative();
        MethodCollector.o(28065);
        return size;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public boolean isEmpty() {
        MethodCollector.i(28067);
        boolean isEmpty = LVVEModuleJNI.VectorOfAudioInfo_isEmpty(this.swigCPtr, this);
        MethodCollector.o(28067);
        return isEmpty;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection
    public void clear() {
        MethodCollector.i(28068);
        LVVEModuleJNI.VectorOfAudioInfo_clear(this.swigCPtr, this);
        MethodCollector.o(28068);
    }

    // The returned element is a view into the native vector and does not own its memory.
    private AudioInfo getNative(int i) {
        MethodCollector.i(28073);
        AudioInfo audioInfo = new AudioInfo(LVVEModuleJNI.VectorOfAudioInfo_doGet(this.swigCPtr, this, i), false);
        MethodCollector.o(28073);
        return audioInfo;
    }

    private void insertNative(int i, AudioInfo audioInfo) {
        MethodCollector.i(28071);
        LVVEModuleJNI.VectorOfAudioInfo_doAdd__SWIG_1(this.swigCPtr, this, i, AudioInfo.getCPtr(audioInfo), audioInfo);
        MethodCollector.o(28071);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.AbstractCollection, java.util.Collection
    public boolean add(Object obj) {
        MethodCollector.i(28080);
        boolean append = append((AudioInfo) obj);
        MethodCollector.o(28080);
        return append;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int i, Object obj) {
        MethodCollector.i(28077);
        add(i, (AudioInfo) obj);
        MethodCollector.o(28077);
    }

    @Override // java.util.AbstractList, java.util.List
    public Object remove(int i) {
        MethodCollector.i(28076);
        AudioInfo removeItem = removeItem(i);
        MethodCollector.o(28076);
        return removeItem;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object get(int i) {
        MethodCollector.i(28079);
        AudioInfo item = getItem(i);
        MethodCollector.o(28079);
        return item;
    }

    @Override // java.util.AbstractList, java.util.List
    public Object set(int i, Object obj) {
        MethodCollector.i(28078);
        AudioInfo replace = replace(i, (AudioInfo) obj);
        MethodCollector.o(28078);
        return replace;
    }
}
