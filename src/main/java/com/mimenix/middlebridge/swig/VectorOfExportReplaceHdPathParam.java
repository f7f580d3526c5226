/*
 * Presents a native vector of ExportReplaceHdPathParam elements as a java.util.List. Every read or
 * change is a static native call on VectorOfExportReplaceHdPathParamModuleJNI, passing the raw
 * handle swigCPtr together with this wrapper. The List overrides forward to public helpers, and
 * those forward to private *Native methods that make the call, so the elements live only on the
 * native side. Structural changes bump modCount so AbstractList iterators can detect them. The
 * native vector is released through delete, called explicitly or from finalize, and only when
 * swigCMemOwn is set.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfExportReplaceHdPathParam extends AbstractList implements RandomAccess {
   /**
    * Raw address of the native vector; delete sets it to zero, which is how a second delete call
    * recognises there is nothing left to free.
    */
   private transient long swigCPtr;
   /**
    * True when this wrapper must free the native vector; the public constructor sets it, while the
    * protected one takes it from the caller who wraps an existing vector.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native vector without allocating anything; cMemoryOwn decides whether
    * delete will free it.
    */
   protected VectorOfExportReplaceHdPathParam(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private void insertNative(int index, ExportReplaceHdPathParam element) {
      MethodCollector.i(28311);
      // The element goes across as its handle from getCPtr plus the wrapper object itself; passing
      // the object keeps it reachable, so it cannot be finalized while the native call still reads
      // its handle.
      VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_doAdd__SWIG_1(this.swigCPtr, this, index, ExportReplaceHdPathParam.getCPtr(element), element);
      MethodCollector.o(28311);
   }

   private void appendNative(ExportReplaceHdPathParam element) {
      MethodCollector.i(28310);
      VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_doAdd__SWIG_0(this.swigCPtr, this, ExportReplaceHdPathParam.getCPtr(element), element);
      MethodCollector.o(28310);
   }

   private void removeRangeNative(int fromIndex, int toIndex) {
      MethodCollector.i(28315);
      VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28315);
   }

   private ExportReplaceHdPathParam replaceNative(int index, ExportReplaceHdPathParam element) {
      MethodCollector.i(28314);
      // The native call returns a handle to the element that was replaced, and wrapping it with
      // ownership true makes the returned wrapper responsible for freeing it.
      ExportReplaceHdPathParam previous = new ExportReplaceHdPathParam(VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_doSet(this.swigCPtr, this, index, ExportReplaceHdPathParam.getCPtr(element), element), true);
      MethodCollector.o(28314);
      return previous;
   }

   private int sizeNative() {
      MethodCollector.i(28309);
      int size = VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_doSize(this.swigCPtr, this);
      MethodCollector.o(28309);
      return size;
   }

   private ExportReplaceHdPathParam removeNative(int index) {
      MethodCollector.i(28312);
      // The removed element comes back as a handle and is wrapped with ownership true, so the
      // caller's wrapper now owns the native element.
      ExportReplaceHdPathParam removed = new ExportReplaceHdPathParam(VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(28312);
      return removed;
   }

   // The returned wrapper does not own the native element; it stays owned by the vector.
   private ExportReplaceHdPathParam getNative(int index) {
      MethodCollector.i(28313);
      ExportReplaceHdPathParam element = new ExportReplaceHdPathParam(VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(28313);
      return element;
   }

   /**
    * Replacing is not a structural change, so unlike insertAt and removeElement this leaves
    * modCount alone.
    */
   public ExportReplaceHdPathParam setElement(int index, ExportReplaceHdPathParam element) {
      MethodCollector.i(28300);
      ExportReplaceHdPathParam previous = this.replaceNative(index, element);
      MethodCollector.o(28300);
      return previous;
   }

   @Override
   public void add(int index, Object element) {
      MethodCollector.i(28317);
      // The cast throws ClassCastException for any object that is not an ExportReplaceHdPathParam,
      // before the native vector is touched.
      this.insertAt(index, (ExportReplaceHdPathParam)element);
      MethodCollector.o(28317);
   }

   @Override
   public boolean add(Object element) {
      MethodCollector.i(28320);
      boolean added = this.append((ExportReplaceHdPathParam)element);
      MethodCollector.o(28320);
      return added;
   }

   public void insertAt(int index, ExportReplaceHdPathParam element) {
      MethodCollector.i(28302);
      // Bumped before the native call, so an open iterator fails on its next step even if the
      // insert then throws.
      ++this.modCount;
      this.insertNative(index, element);
      MethodCollector.o(28302);
   }

   public boolean append(ExportReplaceHdPathParam element) {
      MethodCollector.i(28301);
      ++this.modCount;
      this.appendNative(element);
      MethodCollector.o(28301);
      // Always true, as the List.add contract requires for a list that accepts every element.
      return true;
   }

   @Override
   public void clear() {
      MethodCollector.i(28308);
      // One clear counts as one structural change, however many elements it drops.
      ++this.modCount;
      VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_clear(this.swigCPtr, this);
      MethodCollector.o(28308);
   }

   // Frees the native vector only when this wrapper owns it.
   public void delete() {
      // Synchronized so that two threads, or a thread and the finalizer, cannot both pass the zero
      // check and free the same native vector twice.
      synchronized (this) {
         MethodCollector.i(28298);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Ownership is cleared before the native free, so no later path sees this wrapper
               // as owning a vector that is already gone.
               this.swigCMemOwn = false;
               VectorOfExportReplaceHdPathParamModuleJNI.delete_VectorOfExportReplaceHdPathParam(this.swigCPtr);
            }
            // The handle is zeroed even when the vector was not owned, so this wrapper stops
            // referring to it either way and a second delete does nothing.
            this.swigCPtr = 0L;
         }
         MethodCollector.o(28298);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(28297);
      // Lets garbage collection free an owned native vector that the program never deleted; the
      // zero check in delete makes this harmless after an explicit delete.
      this.delete();
      MethodCollector.o(28297);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(28319);
      ExportReplaceHdPathParam element = this.getElement(index);
      MethodCollector.o(28319);
      return element;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(28307);
      // Asked of the native side directly rather than derived from size().
      boolean empty = VectorOfExportReplaceHdPathParamModuleJNI.VectorOfExportReplaceHdPathParam_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28307);
      return empty;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(28316);
      ExportReplaceHdPathParam removed = this.removeElement(index);
      MethodCollector.o(28316);
      return removed;
   }

   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28304);
      // Reached from subList(...).clear(); the half-open range goes to native code in one call, so
      // (1, 3) drops the elements at indexes 1 and 2.
      ++this.modCount;
      this.removeRangeNative(fromIndex, toIndex);
      MethodCollector.o(28304);
   }

   @Override
   public Object set(int index, Object element) {
      MethodCollector.i(28318);
      ExportReplaceHdPathParam previous = this.setElement(index, (ExportReplaceHdPathParam)element);
      MethodCollector.o(28318);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(28305);
      int size = this.sizeNative();
      MethodCollector.o(28305);
      return size;
   }

   public VectorOfExportReplaceHdPathParam() {
      // Allocates a new empty native vector and owns it, so delete or finalize will free it.
      this(VectorOfExportReplaceHdPathParamModuleJNI.new_VectorOfExportReplaceHdPathParam__SWIG_0(), true);
      MethodCollector.i(28306);
      MethodCollector.o(28306);
   }

   public ExportReplaceHdPathParam getElement(int index) {
      MethodCollector.i(28299);
      ExportReplaceHdPathParam element = this.getNative(index);
      MethodCollector.o(28299);
      return element;
   }

   public ExportReplaceHdPathParam removeElement(int index) {
      MethodCollector.i(28303);
      // Counted as a structural change before the element leaves the native vector.
      ++this.modCount;
      ExportReplaceHdPathParam removed = this.removeNative(index);
      MethodCollector.o(28303);
      return removed;
   }
}
