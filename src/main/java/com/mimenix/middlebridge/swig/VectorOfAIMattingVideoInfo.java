/*
 * Presents a native vector of AIMattingVideoInfo as a java.util.List, forwarding each list
 * operation to AIMattingClientModuleJNI with the stored native pointer. Object-typed List methods
 * cast their arguments and pass them to typed methods (insert, append, replace, getAt, removeAt).
 * These raise modCount for structural changes before calling a private forwarder that makes the
 * JNI call. The native pointer and ownership flag are the only state and are shared by every call.
 * delete, also invoked by finalize, frees the vector once when owned and zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess lets generic list algorithms pick indexed access through get(int) over iteration.
 */
public class VectorOfAIMattingVideoInfo extends AbstractList implements RandomAccess {
   /**
    * Native vector address handed to each JNI call; zeroed by delete and left out of serialization
    * by transient.
    */
   private transient long swigCPtr;
   /**
    * Tells delete whether to free the native vector; cleared before the free so it cannot run
    * twice.
    */
   protected transient boolean swigCMemOwn;
   
   /**
    * Takes an existing native pointer as is; cMemoryOwn says whether delete will free it.
    */
   protected VectorOfAIMattingVideoInfo(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }
   
   private void insertNative(int index, AIMattingVideoInfo info) {
      MethodCollector.i(27879);
      // Both the element's native pointer and its Java object are passed. The Java side checks no
      // index bounds, so those are left to the native call.
      AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_doAdd__SWIG_1(this.swigCPtr, this, index, AIMattingVideoInfo.getCPtr(info), info);
      MethodCollector.o(27879);
   }
   
   private void appendNative(AIMattingVideoInfo info) {
      MethodCollector.i(27878);
      AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_doAdd__SWIG_0(this.swigCPtr, this, AIMattingVideoInfo.getCPtr(info), info);
      MethodCollector.o(27878);
   }
   
   private void removeRangeNative(int fromIndex, int toIndex) {
      MethodCollector.i(27883);
      AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(27883);
   }
   
   private AIMattingVideoInfo replaceNative(int index, AIMattingVideoInfo info) {
      MethodCollector.i(27882);
      // The native side hands back the replaced element's pointer, wrapped here with the ownership
      // flag true, as removeNative also does.
      AIMattingVideoInfo previous = new AIMattingVideoInfo(AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_doSet(this.swigCPtr, this, index, AIMattingVideoInfo.getCPtr(info), info), true);
      MethodCollector.o(27882);
      return previous;
   }
   
   private int sizeNative() {
      MethodCollector.i(27877);
      // Each call queries native code; no size is kept in Java.
      int size = AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_doSize(this.swigCPtr, this);
      MethodCollector.o(27877);
      return size;
   }
   
