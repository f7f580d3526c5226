/*
 * Wraps a native vector reached through BasicJNI as a java.util List whose elements cross JNI as
 * primitive long and appear to callers boxed as Long. Object-typed List overrides cast to Long and
 * forward to typed methods such as getLong, addLong, insertLong, setLong and removeAt. Those
 * methods update modCount for structural changes and call private native* helpers holding the JNI
 * calls. All calls pass swigCPtr; delete and finalize free the native vector only while
 * swigCMemOwn is set, and afterwards the pointer is zero.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfUInt extends AbstractList implements RandomAccess {
   /**
    * Address of the native vector, handed to each JNI call; delete resets it to zero.
    */
   private transient long swigCPtr;
   /**
    * Whether this object frees the native vector; delete clears it before the free, so the free
    * happens once.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Allocates a new native vector that this object owns and will free.
    */
   public VectorOfUInt() {
      this(BasicJNI.new_VectorOfUInt__SWIG_0(), true);
      MethodCollector.i(29602);
      MethodCollector.o(29602);
   }

   private long nativeRemove(int index) {
      MethodCollector.i(29608);
      long removed = BasicJNI.VectorOfUInt_doRemove(this.swigCPtr, this, index);
      MethodCollector.o(29608);
      return removed;
   }

   private long nativeGet(int index) {
      MethodCollector.i(29609);
      long value = BasicJNI.VectorOfUInt_doGet(this.swigCPtr, this, index);
      MethodCollector.o(29609);
      return value;
   }

   private void nativeInsert(int index, long element) {
      MethodCollector.i(29607);
      BasicJNI.VectorOfUInt_doAdd__SWIG_1(this.swigCPtr, this, index, element);
      MethodCollector.o(29607);
   }

   private long nativeSet(int index, long e) {
      MethodCollector.i(29610);
      long previous = BasicJNI.VectorOfUInt_doSet(this.swigCPtr, this, index, e);
      MethodCollector.o(29610);
      return previous;
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29611);
      BasicJNI.VectorOfUInt_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29611);
   }

   private int nativeSize() {
      MethodCollector.i(29605);
      int size = BasicJNI.VectorOfUInt_doSize(this.swigCPtr, this);
      MethodCollector.o(29605);
      return size;
   }

   private void nativeAppend(long element) {
      MethodCollector.i(29606);
      BasicJNI.VectorOfUInt_doAdd__SWIG_0(this.swigCPtr, this, element);
      MethodCollector.o(29606);
   }

   /**
    * Wraps an already existing native vector; passing false for cMemoryOwn leaves freeing to
    * whoever created it.
    */
   protected VectorOfUInt(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   public Long getLong(int index) {
      MethodCollector.i(29595);
      // Autoboxes the native long; compare results with equals, since separate calls may produce
      // different Long objects.
      Long value = this.nativeGet(index);
      MethodCollector.o(29595);
      return value;
   }

   public Long removeAt(int index) {
      MethodCollector.i(29599);
      // The modCount increment lets iterators detect the removal and throw
      // ConcurrentModificationException.
      ++this.modCount;
      Long removed = this.nativeRemove(index);
      MethodCollector.o(29599);
      return removed;
   }

   public Long setLong(int index, Long element) {
      MethodCollector.i(29596);
      // A null element throws NullPointerException on unboxing before the native call; set is not
      // structural, so modCount is unchanged.
      Long previous = this.nativeSet(index, element);
      MethodCollector.o(29596);
      return previous;
   }

   @Override
   public void add(int index, Object element) {
      MethodCollector.i(29613);
      // The cast rejects other boxed types: add(0, Integer.valueOf(5)) throws ClassCastException,
      // while add(0, 5L) works.
      this.insertLong(index, (Long)element);
      MethodCollector.o(29613);
   }

   @Override
   public boolean add(Object element) {
      MethodCollector.i(29616);
      boolean added = this.addLong((Long)element);
      MethodCollector.o(29616);
      return added;
   }

   public void insertLong(int index, Long element) {
      MethodCollector.i(29598);
      ++this.modCount;
      // Unboxing a null element throws NullPointerException, but only after modCount has been
      // incremented.
      this.nativeInsert(index, element);
      MethodCollector.o(29598);
   }

   @Override
   public void clear() {
      MethodCollector.i(29604);
      BasicJNI.VectorOfUInt_clear(this.swigCPtr, this);
      MethodCollector.o(29604);
   }

   /**
    * Synchronized and safe to repeat: once swigCPtr is zero, later calls do nothing.
    */
   public synchronized void delete() {
      MethodCollector.i(29594);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            BasicJNI.delete_VectorOfUInt(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      MethodCollector.o(29594);
   }

   /**
    * Runs delete when the object is collected, so an owned native vector that was never deleted
    * explicitly is freed.
    */
   @Override
   protected void finalize() {
      MethodCollector.i(29593);
      this.delete();
      MethodCollector.o(29593);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(29615);
      Long value = this.getLong(index);
      MethodCollector.o(29615);
      return value;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(29603);
      boolean empty = BasicJNI.VectorOfUInt_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29603);
      return empty;
   }

   public boolean addLong(Long element) {
      MethodCollector.i(29597);
      ++this.modCount;
      // The Long is unboxed for the JNI call, so null throws NullPointerException here.
      this.nativeAppend(element);
      MethodCollector.o(29597);
      return true;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(29612);
      Long removed = this.removeAt(index);
      MethodCollector.o(29612);
      return removed;
   }

   /**
    * Clearing a subList reaches the native vector through this method, and modCount records it as
    * a structural change.
    */
   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(29600);
      ++this.modCount;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(29600);
   }

   @Override
   public Object set(int index, Object element) {
      MethodCollector.i(29614);
      Long previous = this.setLong(index, (Long)element);
      MethodCollector.o(29614);
      return previous;
   }

   /**
    * Fetched from the native vector on each call rather than cached, so it matches the native
    * side's current count.
    */
   @Override
   public int size() {
      MethodCollector.i(29601);
      int size = this.nativeSize();
      MethodCollector.o(29601);
      return size;
   }
}
