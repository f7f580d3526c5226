/*
 * Presents a native vector of SegmentVideo objects as a java.util.List, storing only a native
 * handle and sending every operation through TemplateModuleJNI. The Object-typed List overrides
 * cast their arguments and delegate to typed public methods such as getAt and insertAt. Those call
 * private helpers that make the JNI call and turn returned pointers into SegmentVideo wrappers.
 * Inserts, appends and removals bump the inherited modCount so AbstractList iterators can detect
 * them. delete frees the native vector at most once, and finalize calls it as a fallback.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfSegmentVideo extends AbstractList implements RandomAccess {
    /**
     * True when this wrapper must free the native vector; delete clears it just before the native
     * free, so the free happens at most once.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Address of the native vector passed to each JNI call; delete resets it to 0.
     */
    private transient long swigCPtr;

    /**
     * Allocates a fresh native vector and takes ownership, so delete or finalization will free it.
     */
    public VectorOfSegmentVideo() {
        this(TemplateModuleJNI.new_VectorOfSegmentVideo__SWIG_0(), true);
        MethodCollector.i(29218);
        MethodCollector.o(29218);
    }

    /**
     * Wraps an existing handle without allocating; pass false for swigCMemOwn when the vector is
     * owned elsewhere, and delete will leave it alone.
     */
    protected VectorOfSegmentVideo(long swigCPtr, boolean swigCMemOwn) {
        this.swigCMemOwn = swigCMemOwn;
        this.swigCPtr = swigCPtr;
    }

    /**
     * The returned pointer becomes a SegmentVideo marked as owner (true), so that wrapper is
     * responsible for freeing it; a 0 pointer becomes null.
     */
    private SegmentVideo removeAtNative(int i) {
        MethodCollector.i(29224);
        long cPtr = TemplateModuleJNI.VectorOfSegmentVideo_doRemove(this.swigCPtr, this, i);
        SegmentVideo segmentVideo = cPtr == 0 ? null : new SegmentVideo(cPtr, true);
        MethodCollector.o(29224);
        return segmentVideo;
    }

    private SegmentVideo getAtNative(int i) {
        MethodCollector.i(29225);
        long cPtr = TemplateModuleJNI.VectorOfSegmentVideo_doGet(this.swigCPtr, this, i);
        // Each call builds a new wrapper, so two reads of one index give distinct Java objects.
        SegmentVideo segmentVideo = cPtr == 0 ? null : new SegmentVideo(cPtr, true);
        MethodCollector.o(29225);
        return segmentVideo;
    }

    private void insertNative(int i, SegmentVideo segmentVideo) {
        MethodCollector.i(29223);
        // The element is passed both as a raw pointer and as its wrapper, which keeps the wrapper
        // reachable until the native insert returns, so its finalizer cannot free the pointer
        // mid-call.
        TemplateModuleJNI.VectorOfSegmentVideo_doAdd__SWIG_1(this.swigCPtr, this, i, SegmentVideo.getCPtr(segmentVideo), segmentVideo);
        MethodCollector.o(29223);
    }

    private void appendNative(SegmentVideo segmentVideo) {
        MethodCollector.i(29222);
        TemplateModuleJNI.VectorOfSegmentVideo_doAdd__SWIG_0(this.swigCPtr, this, SegmentVideo.getCPtr(segmentVideo), segmentVideo);
        MethodCollector.o(29222);
    }

    private void removeRangeNative(int i, int i2) {
        MethodCollector.i(29227);
        TemplateModuleJNI.VectorOfSegmentVideo_doRemoveRange(this.swigCPtr, this, i, i2);
        MethodCollector.o(29227);
    }

    private SegmentVideo setNative(int i, SegmentVideo segmentVideo) {
        MethodCollector.i(29226);
        long cPtr = TemplateModuleJNI.VectorOfSegmentVideo_doSet(this.swigCPtr, this, i, SegmentVideo.getCPtr(segmentVideo), segmentVideo);
        SegmentVideo segmentVideo2 = cPtr == 0 ? null : new SegmentVideo(cPtr, true);
        MethodCollector.o(29226);
        return segmentVideo2;
    }

    private int sizeNative() {
        MethodCollector.i(29221);
        int count = TemplateModuleJNI.VectorOfSegmentVideo_doSize(this.swigCPtr, this);
        MethodCollector.o(29221);
        return count;
    }

    public SegmentVideo getAt(int i) {
        MethodCollector.i(29211);
        SegmentVideo segmentVideo = getAtNative(i);
        MethodCollector.o(29211);
        return segmentVideo;
    }

    public SegmentVideo removeAt(int i) {
        MethodCollector.i(29215);
        // modCount rises before the native call, so an iterator created earlier fails with
        // ConcurrentModificationException on its next step.
        this.modCount++;
        SegmentVideo removeAtNative = removeAtNative(i);
        MethodCollector.o(29215);
        return removeAtNative;
    }

    /**
     * modCount is left alone because a replacement does not change the size; AbstractList counts
     * only structural changes.
     */
    public SegmentVideo replaceAt(int i, SegmentVideo segmentVideo) {
        MethodCollector.i(29212);
        SegmentVideo segmentVideo2 = setNative(i, segmentVideo);
        MethodCollector.o(29212);
        return segmentVideo2;
    }

    @Override
    public void add(int i, Object obj) {
        MethodCollector.i(29229);
        // A non-SegmentVideo argument throws ClassCastException here, before modCount or the
        // native vector change.
        insertAt(i, (SegmentVideo) obj);
        MethodCollector.o(29229);
    }

    @Override
    public boolean add(Object obj) {
        MethodCollector.i(29232);
        // appendVideo always returns true, as Collection.add requires when the list changes.
        boolean appendVideo = appendVideo((SegmentVideo) obj);
        MethodCollector.o(29232);
        return appendVideo;
    }

    public void insertAt(int i, SegmentVideo segmentVideo) {
        MethodCollector.i(29214);
        this.modCount++;
        insertNative(i, segmentVideo);
        MethodCollector.o(29214);
    }

    public boolean appendVideo(SegmentVideo segmentVideo) {
        MethodCollector.i(29213);
        this.modCount++;
        appendNative(segmentVideo);
        MethodCollector.o(29213);
        return true;
    }

    @Override
    public void clear() {
        MethodCollector.i(29220);
        // Empties the vector in one native call instead of AbstractList's removeRange-based
        // default.
        TemplateModuleJNI.VectorOfSegmentVideo_clear(this.swigCPtr, this);
        MethodCollector.o(29220);
    }

    /**
     * Synchronized so an explicit call and the finalizer cannot both free the handle. A wrapper
     * built with swigCMemOwn false only zeroes its pointer, and any later call finds 0 and does
     * nothing.
     */
    public synchronized void delete() {
        MethodCollector.i(29210);
        if (this.swigCPtr != 0) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                TemplateModuleJNI.delete_VectorOfSegmentVideo(this.swigCPtr);
            }
            this.swigCPtr = 0;
        }
        MethodCollector.o(29210);
    }

    @Override
    protected void finalize() {
        MethodCollector.i(29209);
        delete();
        MethodCollector.o(29209);
    }

    @Override
    public Object get(int i) {
        MethodCollector.i(29231);
        SegmentVideo segmentVideo = getAt(i);
        MethodCollector.o(29231);
        return segmentVideo;
    }

    @Override
    public boolean isEmpty() {
        MethodCollector.i(29219);
        boolean empty = TemplateModuleJNI.VectorOfSegmentVideo_isEmpty(this.swigCPtr, this);
        MethodCollector.o(29219);
        return empty;
    }

    @Override
    public Object remove(int i) {
        MethodCollector.i(29228);
        SegmentVideo removed = removeAt(i);
        MethodCollector.o(29228);
        return removed;
    }

    @Override
    protected void removeRange(int i, int i2) {
        MethodCollector.i(29216);
        this.modCount++;
        removeRangeNative(i, i2);
        MethodCollector.o(29216);
    }

    @Override
    public Object set(int i, Object obj) {
        MethodCollector.i(29230);
        SegmentVideo replaceAt = replaceAt(i, (SegmentVideo) obj);
        MethodCollector.o(29230);
        return replaceAt;
    }

    @Override
    public int size() {
        // Not cached; every call asks the native vector for its size.
        MethodCollector.i(29217);
        int sizeNative = sizeNative();
        MethodCollector.o(29217);
        return sizeNative;
    }
}
