/*
 * Presents a native vector of StickerAnimation values as a java.util.List. Each overridden List
 * method forwards through a private helper to a static native function in
 * VectorOfStickerAnimationModuleJNI, passing the native address held in swigCPtr together with
 * this wrapper. Element addresses returned by native calls become StickerAnimation wrappers, and a
 * zero address becomes null. Inserts, appends and removals bump AbstractList's modCount so its
 * iterators can notice them, while set leaves modCount alone. delete releases the native vector,
 * either when called directly or from finalize, but only while swigCMemOwn is true, and it leaves
 * swigCPtr at zero.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfStickerAnimation extends AbstractList implements RandomAccess {
  /**
   * True when this wrapper must free the native vector; delete clears it before freeing so the
   * free happens at most once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector, handed as the first argument to every native call; it is zero
   * after delete.
   */
  private transient long swigCPtr;

  /**
   * Wraps an existing native vector; pass true only when this object should free that vector in
   * delete.
   */
  protected VectorOfStickerAnimation(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public VectorOfStickerAnimation() {
    // A Java constructor must start with this(...), so the native vector is created and owned
    // before the collector calls run.
    this(VectorOfStickerAnimationModuleJNI.new_VectorOfStickerAnimation__SWIG_0(), true);
    MethodCollector.i(29290);
    MethodCollector.o(29290);
  }

  @Override // java.util.List
  public void clear() {
    MethodCollector.i(29292);
    VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_clear(this.swigCPtr, this);
    MethodCollector.o(29292);
  }

  @Override // java.util.List, java.util.AbstractList
  public Object remove(int i) {
    MethodCollector.i(29300);
    // Delegates to removeAnimation so the modCount bump for a removal lives in one place.
    StickerAnimation removeAnimation = removeAnimation(i);
    MethodCollector.o(29300);
    return removeAnimation;
  }

  @Override // java.util.AbstractList
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29288);
    // AbstractList's subList(...).clear() reaches this method, and the count is raised before the
    // native call so an open iterator fails with ConcurrentModificationException on its next step.
    this.modCount++;
    removeRangeNative(fromIndex, toIndex);
    MethodCollector.o(29288);
  }

  @Override
  public Object set(int i, Object obj) {
    MethodCollector.i(29302);
    // Replacing an element is not a structural change under the List contract, so modCount is
    // untouched; a non-StickerAnimation argument throws ClassCastException here, before any native
    // call.
    StickerAnimation replaceAt = replaceAt(i, (StickerAnimation) obj);
    MethodCollector.o(29302);
    return replaceAt;
  }

  @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
  public int size() {
    MethodCollector.i(29289);
    int sizeNative = sizeNative();
    MethodCollector.o(29289);
    return sizeNative;
  }

  private StickerAnimation removeAt(int i) {
    MethodCollector.i(29296);
    long VectorOfStickerAnimation_doRemove = VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_doRemove(this.swigCPtr, this, i);
    // The native call returns the removed element's address; zero becomes null, and any other
    // value becomes a wrapper created with true as its ownership flag.
    StickerAnimation stickerAnimation = VectorOfStickerAnimation_doRemove == 0 ? null : new StickerAnimation(VectorOfStickerAnimation_doRemove, true);
    MethodCollector.o(29296);
    return stickerAnimation;
  }

  private StickerAnimation fetchAt(int i) {
    MethodCollector.i(29297);
    long VectorOfStickerAnimation_doGet = VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_doGet(this.swigCPtr, this, i);
    // Same rule as removeAt: a zero address gives null, and any other address gives a wrapper
    // created with true as its ownership flag.
    StickerAnimation stickerAnimation = VectorOfStickerAnimation_doGet == 0 ? null : new StickerAnimation(VectorOfStickerAnimation_doGet, true);
    MethodCollector.o(29297);
    return stickerAnimation;
  }

  private void insertNative(int i, StickerAnimation stickerAnimation) {
    MethodCollector.i(29295);
    // Hands the native insert both the element's address from StickerAnimation.getCPtr and the
    // wrapper object itself.
    VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_doAdd__SWIG_1(this.swigCPtr, this, i, StickerAnimation.getCPtr(stickerAnimation), stickerAnimation);
    MethodCollector.o(29295);
  }

  private void appendNative(StickerAnimation stickerAnimation) {
    MethodCollector.i(29294);
    VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_doAdd__SWIG_0(this.swigCPtr, this, StickerAnimation.getCPtr(stickerAnimation), stickerAnimation);
    MethodCollector.o(29294);
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(29299);
    VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(29299);
  }

  private StickerAnimation setNative(int i, StickerAnimation stickerAnimation) {
    MethodCollector.i(29298);
    long VectorOfStickerAnimation_doSet = VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_doSet(this.swigCPtr, this, i, StickerAnimation.getCPtr(stickerAnimation), stickerAnimation);
    // The address returned by the native set goes through the same zero-to-null rule as removeAt.
    StickerAnimation stickerAnimation2 = VectorOfStickerAnimation_doSet == 0 ? null : new StickerAnimation(VectorOfStickerAnimation_doSet, true);
    MethodCollector.o(29298);
    return stickerAnimation2;
  }

  private int sizeNative() {
    MethodCollector.i(29293);
    int VectorOfStickerAnimation_doSize = VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_doSize(this.swigCPtr, this);
    MethodCollector.o(29293);
    return VectorOfStickerAnimation_doSize;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(29291);
    // Asks the native side directly instead of comparing size() with zero.
    boolean VectorOfStickerAnimation_isEmpty = VectorOfStickerAnimationModuleJNI.VectorOfStickerAnimation_isEmpty(this.swigCPtr, this);
    MethodCollector.o(29291);
    return VectorOfStickerAnimation_isEmpty;
  }

  public StickerAnimation getAnimation(int i) {
    MethodCollector.i(29283);
    StickerAnimation fetchAt = fetchAt(i);
    MethodCollector.o(29283);
    return fetchAt;
  }

  public StickerAnimation removeAnimation(int i) {
    MethodCollector.i(29287);
    this.modCount++;
    StickerAnimation removeAt = removeAt(i);
    MethodCollector.o(29287);
    return removeAt;
  }

  public StickerAnimation replaceAt(int i, StickerAnimation stickerAnimation) {
    MethodCollector.i(29284);
    StickerAnimation animationNative = setNative(i, stickerAnimation);
    MethodCollector.o(29284);
    return animationNative;
  }

  @Override // java.util.AbstractList, java.util.List
  public void add(int i, Object obj) {
    MethodCollector.i(29301);
    insertAt(i, (StickerAnimation) obj);
    MethodCollector.o(29301);
  }

  public void insertAt(int i, StickerAnimation stickerAnimation) {
    MethodCollector.i(29286);
    this.modCount++;
    insertNative(i, stickerAnimation);
    MethodCollector.o(29286);
  }

  /**
   * Always returns true, which is what Collection.add reports when the list has changed.
   */
  public boolean appendAnimation(StickerAnimation stickerAnimation) {
    MethodCollector.i(29285);
    this.modCount++;
    appendNative(stickerAnimation);
    MethodCollector.o(29285);
    return true;
  }

  @Override // java.util.AbstractList, java.util.List
  public Object get(int i) {
    MethodCollector.i(29303);
    StickerAnimation animation = getAnimation(i);
    MethodCollector.o(29303);
    return animation;
  }

  @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
  public boolean add(Object obj) {
    MethodCollector.i(29304);
    boolean appendAnimation = appendAnimation((StickerAnimation) obj);
    MethodCollector.o(29304);
    return appendAnimation;
  }

  public synchronized void delete() {
    MethodCollector.i(29282);
    long cPtr = this.swigCPtr;
    // A zero pointer means delete has already run, so a second call, including the one from
    // finalize, does nothing.
    if (cPtr != 0) {
      if (this.swigCMemOwn) {
        // The flag is cleared before the native free, so an owned vector is freed only once.
        this.swigCMemOwn = false;
        VectorOfStickerAnimationModuleJNI.delete_VectorOfStickerAnimation(cPtr);
      }
      // The pointer is zeroed whether or not this wrapper owned the vector, so any later native
      // call receives zero.
      this.swigCPtr = 0;
    }
    MethodCollector.o(29282);
  }

  @Override // java.lang.Object
  protected void finalize() {
    MethodCollector.i(29281);
    // Runs delete when the garbage collector finalizes the wrapper, which frees an owned vector
    // that was never deleted explicitly.
    delete();
    MethodCollector.o(29281);
  }
}
