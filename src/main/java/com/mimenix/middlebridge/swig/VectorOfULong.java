/*
 * Maps a native vector behind BasicJNI onto the java.util List interface, with elements passed to
 * and from JNI as primitive long and exposed as boxed Long. The generic List overrides cast their
 * Object arguments to Long and forward to typed getLong, addLong, insertLong, setLong and
 * removeAt. The typed methods adjust modCount when the size changes and call private native*
 * helpers that perform the JNI work. Every call carries swigCPtr; delete, run explicitly or from
 * finalize, frees the native vector only while swigCMemOwn is set and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfULong extends AbstractList implements RandomAccess {
   /**
    * Native vector address passed to each JNI call; zero after delete.
    */
   private transient long swigCPtr;
   /**
    * Ownership flag for the native vector; delete clears it before freeing, so the free happens at
    * most once.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Creates a new native vector and marks it as owned by this object.
    */
   public VectorOfULong() {
      this(BasicJNI.new_VectorOfULong__SWIG_0(), true);
      MethodCollector.i(29626);
      MethodCollector.o(29626);
   }

   private long nativeRemove(int index) {
      MethodCollector.i(29632);
      long removed = BasicJNI.VectorOfULong_doRemove(this.swigCPtr, this, index);
      MethodCollector.o(29632);
      return removed;
   }

   private long nativeGet(int index) {
      MethodCollector.i(29633);
      long value = BasicJNI.VectorOfULong_doGet(this.swigCPtr, this, index);
      MethodCollector.o(29633);
      return value;
   }

   private void nativeInsert(int index, long element) {
      MethodCollector.i(29631);
      BasicJNI.VectorOfULong_doAdd__SWIG_1(this.swigCPtr, this, index, element);
      MethodCollector.o(29631);
   }

   private long nativeSet(int index, long e) {
      MethodCollector.i(29634);
      long previous = BasicJNI.VectorOfULong_doSet(this.swigCPtr, this, index, e);
      MethodCollector.o(29634);
      return previous;
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29635);
      BasicJNI.VectorOfULong_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29635);
   }

   private int nativeSize() {
      MethodCollector.i(29629);
      int size = BasicJNI.VectorOfULong_doSize(this.swigCPtr, this);
      MethodCollector.o(29629);
      return size;
   }

   private void nativeAppend(long element) {
      MethodCollector.i(29630);
      BasicJNI.VectorOfULong_doAdd__SWIG_0(this.swigCPtr, this, element);
      MethodCollector.o(29630);
   }

   /**
    * Adopts a native vector pointer; cMemoryOwn false means delete will not free it.
    */
   protected VectorOfULong(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   public Long getLong(int index) {
      MethodCollector.i(29619);
      // The native long is autoboxed, so identity comparison of two results is unreliable; use
      // equals.
      Long value = this.nativeGet(index);
      MethodCollector.o(29619);
      return value;
   }

   public Long removeAt(int index) {
      MethodCollector.i(29623);
      // Raising modCount before removal causes an active iterator to throw
      // ConcurrentModificationException rather than skip or repeat elements.
      ++this.modCount;
      Long removed = this.nativeRemove(index);
      MethodCollector.o(29623);
      return removed;
   }

   public Long setLong(int index, Long element) {
      MethodCollector.i(29620);
      // Unboxing a null element throws NullPointerException before the native call; replacing
      // keeps the size, so modCount is not changed.
      Long previous = this.nativeSet(index, element);
      MethodCollector.o(29620);
      return previous;
   }

   @Override
   public void add(int index, Object element) {
      MethodCollector.i(29637);
      // Only a Long is accepted: add(0, Integer.valueOf(5)) throws ClassCastException, while
      // add(0, 5L) succeeds.
      this.insertLong(index, (Long)element);
      MethodCollector.o(29637);
   }

   @Override
   public boolean add(Object element) {
      MethodCollector.i(29640);
      boolean added = this.addLong((Long)element);
      MethodCollector.o(29640);
      return added;
   }

   public void insertLong(int index, Long element) {
      MethodCollector.i(29622);
      ++this.modCount;
      // A null element fails on unboxing here, after modCount has already been incremented.
      this.nativeInsert(index, element);
      MethodCollector.o(29622);
   }

   @Override
   public void clear() {
      MethodCollector.i(29628);
      BasicJNI.VectorOfULong_clear(this.swigCPtr, this);
      MethodCollector.o(29628);
   }

   /**
    * Synchronized and idempotent: once swigCPtr is zero, further calls skip the native free.
    */
   public synchronized void delete() {
      MethodCollector.i(29618);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            BasicJNI.delete_VectorOfULong(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      MethodCollector.o(29618);
   }

   /**
    * Lets the garbage collector release an owned, undeleted native vector through delete.
    */
   @Override
   protected void finalize() {
      MethodCollector.i(29617);
      this.delete();
      MethodCollector.o(29617);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(29639);
      Long value = this.getLong(index);
      MethodCollector.o(29639);
      return value;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(29627);
      boolean empty = BasicJNI.VectorOfULong_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29627);
      return empty;
   }

   public boolean addLong(Long element) {
      MethodCollector.i(29621);
      ++this.modCount;
      // Unboxing here throws NullPointerException for a null element.
      this.nativeAppend(element);
      MethodCollector.o(29621);
      return true;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(29636);
      Long removed = this.removeAt(index);
      MethodCollector.o(29636);
      return removed;
   }

   /**
    * A cleared subList reaches the native vector through this method, and modCount marks the
    * change.
    */
   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(29624);
      ++this.modCount;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(29624);
   }

   @Override
   public Object set(int index, Object element) {
      MethodCollector.i(29638);
      Long previous = this.setLong(index, (Long)element);
      MethodCollector.o(29638);
      return previous;
   }

   /**
    * Each call queries the native vector, so the count matches the native side at that moment.
    */
   @Override
   public int size() {
      MethodCollector.i(29625);
      int size = this.nativeSize();
      MethodCollector.o(29625);
      return size;
   }
}
