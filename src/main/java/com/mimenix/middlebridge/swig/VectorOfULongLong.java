/*
 * Exposes a native vector as a java.util.List whose elements cross the JNI boundary as BigInteger
 * values. The object holds only a native handle and an ownership flag. Each public List method
 * delegates to a private native helper that passes the handle and this object to BasicJNI, and
 * brackets the work with MethodCollector.i and MethodCollector.o calls keyed by a per-method
 * number. Calls that change the element count raise modCount so AbstractList's iterators fail
 * fast, while set leaves it alone. delete releases an owned native vector at most once, and
 * finalize calls delete when the object is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.math.BigInteger;
import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfULongLong extends AbstractList implements RandomAccess {
   /**
    * Native address of the vector; delete sets it to 0, after which no native free happens again.
    */
   private transient long swigCPtr;
   /**
    * When true, delete frees the native vector; false means another owner releases it.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Adopts an existing native vector; pass cMemoryOwn true only if this wrapper should free it in
    * delete.
    */
   protected VectorOfULongLong(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private BigInteger nativeRemove(int index) {
      MethodCollector.i(29656);
      BigInteger removed = BasicJNI.VectorOfULongLong_doRemove(this.swigCPtr, this, index);
      MethodCollector.o(29656);
      return removed;
   }

   private BigInteger nativeGet(int index) {
      MethodCollector.i(29657);
      BigInteger value = BasicJNI.VectorOfULongLong_doGet(this.swigCPtr, this, index);
      MethodCollector.o(29657);
      return value;
   }

   private void nativeAppend(BigInteger value) {
      MethodCollector.i(29654);
      BasicJNI.VectorOfULongLong_doAdd__SWIG_0(this.swigCPtr, this, value);
      MethodCollector.o(29654);
   }

   private void nativeInsert(int index, BigInteger value) {
      MethodCollector.i(29655);
      BasicJNI.VectorOfULongLong_doAdd__SWIG_1(this.swigCPtr, this, index, value);
      MethodCollector.o(29655);
   }

   private void nativeRemoveRange(int fromIndex, int toIndex) {
      MethodCollector.i(29659);
      BasicJNI.VectorOfULongLong_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(29659);
   }

   private BigInteger nativeSet(int index, BigInteger value) {
      MethodCollector.i(29658);
      BigInteger previous = BasicJNI.VectorOfULongLong_doSet(this.swigCPtr, this, index, value);
      MethodCollector.o(29658);
      return previous;
   }

   private int nativeSize() {
      MethodCollector.i(29653);
      int count = BasicJNI.VectorOfULongLong_doSize(this.swigCPtr, this);
      MethodCollector.o(29653);
      return count;
   }

   public VectorOfULongLong() {
      // Creates an empty native vector and takes ownership of it; the tracing calls follow this()
      // because a constructor call must come first.
      this(BasicJNI.new_VectorOfULongLong__SWIG_0(), true);
      MethodCollector.i(29650);
      MethodCollector.o(29650);
   }

   public BigInteger getAt(int i) {
      MethodCollector.i(29643);
      BigInteger value = this.nativeGet(i);
      MethodCollector.o(29643);
      return value;
   }

   public BigInteger removeAt(int i) {
      MethodCollector.i(29647);
      // Counted before the native call, so an iterator over this list detects the change on its
      // next step.
      ++this.modCount;
      BigInteger removed = this.nativeRemove(i);
      MethodCollector.o(29647);
      return removed;
   }

   public BigInteger setAt(int i, BigInteger nVal) {
      MethodCollector.i(29644);
      BigInteger previous = this.nativeSet(i, nVal);
      MethodCollector.o(29644);
      return previous;
   }

   public boolean appendValue(BigInteger nVal) {
      MethodCollector.i(29645);
      ++this.modCount;
      this.nativeAppend(nVal);
      MethodCollector.o(29645);
      // Always true, as the List add contract requires for an append.
      return true;
   }

   @Override
   public void add(int i, Object value) {
      MethodCollector.i(29661);
      // A non-BigInteger argument fails here with ClassCastException before any native call.
      this.insertAt(i, (BigInteger)value);
      MethodCollector.o(29661);
   }

   @Override
   public boolean add(Object value) {
      MethodCollector.i(29664);
      boolean added = this.appendValue((BigInteger)value);
      MethodCollector.o(29664);
      return added;
   }

   public void insertAt(int i, BigInteger nVal) {
      MethodCollector.i(29646);
      ++this.modCount;
      this.nativeInsert(i, nVal);
      MethodCollector.o(29646);
   }

   @Override
   public void clear() {
      MethodCollector.i(29652);
      // Empties the vector in one native call rather than through AbstractList's
      // element-by-element removeRange.
      BasicJNI.VectorOfULongLong_clear(this.swigCPtr, this);
      MethodCollector.o(29652);
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(29651);
      // Asks the native side directly instead of comparing size() with zero.
      boolean empty = BasicJNI.VectorOfULongLong_isEmpty(this.swigCPtr, this);
      MethodCollector.o(29651);
      return empty;
   }

   public void delete() {
      // Locking on this keeps an explicit delete and finalize from freeing the same vector twice.
      synchronized (this) {
         MethodCollector.i(29642);
         if (this.swigCPtr != 0L) {
            // only free the native vector when this wrapper owns it
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               BasicJNI.delete_VectorOfULongLong(this.swigCPtr);
            }
            // Cleared even for a non-owning wrapper, so the handle stops referring to memory that
            // another owner controls.
            this.swigCPtr = 0L;
         }
         MethodCollector.o(29642);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(29641);
      this.delete();
      MethodCollector.o(29641);
   }

   @Override
   public Object get(int i) {
      MethodCollector.i(29663);
      BigInteger value = this.getAt(i);
      MethodCollector.o(29663);
      return value;
   }

   @Override
   public Object remove(int i) {
      MethodCollector.i(29660);
      BigInteger removed = this.removeAt(i);
      MethodCollector.o(29660);
      return removed;
   }

   /**
    * Removes indices from i inclusive to i1 exclusive. AbstractList's subList clear reaches this
    * method with the sublist's offset added, so subList(2, 5).clear() calls removeRange(2, 5) and
    * drops three elements.
    */
   @Override
   protected void removeRange(int i, int i1) {
      MethodCollector.i(29648);
      ++this.modCount;
      this.nativeRemoveRange(i, i1);
      MethodCollector.o(29648);
   }

   @Override
   public Object set(int index, Object value) {
      MethodCollector.i(29662);
      BigInteger previous = this.setAt(index, (BigInteger)value);
      MethodCollector.o(29662);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(29649);
      // Each call crosses into native code, and AbstractList's iterator calls size on every
      // hasNext.
      int count = this.nativeSize();
      MethodCollector.o(29649);
      return count;
   }
}
