/*
 * Exposes a native vector of shared-pointer fragment handles as a java.util.List. The get, set,
 * add and remove overrides go through getFragment-style methods, which call private native
 * helpers; these pass swigCPtr and this to a static TemplateModuleJNI function. size, isEmpty and
 * clear reach native code with fewer hops. Structural changes increment modCount so AbstractList's
 * iterators fail fast. delete, called directly or from finalize, frees the native vector once, and
 * only when this wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess marks that elements are reached by index; AbstractList's iterator and search
 * methods read them through get and size.
 */
public class VectorOfTemplateFragment extends AbstractList<SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t> implements RandomAccess {
   /**
    * Address of the native vector; set to zero once delete has run.
    */
   private transient long swigCPtr;
   /**
    * When true, delete frees the native vector; a wrapper built with false never frees it.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native vector without allocating; cMemoryOwn decides whether delete will
    * later free it.
    */
   protected VectorOfTemplateFragment(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t nativeRemove(int index) {
      MethodCollector.i(29368);
      // Unlike nativeGet, which passes false, the handle returned by a removal is wrapped with
      // true as its ownership flag.
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t fragment = new SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t(TemplateModuleJNI.VectorOfTemplateFragment_doRemove(this.swigCPtr, this, index), true);
      MethodCollector.o(29368);
      return fragment;
   }

   private SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t nativeGet(int index) {
      MethodCollector.i(29369);
      // Marked not owned (false), because the element is still held by the vector.
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t fragment = new SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t(TemplateModuleJNI.VectorOfTemplateFragment_doGet(this.swigCPtr, this, index), false);
      MethodCollector.o(29369);
      return fragment;
   }

   private void nativeAppend(SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t elem) {
      MethodCollector.i(29366);
      // Only the element's raw pointer crosses to native code; the elem object itself is not
      // passed along.
      TemplateModuleJNI.VectorOfTemplateFragment_doAdd__SWIG_0(this.swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t.getCPtr(elem));
      MethodCollector.o(29366);
   }

   private void nativeInsert(int index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t elem) {
      MethodCollector.i(29367);
      TemplateModuleJNI.VectorOfTemplateFragment_doAdd__SWIG_1(this.swigCPtr, this, index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t.getCPtr(elem));
      MethodCollector.o(29367);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29371);
      TemplateModuleJNI.VectorOfTemplateFragment_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29371);
   }

   private SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t nativeSet(int index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t elem) {
      MethodCollector.i(29370);
      // The returned handle is the element that was replaced, marked owned just like a removed
      // element.
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t previous = new SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t(TemplateModuleJNI.VectorOfTemplateFragment_doSet(this.swigCPtr, this, index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t.getCPtr(elem)), true);
      MethodCollector.o(29370);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29365);
      int size = TemplateModuleJNI.VectorOfTemplateFragment_doSize(this.swigCPtr, this);
      MethodCollector.o(29365);
      return size;
   }

   public VectorOfTemplateFragment() {
      // this(...) must come first, so the native vector is allocated before the tracing calls, and
      // the new wrapper owns it.
      this(TemplateModuleJNI.new_VectorOfTemplateFragment__SWIG_0(), true);
      MethodCollector.i(29362);
      MethodCollector.o(29362);
   }

   public SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t getFragment(int index) {
      MethodCollector.i(29355);
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t fragment = this.nativeGet(index);
      MethodCollector.o(29355);
      return fragment;
   }

   public SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t removeFragment(int index) {
      MethodCollector.i(29359);
      // Incremented before the native call so any open iterator throws
      // ConcurrentModificationException on its next step.
      this.modCount++;
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t fragment = this.nativeRemove(index);
      MethodCollector.o(29359);
      return fragment;
   }

   public SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t setFragment(int index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t elem) {
      MethodCollector.i(29356);
      // Replacing an element is not a structural change, so modCount is left unchanged.
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t previous = this.nativeSet(index, elem);
      MethodCollector.o(29356);
      return previous;
   }

   public boolean addFragment(SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t elem) {
      MethodCollector.i(29357);
      this.modCount++;
      this.nativeAppend(elem);
      MethodCollector.o(29357);
      // Returns true unconditionally, as Collection.add requires when the list has changed.
      return true;
   }

   public void insertFragment(int index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t elem) {
      MethodCollector.i(29358);
      this.modCount++;
      this.nativeInsert(index, elem);
      MethodCollector.o(29358);
   }

   public void clear() {
      MethodCollector.i(29364);
      // Overrides AbstractList.clear, so the removeRange path is skipped and the whole native
      // vector is emptied in one call.
      TemplateModuleJNI.VectorOfTemplateFragment_clear(this.swigCPtr, this);
      MethodCollector.o(29364);
   }

   public void delete() {
      // Synchronized so two threads, or a caller and the finalizer, cannot both free the same
      // native vector.
      synchronized (this) {
         MethodCollector.i(29354);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // The flag is cleared before the native free, so a repeated call finds nothing left
               // to release.
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_VectorOfTemplateFragment(this.swigCPtr);
            }

            // Zeroed even when the vector is not owned, so the wrapper no longer refers to it.
            this.swigCPtr = 0L;
         }

         MethodCollector.o(29354);
      }
   }

   protected void finalize(){
      MethodCollector.i(29353);
      // Frees the native vector during garbage collection if delete was never called; after an
      // explicit delete, this call does nothing.
      this.delete();
      MethodCollector.o(29353);
   }

   public SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t get(int index) {
      MethodCollector.i(29375);
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t fragment = this.getFragment(index);
      MethodCollector.o(29375);
      return fragment;
   }

   public boolean isEmpty() {
      MethodCollector.i(29363);
      // Asks the native vector directly instead of comparing size() with zero.
      boolean empty = TemplateModuleJNI.VectorOfTemplateFragment_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29363);
      return empty;
   }

   public SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t remove(int index) {
      MethodCollector.i(29372);
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t fragment = this.removeFragment(index);
      MethodCollector.o(29372);
      return fragment;
   }

   /**
    * Range is fromIndex inclusive to toIndex exclusive: on five elements, removeRange(1, 3) drops
    * indices 1 and 2 and leaves three. AbstractList's subList(...).clear() reaches this method.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(29360);
      this.modCount++;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(29360);
   }

   public SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t set(int index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t elem) {
      MethodCollector.i(29374);
      SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t previous = this.setFragment(index, elem);
      MethodCollector.o(29374);
      return previous;
   }

   public int size() {
      MethodCollector.i(29361);
      int size = this.nativeSize();
      MethodCollector.o(29361);
      return size;
   }

   /**
    * Per List.add(int, E), inserting x at index 1 of [a, b] gives [a, x, b]; modCount is bumped
    * inside insertFragment.
    */
   public void add(int index, SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t element) {
      MethodCollector.i(29373);
      this.insertFragment(index, element);
      MethodCollector.o(29373);
   }

   public boolean add(SWIGTYPE_p_std__shared_ptrT_lvve__TemplateFragment_t element) {
      MethodCollector.i(29376);
      boolean added = this.addFragment(element);
      MethodCollector.o(29376);
      return added;
   }
}
