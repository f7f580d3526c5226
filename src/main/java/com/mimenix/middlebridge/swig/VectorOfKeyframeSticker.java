/*
 * Presents a native vector of KeyframeSticker objects as a java.util.List. The public List methods
 * cast their Object arguments and hand off to typed public methods. Those call private helpers,
 * which pass VectorOfKeyframeStickerModuleJNI the vector's native address, this wrapper and, for
 * elements, both the element's native address and the element object. Each method wraps its body
 * in a MethodCollector.i and MethodCollector.o pair with one id per method. The native vector
 * stays valid until delete() runs, either directly or from finalize(); after that swigCPtr is 0
 * and every later call passes 0 to native code.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic list algorithms to loop by index, and each get here is a single
 * native lookup by position.
 */
public class VectorOfKeyframeSticker extends AbstractList implements RandomAccess {
   /**
    * True when this wrapper must free the native vector in delete(); delete() clears it before the
    * native free.
    */
   protected transient boolean swigCMemOwn;
   /**
    * Address of the native vector, set to 0 by delete(); transient keeps it out of Java
    * serialization.
    */
   private transient long swigCPtr;

   // Wraps an existing native vector; swigCMemOwn decides whether delete() frees it.
   protected VectorOfKeyframeSticker(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public VectorOfKeyframeSticker() {
      // Allocates an empty native vector and marks it owned, so delete() or finalize() will free
      // it.
      this(VectorOfKeyframeStickerModuleJNI.new_VectorOfKeyframeSticker__SWIG_0(), true);
      MethodCollector.i(28522);
      MethodCollector.o(28522);
   }

   private void insertNative(int index, KeyframeSticker sticker) {
      MethodCollector.i(28527);
      VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_doAdd__SWIG_1(this.swigCPtr, this, index, KeyframeSticker.getCPtr(sticker), sticker);
      MethodCollector.o(28527);
   }

   private void appendNative(KeyframeSticker sticker) {
      MethodCollector.i(28526);
      VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_doAdd__SWIG_0(this.swigCPtr, this, KeyframeSticker.getCPtr(sticker), sticker);
      MethodCollector.o(28526);
   }

   private void eraseRange(int fromIndex, int toIndex) {
      MethodCollector.i(28531);
      VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28531);
   }

   private KeyframeSticker replaceSticker(int index, KeyframeSticker sticker) {
      MethodCollector.i(28530);
      long ptr = VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_doSet(this.swigCPtr, this, index, KeyframeSticker.getCPtr(sticker), sticker);
      // A 0 result becomes null; otherwise a new KeyframeSticker is built around the returned
      // address with the same true flag this class uses for memory it owns.
      KeyframeSticker previous = ptr == 0L ? null : new KeyframeSticker(ptr, true);
      MethodCollector.o(28530);
      return previous;
   }

   private int count() {
      MethodCollector.i(28525);
      int size = VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_doSize(this.swigCPtr, this);
      MethodCollector.o(28525);
      return size;
   }

   private KeyframeSticker detachSticker(int index) {
      MethodCollector.i(28528);
      long ptr = VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_doRemove(this.swigCPtr, this, index);
      KeyframeSticker sticker;
      // Same rule as replaceSticker: 0 gives null, anything else gets a newly built wrapper rather
      // than one the caller handed in earlier.
      if (ptr == 0L) {
         sticker = null;
      } else {
         sticker = new KeyframeSticker(ptr, true);
      }

      MethodCollector.o(28528);
      return sticker;
   }

   private KeyframeSticker fetchSticker(int index) {
      MethodCollector.i(28529);
      // Each call builds a new wrapper, so two get(3) calls return distinct Java objects, and
      // identity comparison between them fails.
      long ptr = VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_doGet(this.swigCPtr, this, index);
      KeyframeSticker sticker;
      if (ptr == 0L) {
         sticker = null;
      } else {
         sticker = new KeyframeSticker(ptr, true);
      }

      MethodCollector.o(28529);
      return sticker;
   }

   public KeyframeSticker setSticker(int index, KeyframeSticker sticker) {
      MethodCollector.i(28516);
      KeyframeSticker previous = this.replaceSticker(index, sticker);
      MethodCollector.o(28516);
      return previous;
   }

   /**
    * Synchronized so an explicit delete() and the one from finalize() cannot both free the vector;
    * a second call does nothing because swigCPtr is already 0.
    */
   public synchronized void delete() {
      MethodCollector.i(28514);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            VectorOfKeyframeStickerModuleJNI.delete_VectorOfKeyframeSticker(this.swigCPtr);
         }

         // A non-owning wrapper also drops the address but leaves the native vector alone.
         this.swigCPtr = 0L;
      }

      MethodCollector.o(28514);
   }

   @Override
   public void add(int index, Object element) {
      MethodCollector.i(28533);
      // The cast throws ClassCastException for any element that is not a KeyframeSticker.
      this.insertSticker(index, (KeyframeSticker)element);
      MethodCollector.o(28533);
   }

   @Override
   public boolean add(Object element) {
      MethodCollector.i(28536);
      boolean added = this.appendSticker((KeyframeSticker)element);
      MethodCollector.o(28536);
      return added;
   }

   @Override
   public void clear() {
      MethodCollector.i(28524);
      // Empties the vector with one native call instead of AbstractList's clear, which goes
      // through removeRange.
      VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_clear(this.swigCPtr, this);
      MethodCollector.o(28524);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(28535);
      KeyframeSticker sticker = this.getStickerAt(index);
      MethodCollector.o(28535);
      return sticker;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(28523);
      // Asks native code directly rather than deriving the answer from size().
      boolean empty = VectorOfKeyframeStickerModuleJNI.VectorOfKeyframeSticker_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28523);
      return empty;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(28532);
      KeyframeSticker sticker = this.removeAt(index);
      MethodCollector.o(28532);
      return sticker;
   }

   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28520);
      // AbstractList routes subList(...).clear() here; the modCount bump makes open iterators fail
      // on their next step.
      this.modCount++;
      this.eraseRange(fromIndex, toIndex);
      MethodCollector.o(28520);
   }

   @Override
   public Object set(int index, Object element) {
      MethodCollector.i(28534);
      KeyframeSticker previous = this.setSticker(index, (KeyframeSticker)element);
      MethodCollector.o(28534);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(28521);
      int size = this.count();
      MethodCollector.o(28521);
      return size;
   }

   @Override
   protected void finalize() {
      MethodCollector.i(28513);
      // Frees owned native memory if the wrapper is collected without an explicit delete(); when
      // that happens is up to the garbage collector.
      this.delete();
      MethodCollector.o(28513);
   }

   public KeyframeSticker getStickerAt(int index) {
      MethodCollector.i(28515);
      KeyframeSticker sticker = this.fetchSticker(index);
      MethodCollector.o(28515);
      return sticker;
   }

   public void insertSticker(int index, KeyframeSticker sticker) {
      MethodCollector.i(28518);
      // Insert, append, remove and removeRange bump modCount as structural changes; set does not,
      // as the AbstractList contract expects.
      this.modCount++;
      this.insertNative(index, sticker);
      MethodCollector.o(28518);
   }

   public boolean appendSticker(KeyframeSticker sticker) {
      MethodCollector.i(28517);
      this.modCount++;
      this.appendNative(sticker);
      MethodCollector.o(28517);
      // Always true, as Collection.add requires when the list has accepted the element.
      return true;
   }

   public KeyframeSticker removeAt(int index) {
      MethodCollector.i(28519);
      this.modCount++;
      KeyframeSticker sticker = this.detachSticker(index);
      MethodCollector.o(28519);
      return sticker;
   }
}