   private AIMattingVideoInfo removeNative(int index) {
      MethodCollector.i(27880);
      AIMattingVideoInfo removed = new AIMattingVideoInfo(AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(27880);
      return removed;
   }
   
   private AIMattingVideoInfo getNative(int index) {
      MethodCollector.i(27881);
      // Wrapped with the ownership flag false, unlike the true passed by removeNative and
      // replaceNative, because reading leaves the element in the vector.
      AIMattingVideoInfo info = new AIMattingVideoInfo(AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(27881);
      return info;
   }
   
   public AIMattingVideoInfo replace(int index, AIMattingVideoInfo info) {
      MethodCollector.i(27868);
      AIMattingVideoInfo previous = this.replaceNative(index, info);
      MethodCollector.o(27868);
      return previous;
   }
   
   public void add(int index, Object element) {
      MethodCollector.i(27885);
      // Casting here throws ClassCastException for a wrong element type before any native call.
      this.insert(index, (AIMattingVideoInfo)element);
      MethodCollector.o(27885);
   }
   
   public boolean add(Object element) {
      MethodCollector.i(27888);
      // Collection.add reports whether the list changed, and append reports true on every call.
      boolean added = this.append((AIMattingVideoInfo)element);
      MethodCollector.o(27888);
      return added;
   }
   
   public void insert(int index, AIMattingVideoInfo info) {
      MethodCollector.i(27870);
      // modCount is raised ahead of the native insert so iterators or subLists made earlier throw
      // ConcurrentModificationException next time they are used.
      ++this.modCount;
      this.insertNative(index, info);
      MethodCollector.o(27870);
   }
   
   public boolean append(AIMattingVideoInfo info) {
      MethodCollector.i(27869);
      ++this.modCount;
      this.appendNative(info);
      MethodCollector.o(27869);
      return true;
   }
   
   /**
    * A single native clear overrides AbstractList.clear, which would otherwise go through
    * removeRange.
    */
   public void clear() {
      MethodCollector.i(27876);
      AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_clear(this.swigCPtr, this);
      MethodCollector.o(27876);
   }
   
   public VectorOfAIMattingVideoInfo() {
      // Allocates a native vector owned by this wrapper, so it is freed by delete or finalize.
      this(AIMattingClientModuleJNI.new_VectorOfAIMattingVideoInfo__SWIG_0(), true);
      MethodCollector.i(27874);
      MethodCollector.o(27874);
   }
   
   /**
    * Synchronized so repeated or concurrent delete calls, including one from finalize, free the
    * pointer at most once. Example: the first delete on an owned vector frees it and stores 0, and
    * any later delete sees 0 and does nothing.
    */
   public void delete() {
      synchronized(this) {
         MethodCollector.i(27866);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Ownership is cleared before the free, so nothing afterwards treats the vector as
               // owned.
               this.swigCMemOwn = false;
               AIMattingClientModuleJNI.delete_VectorOfAIMattingVideoInfo(this.swigCPtr);
            }
            
            // Set to zero for owned and non-owned wrappers alike, ending this wrapper's use of the
            // native vector.
            this.swigCPtr = 0L;
         }
         
         MethodCollector.o(27866);
      }
   }
   
   /**
    * Garbage collection reaches delete here, so an owned vector not deleted explicitly is freed if
    * the wrapper is finalized.
    */
   protected void finalize() {
      MethodCollector.i(27865);
      this.delete();
      MethodCollector.o(27865);
   }
   
   /**
    * AbstractList's iterator and indexOf read through this method, so each step makes one native
    * lookup and builds a new wrapper.
    */
   public Object get(int index) {
      MethodCollector.i(27887);
      AIMattingVideoInfo info = this.getAt(index);
      MethodCollector.o(27887);
      return info;
   }
   
   public boolean isEmpty() {
      MethodCollector.i(27875);
      boolean empty = AIMattingClientModuleJNI.VectorOfAIMattingVideoInfo_isEmpty(this.swigCPtr, this);
      MethodCollector.o(27875);
      return empty;
   }
   
   public Object remove(int index) {
      MethodCollector.i(27884);
      AIMattingVideoInfo removed = this.removeAt(index);
      MethodCollector.o(27884);
      return removed;
   }
   
   /**
    * subList(from, to).clear() lands here with fromIndex inclusive and toIndex exclusive;
    * subList(1, 4).clear() passes 1 and 4, covering indexes 1, 2 and 3.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(27872);
      ++this.modCount;
      this.removeRangeNative(fromIndex, toIndex);
      MethodCollector.o(27872);
   }
   
   public Object set(int index, Object element) {
      MethodCollector.i(27886);
      AIMattingVideoInfo previous = this.replace(index, (AIMattingVideoInfo)element);
      MethodCollector.o(27886);
      return previous;
   }
   
   public int size() {
      MethodCollector.i(27873);
      int size = this.sizeNative();
      MethodCollector.o(27873);
      return size;
   }
   
   public AIMattingVideoInfo getAt(int index) {
      MethodCollector.i(27867);
      AIMattingVideoInfo info = this.getNative(index);
      MethodCollector.o(27867);
      return info;
   }
   
   public AIMattingVideoInfo removeAt(int index) {
      MethodCollector.i(27871);
      // Counted as a structural change, as with insert, before the native removal; the returned
      // element's wrapper has ownership set.
      ++this.modCount;
      AIMattingVideoInfo removed = this.removeNative(index);
      MethodCollector.o(27871);
      return removed;
   }
}
