/*
 * Exposes a native vector of MaterialVideoEffect elements through java.util.List, holding just a
 * native address and an ownership flag. Callers use either the typed methods or the List overrides
 * that cast and forward to them. The typed methods reach VectorOfMaterialVideoEffectModuleJNI
 * through private helpers that wrap returned addresses. Structural edits raise AbstractList's
 * modCount for iterator checks, and delete or finalize ends ownership of the native vector.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks indexed access as the preferred way to walk this list for generic algorithms
 * that test for it.
 */
public class VectorOfMaterialVideoEffect extends AbstractList implements RandomAccess {
   /**
    * 0 means no native vector is attached, which is the state after delete; transient keeps it out
    * of Java serialization.
    */
   private transient long swigCPtr;
   /**
    * Decides whether delete frees the native vector or only forgets its address.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Takes an address and ownership flag as given, with no allocation.
    */
   protected VectorOfMaterialVideoEffect(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private MaterialVideoEffect nativeRemoveAt(int index) {
      MethodCollector.i(28912);
      long cPtr = VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_doRemove(this.swigCPtr, this, index);
      // Zero becomes null; any other address becomes a new MaterialVideoEffect built with flag
      // true, so repeated reads of one index return distinct wrapper objects.
      MaterialVideoEffect obj = cPtr == 0L ? null : new MaterialVideoEffect(cPtr, true);
      MethodCollector.o(28912);
      return obj;
   }

   private MaterialVideoEffect nativeGetAt(int index) {
      MethodCollector.i(28913);
      long cPtr = VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_doGet(this.swigCPtr, this, index);
      MaterialVideoEffect obj = cPtr == 0L ? null : new MaterialVideoEffect(cPtr, true);
      MethodCollector.o(28913);
      return obj;
   }

   private void nativeInsert(int index, MaterialVideoEffect item) {
      MethodCollector.i(28911);
      VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_doAdd__SWIG_1(this.swigCPtr, this, index, MaterialVideoEffect.getCPtr(item), item);
      MethodCollector.o(28911);
   }

   private void nativeAppend(MaterialVideoEffect item) {
      MethodCollector.i(28910);
      VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_doAdd__SWIG_0(this.swigCPtr, this, MaterialVideoEffect.getCPtr(item), item);
      MethodCollector.o(28910);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(28915);
      VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28915);
   }

   private MaterialVideoEffect nativeReplaceAt(int index, MaterialVideoEffect item) {
      MethodCollector.i(28914);
      long cPtr = VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_doSet(this.swigCPtr, this, index, MaterialVideoEffect.getCPtr(item), item);
      MaterialVideoEffect obj = cPtr == 0L ? null : new MaterialVideoEffect(cPtr, true);
      MethodCollector.o(28914);
      return obj;
   }

   private int nativeSize() {
      MethodCollector.i(28909);
      int ret = VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_doSize(this.swigCPtr, this);
      MethodCollector.o(28909);
      return ret;
   }

   public VectorOfMaterialVideoEffect() {
      // this(...) must be the first statement, so the native vector is created and owned before
      // the MethodCollector pair runs.
      this(VectorOfMaterialVideoEffectModuleJNI.new_VectorOfMaterialVideoEffect__SWIG_0(), true);
      MethodCollector.i(28906);
      MethodCollector.o(28906);
   }

   public MaterialVideoEffect getItem(int index) {
      MethodCollector.i(28899);
      MaterialVideoEffect ret = this.nativeGetAt(index);
      MethodCollector.o(28899);
      return ret;
   }

   public MaterialVideoEffect removeItem(int index) {
      MethodCollector.i(28903);
      // With modCount raised, an iterator that recorded, say, 3 now sees 4 and throws
      // ConcurrentModificationException on its next step.
      ++this.modCount;
      MaterialVideoEffect ret = this.nativeRemoveAt(index);
      MethodCollector.o(28903);
      return ret;
   }

   public MaterialVideoEffect setItem(int index, MaterialVideoEffect item) {
      MethodCollector.i(28900);
      // Replacing keeps the size, so this path leaves modCount unchanged.
      MaterialVideoEffect ret = this.nativeReplaceAt(index, item);
      MethodCollector.o(28900);
      return ret;
   }

   public void add(int index, Object item) {
      MethodCollector.i(28917);
      // Throws ClassCastException for a non-null item of another type before reaching native code.
      this.insertItem(index, (MaterialVideoEffect) item);
      MethodCollector.o(28917);
   }

   public boolean add(Object item) {
      MethodCollector.i(28920);
      boolean ret = this.appendItem((MaterialVideoEffect) item);
      MethodCollector.o(28920);
      return ret;
   }

   public void insertItem(int index, MaterialVideoEffect item) {
      MethodCollector.i(28902);
      ++this.modCount;
      this.nativeInsert(index, item);
      MethodCollector.o(28902);
   }

   public boolean appendItem(MaterialVideoEffect item) {
      MethodCollector.i(28901);
      ++this.modCount;
      this.nativeAppend(item);
      MethodCollector.o(28901);
      return true;
   }

   public void clear() {
      MethodCollector.i(28908);
      VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_clear(this.swigCPtr, this);
      MethodCollector.o(28908);
   }

   public synchronized void delete() {
      MethodCollector.i(28898);
      // Only the first call with a non-zero address does work and leaves swigCPtr at 0, so a later
      // finalize after an explicit delete does nothing.
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            // The ownership flag is cleared before the native free.
            this.swigCMemOwn = false;
            VectorOfMaterialVideoEffectModuleJNI.delete_VectorOfMaterialVideoEffect(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }
      MethodCollector.o(28898);
   }

   protected void finalize() {
      MethodCollector.i(28897);
      // Frees an owned vector that was never deleted explicitly, once the collector finalizes this
      // wrapper.
      this.delete();
      MethodCollector.o(28897);
   }

   public Object get(int index) {
      MethodCollector.i(28919);
      MaterialVideoEffect ret = this.getItem(index);
      MethodCollector.o(28919);
      return ret;
   }

   public boolean isEmpty() {
      MethodCollector.i(28907);
      boolean ret = VectorOfMaterialVideoEffectModuleJNI.VectorOfMaterialVideoEffect_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28907);
      return ret;
   }

   public Object remove(int index) {
      MethodCollector.i(28916);
      MaterialVideoEffect ret = this.removeItem(index);
      MethodCollector.o(28916);
      return ret;
   }

   /**
    * AbstractList's subList(...).clear() ends here with a half-open range, so (0, 2) asks to
    * remove the elements at 0 and 1.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28904);
      ++this.modCount;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(28904);
   }

   public Object set(int index, Object item) {
      MethodCollector.i(28918);
      MaterialVideoEffect ret = this.setItem(index, (MaterialVideoEffect)item);
      MethodCollector.o(28918);
      return ret;
   }

   public int size() {
      // size comes from doSize on each call; nothing is cached in Java.
      MethodCollector.i(28905);
      int ret = this.nativeSize();
      MethodCollector.o(28905);
      return ret;
   }
}
