/*
 * Presents a native vector of KeyframeVideo elements as a java.util.List. It holds only a long
 * handle to the native storage and passes that handle, together with this wrapper, to
 * VectorOfKeyframeVideoModuleJNI for every element access, size query and change. The List
 * overrides get, remove, set and both add methods cast their Object arguments and delegate to
 * typed methods such as getAt and append, which call private *Native helpers. Element pointers
 * returned by native code are wrapped in new KeyframeVideo objects. delete frees the native vector
 * only when this wrapper owns it, and finalize calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfKeyframeVideo extends AbstractList implements RandomAccess {
  /**
   * Raw address of the native vector. 0 means no native object, which makes repeated delete calls
   * do nothing. It is transient, so Java serialization skips it.
   */
  private transient long swigCPtr;
  /**
   * When true, delete frees the native vector; when false, delete only drops the handle.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native vector; cMemoryOwn decides whether delete frees it.
   */
  protected VectorOfKeyframeVideo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfKeyframeVideo() {
    // The native vector is allocated before the constructor body runs, and the new wrapper owns
    // it.
    this(VectorOfKeyframeVideoModuleJNI.new_VectorOfKeyframeVideo__SWIG_0(), true);
    // Each method brackets its body with MethodCollector.i and MethodCollector.o, passing the same
    // id to both.
    MethodCollector.i(28570);
    MethodCollector.o(28570);
  }

  public KeyframeVideo getAt(int index) {
    MethodCollector.i(28563);
    KeyframeVideo result = getNative(index);
    MethodCollector.o(28563);
    return result;
  }

  public KeyframeVideo removeAt(int index) {
    MethodCollector.i(28567);
    // Removal changes the size, so modCount is bumped to let AbstractList iterators detect the
    // change. setAt leaves modCount alone because set keeps the size.
    modCount++;
    KeyframeVideo result = removeNative(index);
    MethodCollector.o(28567);
    return result;
  }

  public KeyframeVideo setAt(int index, KeyframeVideo e) {
    MethodCollector.i(28564);
    KeyframeVideo result = setNative(index, e);
    MethodCollector.o(28564);
    return result;
  }

  private KeyframeVideo removeNative(int index) {
    MethodCollector.i(28576);
    long cPtr = VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_doRemove(swigCPtr, this, index);
    // A native pointer of 0 becomes null; any other pointer is wrapped in a KeyframeVideo with the
    // ownership flag set to true.
    KeyframeVideo result = (cPtr == 0) ? null : new KeyframeVideo(cPtr, true);
    MethodCollector.o(28576);
    return result;
  }

  private KeyframeVideo getNative(int index) {
    MethodCollector.i(28577);
    long cPtr = VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_doGet(swigCPtr, this, index);
    KeyframeVideo result = (cPtr == 0) ? null : new KeyframeVideo(cPtr, true);
    MethodCollector.o(28577);
    return result;
  }

  private void insertNative(int index, KeyframeVideo e) {
    MethodCollector.i(28575);
    // Passes both the element's handle from KeyframeVideo.getCPtr and the element object itself.
    VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_doAdd__SWIG_1(swigCPtr, this, index, KeyframeVideo.getCPtr(e), e);
    MethodCollector.o(28575);
  }

  private KeyframeVideo setNative(int index, KeyframeVideo e) {
    MethodCollector.i(28578);
    long cPtr = VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_doSet(swigCPtr, this, index, KeyframeVideo.getCPtr(e), e);
    KeyframeVideo result = (cPtr == 0) ? null : new KeyframeVideo(cPtr, true);
    MethodCollector.o(28578);
    return result;
  }

  @Override
  public Object get(int index) {
    MethodCollector.i(28583);
    KeyframeVideo result = getAt(index);
    MethodCollector.o(28583);
    return result;
  }

  @Override
  public Object remove(int index) {
    MethodCollector.i(28580);
    KeyframeVideo result = removeAt(index);
    MethodCollector.o(28580);
    return result;
  }

  @Override
  public Object set(int index, Object e) {
    MethodCollector.i(28582);
    // The cast runs before setAt, so an argument that is not a KeyframeVideo throws
    // ClassCastException without reaching native code.
    KeyframeVideo result = setAt(index, (KeyframeVideo) e);
    MethodCollector.o(28582);
    return result;
  }

  @Override
  public void add(int index, Object e) {
    MethodCollector.i(28581);
    insertAt(index, (KeyframeVideo) e);
    MethodCollector.o(28581);
  }

  public void insertAt(int index, KeyframeVideo e) {
    MethodCollector.i(28566);
    modCount++;
    insertNative(index, e);
    MethodCollector.o(28566);
  }

  private void appendNative(KeyframeVideo e) {
    MethodCollector.i(28574);
    VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_doAdd__SWIG_0(swigCPtr, this, KeyframeVideo.getCPtr(e), e);
    MethodCollector.o(28574);
  }

  public boolean append(KeyframeVideo e) {
    MethodCollector.i(28565);
    modCount++;
    appendNative(e);
    MethodCollector.o(28565);
    // Always returns true, as Collection.add requires when the list changed; add(Object) passes
    // this value on.
    return true;
  }

  @Override
  public boolean add(Object e) {
    MethodCollector.i(28584);
    boolean result = append((KeyframeVideo) e);
    MethodCollector.o(28584);
    return result;
  }

  private void removeRangeNative(int fromIndex, int toIndex) {
    MethodCollector.i(28579);
    VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28579);
  }

  @Override
  public void clear() {
    MethodCollector.i(28572);
    // Empties the native vector in one native call instead of going through the inherited
    // removeRange-based clear.
    VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_clear(swigCPtr, this);
    MethodCollector.o(28572);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28568);
    modCount++;
    removeRangeNative(fromIndex, toIndex);
    MethodCollector.o(28568);
  }

  private int sizeNative() {
    MethodCollector.i(28573);
    int result = VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_doSize(swigCPtr, this);
    MethodCollector.o(28573);
    return result;
  }

  @Override
  public int size() {
    MethodCollector.i(28569);
    int result = sizeNative();
    MethodCollector.o(28569);
    return result;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28571);
    // Asks native code directly rather than comparing size() with 0.
    boolean result = VectorOfKeyframeVideoModuleJNI.VectorOfKeyframeVideo_isEmpty(swigCPtr, this);
    MethodCollector.o(28571);
    return result;
  }

  /**
   * Synchronized so that two threads, such as a caller and the finalizer, cannot both free the
   * pointer. For an owning wrapper, the first call clears swigCMemOwn, frees the vector and sets
   * swigCPtr to 0; a second call then sees 0 and does nothing. For a non-owning wrapper, the
   * handle is zeroed without freeing.
   */
  public synchronized void delete() {
    MethodCollector.i(28562);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfKeyframeVideoModuleJNI.delete_VectorOfKeyframeVideo(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28562);
  }

  @Override
  protected void finalize() {
    // Lets garbage collection free the native vector if delete was never called. After an explicit
    // delete, this call finds swigCPtr at 0 and does nothing.
    MethodCollector.i(28561);
    delete();
    MethodCollector.o(28561);
  }

}
