/*
 * Presents a native vector as a java.util.List of Integer values, and passes each element to and
 * from native code as a Java int. Public methods route through private native helpers that hand
 * the stored handle and this object to BasicJNI. Each helper is wrapped in MethodCollector.i and
 * MethodCollector.o calls with its own number. Insertions and removals advance modCount for
 * AbstractList's fail-fast iterators, but set does not. delete frees the native vector once when
 * this object owns it, and finalize invokes delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfUShort extends AbstractList implements RandomAccess {
   /**
    * Handle of the native vector, or 0 once delete has run.
    */
   private transient long swigCPtr;
   /**
    * Decides whether delete frees the native vector or leaves it to its other owner.
    */
   protected transient boolean swigCMemOwn;

   protected VectorOfUShort(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29683);
      BasicJNI.VectorOfUShort_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29683);
   }

   private void nativeInsert(int index, int value) {
      MethodCollector.i(29679);
      BasicJNI.VectorOfUShort_doAdd__SWIG_1(this.swigCPtr, this, index, value);
      MethodCollector.o(29679);
   }

   private int nativeSet(int index, int value) {
      MethodCollector.i(29682);
      int previous = BasicJNI.VectorOfUShort_doSet(this.swigCPtr, this, index, value);
      MethodCollector.o(29682);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29677);
      int count = BasicJNI.VectorOfUShort_doSize(this.swigCPtr, this);
      MethodCollector.o(29677);
      return count;
   }

   private void nativeAppend(int nVal) {
      MethodCollector.i(29678);
      BasicJNI.VectorOfUShort_doAdd__SWIG_0(this.swigCPtr, this, nVal);
      MethodCollector.o(29678);
   }

   private int nativeRemove(int index) {
      MethodCollector.i(29680);
      int removed = BasicJNI.VectorOfUShort_doRemove(this.swigCPtr, this, index);
      MethodCollector.o(29680);
      return removed;
   }

   private int nativeGet(int index) {
      MethodCollector.i(29681);
      int value = BasicJNI.VectorOfUShort_doGet(this.swigCPtr, this, index);
      MethodCollector.o(29681);
      return value;
   }

   public VectorOfUShort() {
      // Allocates a new empty native vector that this object owns and must free.
      this(BasicJNI.new_VectorOfUShort__SWIG_0(), true);
      MethodCollector.i(29674);
      MethodCollector.o(29674);
   }

   public Integer getAt(int i) {
      MethodCollector.i(29667);
      // The int from native code is boxed here, so callers always get a non-null Integer.
      Integer value = this.nativeGet(i);
      MethodCollector.o(29667);
      return value;
   }

   public Integer removeAt(int i) {
      MethodCollector.i(29671);
      // Raised before the removal so that open iterators detect the structural change.
      ++this.modCount;
      Integer removed = this.nativeRemove(i);
      MethodCollector.o(29671);
      return removed;
   }

   public Integer setAt(int i, Integer nVal) {
      MethodCollector.i(29668);
      // Unboxing nVal throws NullPointerException for null, before the native vector is touched.
      Integer previous = this.nativeSet(i, nVal);
      MethodCollector.o(29668);
      return previous;
   }

   public boolean appendValue(Integer nVal) {
      MethodCollector.i(29669);
      ++this.modCount;
      this.nativeAppend(nVal);
      MethodCollector.o(29669);
      return true;
   }

   @Override
   public void add(int i, Object value) {
      MethodCollector.i(29685);
      // A null value passes the cast but fails on unboxing inside insertAt; a non-Integer value
      // fails the cast.
      this.insertAt(i, (Integer)value);
      MethodCollector.o(29685);
   }

   @Override
   public boolean add(Object value) {
      MethodCollector.i(29688);
      boolean added = this.appendValue((Integer)value);
      MethodCollector.o(29688);
      return added;
   }

   public void insertAt(int i, Integer nVal) {
      MethodCollector.i(29670);
      ++this.modCount;
      this.nativeInsert(i, nVal);
      MethodCollector.o(29670);
   }

   @Override
   public void clear() {
      MethodCollector.i(29676);
      // One native call empties the vector instead of AbstractList's removal loop.
      BasicJNI.VectorOfUShort_clear(this.swigCPtr, this);
      MethodCollector.o(29676);
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(29675);
      boolean empty = BasicJNI.VectorOfUShort_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29675);
      return empty;
   }

   public void delete() {
      // Synchronized so that delete and finalize running on different threads free the vector at
      // most once.
      synchronized (this) {
         MethodCollector.i(29666);
         if (this.swigCPtr != 0L) {
            // only free the native vector when this wrapper owns it
            if (this.swigCMemOwn) {
               // Ownership is dropped before the native free, so a repeated delete skips this
               // branch.
               this.swigCMemOwn = false;
               BasicJNI.delete_VectorOfUShort(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         MethodCollector.o(29666);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(29665);
      this.delete();
      MethodCollector.o(29665);
   }

   @Override
   public Object get(int i) {
      MethodCollector.i(29687);
      Integer value = this.getAt(i);
      MethodCollector.o(29687);
      return value;
   }

   @Override
   public Object remove(int i) {
      MethodCollector.i(29684);
      Integer removed = this.removeAt(i);
      MethodCollector.o(29684);
      return removed;
   }

   @Override
   protected void removeRange(int i, int i1) {
      MethodCollector.i(29672);
      ++this.modCount;
      // Bounds are start inclusive and end exclusive: for a list of 6, removeRange(1, 4) removes
      // indices 1, 2 and 3 and leaves 3 elements.
      this.nativeRemoveRange(i, i1);
      MethodCollector.o(29672);
   }

   @Override
   public Object set(int index, Object value) {
      MethodCollector.i(29686);
      Integer previous = this.setAt(index, (Integer)value);
      MethodCollector.o(29686);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(29673);
      // Size is fetched from native code on every call rather than cached.
      int count = this.nativeSize();
      MethodCollector.o(29673);
      return count;
   }
}
