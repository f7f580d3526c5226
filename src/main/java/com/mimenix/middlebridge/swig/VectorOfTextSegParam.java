/*
 * Presents a native vector of TextSegParam values as a java.util.List, forwarding each operation
 * through VectorOfTextSegParamModuleJNI with the vector's address and this object. The get, set,
 * add and remove overrides go through getParam-style methods to private native helpers. Structural
 * changes increment modCount for AbstractList's fail-fast iterators. delete, called directly or
 * from finalize, releases the native vector once when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTextSegParam extends AbstractList<TextSegParam> implements RandomAccess {
   /**
    * Address of the native vector; zero after delete.
    */
   private transient long swigCPtr;
   /**
    * Decides whether delete frees the native vector; false leaves the memory to whatever else
    * holds it.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Adopts an existing native vector; nothing is copied or allocated here.
    */
   protected VectorOfTextSegParam(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private TextSegParam nativeRemove(int index) {
      MethodCollector.i(29392);
      // The removed element is wrapped with true as its ownership flag; nativeGet passes false
      // instead.
      TextSegParam param = new TextSegParam(VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(29392);
      return param;
   }

   private TextSegParam nativeGet(int index) {
      MethodCollector.i(29393);
      // Not owned (false): the element remains inside the vector.
      TextSegParam param = new TextSegParam(VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(29393);
      return param;
   }

   private void nativeInsert(int index, TextSegParam elem) {
      MethodCollector.i(29391);
      // The wrapper is passed alongside its raw pointer, which keeps elem reachable for as long as
      // the native call runs.
      VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_doAdd__SWIG_1(this.swigCPtr, this, index, TextSegParam.getCPtr(elem), elem);
      MethodCollector.o(29391);
   }

   private void nativeAppend(TextSegParam elem) {
      MethodCollector.i(29390);
      VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_doAdd__SWIG_0(this.swigCPtr, this, TextSegParam.getCPtr(elem), elem);
      MethodCollector.o(29390);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29395);
      VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29395);
   }

   private TextSegParam nativeSet(int index, TextSegParam elem) {
      MethodCollector.i(29394);
      // Returns the replaced element, wrapped as owned like a removed one.
      TextSegParam previous = new TextSegParam(VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_doSet(this.swigCPtr, this, index, TextSegParam.getCPtr(elem), elem), true);
      MethodCollector.o(29394);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29389);
      int size = VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_doSize(this.swigCPtr, this);
      MethodCollector.o(29389);
      return size;
   }

   public VectorOfTextSegParam() {
      // The native allocation must run inside this(...), before the tracing calls; the result is
      // owned by the new wrapper.
      this(VectorOfTextSegParamModuleJNI.new_VectorOfTextSegParam__SWIG_0(), true);
      MethodCollector.i(29386);
      MethodCollector.o(29386);
   }

   public TextSegParam removeParam(int index) {
      MethodCollector.i(29383);
      // Bumped so iterators opened before the removal fail on their next step.
      this.modCount++;
      TextSegParam param = this.nativeRemove(index);
      MethodCollector.o(29383);
      return param;
   }

   public TextSegParam getParam(int index) {
      MethodCollector.i(29379);
      TextSegParam param = this.nativeGet(index);
      MethodCollector.o(29379);
      return param;
   }

   public TextSegParam setParam(int index, TextSegParam elem) {
      MethodCollector.i(29380);
      // No modCount change, since a replacement keeps the list's size.
      TextSegParam previous = this.nativeSet(index, elem);
      MethodCollector.o(29380);
      return previous;
   }

   public void insertParam(int index, TextSegParam elem) {
      MethodCollector.i(29382);
      this.modCount++;
      this.nativeInsert(index, elem);
      MethodCollector.o(29382);
   }

   public boolean addParam(TextSegParam elem) {
      MethodCollector.i(29381);
      this.modCount++;
      this.nativeAppend(elem);
      MethodCollector.o(29381);
      // Always true, matching the Collection.add contract for a list that changed.
      return true;
   }

   public void clear() {
      MethodCollector.i(29388);
      // Empties the native vector in one call instead of AbstractList's removeRange path.
      VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_clear(this.swigCPtr, this);
      MethodCollector.o(29388);
   }

   public void delete() {
      // Locks the wrapper so a caller and the finalizer cannot free the native vector twice.
      synchronized (this) {
         MethodCollector.i(29378);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Cleared first, so a second delete skips the native free.
               this.swigCMemOwn = false;
               VectorOfTextSegParamModuleJNI.delete_VectorOfTextSegParam(this.swigCPtr);
            }

            // Zeroed whether or not the vector was owned.
            this.swigCPtr = 0L;
         }

         MethodCollector.o(29378);
      }
   }

   protected void finalize(){
      MethodCollector.i(29377);
      // Releases the native vector during garbage collection when delete was never called
      // explicitly.
      this.delete();
      MethodCollector.o(29377);
   }

   public TextSegParam get(int index) {
      MethodCollector.i(29399);
      TextSegParam param = this.getParam(index);
      MethodCollector.o(29399);
      return param;
   }

   public boolean isEmpty() {
      MethodCollector.i(29387);
      // Queries the native vector directly rather than computing size() == 0.
      boolean empty = VectorOfTextSegParamModuleJNI.VectorOfTextSegParam_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29387);
      return empty;
   }

   public TextSegParam remove(int index) {
      MethodCollector.i(29396);
      TextSegParam param = this.removeParam(index);
      MethodCollector.o(29396);
      return param;
   }

   /**
    * Bounds are fromIndex inclusive and toIndex exclusive; for example, removeRange(0, 2) on [a,
    * b, c] leaves [c].
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(29384);
      this.modCount++;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(29384);
   }

   public TextSegParam set(int index, TextSegParam elem) {
      MethodCollector.i(29398);
      TextSegParam previous = this.setParam(index, elem);
      MethodCollector.o(29398);
      return previous;
   }

   public int size() {
      MethodCollector.i(29385);
      int size = this.nativeSize();
      MethodCollector.o(29385);
      return size;
   }

   public void add(int index, TextSegParam element) {
      MethodCollector.i(29397);
      this.insertParam(index, element);
      MethodCollector.o(29397);
   }

   public boolean add(TextSegParam element) {
      MethodCollector.i(29400);
      boolean added = this.addParam(element);
      MethodCollector.o(29400);
      return added;
   }
}
