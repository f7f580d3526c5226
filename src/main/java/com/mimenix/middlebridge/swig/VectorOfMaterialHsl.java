/*
 * Presents a native vector of MaterialHsl elements as a java.util.List, so no elements are held on
 * the Java side. Each read, write and size query goes through VectorOfMaterialHslModuleJNI and
 * passes the stored native address along with this wrapper. The public List methods cast their
 * arguments and delegate to the typed methods, which call private helpers that make the native
 * call and wrap any returned address. Structural changes bump AbstractList's modCount so its
 * iterators can detect them. The native vector is released by delete, called either directly or
 * from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess is only a marker; generic algorithms that test for it choose indexed loops, which
 * suits get(int) going straight to the native side.
 */
public class VectorOfMaterialHsl extends AbstractList implements RandomAccess {
   /**
    * Native address of the vector; 0 means none is attached, which is the state after delete.
    * Transient, so Java serialization does not write it.
    */
   private transient long swigCPtr;
   /**
    * When true, delete frees the native vector; when false, delete only forgets the address.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing address without allocating; cMemoryOwn decides whether this wrapper later
    * frees it.
    */
   protected VectorOfMaterialHsl(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private MaterialHsl nativeRemoveAt(int index) {
      MethodCollector.i(28864);
      long cPtr = VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_doRemove(this.swigCPtr, this, index);
      // An address of 0 becomes null; any other gets a fresh MaterialHsl built with flag true, so
      // two calls for one index yield two distinct wrapper objects.
      MaterialHsl obj = cPtr == 0L ? null : new MaterialHsl(cPtr, true);
      MethodCollector.o(28864);
      return obj;
   }

   private MaterialHsl nativeGetAt(int index) {
      MethodCollector.i(28865);
      long cPtr = VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_doGet(this.swigCPtr, this, index);
      MaterialHsl obj = cPtr == 0L ? null : new MaterialHsl(cPtr, true);
      MethodCollector.o(28865);
      return obj;
   }

   private void nativeInsert(int index, MaterialHsl item) {
      MethodCollector.i(28863);
      VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_doAdd__SWIG_1(this.swigCPtr, this, index, MaterialHsl.getCPtr(item), item);
      MethodCollector.o(28863);
   }

   private void nativeAppend(MaterialHsl item) {
      MethodCollector.i(28862);
      VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_doAdd__SWIG_0(this.swigCPtr, this, MaterialHsl.getCPtr(item), item);
      MethodCollector.o(28862);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(28867);
      VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28867);
   }

   private MaterialHsl nativeReplaceAt(int index, MaterialHsl item) {
      MethodCollector.i(28866);
      long cPtr = VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_doSet(this.swigCPtr, this, index, MaterialHsl.getCPtr(item), item);
      MaterialHsl obj = cPtr == 0L ? null : new MaterialHsl(cPtr, true);
      MethodCollector.o(28866);
      return obj;
   }

   private int nativeSize() {
      MethodCollector.i(28861);
      int ret = VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_doSize(this.swigCPtr, this);
      MethodCollector.o(28861);
      return ret;
   }

   public VectorOfMaterialHsl() {
      // Java requires this(...) first, so the native vector is allocated and owned (flag true)
      // before the paired MethodCollector calls run.
      this(VectorOfMaterialHslModuleJNI.new_VectorOfMaterialHsl__SWIG_0(), true);
      MethodCollector.i(28858);
      MethodCollector.o(28858);
   }

   public MaterialHsl getItem(int index) {
      MethodCollector.i(28851);
      MaterialHsl ret = this.nativeGetAt(index);
      MethodCollector.o(28851);
      return ret;
   }

   public MaterialHsl removeItem(int index) {
      MethodCollector.i(28855);
      // Bumping modCount before the native removal makes an earlier iterator fail: one made at
      // modCount 4 sees 5 and throws ConcurrentModificationException on its next step.
      ++this.modCount;
      MaterialHsl ret = this.nativeRemoveAt(index);
      MethodCollector.o(28855);
      return ret;
   }

   public MaterialHsl setItem(int index, MaterialHsl item) {
      MethodCollector.i(28852);
      // Replacing an element is not a structural change, so modCount stays the same.
      MaterialHsl ret = this.nativeReplaceAt(index, item);
      MethodCollector.o(28852);
      return ret;
   }

   public void add(int index, Object item) {
      MethodCollector.i(28869);
      // The cast throws ClassCastException for a non-null item of another type, before the native
      // side is reached.
      this.insertItem(index, (MaterialHsl) item);
      MethodCollector.o(28869);
   }

   public boolean add(Object item) {
      MethodCollector.i(28872);
      boolean ret = this.appendItem((MaterialHsl) item);
      MethodCollector.o(28872);
      return ret;
   }

   public void insertItem(int index, MaterialHsl item) {
      MethodCollector.i(28854);
      ++this.modCount;
      this.nativeInsert(index, item);
      MethodCollector.o(28854);
   }

   public boolean appendItem(MaterialHsl item) {
      MethodCollector.i(28853);
      ++this.modCount;
      this.nativeAppend(item);
      MethodCollector.o(28853);
      return true;
   }

   public void clear() {
      MethodCollector.i(28860);
      VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_clear(this.swigCPtr, this);
      MethodCollector.o(28860);
   }

   public synchronized void delete() {
      MethodCollector.i(28850);
      // Only the first call with a non-zero address does work and leaves swigCPtr at 0; for
      // example, delete followed by finalize frees the native vector once.
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            // The flag is cleared before the native free, and a non-owning wrapper only drops its
            // address.
            this.swigCMemOwn = false;
            VectorOfMaterialHslModuleJNI.delete_VectorOfMaterialHsl(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }
      MethodCollector.o(28850);
   }

   protected void finalize() {
      MethodCollector.i(28849);
      // Runs when the collector finalizes this wrapper; with swigCPtr already 0 it does nothing.
      this.delete();
      MethodCollector.o(28849);
   }

   public Object get(int index) {
      MethodCollector.i(28871);
      MaterialHsl ret = this.getItem(index);
      MethodCollector.o(28871);
      return ret;
   }

   public boolean isEmpty() {
      MethodCollector.i(28859);
      boolean ret = VectorOfMaterialHslModuleJNI.VectorOfMaterialHsl_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28859);
      return ret;
   }

   public Object remove(int index) {
      MethodCollector.i(28868);
      MaterialHsl ret = this.removeItem(index);
      MethodCollector.o(28868);
      return ret;
   }

   /**
    * AbstractList's subList(...).clear() reaches this hook with a half-open range, so (1, 3) asks
    * to remove the elements at 1 and 2.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28856);
      ++this.modCount;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(28856);
   }

   public Object set(int index, Object item) {
      MethodCollector.i(28870);
      MaterialHsl ret = this.setItem(index, (MaterialHsl)item);
      MethodCollector.o(28870);
      return ret;
   }

   public int size() {
      MethodCollector.i(28857);
      int ret = this.nativeSize();
      MethodCollector.o(28857);
      return ret;
   }
}
