/*
 * Exposes a native vector of EffectTemplateResource elements through the java.util.List interface.
 * Object-typed List methods cast and forward to getItem, setItem, addItem and removeItem. Those
 * use private do* helpers to call static native methods of VectorOfEffectTemplateResourceModuleJNI
 * with swigCPtr, this wrapper and, for elements, the address from EffectTemplateResource.getCPtr.
 * Each nonzero address that comes back becomes a new EffectTemplateResource wrapper, and a 0
 * address becomes null. Adds and removes bump the inherited modCount before calling native code.
 * delete ends this wrapper's use of the native vector by zeroing swigCPtr.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * As a RandomAccess list this invites loops over get(i), and each get crosses into native code and
 * may allocate a wrapper.
 */
public class VectorOfEffectTemplateResource extends AbstractList implements RandomAccess {
  /**
   * Holds the native vector address handed to every native call. delete sets it to 0.
   */
  private transient long swigCPtr;
  /**
   * Set by the constructor. When true, delete is responsible for the native free.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfEffectTemplateResource(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  /**
   * Returns the typed element from getItem. The result is null when the native side reports a 0
   * address.
   */
  @Override // java.util.AbstractList, java.util.List
  public Object get(int i) {
    MethodCollector.i(28295);
    EffectTemplateResource item = getItem(i);
    MethodCollector.o(28295);
    return item;
  }

  @Override // java.util.AbstractList, java.util.List
  public Object remove(int i) {
    MethodCollector.i(28292);
    EffectTemplateResource removed = removeItem(i);
    MethodCollector.o(28292);
    return removed;
  }

  /**
   * Casting first means a wrong element type fails in Java without reaching native code. setItem
   * does not change modCount.
   */
  @Override // java.util.AbstractList, java.util.List
  public Object set(int i, Object o) {
    MethodCollector.i(28294);
    EffectTemplateResource previous = setItem(i, (EffectTemplateResource) o);
    MethodCollector.o(28294);
    return previous;
  }

