/*
 * Presents a native vector of MuxerVideoInfo as a java.util.List, with every list operation
 * forwarded through LVVEModuleJNI using the stored native pointer. Object-typed List methods cast
 * and pass to typed methods (insert, append, replace, getAt, removeAt). These typed methods bump
 * modCount on structural changes and then reach a private forwarder that makes the native call.
 * The pointer and its ownership flag are shared state. delete, which finalize also calls, releases
 * an owned vector a single time and zeroes the pointer so later calls do nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Marked RandomAccess so generic algorithms use indexed get(int) instead of an iterator.
 */
public class VectorMuxerVideoInfo extends AbstractList implements RandomAccess {
   /**
    * Address of the native vector used by every JNI call; set to zero by delete and excluded from
    * serialization.
    */
   private transient long swigCPtr;
   /**
    * Whether this wrapper frees the native vector on delete; cleared before freeing so a second
    * free cannot happen.
    */
   protected transient boolean swigCMemOwn;
   
   /**
    * Adopts an existing native pointer; nothing is allocated, and cMemoryOwn alone decides whether
    * delete frees it.
    */
   protected VectorMuxerVideoInfo(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }
   
   private void insertNative(int index, MuxerVideoInfo info) {
      MethodCollector.i(27831);
      // The element goes over as both its native pointer and its Java object. Java does no index
      // check here, so out-of-range handling is up to the native side.
      LVVEModuleJNI.VectorMuxerVideoInfo_doAdd__SWIG_1(this.swigCPtr, this, index, MuxerVideoInfo.getCPtr(info), info);
      MethodCollector.o(27831);
   }
   
   private void appendNative(MuxerVideoInfo info) {
      MethodCollector.i(27830);
      LVVEModuleJNI.VectorMuxerVideoInfo_doAdd__SWIG_0(this.swigCPtr, this, MuxerVideoInfo.getCPtr(info), info);
      MethodCollector.o(27830);
   }
   
   private void removeRangeNative(int fromIndex, int toIndex) {
      MethodCollector.i(27835);
      LVVEModuleJNI.VectorMuxerVideoInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(27835);
   }
   
   private MuxerVideoInfo replaceNative(int index, MuxerVideoInfo info) {
      MethodCollector.i(27834);
      // The native call returns the replaced element's pointer, wrapped here with the ownership
      // flag true, as removeNative also does.
      MuxerVideoInfo previous = new MuxerVideoInfo(LVVEModuleJNI.VectorMuxerVideoInfo_doSet(this.swigCPtr, this, index, MuxerVideoInfo.getCPtr(info), info), true);
      MethodCollector.o(27834);
      return previous;
   }
   
   private int sizeNative() {
      MethodCollector.i(27829);
      // Each call asks native code afresh; the size is never stored in Java.
      int size = LVVEModuleJNI.VectorMuxerVideoInfo_doSize(this.swigCPtr, this);
      MethodCollector.o(27829);
      return size;
   }
   
