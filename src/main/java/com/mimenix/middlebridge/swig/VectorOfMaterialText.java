/*
 * Adapts a native vector of MaterialText elements to java.util.List, keeping only an address and
 * an ownership flag on the Java side. Public List overrides cast Object arguments and forward to
 * typed methods. Those call private helpers around VectorOfMaterialTextModuleJNI and turn returned
 * addresses into MaterialText wrappers. Insertions and removals raise AbstractList's modCount so
 * its iterators can spot them. delete, called directly or from finalize, ends the wrapper's tie to
 * the native vector.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfMaterialText extends AbstractList implements RandomAccess {
   /**
    * Address of the native vector, or 0 once delete has run; transient keeps it out of Java
    * serialization.
    */
   private transient long swigCPtr;
   /**
    * Only an owning wrapper frees the native vector in delete.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Stores the given address and flag as they are; nothing is allocated or checked.
    */
   protected VectorOfMaterialText(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private MaterialText nativeRemoveAt(int index) {
      MethodCollector.i(28888);
      long cPtr = VectorOfMaterialTextModuleJNI.VectorOfMaterialText_doRemove(this.swigCPtr, this, index);
      // A returned 0 maps to null; otherwise a new MaterialText wrapper is made with flag true, so
      // two lookups of one index yield two different objects.
      MaterialText obj = cPtr == 0L ? null : new MaterialText(cPtr, true);
      MethodCollector.o(28888);
      return obj;
   }

   private MaterialText nativeGetAt(int index) {
      MethodCollector.i(28889);
      long cPtr = VectorOfMaterialTextModuleJNI.VectorOfMaterialText_doGet(this.swigCPtr, this, index);
      MaterialText obj = cPtr == 0L ? null : new MaterialText(cPtr, true);
      MethodCollector.o(28889);
      return obj;
   }

   private void nativeInsert(int index, MaterialText item) {
      MethodCollector.i(28887);
      VectorOfMaterialTextModuleJNI.VectorOfMaterialText_doAdd__SWIG_1(this.swigCPtr, this, index, MaterialText.getCPtr(item), item);
      MethodCollector.o(28887);
   }

   private void nativeAppend(MaterialText item) {
      MethodCollector.i(28886);
      VectorOfMaterialTextModuleJNI.VectorOfMaterialText_doAdd__SWIG_0(this.swigCPtr, this, MaterialText.getCPtr(item), item);
      MethodCollector.o(28886);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(28891);
      VectorOfMaterialTextModuleJNI.VectorOfMaterialText_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28891);
   }

   private MaterialText nativeReplaceAt(int index, MaterialText item) {
      MethodCollector.i(28890);
      long cPtr = VectorOfMaterialTextModuleJNI.VectorOfMaterialText_doSet(this.swigCPtr, this, index, MaterialText.getCPtr(item), item);
      MaterialText obj = cPtr == 0L ? null : new MaterialText(cPtr, true);
      MethodCollector.o(28890);
      return obj;
   }

   private int nativeSize() {
      MethodCollector.i(28885);
      int ret = VectorOfMaterialTextModuleJNI.VectorOfMaterialText_doSize(this.swigCPtr, this);
      MethodCollector.o(28885);
      return ret;
   }

   public VectorOfMaterialText() {
      // Java requires this(...) first, so the wrapper owns the new native vector (flag true)
      // before the rest of the body runs.
      this(VectorOfMaterialTextModuleJNI.new_VectorOfMaterialText__SWIG_0(), true);
      MethodCollector.i(28882);
      MethodCollector.o(28882);
   }

   public MaterialText getItem(int index) {
      MethodCollector.i(28875);
      MaterialText ret = this.nativeGetAt(index);
      MethodCollector.o(28875);
      return ret;
   }

   public MaterialText removeItem(int index) {
      MethodCollector.i(28879);
      // Raising modCount first means an AbstractList iterator opened before this call fails on its
      // next step with ConcurrentModificationException.
      ++this.modCount;
      MaterialText ret = this.nativeRemoveAt(index);
      MethodCollector.o(28879);
      return ret;
   }

   public MaterialText setItem(int index, MaterialText item) {
      MethodCollector.i(28876);
      // modCount is left alone because replacing one element keeps the size.
      MaterialText ret = this.nativeReplaceAt(index, item);
      MethodCollector.o(28876);
      return ret;
   }

   public void add(int index, Object item) {
      MethodCollector.i(28893);
      // A non-null item of any other type throws ClassCastException here, before any native call.
      this.insertItem(index, (MaterialText) item);
      MethodCollector.o(28893);
   }

   public boolean add(Object item) {
      MethodCollector.i(28896);
      boolean ret = this.appendItem((MaterialText) item);
      MethodCollector.o(28896);
      return ret;
   }

   public void insertItem(int index, MaterialText item) {
      MethodCollector.i(28878);
      ++this.modCount;
      this.nativeInsert(index, item);
      MethodCollector.o(28878);
   }

   public boolean appendItem(MaterialText item) {
      MethodCollector.i(28877);
      // Reads modCount into a local and stores it plus one, the same effect as the increment
      // elsewhere, so 7 becomes 8. The returned flag is fixed at true, as Collection.add expects
      // when the list changes.
      int previousModCount = this.modCount;
      boolean appended = true;
      this.modCount = previousModCount + 1;
      this.nativeAppend(item);
      MethodCollector.o(28877);
      return appended;
   }

   public void clear() {
      MethodCollector.i(28884);
      VectorOfMaterialTextModuleJNI.VectorOfMaterialText_clear(this.swigCPtr, this);
      MethodCollector.o(28884);
   }

   public synchronized void delete() {
      MethodCollector.i(28874);
      // The first call zeroes swigCPtr, so any later call skips this block, including the one from
      // finalize after an explicit delete.
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            // Ownership is dropped before the native free; a non-owning wrapper just forgets the
            // address.
            this.swigCMemOwn = false;
            VectorOfMaterialTextModuleJNI.delete_VectorOfMaterialText(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }
      MethodCollector.o(28874);
   }

   protected void finalize() {
      MethodCollector.i(28873);
      this.delete();
      MethodCollector.o(28873);
   }

   public Object get(int index) {
      MethodCollector.i(28895);
      MaterialText ret = this.getItem(index);
      MethodCollector.o(28895);
      return ret;
   }

   public boolean isEmpty() {
      MethodCollector.i(28883);
      boolean ret = VectorOfMaterialTextModuleJNI.VectorOfMaterialText_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28883);
      return ret;
   }

   public Object remove(int index) {
      MethodCollector.i(28892);
      MaterialText ret = this.removeItem(index);
      MethodCollector.o(28892);
      return ret;
   }

   /**
    * Reached from AbstractList's subList(...).clear(). The range is half-open, so (2, 5) asks to
    * remove the elements at 2, 3 and 4.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28880);
      ++this.modCount;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(28880);
   }

   public Object set(int index, Object item) {
      MethodCollector.i(28894);
      MaterialText ret = this.setItem(index, (MaterialText)item);
      MethodCollector.o(28894);
      return ret;
   }

   public int size() {
      MethodCollector.i(28881);
      int ret = this.nativeSize();
      MethodCollector.o(28881);
      return ret;
   }
}