  /**
   * Insertion at i goes to addItem(int, ...), which records a structural change in modCount. i is
   * not checked in Java.
   */
  @Override // java.util.AbstractList, java.util.List
  public void add(int i, Object o) {
    MethodCollector.i(28293);
    addItem(i, (EffectTemplateResource) o);
    MethodCollector.o(28293);
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public boolean add(Object o) {
    MethodCollector.i(28296);
    boolean added = addItem((EffectTemplateResource) o);
    MethodCollector.o(28296);
    return added;
  }

  /**
   * The inherited subList(from, to).clear() lands here and removes [fromIndex, toIndex) in one
   * native call instead of element by element.
   */
  @Override // java.util.AbstractList
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28280);
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
    MethodCollector.o(28280);
  }

  /**
   * Lets garbage collection release an owned native vector if delete was never called explicitly.
   */
  @Override // java.lang.Object
  protected void finalize() {
    MethodCollector.i(28273);
    delete();
    MethodCollector.o(28273);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    MethodCollector.i(28274);
    // Because of the inner ownership test, an unowned vector is never freed here. It is only
    // detached by zeroing swigCPtr below.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        VectorOfEffectTemplateResourceModuleJNI.delete_VectorOfEffectTemplateResource(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(28274);
  }

  public EffectTemplateResource getItem(int i) {
    MethodCollector.i(28275);
    EffectTemplateResource item = doGet(i);
    MethodCollector.o(28275);
    return item;
  }

  public EffectTemplateResource setItem(int i, EffectTemplateResource effectTemplateResource) {
    MethodCollector.i(28276);
    EffectTemplateResource previous = doSet(i, effectTemplateResource);
    MethodCollector.o(28276);
    return previous;
  }

  /**
   * Returns true unconditionally once the native append returns.
   */
  public boolean addItem(EffectTemplateResource effectTemplateResource) {
    MethodCollector.i(28277);
    this.modCount++;
    doAdd(effectTemplateResource);
    MethodCollector.o(28277);
    return true;
  }

  public void addItem(int i, EffectTemplateResource effectTemplateResource) {
    MethodCollector.i(28278);
    this.modCount++;
    doAdd(i, effectTemplateResource);
    MethodCollector.o(28278);
  }

  public EffectTemplateResource removeItem(int i) {
    MethodCollector.i(28279);
    this.modCount++;
    EffectTemplateResource removed = doRemove(i);
    MethodCollector.o(28279);
    return removed;
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public int size() {
    MethodCollector.i(28281);
    int size = doSize();
    MethodCollector.o(28281);
    return size;
  }

  /**
   * Obtains a fresh native vector and owns it. The MethodCollector calls have to come after
   * this(...).
   */
  public VectorOfEffectTemplateResource() {
    this(VectorOfEffectTemplateResourceModuleJNI.new_VectorOfEffectTemplateResource__SWIG_0(), true);
    MethodCollector.i(28282);
    MethodCollector.o(28282);
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public boolean isEmpty() {
    MethodCollector.i(28283);
    boolean empty = VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_isEmpty(this.swigCPtr, this);
    MethodCollector.o(28283);
    return empty;
  }

  /**
   * Empties the vector in one native call rather than through removeRange.
   */
  @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
  public void clear() {
    MethodCollector.i(28284);
    VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_clear(this.swigCPtr, this);
    MethodCollector.o(28284);
  }

  /**
   * Passing the element wrapper along with its address keeps it from being collected while the
   * native side uses it.
   */
  private void doAdd(EffectTemplateResource effectTemplateResource) {
    MethodCollector.i(28286);
    VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_doAdd__SWIG_0(this.swigCPtr, this, EffectTemplateResource.getCPtr(effectTemplateResource), effectTemplateResource);
    MethodCollector.o(28286);
  }

  private void doAdd(int i, EffectTemplateResource effectTemplateResource) {
    MethodCollector.i(28287);
    VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_doAdd__SWIG_1(this.swigCPtr, this, i, EffectTemplateResource.getCPtr(effectTemplateResource), effectTemplateResource);
    MethodCollector.o(28287);
  }

  /**
   * Nonzero addresses become wrappers constructed with true, and 0 becomes null.
   */
  private EffectTemplateResource doRemove(int i) {
    MethodCollector.i(28288);
    long ptr = VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_doRemove(this.swigCPtr, this, i);
    EffectTemplateResource effectTemplateResource = ptr == 0 ? null : new EffectTemplateResource(ptr, true);
    MethodCollector.o(28288);
    return effectTemplateResource;
  }

  /**
   * Each call allocates a fresh wrapper, so an identity comparison of two get(i) results is false
   * even for the same element.
   */
  private EffectTemplateResource doGet(int i) {
    MethodCollector.i(28289);
    long ptr = VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_doGet(this.swigCPtr, this, i);
    EffectTemplateResource effectTemplateResource = ptr == 0 ? null : new EffectTemplateResource(ptr, true);
    MethodCollector.o(28289);
    return effectTemplateResource;
  }

  /**
   * Returns a wrapper for whatever address the native set reports, or null for 0.
   */
  private EffectTemplateResource doSet(int i, EffectTemplateResource effectTemplateResource) {
    MethodCollector.i(28290);
    long ptr = VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_doSet(this.swigCPtr, this, i, EffectTemplateResource.getCPtr(effectTemplateResource), effectTemplateResource);
    EffectTemplateResource result = ptr == 0 ? null : new EffectTemplateResource(ptr, true);
    MethodCollector.o(28290);
    return result;
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    MethodCollector.i(28291);
    VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28291);
  }

  /**
   * size() calls this every time, because no count is cached in Java.
   */
  private int doSize() {
    MethodCollector.i(28285);
    int size = VectorOfEffectTemplateResourceModuleJNI.VectorOfEffectTemplateResource_doSize(this.swigCPtr, this);
    MethodCollector.o(28285);
    return size;
  }
}
