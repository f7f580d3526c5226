/*
 * Presents a native vector of MuxerAudioInfo as a java.util.List by forwarding each list operation
 * to LVVEModuleJNI with the stored native pointer. The public List methods cast their Object
 * arguments and delegate to typed methods (insert, append, replace, getAt, removeAt). Those typed
 * methods raise modCount when they change structure, then call a private forwarder that makes the
 * JNI call. All calls share the pointer and ownership flag. delete, also reached from finalize,
 * frees the native vector once when it is owned and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic list algorithms to walk this list by index through get(int) rather
 * than by iterator.
 */
public class VectorMuxerAudioInfo extends AbstractList implements RandomAccess {
   /**
    * Native address of the wrapped vector, passed to every JNI call and zero after delete;
    * transient so Java serialization leaves it out.
    */
   private transient long swigCPtr;
   /**
    * True when delete must free the native vector; delete clears it before freeing so the free
    * happens at most once.
    */
   protected transient boolean swigCMemOwn;
   
   /**
    * Wraps an existing native pointer without allocating; cMemoryOwn decides whether delete will
    * later free it.
    */
   protected VectorMuxerAudioInfo(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }
   
   private void insertNative(int index, MuxerAudioInfo info) {
      MethodCollector.i(27807);
      // Passes the element's native pointer and its Java object alongside this wrapper. No index
      // check is made in Java, so bounds handling rests with the native call.
      LVVEModuleJNI.VectorMuxerAudioInfo_doAdd__SWIG_1(this.swigCPtr, this, index, MuxerAudioInfo.getCPtr(info), info);
      MethodCollector.o(27807);
   }
   
   private void appendNative(MuxerAudioInfo info) {
      MethodCollector.i(27806);
      LVVEModuleJNI.VectorMuxerAudioInfo_doAdd__SWIG_0(this.swigCPtr, this, MuxerAudioInfo.getCPtr(info), info);
      MethodCollector.o(27806);
   }
   
   private void removeRangeNative(int fromIndex, int toIndex) {
      MethodCollector.i(27811);
      LVVEModuleJNI.VectorMuxerAudioInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(27811);
   }
   
   private MuxerAudioInfo replaceNative(int index, MuxerAudioInfo info) {
      MethodCollector.i(27810);
      // The displaced element comes back as a native pointer and is wrapped with the ownership
      // flag true, as in removeNative.
      MuxerAudioInfo previous = new MuxerAudioInfo(LVVEModuleJNI.VectorMuxerAudioInfo_doSet(this.swigCPtr, this, index, MuxerAudioInfo.getCPtr(info), info), true);
      MethodCollector.o(27810);
      return previous;
   }
   
   private int sizeNative() {
      MethodCollector.i(27805);
      // Nothing is cached in Java, so every size query crosses JNI.
      int size = LVVEModuleJNI.VectorMuxerAudioInfo_doSize(this.swigCPtr, this);
      MethodCollector.o(27805);
      return size;
   }
   
