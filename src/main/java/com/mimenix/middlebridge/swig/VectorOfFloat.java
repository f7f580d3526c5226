/*
 * Presents a native vector of float as a java.util.List of Float. Each call is forwarded to a
 * static native method on BasicJNI along with the handle swigCPtr and this wrapper. The List
 * overrides call the typed helpers, which call private *Native methods. Values cross by value, so
 * there is no per-element ownership, only ownership of the whole vector in swigCMemOwn. Insertions
 * and removals bump modCount for iterator checks, and delete, also run from finalize, frees the
 * vector once when it is owned.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfFloat extends AbstractList implements RandomAccess {
   /**
    * Zero once delete has run.
    */
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native vector; cMemoryOwn decides whether delete frees it.
    */
   protected VectorOfFloat(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private void appendNative(float value) {
      MethodCollector.i(28334);
      BasicJNI.VectorOfFloat_doAdd__SWIG_0(this.swigCPtr, this, value);
      MethodCollector.o(28334);
   }

   private void removeRangeNative(int fromIndex, int toIndex) {
      MethodCollector.i(28339);
      BasicJNI.VectorOfFloat_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28339);
   }

   private int sizeNative() {
      MethodCollector.i(28333);
      int size = BasicJNI.VectorOfFloat_doSize(this.swigCPtr, this);
      MethodCollector.o(28333);
      return size;
   }

   private void insertNative(int index, float value) {
      MethodCollector.i(28335);
      BasicJNI.VectorOfFloat_doAdd__SWIG_1(this.swigCPtr, this, index, value);
      MethodCollector.o(28335);
   }

   private float replaceNative(int index, float value) {
      MethodCollector.i(28338);
      // Returns the value that was at index before the write.
      float previous = BasicJNI.VectorOfFloat_doSet(this.swigCPtr, this, index, value);
      MethodCollector.o(28338);
      return previous;
   }

   private float removeNative(int index) {
      MethodCollector.i(28336);
      float removed = BasicJNI.VectorOfFloat_doRemove(this.swigCPtr, this, index);
      MethodCollector.o(28336);
      return removed;
   }

   private float getNative(int index) {
      MethodCollector.i(28337);
      float value = BasicJNI.VectorOfFloat_doGet(this.swigCPtr, this, index);
      MethodCollector.o(28337);
      return value;
   }

   @Override
   public void add(int index, Object value) {
      MethodCollector.i(28341);
      // The Float cast throws ClassCastException for a non-Float; a null passes the cast but
      // throws NullPointerException when unboxed for insertNative.
      this.insertAt(index, (Float)value);
      MethodCollector.o(28341);
   }

   @Override
   public boolean add(Object value) {
      MethodCollector.i(28344);
      boolean added = this.append((Float)value);
      MethodCollector.o(28344);
      return added;
   }

   public Float setElement(int index, Float value) {
      MethodCollector.i(28324);
      // The value is unboxed on the way in, so null throws NullPointerException, and the float
      // that comes back is boxed for the Float result.
      Float previous = this.replaceNative(index, value);
      MethodCollector.o(28324);
      return previous;
   }

   public void insertAt(int index, Float value) {
      MethodCollector.i(28326);
      ++this.modCount;
      this.insertNative(index, value);
      MethodCollector.o(28326);
   }

   @Override
   public void clear() {
      MethodCollector.i(28332);
      BasicJNI.VectorOfFloat_clear(this.swigCPtr, this);
      MethodCollector.o(28332);
   }

   // Frees the native vector only when this wrapper owns it.
   public void delete() {
      // Synchronized so that delete and finalize cannot free the same native vector twice; zeroing
      // the handle makes any later delete a no-op.
      synchronized (this) {
         MethodCollector.i(28322);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               BasicJNI.delete_VectorOfFloat(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         MethodCollector.o(28322);
      }
   }

   public boolean append(Float value) {
      MethodCollector.i(28325);
      ++this.modCount;
      this.appendNative(value);
      MethodCollector.o(28325);
      // Always true, as List.add requires.
      return true;
   }

   @Override
   protected void finalize() {
      MethodCollector.i(28321);
      // Frees an owned vector that the program never deleted.
      this.delete();
      MethodCollector.o(28321);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(28343);
      Float value = this.getElement(index);
      MethodCollector.o(28343);
      return value;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(28331);
      boolean empty = BasicJNI.VectorOfFloat_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28331);
      return empty;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(28340);
      Float removed = this.removeElement(index);
      MethodCollector.o(28340);
      return removed;
   }

   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28328);
      // Reached from subList(...).clear(); the half-open range goes to native code in one call, so
      // (0, 2) removes two values.
      ++this.modCount;
      this.removeRangeNative(fromIndex, toIndex);
      MethodCollector.o(28328);
   }

   @Override
   public Object set(int index, Object value) {
      MethodCollector.i(28342);
      Float previous = this.setElement(index, (Float)value);
      MethodCollector.o(28342);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(28329);
      int size = this.sizeNative();
      MethodCollector.o(28329);
      return size;
   }

   public VectorOfFloat() {
      // Allocates an empty native vector owned by this wrapper.
      this(BasicJNI.new_VectorOfFloat__SWIG_0(), true);
      MethodCollector.i(28330);
      MethodCollector.o(28330);
   }

   public Float getElement(int index) {
      MethodCollector.i(28323);
      // The float from native code is boxed into a Float, so get never returns null.
      Float value = this.getNative(index);
      MethodCollector.o(28323);
      return value;
   }

   public Float removeElement(int index) {
      MethodCollector.i(28327);
      ++this.modCount;
      Float removed = this.removeNative(index);
      MethodCollector.o(28327);
      return removed;
   }
}
