/*
 * Exposes a native vector of strings as a raw java.util.List whose elements are Strings. Each
 * operation goes to a static native function in BasicJNI, with the address kept in swigCPtr.
 * Unlike the object vectors, elements cross the boundary as Java String values, so reads, removals
 * and replacements return Strings directly, with no address wrapping and no zero check. Inserts,
 * appends and removals bump modCount for AbstractList's iterators, but set does not. delete,
 * called directly or from finalize, frees the native vector only while swigCMemOwn is true.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfString extends AbstractList implements RandomAccess {
  /**
   * True when delete should free the native vector; it is cleared just before that free happens.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native vector address, passed first to every BasicJNI call; it is zero once delete has run.
   */
  private transient long swigCPtr;

  protected VectorOfString(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public VectorOfString() {
    // this(...) has to come first, so the native vector exists and is owned before the collector
    // calls.
    this(BasicJNI.new_VectorOfString__SWIG_0(), true);
    MethodCollector.i(29314);
    MethodCollector.o(29314);
  }

  @Override // java.util.List
  public void clear() {
    MethodCollector.i(29316);
    BasicJNI.VectorOfString_clear(this.swigCPtr, this);
    MethodCollector.o(29316);
  }

  @Override // java.util.List, java.util.AbstractList
  public Object remove(int i) {
    MethodCollector.i(29324);
    String removeElement = removeElement(i);
    MethodCollector.o(29324);
    return removeElement;
  }

  @Override // java.util.AbstractList
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29312);
    this.modCount++;
    removeRangeNative(fromIndex, toIndex);
    MethodCollector.o(29312);
  }

  @Override
  public Object set(int i, Object obj) {
    MethodCollector.i(29326);
    // A non-String argument throws ClassCastException here, before anything reaches native code.
    String replaceAt = replaceAt(i, (String) obj);
    MethodCollector.o(29326);
    return replaceAt;
  }

  @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
  public int size() {
    MethodCollector.i(29313);
    int sizeNative = sizeNative();
    MethodCollector.o(29313);
    return sizeNative;
  }

  private String removeAt(int i) {
    MethodCollector.i(29320);
    // The native call returns the String itself, so no wrapper is built, unlike removeAt in the
    // object vectors.
    String VectorOfString_doRemove = BasicJNI.VectorOfString_doRemove(this.swigCPtr, this, i);
    MethodCollector.o(29320);
    return VectorOfString_doRemove;
  }

  private String fetchAt(int i) {
    MethodCollector.i(29321);
    String VectorOfString_doGet = BasicJNI.VectorOfString_doGet(this.swigCPtr, this, i);
    MethodCollector.o(29321);
    return VectorOfString_doGet;
  }

  private void appendNative(String str) {
    MethodCollector.i(29318);
    BasicJNI.VectorOfString_doAdd__SWIG_0(this.swigCPtr, this, str);
    MethodCollector.o(29318);
  }

  private void insertNative(int i, String str) {
    MethodCollector.i(29319);
    BasicJNI.VectorOfString_doAdd__SWIG_1(this.swigCPtr, this, i, str);
    MethodCollector.o(29319);
  }

  private String setNative(int i, String str) {
    MethodCollector.i(29322);
    // Returns whatever String the native set hands back, without any mapping.
    String VectorOfString_doSet = BasicJNI.VectorOfString_doSet(this.swigCPtr, this, i, str);
    MethodCollector.o(29322);
    return VectorOfString_doSet;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(29323);
    BasicJNI.VectorOfString_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(29323);
  }

  private int sizeNative() {
    MethodCollector.i(29317);
    int VectorOfString_doSize = BasicJNI.VectorOfString_doSize(this.swigCPtr, this);
    MethodCollector.o(29317);
    return VectorOfString_doSize;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(29315);
    boolean VectorOfString_isEmpty = BasicJNI.VectorOfString_isEmpty(this.swigCPtr, this);
    MethodCollector.o(29315);
    return VectorOfString_isEmpty;
  }

  public String removeElement(int i) {
    MethodCollector.i(29311);
    this.modCount++;
    String removeAt = removeAt(i);
    MethodCollector.o(29311);
    return removeAt;
  }

  public String replaceAt(int i, String str) {
    MethodCollector.i(29308);
    String elementNative = setNative(i, str);
    MethodCollector.o(29308);
    return elementNative;
  }

  /**
   * Typed insert; the structural change is counted before the native insert runs.
   */
  public void add(int i, String str) {
    MethodCollector.i(29310);
    this.modCount++;
    insertNative(i, str);
    MethodCollector.o(29310);
  }

  @Override // java.util.List, java.util.AbstractList
  public void add(int i, Object obj) {
    MethodCollector.i(29325);
    // The String cast makes the compiler pick add(int, String); without it, this call would
    // resolve to add(int, Object) again and recurse until the stack overflows.
    add(i, (String) obj);
    MethodCollector.o(29325);
  }

  @Override // java.util.AbstractList, java.util.List
  public Object get(int i) {
    MethodCollector.i(29327);
    String str = getElement(i);
    MethodCollector.o(29327);
    return str;
  }

  public String getElement(int i) {
    MethodCollector.i(29307);
    String elementAt = fetchAt(i);
    MethodCollector.o(29307);
    return elementAt;
  }

  @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
  public boolean add(Object obj) {
    MethodCollector.i(29328);
    // Appends at the end; appendString returns true on every call.
    boolean appendString = appendString((String) obj);
    MethodCollector.o(29328);
    return appendString;
  }

  public synchronized void delete() {
    MethodCollector.i(29306);
    long cPtr = this.swigCPtr;
    // Skipped when swigCPtr is already zero, so a repeated delete, or the one from finalize, does
    // nothing.
    if (cPtr != 0) {
      if (this.swigCMemOwn) {
        // Cleared before the native free so the vector is freed at most once.
        this.swigCMemOwn = false;
        BasicJNI.delete_VectorOfString(cPtr);
      }
      // Zeroed even for a vector this wrapper does not own, so later native calls receive zero.
      this.swigCPtr = 0;
    }
    MethodCollector.o(29306);
  }

  @Override // java.lang.Object
  protected void finalize() {
    MethodCollector.i(29305);
    delete();
    MethodCollector.o(29305);
  }

  public boolean appendString(String str) {
    MethodCollector.i(29309);
    // Counted as a structural change, just like inserts and removals.
    this.modCount++;
    appendNative(str);
    MethodCollector.o(29309);
    return true;
  }
}