   private MuxerVideoInfo removeNative(int index) {
      MethodCollector.i(27832);
      MuxerVideoInfo removed = new MuxerVideoInfo(LVVEModuleJNI.VectorMuxerVideoInfo_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(27832);
      return removed;
   }
   
   private MuxerVideoInfo getNative(int index) {
      MethodCollector.i(27833);
      // This wrapper is created with the ownership flag false, while removeNative and
      // replaceNative pass true, because a read leaves the element in the vector.
      MuxerVideoInfo info = new MuxerVideoInfo(LVVEModuleJNI.VectorMuxerVideoInfo_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(27833);
      return info;
   }
   
   public MuxerVideoInfo replace(int index, MuxerVideoInfo info) {
      MethodCollector.i(27820);
      MuxerVideoInfo previous = this.replaceNative(index, info);
      MethodCollector.o(27820);
      return previous;
   }
   
   public void add(int index, Object element) {
      MethodCollector.i(27837);
      // A wrong element type surfaces here as ClassCastException before native code runs.
      this.insert(index, (MuxerVideoInfo)element);
      MethodCollector.o(27837);
   }
   
   public boolean add(Object element) {
      MethodCollector.i(27840);
      // Collection.add's boolean means "list changed"; append returns true on every call.
      boolean added = this.append((MuxerVideoInfo)element);
      MethodCollector.o(27840);
      return added;
   }
   
   public void insert(int index, MuxerVideoInfo info) {
      MethodCollector.i(27822);
      // Bumping modCount first lets fail-fast iterators and earlier subLists detect the insert and
      // throw ConcurrentModificationException.
      ++this.modCount;
      this.insertNative(index, info);
      MethodCollector.o(27822);
   }
   
   public boolean append(MuxerVideoInfo info) {
      MethodCollector.i(27821);
      ++this.modCount;
      this.appendNative(info);
      MethodCollector.o(27821);
      return true;
   }
   
   /**
    * Replaces AbstractList's removeRange-based clear with a single native clear.
    */
   public void clear() {
      MethodCollector.i(27828);
      LVVEModuleJNI.VectorMuxerVideoInfo_clear(this.swigCPtr, this);
      MethodCollector.o(27828);
   }
   
   public VectorMuxerVideoInfo() {
      // Creates a new native vector owned by this wrapper, so delete or finalize releases it.
      this(LVVEModuleJNI.new_VectorMuxerVideoInfo__SWIG_0(), true);
      MethodCollector.i(27826);
      MethodCollector.o(27826);
   }
   
   /**
    * The lock keeps concurrent delete calls, or delete and finalize, from freeing twice. Example:
    * the first delete on an owned vector frees it and zeroes the pointer, and the next delete sees
    * zero and returns.
    */
   public void delete() {
      synchronized(this) {
         MethodCollector.i(27818);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Ownership is dropped before the free, so nothing afterwards treats the vector as
               // owned.
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_VectorMuxerVideoInfo(this.swigCPtr);
            }
            
            // Zeroed whether or not it was owned, so even a borrowed wrapper stops using the
            // pointer after delete.
            this.swigCPtr = 0L;
         }
         
         MethodCollector.o(27818);
      }
   }
   
   /**
    * Lets garbage collection free an owned vector whose wrapper was never deleted by hand.
    */
   protected void finalize() {
      MethodCollector.i(27817);
      this.delete();
      MethodCollector.o(27817);
   }
   
   public Object get(int index) {
      MethodCollector.i(27839);
      MuxerVideoInfo info = this.getAt(index);
      MethodCollector.o(27839);
      return info;
   }
   
   public boolean isEmpty() {
      MethodCollector.i(27827);
      boolean empty = LVVEModuleJNI.VectorMuxerVideoInfo_isEmpty(this.swigCPtr, this);
      MethodCollector.o(27827);
      return empty;
   }
   
   public Object remove(int index) {
      MethodCollector.i(27836);
      MuxerVideoInfo removed = this.removeAt(index);
      MethodCollector.o(27836);
      return removed;
   }
   
   /**
    * Called by subList(from, to).clear() with fromIndex inclusive and toIndex exclusive; for
    * example, subList(0, 2).clear() passes 0 and 2, covering indexes 0 and 1.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(27824);
      ++this.modCount;
      this.removeRangeNative(fromIndex, toIndex);
      MethodCollector.o(27824);
   }
   
   public Object set(int index, Object element) {
      MethodCollector.i(27838);
      MuxerVideoInfo previous = this.replace(index, (MuxerVideoInfo)element);
      MethodCollector.o(27838);
      return previous;
   }
   
   public int size() {
      MethodCollector.i(27825);
      int size = this.sizeNative();
      MethodCollector.o(27825);
      return size;
   }
   
   public MuxerVideoInfo getAt(int index) {
      MethodCollector.i(27819);
      MuxerVideoInfo info = this.getNative(index);
      MethodCollector.o(27819);
      return info;
   }
   
   public MuxerVideoInfo removeAt(int index) {
      MethodCollector.i(27823);
      // A structural change like insert, so modCount rises; the removed element comes back in a
      // wrapper that has ownership set.
      ++this.modCount;
      MuxerVideoInfo removed = this.removeNative(index);
      MethodCollector.o(27823);
      return removed;
   }
}
