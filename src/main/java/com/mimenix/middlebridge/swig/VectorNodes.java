/*
 * Presents a native vector of ChangedNode as a java.util.List, forwarding each operation to
 * LVVEModuleJNI with the stored native pointer. List methods taking Object cast to ChangedNode and
 * call typed methods (insert, append, replace, getAt, removeAt). These raise modCount for
 * structural changes and call private native forwarders. Unlike plain element wrapping, the get,
 * remove and set forwarders turn a zero native pointer into null. delete, also run from finalize,
 * frees an owned vector once and zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess directs generic algorithms to index through get(int) instead of iterating.
 */
public class VectorNodes extends AbstractList implements RandomAccess {
   /**
    * Native vector address for every JNI call; zero after delete, transient so serialization skips
    * it.
    */
   private transient long swigCPtr;
   /**
    * Set when delete must free the native vector; reset before the free so it happens once.
    */
   protected transient boolean swigCMemOwn;
   
   /**
    * Wraps an existing native pointer without allocating; cMemoryOwn chooses whether delete frees
    * it.
    */
   protected VectorNodes(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }
   
   private void insertNative(int index, ChangedNode node) {
      MethodCollector.i(27855);
      // Sends the node's native pointer together with its Java object; any index range check is
      // left to the native side.
      LVVEModuleJNI.VectorNodes_doAdd__SWIG_1(this.swigCPtr, this, index, ChangedNode.getCPtr(node), node);
      MethodCollector.o(27855);
   }
   
   private void appendNative(ChangedNode node) {
      MethodCollector.i(27854);
      LVVEModuleJNI.VectorNodes_doAdd__SWIG_0(this.swigCPtr, this, ChangedNode.getCPtr(node), node);
      MethodCollector.o(27854);
   }
   
   private void removeRangeNative(int fromIndex, int toIndex) {
      MethodCollector.i(27859);
      LVVEModuleJNI.VectorNodes_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(27859);
   }
   
   private ChangedNode replaceNative(int index, ChangedNode node) {
      MethodCollector.i(27858);
      long ptr = LVVEModuleJNI.VectorNodes_doSet(this.swigCPtr, this, index, ChangedNode.getCPtr(node), node);
      // A zero pointer gives null to set and replace callers; any other pointer is wrapped with
      // the ownership flag true.
      ChangedNode previous = ptr == 0L ? null : new ChangedNode(ptr, true);
      MethodCollector.o(27858);
      return previous;
   }
   
   private int sizeNative() {
      MethodCollector.i(27853);
      // Not cached in Java; each call is a native query.
      int size = LVVEModuleJNI.VectorNodes_doSize(this.swigCPtr, this);
      MethodCollector.o(27853);
      return size;
   }
   
   private ChangedNode removeNative(int index) {
      MethodCollector.i(27856);
      long ptr = LVVEModuleJNI.VectorNodes_doRemove(this.swigCPtr, this, index);
      // Same zero-to-null rule as replaceNative, so removeAt may return null instead of a wrapper.
      ChangedNode removed = ptr == 0L ? null : new ChangedNode(ptr, true);
      MethodCollector.o(27856);
      return removed;
   }
   
   private ChangedNode getNative(int index) {
      MethodCollector.i(27857);
      long ptr = LVVEModuleJNI.VectorNodes_doGet(this.swigCPtr, this, index);
      // Here a zero pointer also maps to null. A non-zero pointer is wrapped with the ownership
      // flag true, the same flag removeNative and replaceNative pass.
      ChangedNode node = ptr == 0L ? null : new ChangedNode(ptr, true);
      MethodCollector.o(27857);
      return node;
   }
   
   public ChangedNode replace(int index, ChangedNode node) {
      MethodCollector.i(27844);
      ChangedNode previous = this.replaceNative(index, node);
      MethodCollector.o(27844);
      return previous;
   }
   
   public void add(int index, Object element) {
      MethodCollector.i(27861);
      // A non-ChangedNode element throws ClassCastException at this cast before reaching native
      // code.
      this.insert(index, (ChangedNode)element);
      MethodCollector.o(27861);
   }
   
