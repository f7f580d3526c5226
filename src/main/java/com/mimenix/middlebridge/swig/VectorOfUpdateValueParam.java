/*
 * Backs a java.util.List of UpdateValueParam objects with a native vector reached through
 * VectorOfUpdateValueParamModuleJNI. Elements cross the boundary as raw pointers. On the way in,
 * getCPtr extracts the pointer from an UpdateValueParam. On the way out, each pointer is wrapped
 * in a new UpdateValueParam whose ownership flag depends on the operation. Reads hand back
 * non-owning views of stored elements, while remove and set return owning wrappers. Structural
 * changes raise modCount, and delete, which finalize also calls, frees the vector once.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfUpdateValueParam extends AbstractList implements RandomAccess {
   /**
    * Native vector address; 0 after delete.
    */
   private transient long swigCPtr;
   /**
    * True when delete must free the native vector.
    */
   protected transient boolean swigCMemOwn;

   protected VectorOfUpdateValueParam(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private UpdateValueParam nativeRemove(int index) {
      MethodCollector.i(29704);
      // Wrapped with ownership true, so the returned object is responsible for the removed
      // element.
      UpdateValueParam removed = new UpdateValueParam(VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(29704);
      return removed;
   }

   private UpdateValueParam nativeGet(int index) {
      MethodCollector.i(29705);
      // Ownership false: the wrapper points at storage the vector still holds, so it is marked as
      // not owning that element.
      UpdateValueParam value = new UpdateValueParam(VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(29705);
      return value;
   }

   private void nativeInsert(int index, UpdateValueParam value) {
      MethodCollector.i(29703);
      // The proxy is passed next to its pointer so it stays reachable for the whole native call.
      VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_doAdd__SWIG_1(this.swigCPtr, this, index, UpdateValueParam.getCPtr(value), value);
      MethodCollector.o(29703);
   }

   private void nativeAppend(UpdateValueParam nVal) {
      MethodCollector.i(29702);
      VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_doAdd__SWIG_0(this.swigCPtr, this, UpdateValueParam.getCPtr(nVal), nVal);
      MethodCollector.o(29702);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29707);
      VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29707);
   }

   private UpdateValueParam nativeSet(int index, UpdateValueParam value) {
      MethodCollector.i(29706);
      // The previous element comes back as an owning wrapper, like a removed one.
      UpdateValueParam previous = new UpdateValueParam(VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_doSet(this.swigCPtr, this, index, UpdateValueParam.getCPtr(value), value), true);
      MethodCollector.o(29706);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29701);
      int count = VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_doSize(this.swigCPtr, this);
      MethodCollector.o(29701);
      return count;
   }

   public VectorOfUpdateValueParam() {
      // Creates and owns a fresh empty native vector.
      this(VectorOfUpdateValueParamModuleJNI.new_VectorOfUpdateValueParam__SWIG_0(), true);
      MethodCollector.i(29698);
      MethodCollector.o(29698);
   }

   public UpdateValueParam getAt(int i) {
      MethodCollector.i(29691);
      UpdateValueParam value = this.nativeGet(i);
      MethodCollector.o(29691);
      return value;
   }

   public UpdateValueParam removeAt(int i) {
      MethodCollector.i(29695);
      // Counted first so that a live iterator throws ConcurrentModificationException on its next
      // call to next.
      ++this.modCount;
      UpdateValueParam removed = this.nativeRemove(i);
      MethodCollector.o(29695);
      return removed;
   }

   public UpdateValueParam setAt(int i, UpdateValueParam nVal) {
      MethodCollector.i(29692);
      UpdateValueParam previous = this.nativeSet(i, nVal);
      MethodCollector.o(29692);
      return previous;
   }

   public boolean appendValue(UpdateValueParam nVal) {
      MethodCollector.i(29693);
      ++this.modCount;
      this.nativeAppend(nVal);
      MethodCollector.o(29693);
      return true;
   }

   @Override
   public void add(int i, Object value) {
      MethodCollector.i(29709);
      // A value of another type fails this cast with ClassCastException before native code runs.
      this.insertAt(i, (UpdateValueParam)value);
      MethodCollector.o(29709);
   }

   @Override
   public boolean add(Object value) {
      MethodCollector.i(29712);
      boolean added = this.appendValue((UpdateValueParam)value);
      MethodCollector.o(29712);
      return added;
   }

   public void insertAt(int i, UpdateValueParam nVal) {
      MethodCollector.i(29694);
      ++this.modCount;
      this.nativeInsert(i, nVal);
      MethodCollector.o(29694);
   }

   @Override
   public void clear() {
      MethodCollector.i(29700);
      // Clears natively in a single call instead of AbstractList's per-element loop.
      VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_clear(this.swigCPtr, this);
      MethodCollector.o(29700);
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(29699);
      boolean empty = VectorOfUpdateValueParamModuleJNI.VectorOfUpdateValueParam_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29699);
      return empty;
   }

   public void delete() {
      // Serializes delete with finalize so the vector is freed at most once.
      synchronized (this) {
         MethodCollector.i(29690);
         if (this.swigCPtr != 0L) {
            // only free the native vector when this wrapper owns it
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               VectorOfUpdateValueParamModuleJNI.delete_VectorOfUpdateValueParam(this.swigCPtr);
            }
            // Zeroed whether or not this wrapper owned the vector.
            this.swigCPtr = 0L;
         }
         MethodCollector.o(29690);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(29689);
      // Frees an owned vector when the collector finalizes this object; after an explicit delete
      // it does nothing.
      this.delete();
      MethodCollector.o(29689);
   }

   @Override
   public Object get(int i) {
      MethodCollector.i(29711);
      UpdateValueParam value = this.getAt(i);
      MethodCollector.o(29711);
      return value;
   }

   @Override
   public Object remove(int i) {
      MethodCollector.i(29708);
      UpdateValueParam removed = this.removeAt(i);
      MethodCollector.o(29708);
      return removed;
   }

   @Override
   protected void removeRange(int i, int i1) {
      MethodCollector.i(29696);
      ++this.modCount;
      // Removes from i inclusive up to i1 exclusive; AbstractList's subList clear also calls this
      // method.
      this.nativeRemoveRange(i, i1);
      MethodCollector.o(29696);
   }

   @Override
   public Object set(int index, Object value) {
      MethodCollector.i(29710);
      UpdateValueParam previous = this.setAt(index, (UpdateValueParam)value);
      MethodCollector.o(29710);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(29697);
      // Each size query crosses into native code.
      int count = this.nativeSize();
      MethodCollector.o(29697);
      return count;
   }
}
