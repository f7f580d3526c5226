/*
 * Maps a native vector of VideoInfo elements onto java.util.List, with LVVEModuleJNI supplying
 * every native operation. Each public method calls a private helper that sends the handle and this
 * object to native code. All of these calls are bracketed by MethodCollector.i and
 * MethodCollector.o with distinct numbers. Incoming VideoInfo values are reduced to raw pointers
 * through getCPtr. Outgoing pointers are rewrapped as non-owning for get and as owning for remove
 * and set. modCount rises only on insertion and removal, and delete, which finalize also runs,
 * frees an owned vector once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfVideoInfo extends AbstractList implements RandomAccess {
   /**
    * Native vector handle; 0 means released or detached.
    */
   private transient long swigCPtr;
   /**
    * Controls whether delete calls the native destructor.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native vector; the ownership flag decides who frees it.
    */
   protected VectorOfVideoInfo(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private VideoInfo nativeRemove(int index) {
      MethodCollector.i(29728);
      // Marked as owning, so the caller takes responsibility for the removed element.
      VideoInfo removed = new VideoInfo(LVVEModuleJNI.VectorOfVideoInfo_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(29728);
      return removed;
   }

   private VideoInfo nativeGet(int index) {
      MethodCollector.i(29729);
      // A non-owning view of the vector's element; ownership false keeps this wrapper from freeing
      // it.
      VideoInfo value = new VideoInfo(LVVEModuleJNI.VectorOfVideoInfo_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(29729);
      return value;
   }

   private void nativeAppend(VideoInfo nVal) {
      MethodCollector.i(29726);
      LVVEModuleJNI.VectorOfVideoInfo_doAdd__SWIG_0(this.swigCPtr, this, VideoInfo.getCPtr(nVal), nVal);
      MethodCollector.o(29726);
   }

   private void nativeInsert(int index, VideoInfo value) {
      MethodCollector.i(29727);
      // Passing the VideoInfo proxy with its pointer keeps the proxy reachable until the native
      // call returns.
      LVVEModuleJNI.VectorOfVideoInfo_doAdd__SWIG_1(this.swigCPtr, this, index, VideoInfo.getCPtr(value), value);
      MethodCollector.o(29727);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29731);
      LVVEModuleJNI.VectorOfVideoInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29731);
   }

   private VideoInfo nativeSet(int index, VideoInfo value) {
      MethodCollector.i(29730);
      // The replaced element is returned marked as owned by the caller.
      VideoInfo previous = new VideoInfo(LVVEModuleJNI.VectorOfVideoInfo_doSet(this.swigCPtr, this, index, VideoInfo.getCPtr(value), value), true);
      MethodCollector.o(29730);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29725);
      int count = LVVEModuleJNI.VectorOfVideoInfo_doSize(this.swigCPtr, this);
      MethodCollector.o(29725);
      return count;
   }

   public VectorOfVideoInfo() {
      // Starts with an empty native vector that this wrapper owns.
      this(LVVEModuleJNI.new_VectorOfVideoInfo__SWIG_0(), true);
      MethodCollector.i(29722);
      MethodCollector.o(29722);
   }

   public VideoInfo getAt(int i) {
      MethodCollector.i(29715);
      VideoInfo value = this.nativeGet(i);
      MethodCollector.o(29715);
      return value;
   }

   public VideoInfo removeAt(int i) {
      MethodCollector.i(29719);
      ++this.modCount;
      VideoInfo removed = this.nativeRemove(i);
      MethodCollector.o(29719);
      return removed;
   }

   public VideoInfo setAt(int i, VideoInfo nVal) {
      MethodCollector.i(29716);
      VideoInfo previous = this.nativeSet(i, nVal);
      MethodCollector.o(29716);
      return previous;
   }

   public boolean appendValue(VideoInfo nVal) {
      MethodCollector.i(29717);
      ++this.modCount;
      // Bumped before the append, so an open iterator fails fast afterwards.
      this.nativeAppend(nVal);
      MethodCollector.o(29717);
      // Always true, per the List add contract.
      return true;
   }

   @Override
   public void add(int i, Object value) {
      MethodCollector.i(29733);
      // The cast comes first, so a wrong element type throws ClassCastException and leaves the
      // vector unchanged.
      this.insertAt(i, (VideoInfo)value);
      MethodCollector.o(29733);
   }

   @Override
   public boolean add(Object value) {
      MethodCollector.i(29736);
      boolean added = this.appendValue((VideoInfo)value);
      MethodCollector.o(29736);
      return added;
   }

   public void insertAt(int i, VideoInfo nVal) {
      MethodCollector.i(29718);
      ++this.modCount;
      this.nativeInsert(i, nVal);
      MethodCollector.o(29718);
   }

   @Override
   public void clear() {
      MethodCollector.i(29724);
      LVVEModuleJNI.VectorOfVideoInfo_clear(this.swigCPtr, this);
      MethodCollector.o(29724);
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(29723);
      // Answered natively rather than through size() == 0.
      boolean empty = LVVEModuleJNI.VectorOfVideoInfo_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29723);
      return empty;
   }

   public void delete() {
      // The lock keeps delete and finalize from racing to free the vector.
      synchronized (this) {
         MethodCollector.i(29714);
         if (this.swigCPtr != 0L) {
            // only free the native vector when this wrapper owns it
            if (this.swigCMemOwn) {
               // Cleared before the free so that a second delete cannot free the vector again.
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_VectorOfVideoInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         MethodCollector.o(29714);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(29713);
      this.delete();
      MethodCollector.o(29713);
   }

   @Override
   public Object get(int i) {
      MethodCollector.i(29735);
      VideoInfo value = this.getAt(i);
      MethodCollector.o(29735);
      return value;
   }

   @Override
   public Object remove(int i) {
      MethodCollector.i(29732);
      VideoInfo removed = this.removeAt(i);
      MethodCollector.o(29732);
      return removed;
   }

   @Override
   protected void removeRange(int i, int i1) {
      MethodCollector.i(29720);
      ++this.modCount;
      // The range runs from i inclusive to i1 exclusive; removeRange(0, 2) on four elements leaves
      // the last two.
      this.nativeRemoveRange(i, i1);
      MethodCollector.o(29720);
   }

   @Override
   public Object set(int index, Object value) {
      MethodCollector.i(29734);
      VideoInfo previous = this.setAt(index, (VideoInfo)value);
      MethodCollector.o(29734);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(29721);
      // Read from native code on each call and never cached.
      int count = this.nativeSize();
      MethodCollector.o(29721);
      return count;
   }
}