   public boolean add(Object element) {
      MethodCollector.i(27864);
      // append returns true on every call, which is what Collection.add reports when the list
      // changed.
      boolean added = this.append((ChangedNode)element);
      MethodCollector.o(27864);
      return added;
   }
   
   public void insert(int index, ChangedNode node) {
      MethodCollector.i(27846);
      // modCount goes up before the insert, so earlier iterators and subLists fail fast with
      // ConcurrentModificationException.
      ++this.modCount;
      this.insertNative(index, node);
      MethodCollector.o(27846);
   }
   
   public boolean append(ChangedNode node) {
      MethodCollector.i(27845);
      ++this.modCount;
      this.appendNative(node);
      MethodCollector.o(27845);
      return true;
   }
   
   /**
    * One native clear stands in for AbstractList's removeRange-based clear.
    */
   public void clear() {
      MethodCollector.i(27852);
      LVVEModuleJNI.VectorNodes_clear(this.swigCPtr, this);
      MethodCollector.o(27852);
   }
   
   public VectorNodes() {
      // Allocates a new native vector and owns it, so delete or finalize frees it.
      this(LVVEModuleJNI.new_VectorNodes__SWIG_0(), true);
      MethodCollector.i(27850);
      MethodCollector.o(27850);
   }
   
   public void delete() {
      // Synchronized so delete and finalize cannot both free the pointer. Example: an owned
      // vector's first delete frees it and writes 0, and a later delete finds 0 and skips
      // everything.
      synchronized(this) {
         MethodCollector.i(27842);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Ownership is dropped before the free, so nothing afterwards treats the vector as
               // owned.
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_VectorNodes(this.swigCPtr);
            }
            
            // Cleared for owned and borrowed vectors alike, so no JNI call uses the pointer after
            // delete.
            this.swigCPtr = 0L;
         }
         
         MethodCollector.o(27842);
      }
   }
   
   /**
    * Garbage collection ends up in delete, freeing an owned vector that was never deleted by hand.
    */
   protected void finalize() {
      MethodCollector.i(27841);
      this.delete();
      MethodCollector.o(27841);
   }
   
   public Object get(int index) {
      MethodCollector.i(27863);
      ChangedNode node = this.getAt(index);
      MethodCollector.o(27863);
      return node;
   }
   
   public boolean isEmpty() {
      MethodCollector.i(27851);
      boolean empty = LVVEModuleJNI.VectorNodes_isEmpty(this.swigCPtr, this);
      MethodCollector.o(27851);
      return empty;
   }
   
   public Object remove(int index) {
      MethodCollector.i(27860);
      ChangedNode removed = this.removeAt(index);
      MethodCollector.o(27860);
      return removed;
   }
   
   /**
    * subList(from, to).clear() calls this with fromIndex inclusive and toIndex exclusive;
    * subList(2, 4).clear() passes 2 and 4, meaning indexes 2 and 3.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(27848);
      ++this.modCount;
      this.removeRangeNative(fromIndex, toIndex);
      MethodCollector.o(27848);
   }
   
   public Object set(int index, Object element) {
      MethodCollector.i(27862);
      ChangedNode previous = this.replace(index, (ChangedNode)element);
      MethodCollector.o(27862);
      return previous;
   }
   
   public int size() {
      MethodCollector.i(27849);
      int size = this.sizeNative();
      MethodCollector.o(27849);
      return size;
   }
   
   public ChangedNode getAt(int index) {
      MethodCollector.i(27843);
      ChangedNode node = this.getNative(index);
      MethodCollector.o(27843);
      return node;
   }
   
   public ChangedNode removeAt(int index) {
      MethodCollector.i(27847);
      // Structural change, so modCount rises as for insert; the removed node may come back as null
      // through removeNative.
      ++this.modCount;
      ChangedNode removed = this.removeNative(index);
      MethodCollector.o(27847);
      return removed;
   }
}
