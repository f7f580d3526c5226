/*
 * Exposes a native vector through BasicJNI as a java.util List whose elements cross JNI as
 * primitive short and appear to callers boxed as Short. The Object-typed List overrides cast to
 * Short and call the typed getShort, addShort, insertShort, setShort and removeAt methods. Those
 * methods adjust modCount and call private native* helpers holding the JNI calls. Every call
 * passes swigCPtr; delete, also reached through finalize, frees the native vector only when
 * swigCMemOwn is set and then zeroes the pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfUChar extends AbstractList implements RandomAccess {
   /**
    * Native vector address used by every JNI call; zero once delete has run.
    */
   private transient long swigCPtr;
   /**
    * Set when this object must free the native vector; delete clears it first so the free cannot
    * repeat.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Creates a new native vector that this object owns.
    */
   public VectorOfUChar() {
      this(BasicJNI.new_VectorOfUChar__SWIG_0(), true);
      MethodCollector.i(29578);
      MethodCollector.o(29578);
   }

   private short nativeRemove(int index) {
      MethodCollector.i(29584);
      short removed = BasicJNI.VectorOfUChar_doRemove(this.swigCPtr, this, index);
      MethodCollector.o(29584);
      return removed;
   }

   private short nativeGet(int index) {
      MethodCollector.i(29585);
      short value = BasicJNI.VectorOfUChar_doGet(this.swigCPtr, this, index);
      MethodCollector.o(29585);
      return value;
   }

   private void nativeInsert(int index, short element) {
      MethodCollector.i(29583);
      BasicJNI.VectorOfUChar_doAdd__SWIG_1(this.swigCPtr, this, index, element);
      MethodCollector.o(29583);
   }

   private short nativeSet(int index, short e) {
      MethodCollector.i(29586);
      short previous = BasicJNI.VectorOfUChar_doSet(this.swigCPtr, this, index, e);
      MethodCollector.o(29586);
      return previous;
   }

   private void nativeAppend(short element) {
      MethodCollector.i(29582);
      BasicJNI.VectorOfUChar_doAdd__SWIG_0(this.swigCPtr, this, element);
      MethodCollector.o(29582);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29587);
      BasicJNI.VectorOfUChar_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29587);
   }

   private int nativeSize() {
      MethodCollector.i(29581);
      int size = BasicJNI.VectorOfUChar_doSize(this.swigCPtr, this);
      MethodCollector.o(29581);
      return size;
   }

   /**
    * Adopts an existing native pointer; with cMemoryOwn false, delete only forgets the pointer and
    * leaves the vector alive.
    */
   protected VectorOfUChar(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   public Short getShort(int index) {
      MethodCollector.i(29571);
      // The primitive short is autoboxed, and each call may yield a distinct Short, so compare
      // results with equals rather than ==.
      Short value = this.nativeGet(index);
      MethodCollector.o(29571);
      return value;
   }

   public Short removeAt(int index) {
      MethodCollector.i(29575);
      // Bumping modCount before removal makes an open iterator throw
      // ConcurrentModificationException on its next step.
      ++this.modCount;
      Short removed = this.nativeRemove(index);
      MethodCollector.o(29575);
      return removed;
   }

   public Short setShort(int index, Short element) {
      MethodCollector.i(29572);
      // Unboxing throws NullPointerException for a null element before any native call; modCount
      // is untouched because the size does not change.
      Short previous = this.nativeSet(index, element);
      MethodCollector.o(29572);
      return previous;
   }

   @Override
   public void add(int index, Object element) {
      MethodCollector.i(29589);
      // Because of the cast, add(0, Integer.valueOf(7)) throws ClassCastException; callers must
      // pass a Short such as (short) 7.
      this.insertShort(index, (Short)element);
      MethodCollector.o(29589);
   }

   public boolean addShort(Short element) {
      MethodCollector.i(29573);
      ++this.modCount;
      // A null element fails on unboxing after modCount has already been incremented.
      this.nativeAppend(element);
      MethodCollector.o(29573);
      return true;
   }

   @Override
   public boolean add(Object element) {
      MethodCollector.i(29592);
      boolean added = this.addShort((Short)element);
      MethodCollector.o(29592);
      return added;
   }

   public void insertShort(int index, Short element) {
      MethodCollector.i(29574);
      ++this.modCount;
      this.nativeInsert(index, element);
      MethodCollector.o(29574);
   }

   @Override
   public void clear() {
      MethodCollector.i(29580);
      BasicJNI.VectorOfUChar_clear(this.swigCPtr, this);
      MethodCollector.o(29580);
   }

   /**
    * Synchronized so two threads cannot both free the vector; repeated calls do nothing once
    * swigCPtr is zero.
    */
   public synchronized void delete() {
      MethodCollector.i(29570);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            BasicJNI.delete_VectorOfUChar(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      MethodCollector.o(29570);
   }

   /**
    * Lets garbage collection release an owned native vector by running delete.
    */
   @Override
   protected void finalize() {
      MethodCollector.i(29569);
      this.delete();
      MethodCollector.o(29569);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(29591);
      Short value = this.getShort(index);
      MethodCollector.o(29591);
      return value;
   }

   /**
    * Asks the native vector directly instead of comparing size() with zero.
    */
   @Override
   public boolean isEmpty() {
      MethodCollector.i(29579);
      boolean empty = BasicJNI.VectorOfUChar_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29579);
      return empty;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(29588);
      Short removed = this.removeAt(index);
      MethodCollector.o(29588);
      return removed;
   }

   /**
    * AbstractList uses this when a subList is cleared; the range goes to the native vector in one
    * call.
    */
   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(29576);
      ++this.modCount;
      this.nativeRemoveRange(fromIndex, toIndex);
      MethodCollector.o(29576);
   }

   @Override
   public Object set(int index, Object element) {
      MethodCollector.i(29590);
      Short previous = this.setShort(index, (Short)element);
      MethodCollector.o(29590);
      return previous;
   }

   /**
    * Read from the native side on each call, so the count reflects changes made there.
    */
   @Override
   public int size() {
      MethodCollector.i(29577);
      int size = this.nativeSize();
      MethodCollector.o(29577);
      return size;
   }
}
