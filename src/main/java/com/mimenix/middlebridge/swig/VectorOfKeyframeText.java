/*
 * Presents a native vector of KeyframeText objects as a java.util.List. Untyped List methods cast
 * and forward to typed public methods. Those call private helpers, which pass
 * VectorOfKeyframeTextModuleJNI the vector address, this wrapper and, for elements, the element's
 * native address and the element object. Each method is enclosed by a MethodCollector.i and
 * MethodCollector.o call sharing one id. Structural changes raise modCount so AbstractList
 * iterators detect them, and the native vector lasts until delete() runs, directly or via
 * finalize().
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess lets generic algorithms use index loops; get(i) is one native lookup by position.
 */
public class VectorOfKeyframeText extends AbstractList implements RandomAccess {
   /**
    * Set when this wrapper owns the native vector and must free it; delete() clears it before
    * freeing.
    */
   protected transient boolean swigCMemOwn;
   /**
    * Native vector address, reset to 0 by delete() so later deletes do nothing; transient keeps it
    * out of serialization.
    */
   private transient long swigCPtr;

   // Wraps an existing native vector; swigCMemOwn decides whether delete() frees it.
   protected VectorOfKeyframeText(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public VectorOfKeyframeText() {
      // Creates an empty native vector owned by this wrapper.
      this(VectorOfKeyframeTextModuleJNI.new_VectorOfKeyframeText__SWIG_0(), true);
      MethodCollector.i(28546);
      MethodCollector.o(28546);
   }

   private void insertNative(int index, KeyframeText text) {
      MethodCollector.i(28551);
      VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_doAdd__SWIG_1(this.swigCPtr, this, index, KeyframeText.getCPtr(text), text);
      MethodCollector.o(28551);
   }

   private void appendNative(KeyframeText text) {
      MethodCollector.i(28550);
      VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_doAdd__SWIG_0(this.swigCPtr, this, KeyframeText.getCPtr(text), text);
      MethodCollector.o(28550);
   }

   private void eraseRange(int fromIndex, int toIndex) {
      MethodCollector.i(28555);
      VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
      MethodCollector.o(28555);
   }

   private KeyframeText replaceText(int index, KeyframeText text) {
      MethodCollector.i(28554);
      long ptr = VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_doSet(this.swigCPtr, this, index, KeyframeText.getCPtr(text), text);
      // 0 yields null; any other address gets a new KeyframeText wrapper built with the same true
      // flag this class uses for memory it owns.
      KeyframeText previous = ptr == 0L ? null : new KeyframeText(ptr, true);
      MethodCollector.o(28554);
      return previous;
   }

   private int count() {
      MethodCollector.i(28549);
      int size = VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_doSize(this.swigCPtr, this);
      MethodCollector.o(28549);
      return size;
   }

   private KeyframeText detachText(int index) {
      MethodCollector.i(28552);
      long ptr = VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_doRemove(this.swigCPtr, this, index);
      KeyframeText text;
      // Follows replaceText's rule: 0 gives null, otherwise a newly built wrapper.
      if (ptr == 0L) {
         text = null;
      } else {
         text = new KeyframeText(ptr, true);
      }

      MethodCollector.o(28552);
      return text;
   }

   private KeyframeText fetchText(int index) {
      MethodCollector.i(28553);
      // A new wrapper is made on every call, so repeated gets at one index return distinct Java
      // objects.
      long ptr = VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_doGet(this.swigCPtr, this, index);
      KeyframeText text;
      if (ptr == 0L) {
         text = null;
      } else {
         text = new KeyframeText(ptr, true);
      }

      MethodCollector.o(28553);
      return text;
   }

   public KeyframeText setText(int index, KeyframeText text) {
      MethodCollector.i(28540);
      KeyframeText previous = this.replaceText(index, text);
      MethodCollector.o(28540);
      return previous;
   }

   /**
    * Synchronized so explicit and finalizer-driven calls cannot free the vector twice; once
    * swigCPtr is 0, further calls do nothing.
    */
   public synchronized void delete() {
      MethodCollector.i(28538);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            VectorOfKeyframeTextModuleJNI.delete_VectorOfKeyframeText(this.swigCPtr);
         }

         // A wrapper that never owned the vector just forgets the address.
         this.swigCPtr = 0L;
      }

      MethodCollector.o(28538);
   }

   @Override
   public void add(int index, Object element) {
      MethodCollector.i(28557);
      // Throws ClassCastException if the element is not a KeyframeText.
      this.insertText(index, (KeyframeText)element);
      MethodCollector.o(28557);
   }

   @Override
   public boolean add(Object element) {
      MethodCollector.i(28560);
      boolean added = this.appendText((KeyframeText)element);
      MethodCollector.o(28560);
      return added;
   }

   @Override
   public void clear() {
      MethodCollector.i(28548);
      // One native call replaces AbstractList's clear, which would go through removeRange.
      VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_clear(this.swigCPtr, this);
      MethodCollector.o(28548);
   }

   @Override
   public Object get(int index) {
      MethodCollector.i(28559);
      KeyframeText text = this.getTextAt(index);
      MethodCollector.o(28559);
      return text;
   }

   @Override
   public boolean isEmpty() {
      MethodCollector.i(28547);
      // Queried natively rather than computed from size().
      boolean empty = VectorOfKeyframeTextModuleJNI.VectorOfKeyframeText_isEmpty(this.swigCPtr, this);
      MethodCollector.o(28547);
      return empty;
   }

   @Override
   public Object remove(int index) {
      MethodCollector.i(28556);
      KeyframeText text = this.removeAt(index);
      MethodCollector.o(28556);
      return text;
   }

   @Override
   protected void removeRange(int fromIndex, int toIndex) {
      MethodCollector.i(28544);
      // Reached from subList(...).clear() through AbstractList; bumping modCount makes live
      // iterators fail fast.
      this.modCount++;
      this.eraseRange(fromIndex, toIndex);
      MethodCollector.o(28544);
   }

   @Override
   public Object set(int index, Object element) {
      MethodCollector.i(28558);
      KeyframeText previous = this.setText(index, (KeyframeText)element);
      MethodCollector.o(28558);
      return previous;
   }

   @Override
   public int size() {
      MethodCollector.i(28545);
      int size = this.count();
      MethodCollector.o(28545);
      return size;
   }

   @Override
   protected void finalize() {
      MethodCollector.i(28537);
      this.delete();
      MethodCollector.o(28537);
   }

   public KeyframeText getTextAt(int index) {
      MethodCollector.i(28539);
      KeyframeText text = this.fetchText(index);
      MethodCollector.o(28539);
      return text;
   }

   public void insertText(int index, KeyframeText text) {
      MethodCollector.i(28542);
      // Insert, append, remove and removeRange count as structural changes and raise modCount; set
      // leaves it unchanged.
      this.modCount++;
      this.insertNative(index, text);
      MethodCollector.o(28542);
   }

   public boolean appendText(KeyframeText text) {
      MethodCollector.i(28541);
      this.modCount++;
      this.appendNative(text);
      MethodCollector.o(28541);
      // Always true, meeting Collection.add's contract for an accepted element.
      return true;
   }

   public KeyframeText removeAt(int index) {
      MethodCollector.i(28543);
      this.modCount++;
      KeyframeText text = this.detachText(index);
      MethodCollector.o(28543);
      return text;
   }
}