   private MuxerAudioInfo removeNative(int index) {
      MethodCollector.i(27808);
      MuxerAudioInfo removed = new MuxerAudioInfo(LVVEModuleJNI.VectorMuxerAudioInfo_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(27808);
      return removed;
   }
   
   private MuxerAudioInfo getNative(int index) {
      MethodCollector.i(27809);
      // Unlike removeNative and replaceNative, the element wrapper here gets the ownership flag
      // false, because the element is read and not taken out of the vector.
      MuxerAudioInfo info = new MuxerAudioInfo(LVVEModuleJNI.VectorMuxerAudioInfo_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(27809);
      return info;
   }
   
   public MuxerAudioInfo replace(int index, MuxerAudioInfo info) {
      MethodCollector.i(27796);
      MuxerAudioInfo previous = this.replaceNative(index, info);
      MethodCollector.o(27796);
      return previous;
   }
   
   /**
    * An element that is not a MuxerAudioInfo fails this cast with ClassCastException before any
    * native call.
    */
   public void add(int index, Object element) {
      MethodCollector.i(27813);
      this.insert(index, (MuxerAudioInfo)element);
      MethodCollector.o(27813);
   }
   
   public boolean add(Object element) {
      MethodCollector.i(27816);
      // Collection.add must report whether the list changed; append reports true on every call.
      boolean added = this.append((MuxerAudioInfo)element);
      MethodCollector.o(27816);
      return added;
   }
   
   public void insert(int index, MuxerAudioInfo info) {
      MethodCollector.i(27798);
      // modCount is raised before the native insert, so iterators and subLists created earlier see
      // the change and throw ConcurrentModificationException on their next use.
      ++this.modCount;
      this.insertNative(index, info);
      MethodCollector.o(27798);
   }
   
   public boolean append(MuxerAudioInfo info) {
      MethodCollector.i(27797);
      ++this.modCount;
      this.appendNative(info);
      MethodCollector.o(27797);
      return true;
   }
   
   /**
    * Overrides AbstractList.clear, which would go through removeRange, with one direct native
    * clear.
    */
   public void clear() {
      MethodCollector.i(27804);
      LVVEModuleJNI.VectorMuxerAudioInfo_clear(this.swigCPtr, this);
      MethodCollector.o(27804);
   }
   
   public VectorMuxerAudioInfo() {
      // Allocates a fresh native vector and takes ownership of it, so delete or finalize will free
      // it.
      this(LVVEModuleJNI.new_VectorMuxerAudioInfo__SWIG_0(), true);
      MethodCollector.i(27802);
      MethodCollector.o(27802);
   }
   
   /**
    * Synchronized so two delete calls, or one racing finalize, cannot both free the pointer.
    * Example: on an owned vector the first delete frees it and sets the pointer to 0, and a second
    * delete then finds 0 and does nothing.
    */
   public void delete() {
      synchronized(this) {
         MethodCollector.i(27794);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // The flag is cleared before the native free, so no later call treats the vector as
               // still owned.
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_VectorMuxerAudioInfo(this.swigCPtr);
            }
            
            // Zeroed even when not owned, so a non-owning wrapper also stops using the native
            // vector after delete.
            this.swigCPtr = 0L;
         }
         
         MethodCollector.o(27794);
      }
   }
   
   /**
    * Routes garbage collection into delete, so an owned vector never deleted by hand is freed if
    * this wrapper is finalized.
    */
   protected void finalize() {
      MethodCollector.i(27793);
      this.delete();
      MethodCollector.o(27793);
   }
   
   public Object get(int index) {
      MethodCollector.i(27815);
      MuxerAudioInfo info = this.getAt(index);
      MethodCollector.o(27815);
      return info;
   }
   
   public boolean isEmpty() {
      MethodCollector.i(27803);
      boolean empty = LVVEModuleJNI.VectorMuxerAudioInfo_isEmpty(this.swigCPtr, this);
      MethodCollector.o(27803);
      return empty;
   }
   
   public Object remove(int index) {
      MethodCollector.i(27812);
      MuxerAudioInfo removed = this.removeAt(index);
      MethodCollector.o(27812);
      return removed;
   }
   
   /**
    * Reached through subList(from, to).clear(). fromIndex is inclusive and toIndex exclusive, so
    * subList(1, 3).clear() passes 1 and 3 to drop the elements at indexes 1 and 2.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(27800);
      ++this.modCount;
      this.removeRangeNative(fromIndex, toIndex);
      MethodCollector.o(27800);
   }
   
   public Object set(int index, Object element) {
      MethodCollector.i(27814);
      MuxerAudioInfo previous = this.replace(index, (MuxerAudioInfo)element);
      MethodCollector.o(27814);
      return previous;
   }
   
   public int size() {
      MethodCollector.i(27801);
      int size = this.sizeNative();
      MethodCollector.o(27801);
      return size;
   }
   
   public MuxerAudioInfo getAt(int index) {
      MethodCollector.i(27795);
      MuxerAudioInfo info = this.getNative(index);
      MethodCollector.o(27795);
      return info;
   }
   
   public MuxerAudioInfo removeAt(int index) {
      MethodCollector.i(27799);
      // Counted as a structural change like insert; the removed element is returned in a wrapper
      // that has ownership set.
      ++this.modCount;
      MuxerAudioInfo removed = this.removeNative(index);
      MethodCollector.o(27799);
      return removed;
   }
}
