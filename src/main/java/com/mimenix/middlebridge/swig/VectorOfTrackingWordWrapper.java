/*
 * Presents a native vector of VETrackingWordWrapper elements as a java.util List, sending every
 * element operation through LVVEModuleJNI along with the stored native pointer. The public List
 * overrides cast their Object arguments and delegate to typed methods. Those typed methods bump
 * modCount for structural changes and then call private native* helpers that make the JNI call.
 * Every method shares the swigCPtr and swigCMemOwn fields: each JNI call receives swigCPtr, and
 * delete, which finalize also reaches, frees the native vector only when swigCMemOwn is set and
 * then zeroes the pointer. Elements read back are wrapped in new VETrackingWordWrapper objects
 * whose ownership flag depends on whether the vector still holds them.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTrackingWordWrapper extends AbstractList implements RandomAccess {
   /**
    * Address of the native vector, passed to every JNI call; delete sets it to zero.
    */
   private transient long swigCPtr;
   /**
    * True when this object must free the native vector; delete clears it before freeing, so the
    * free happens at most once.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Allocates a fresh native vector and takes ownership of it, so delete or finalization will
    * free it.
    */
   public VectorOfTrackingWordWrapper() {
      this(LVVEModuleJNI.new_VectorOfTrackingWordWrapper__SWIG_0(), true);
      MethodCollector.i(29554);
      MethodCollector.o(29554);
   }

   /**
    * The removed element has left the vector, so it is wrapped with ownership true and the
    * returned Java object becomes responsible for it.
    */
   private VETrackingWordWrapper nativeRemove(int index) {
      MethodCollector.i(29560);
      VETrackingWordWrapper removed = new VETrackingWordWrapper(LVVEModuleJNI.VectorOfTrackingWordWrapper_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(29560);
      return removed;
   }

   /**
    * Wrapped with ownership false because the element still belongs to the vector; the returned
    * object refers to storage the vector holds.
    */
   private VETrackingWordWrapper nativeGet(int index) {
      MethodCollector.i(29561);
      VETrackingWordWrapper element = new VETrackingWordWrapper(LVVEModuleJNI.VectorOfTrackingWordWrapper_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(29561);
      return element;
   }

   private void nativeInsert(int index, VETrackingWordWrapper element) {
      MethodCollector.i(29559);
      // Passing this, the element and the element's pointer together keeps both Java objects
      // reachable for the length of the native call.
      LVVEModuleJNI.VectorOfTrackingWordWrapper_doAdd__SWIG_1(this.swigCPtr, this, index, VETrackingWordWrapper.getCPtr(element), element);
      MethodCollector.o(29559);
   }

   private void nativeAppend(VETrackingWordWrapper element) {
      MethodCollector.i(29558);
      LVVEModuleJNI.VectorOfTrackingWordWrapper_doAdd__SWIG_0(this.swigCPtr, this, VETrackingWordWrapper.getCPtr(element), element);
      MethodCollector.o(29558);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29563);
      LVVEModuleJNI.VectorOfTrackingWordWrapper_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29563);
   }

   private VETrackingWordWrapper nativeSet(int index, VETrackingWordWrapper e) {
      MethodCollector.i(29562);
      int flags = 3 | 1;
      // The returned element is the one previously at index, wrapped with ownership true so the
      // caller now owns it.
      VETrackingWordWrapper previous = new VETrackingWordWrapper(LVVEModuleJNI.VectorOfTrackingWordWrapper_doSet(this.swigCPtr, this, index, VETrackingWordWrapper.getCPtr(e), e), true);
      MethodCollector.o(29562);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29557);
      int size = LVVEModuleJNI.VectorOfTrackingWordWrapper_doSize(this.swigCPtr, this);
      MethodCollector.o(29557);
      return size;
   }

   /**
    * Wraps an existing native vector pointer; cMemoryOwn decides whether delete frees it, so pass
    * false for a vector owned elsewhere.
    */
   protected VectorOfTrackingWordWrapper(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   public VETrackingWordWrapper getWrapper(int index) {
      MethodCollector.i(29547);
      VETrackingWordWrapper element = this.nativeGet(index);
      MethodCollector.o(29547);
      return element;
   }

   public VETrackingWordWrapper removeWrapper(int index) {
      MethodCollector.i(29551);
      // Incrementing modCount before a structural change makes AbstractList iterators fail with
      // ConcurrentModificationException instead of walking a resized vector.
      ++this.modCount;
      VETrackingWordWrapper removed = this.nativeRemove(index);
      MethodCollector.o(29551);
      return removed;
   }

   /**
    * Replacing an element is not a structural change, so modCount stays the same, as AbstractList
    * expects of set.
    */
   public VETrackingWordWrapper replaceAt(int index, VETrackingWordWrapper element) {
      MethodCollector.i(29548);
      VETrackingWordWrapper previous = this.nativeSet(index, element);
      MethodCollector.o(29548);
      return previous;
   }

   @Override
   public void add(int index, Object element) {
      MethodCollector.i(29565);
      // The cast throws ClassCastException for any argument that is not a VETrackingWordWrapper,
      // before the native vector is touched.
      this.insertAt(index, (VETrackingWordWrapper)element);
      MethodCollector.o(29565);
   }

   @Override
   public boolean add(Object element) {
      MethodCollector.i(29568);
      boolean added = this.appendWrapper((VETrackingWordWrapper)element);
      MethodCollector.o(29568);
      return added;
   }

   public void insertAt(int index, VETrackingWordWrapper element) {
      MethodCollector.i(29550);
      ++this.modCount;
      this.nativeInsert(index, element);
      MethodCollector.o(29550);
   }

   public boolean appendWrapper(VETrackingWordWrapper element) {
      MethodCollector.i(29549);
      ++this.modCount;
      this.nativeAppend(element);
      MethodCollector.o(29549);
      // Returns true unconditionally, which List.add requires once the element has been accepted.
      return true;
   }

   @Override
   public void clear() {
      MethodCollector.i(29556);
      LVVEModuleJNI.VectorOfTrackingWordWrapper_clear(this.swigCPtr, this);
      MethodCollector.o(29556);
   }

   /**
    * Synchronized and idempotent: a later call, or finalize after an explicit call, finds swigCPtr
    * zero and does nothing. The pointer is zeroed even when the vector is not owned, so this
    * object stops referring to it either way.
    */
   public synchronized void delete() {
      MethodCollector.i(29546);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            LVVEModuleJNI.delete_VectorOfTrackingWordWrapper(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      MethodCollector.o(29546);
   }

   /**
    * Calls delete during garbage collection, so an owned native vector that was never deleted
    * explicitly is still freed.
    */
   @Override
   protected void finalize() {
      MethodCollector.i(29545);
      this.delete();
      MethodCollector.o(29545);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(29567);
      VETrackingWordWrapper element = this.getWrapper(index);
      MethodCollector.o(29567);
      return element;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(29555);
      boolean empty = LVVEModuleJNI.VectorOfTrackingWordWrapper_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29555);
      return empty;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(29564);
      VETrackingWordWrapper removed = this.removeWrapper(index);
      MethodCollector.o(29564);
      return removed;
   }

   /**
    * AbstractList calls this when a subList is cleared, so that path also goes straight to the
    * native vector and counts as a structural change.
    */
   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(29552);
      ++this.modCount;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(29552);
   }

   @Override
   public Object set(int index, Object element) {
      MethodCollector.i(29566);
      VETrackingWordWrapper previous = this.replaceAt(index, (VETrackingWordWrapper)element);
      MethodCollector.o(29566);
      return previous;
   }

   /**
    * The size is asked of the native vector on each call; AbstractList's iterator, equals and
    * hashCode combine it with get.
    */
   @Override
   public int size() {
      MethodCollector.i(29553);
      int size = this.nativeSize();
      MethodCollector.o(29553);
      return size;
   }
}
