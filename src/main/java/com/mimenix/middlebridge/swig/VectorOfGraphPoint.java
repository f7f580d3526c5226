/*
 * Presents a native vector of GraphPoint objects as a java.util.List, forwarding each operation
 * through VectorOfGraphPointModuleJNI with the raw handle swigCPtr and this wrapper. List
 * overrides call public helpers, which call private *Native methods. Results that come back as
 * element handles are turned into GraphPoint wrappers, with a zero handle mapped to null.
 * Insertions, appends and removals bump modCount so AbstractList iterators can spot them. The
 * native vector is freed by delete, called explicitly or from finalize, only when swigCMemOwn is
 * true.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfGraphPoint extends AbstractList implements RandomAccess {
   /**
    * Raw address of the native vector; zero after delete.
    */
   private transient long swigCPtr;
   /**
    * Whether delete frees the native vector; true for vectors made by the public constructor.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native vector without allocating.
    */
   protected VectorOfGraphPoint(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   private void insertNative(int index, GraphPoint point) {
      MethodCollector.i(28359);
      // Both the point's handle and the point itself are passed, which keeps the point reachable
      // so it cannot be finalized during the call.
      VectorOfGraphPointModuleJNI.VectorOfGraphPoint_doAdd__SWIG_1(this.swigCPtr, this, index, GraphPoint.getCPtr(point), point);
      MethodCollector.o(28359);
   }

   private void appendNative(GraphPoint point) {
      MethodCollector.i(28358);
      VectorOfGraphPointModuleJNI.VectorOfGraphPoint_doAdd__SWIG_0(this.swigCPtr, this, GraphPoint.getCPtr(point), point);
      MethodCollector.o(28358);
   }

   private void removeRangeNative(int fromIndex, int toIndex) {
      MethodCollector.i(28363);
      VectorOfGraphPointModuleJNI.VectorOfGraphPoint_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28363);
   }

   private GraphPoint replaceNative(int index, GraphPoint point) {
      MethodCollector.i(28362);
      // Handle of the point that was at index before the write.
      long previousPtr = VectorOfGraphPointModuleJNI.VectorOfGraphPoint_doSet(this.swigCPtr, this, index, GraphPoint.getCPtr(point), point);
      GraphPoint previous;
      // A zero handle yields null rather than a wrapper around address zero; any other handle gets
      // an owning wrapper, so the replaced point is freed along with it.
      if (previousPtr == 0L) {
         previous = null;
      } else {
         previous = new GraphPoint(previousPtr, true);
      }

      MethodCollector.o(28362);
      return previous;
   }

   private int sizeNative() {
      MethodCollector.i(28357);
      int size = VectorOfGraphPointModuleJNI.VectorOfGraphPoint_doSize(this.swigCPtr, this);
      MethodCollector.o(28357);
      return size;
   }

   private GraphPoint removeNative(int index) {
      MethodCollector.i(28360);
      long removedPtr = VectorOfGraphPointModuleJNI.VectorOfGraphPoint_doRemove(this.swigCPtr, this, index);
      GraphPoint removed;
      // Same zero-to-null mapping as replaceNative; a removed point is handed to the caller as an
      // owning wrapper.
      if (removedPtr == 0L) {
         removed = null;
      } else {
         removed = new GraphPoint(removedPtr, true);
      }

      MethodCollector.o(28360);
      return removed;
   }

   private GraphPoint getNative(int index) {
      MethodCollector.i(28361);
      long pointPtr = VectorOfGraphPointModuleJNI.VectorOfGraphPoint_doGet(this.swigCPtr, this, index);
      GraphPoint point;
      // Non-zero handles are wrapped with ownership true, as for replaced and removed points, so
      // the returned GraphPoint is responsible for freeing what its handle points to.
      if (pointPtr == 0L) {
         point = null;
      } else {
         point = new GraphPoint(pointPtr, true);
      }

      MethodCollector.o(28361);
      return point;
   }

   public GraphPoint setElement(int index, GraphPoint point) {
      MethodCollector.i(28348);
      // Not a structural change, so modCount is left alone.
      GraphPoint previous = this.replaceNative(index, point);
      MethodCollector.o(28348);
      return previous;
   }

   @Override
   public void add(int index, Object point) {
      MethodCollector.i(28365);
      // The cast throws ClassCastException for anything that is not a GraphPoint.
      this.insertAt(index, (GraphPoint)point);
      MethodCollector.o(28365);
   }

   @Override
   public boolean add(Object point) {
      MethodCollector.i(28368);
      boolean added = this.append((GraphPoint)point);
      MethodCollector.o(28368);
      return added;
   }

   public void insertAt(int index, GraphPoint point) {
      MethodCollector.i(28350);
      // Bumped first, so an iterator open on this list fails on its next step.
      ++this.modCount;
      this.insertNative(index, point);
      MethodCollector.o(28350);
   }

   public boolean append(GraphPoint point) {
      MethodCollector.i(28349);
      ++this.modCount;
      this.appendNative(point);
      MethodCollector.o(28349);
      // Always true, as List.add requires.
      return true;
   }

   @Override
   public void clear() {
      MethodCollector.i(28356);
      VectorOfGraphPointModuleJNI.VectorOfGraphPoint_clear(this.swigCPtr, this);
      MethodCollector.o(28356);
   }

   // Frees the native vector only when this wrapper owns it.
   public void delete() {
      // Synchronized, and combined with the zero check, so that delete and finalize together free
      // the native vector at most once.
      synchronized (this) {
         MethodCollector.i(28346);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               VectorOfGraphPointModuleJNI.delete_VectorOfGraphPoint(this.swigCPtr);
            }
            // Zeroed even for an unowned vector, which ends this wrapper's use of it.
            this.swigCPtr = 0L;
         }
         MethodCollector.o(28346);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(28345);
      // Frees an owned vector that was never deleted explicitly.
      this.delete();
      MethodCollector.o(28345);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(28367);
      GraphPoint point = this.getElement(index);
      MethodCollector.o(28367);
      return point;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(28355);
      boolean empty = VectorOfGraphPointModuleJNI.VectorOfGraphPoint_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28355);
      return empty;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(28364);
      GraphPoint removed = this.removeElement(index);
      MethodCollector.o(28364);
      return removed;
   }

   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28352);
      // Receives the half-open range from subList(...).clear(); for example (2, 5) removes three
      // points in one native call.
      ++this.modCount;
      this.removeRangeNative(fromIndex, toIndex);
      MethodCollector.o(28352);
   }

   @Override
   public Object set(int index, Object point) {
      MethodCollector.i(28366);
      GraphPoint previous = this.setElement(index, (GraphPoint)point);
      MethodCollector.o(28366);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(28353);
      int size = this.sizeNative();
      MethodCollector.o(28353);
      return size;
   }

   public VectorOfGraphPoint() {
      // Allocates an empty native vector owned by this wrapper.
      this(VectorOfGraphPointModuleJNI.new_VectorOfGraphPoint__SWIG_0(), true);
      MethodCollector.i(28354);
      MethodCollector.o(28354);
   }

   public GraphPoint getElement(int index) {
      MethodCollector.i(28347);
      GraphPoint point = this.getNative(index);
      MethodCollector.o(28347);
      return point;
   }

   public GraphPoint removeElement(int index) {
      MethodCollector.i(28351);
      ++this.modCount;
      GraphPoint removed = this.removeNative(index);
      MethodCollector.o(28351);
      return removed;
   }
}
