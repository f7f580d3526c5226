/*
 * Wraps a native vector of TextTemplateResourceParam values as a java.util.List backed by
 * VectorOfTextTemplateResourceParamModuleJNI. Public List methods pass through getParam-style
 * methods and private native helpers, each sending the vector address swigCPtr and this object to
 * native code. Insertions and removals increment modCount so AbstractList's iterators detect
 * concurrent changes. delete, called directly or from finalize, frees the native vector at most
 * once, and only when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks index-based access; AbstractList builds iteration and searching on get and
 * size.
 */
public class VectorOfTextTemplateResourceParam extends AbstractList<TextTemplateResourceParam> implements RandomAccess {
   /**
    * Address of the native vector; reset to zero by delete.
    */
   private transient long swigCPtr;
   /**
    * Ownership flag: only when it is true does delete call the native free.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Takes over an existing native vector; cMemoryOwn fixes whether this wrapper later frees it.
    */
   protected VectorOfTextTemplateResourceParam(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private TextTemplateResourceParam nativeRemove(int index) {
      MethodCollector.i(29416);
      // Marked owned (true) because the element has left the vector; nativeGet passes false.
      TextTemplateResourceParam param = new TextTemplateResourceParam(VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(29416);
      return param;
   }

   private TextTemplateResourceParam nativeGet(int index) {
      MethodCollector.i(29417);
      // Not owned (false), since the vector still holds this element.
      TextTemplateResourceParam param = new TextTemplateResourceParam(VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(29417);
      return param;
   }

   private void nativeInsert(int index, TextTemplateResourceParam elem) {
      MethodCollector.i(29415);
      // elem is passed next to its raw pointer, so the Java object stays reachable while native
      // code reads it.
      VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_doAdd__SWIG_1(this.swigCPtr, this, index, TextTemplateResourceParam.getCPtr(elem), elem);
      MethodCollector.o(29415);
   }

   private void nativeAppend(TextTemplateResourceParam elem) {
      MethodCollector.i(29414);
      VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_doAdd__SWIG_0(this.swigCPtr, this, TextTemplateResourceParam.getCPtr(elem), elem);
      MethodCollector.o(29414);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29419);
      VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29419);
   }

   private TextTemplateResourceParam nativeSet(int index, TextTemplateResourceParam elem) {
      MethodCollector.i(29418);
      // Returns the element that was replaced, wrapped as owned.
      TextTemplateResourceParam previous = new TextTemplateResourceParam(VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_doSet(this.swigCPtr, this, index, TextTemplateResourceParam.getCPtr(elem), elem), true);
      MethodCollector.o(29418);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29413);
      int size = VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_doSize(this.swigCPtr, this);
      MethodCollector.o(29413);
      return size;
   }

   public VectorOfTextTemplateResourceParam() {
      // Allocation happens inside this(...), which must precede the tracing calls; the new wrapper
      // owns the vector.
      this(VectorOfTextTemplateResourceParamModuleJNI.new_VectorOfTextTemplateResourceParam__SWIG_0(), true);
      MethodCollector.i(29410);
      MethodCollector.o(29410);
   }

   public TextTemplateResourceParam getParam(int index) {
      MethodCollector.i(29403);
      TextTemplateResourceParam param = this.nativeGet(index);
      MethodCollector.o(29403);
      return param;
   }

   public TextTemplateResourceParam removeParam(int index) {
      MethodCollector.i(29407);
      // Incremented so any iterator opened earlier throws ConcurrentModificationException on its
      // next step.
      this.modCount++;
      TextTemplateResourceParam param = this.nativeRemove(index);
      MethodCollector.o(29407);
      return param;
   }

   public TextTemplateResourceParam setParam(int index, TextTemplateResourceParam elem) {
      MethodCollector.i(29404);
      // set keeps the list's size, so modCount is not touched.
      TextTemplateResourceParam previous = this.nativeSet(index, elem);
      MethodCollector.o(29404);
      return previous;
   }

   public void insertParam(int index, TextTemplateResourceParam elem) {
      MethodCollector.i(29406);
      this.modCount++;
      this.nativeInsert(index, elem);
      MethodCollector.o(29406);
   }

   public boolean addParam(TextTemplateResourceParam elem) {
      MethodCollector.i(29405);
      this.modCount++;
      this.nativeAppend(elem);
      MethodCollector.o(29405);
      // Unconditionally true, as Collection.add requires after a change.
      return true;
   }

   public void clear() {
      MethodCollector.i(29412);
      // Clears the native vector in a single call, bypassing AbstractList's removeRange path.
      VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_clear(this.swigCPtr, this);
      MethodCollector.o(29412);
   }

   public void delete() {
      // Synchronized so a caller and the finalizer cannot both free the vector.
      synchronized (this) {
         MethodCollector.i(29402);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Reset before the native free so a later delete skips it.
               this.swigCMemOwn = false;
               VectorOfTextTemplateResourceParamModuleJNI.delete_VectorOfTextTemplateResourceParam(this.swigCPtr);
            }

            // Cleared even for a non-owning wrapper, detaching it from the vector.
            this.swigCPtr = 0L;
         }

         MethodCollector.o(29402);
      }
   }

   protected void finalize(){
      MethodCollector.i(29401);
      // Frees the native vector during garbage collection if delete was never called explicitly.
      this.delete();
      MethodCollector.o(29401);
   }

   public TextTemplateResourceParam get(int index) {
      MethodCollector.i(29423);
      TextTemplateResourceParam param = this.getParam(index);
      MethodCollector.o(29423);
      return param;
   }

   public boolean isEmpty() {
      MethodCollector.i(29411);
      // Answered by the native vector instead of checking whether size() is zero.
      boolean empty = VectorOfTextTemplateResourceParamModuleJNI.VectorOfTextTemplateResourceParam_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29411);
      return empty;
   }

   public TextTemplateResourceParam remove(int index) {
      MethodCollector.i(29420);
      TextTemplateResourceParam param = this.removeParam(index);
      MethodCollector.o(29420);
      return param;
   }

   /**
    * Uses a half-open range: removeRange(2, 4) on six elements removes indices 2 and 3 and leaves
    * four; subList(...).clear() comes here.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(29408);
      this.modCount++;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(29408);
   }

   public TextTemplateResourceParam set(int index, TextTemplateResourceParam elem) {
      MethodCollector.i(29422);
      TextTemplateResourceParam previous = this.setParam(index, elem);
      MethodCollector.o(29422);
      return previous;
   }

   public int size() {
      MethodCollector.i(29409);
      int size = this.nativeSize();
      MethodCollector.o(29409);
      return size;
   }

   /**
    * Follows List.add(int, E): adding x at index 0 of [a] gives [x, a].
    */
   public void add(int index, TextTemplateResourceParam element) {
      MethodCollector.i(29421);
      this.insertParam(index, element);
      MethodCollector.o(29421);
   }

   public boolean add(TextTemplateResourceParam element) {
      MethodCollector.i(29424);
      boolean added = this.addParam(element);
      MethodCollector.o(29424);
      return added;
   }
}
