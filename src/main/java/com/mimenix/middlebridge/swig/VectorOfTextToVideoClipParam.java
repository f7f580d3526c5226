/*
 * Presents a native vector of TextToVideoClipParam through the java.util List interface, with the
 * elements themselves held in native memory. The Object-typed List methods cast to
 * TextToVideoClipParam and delegate to typed methods. Those raise modCount on size changes and
 * then call private do-methods, which pass the stored address to
 * VectorOfTextToVideoClipParamModuleJNI. A wrapper that owns its vector releases it in delete, and
 * finalize calls delete when the wrapper is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTextToVideoClipParam extends AbstractList implements RandomAccess {
  /**
   * Native vector address, set to 0 by delete.
   */
  private transient long swigCPtr;
  /**
   * Decides whether delete frees the native vector. It is true for vectors made by the public
   * constructor.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfTextToVideoClipParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public TextToVideoClipParam getParam(int index) {
    MethodCollector.i(29451);
    TextToVideoClipParam itemI = getItem(index);
    MethodCollector.o(29451);
    return itemI;
  }

  public TextToVideoClipParam setItem(int index, TextToVideoClipParam val) {
    MethodCollector.i(29452);
    TextToVideoClipParam itemI = doSet(index,val);
    MethodCollector.o(29452);
    return itemI;
  }

  public boolean add(TextToVideoClipParam val) {
    MethodCollector.i(29453);
    // Raising modCount first makes iterators from AbstractList detect this growth and throw
    // ConcurrentModificationException.
    modCount++;
    // The result is always true, because doAdd returns true whatever the native call does.
    boolean added = doAdd(val);
    MethodCollector.o(29453);
    return added;
  }

  public void add(int index,TextToVideoClipParam val) {
    MethodCollector.i(29454);
    modCount++;
    doAdd(index,val);
    MethodCollector.o(29454);
  }

  public TextToVideoClipParam removeParam(int index) {
    MethodCollector.i(29455);
    modCount++;
    TextToVideoClipParam itemI = doRemove(index);
    MethodCollector.o(29455);
    return itemI;
  }

  /**
   * AbstractList itself calls this, for example to clear a subList view. The range goes to native
   * code unchecked.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29456);
    modCount++;
    doRemoveRange(fromIndex, toIndex);
    MethodCollector.o(29456);
  }

  public int size() {
    MethodCollector.i(29457);
    int size = doSize();
    MethodCollector.o(29457);
    return size;
  }

  public VectorOfTextToVideoClipParam() {
    // The native vector is made inside this(...), which Java requires to come first, so the
    // MethodCollector pair runs only after allocation. The wrapper owns the result.
    this(VectorOfTextToVideoClipParamModuleJNI.new_VectorOfTextToVideoClipParam__SWIG_0(), true);
    MethodCollector.i(29458);
    MethodCollector.o(29458);
  }
  public boolean isEmpty() {
    MethodCollector.i(29459);
    // The wrapper goes along with its address, so it stays reachable, and its finalizer cannot
    // run, while the native call is in progress.
    boolean empty = VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_isEmpty(this.swigCPtr, this);
    MethodCollector.o(29459);
    return empty;
  }
  public void clear() {
    MethodCollector.i(29460);
    VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_clear(this.swigCPtr, this);
    MethodCollector.o(29460);
  }
  private int doSize() {
    MethodCollector.i(29461);
    int size = VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_doSize(this.swigCPtr, this);
    MethodCollector.o(29461);
    return size;
  }
  private boolean doAdd(TextToVideoClipParam arg0) {
    MethodCollector.i(29462);
    VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_doAdd__SWIG_0(this.swigCPtr, this, TextToVideoClipParam.getCPtr(arg0), arg0);
    MethodCollector.o(29462);
    return true;
  }
  private void doAdd(int arg0, TextToVideoClipParam arg1) {
    MethodCollector.i(29463);
    VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_doAdd__SWIG_1(this.swigCPtr, this, arg0, TextToVideoClipParam.getCPtr(arg1), arg1);
    MethodCollector.o(29463);
  }
  private TextToVideoClipParam doRemove(int arg0) {
    MethodCollector.i(29464);
    // The wrapper for the removed element owns it, so that wrapper's own delete frees it.
    TextToVideoClipParam rv = new TextToVideoClipParam(VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_doRemove(this.swigCPtr, this, arg0), true);
    MethodCollector.o(29464);
    return rv;
  }
  private TextToVideoClipParam getItem(int arg0) {
    MethodCollector.i(29465);
    // Built without ownership, the returned wrapper refers to the element still stored in the
    // vector and will not free it.
    TextToVideoClipParam rv = new TextToVideoClipParam(VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_doGet(this.swigCPtr, this, arg0), false);
    MethodCollector.o(29465);
    return rv;
  }
  private TextToVideoClipParam doSet(int arg0, TextToVideoClipParam arg1) {
    MethodCollector.i(29466);
    // The returned address is wrapped with ownership, the same as in doRemove.
    TextToVideoClipParam rv = new TextToVideoClipParam(VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_doSet(this.swigCPtr, this, arg0, TextToVideoClipParam.getCPtr(arg1), arg1), true);
    MethodCollector.o(29466);
    return rv;
  }
  private void doRemoveRange(int arg0, int arg1) {
    MethodCollector.i(29467);
    VectorOfTextToVideoClipParamModuleJNI.VectorOfTextToVideoClipParam_doRemoveRange(this.swigCPtr, this, arg0, arg1);
    MethodCollector.o(29467);
  }

  /**
   * The method is synchronized, so concurrent callers, including the finalizer, free the vector at
   * most once. A second call finds the address at 0 and returns, and a non-owning wrapper just
   * drops its address.
   */
  public synchronized void delete() {
    MethodCollector.i(29450);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfTextToVideoClipParamModuleJNI.delete_VectorOfTextToVideoClipParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(29450);
  }

  protected void finalize() {
    MethodCollector.i(29449);
    // This call frees an owned vector the caller forgot to delete, and does nothing after an
    // explicit delete.
    delete();
    MethodCollector.o(29449);
  }

  public Object remove(int index) {
    MethodCollector.i(29468);
    Object itemI = removeParam(index);
    MethodCollector.o(29468);
    return itemI;
  }

  public Object set(int index, Object val) {
    MethodCollector.i(29470);
    // A non-null value of the wrong type fails the cast with ClassCastException before any native
    // call.
    Object itemI = setItem(index,(TextToVideoClipParam)val);
    MethodCollector.o(29470);
    return itemI;
  }

  public boolean add(Object val) {
    MethodCollector.i(29472);
    boolean added = add((TextToVideoClipParam)val);
    MethodCollector.o(29472);
    return added;
  }

  public void add(int index,Object val) {
    MethodCollector.i(29469);
    add(index,(TextToVideoClipParam)val);
    MethodCollector.o(29469);
  }
  public Object get(int index) {
    MethodCollector.i(29471);
    // get reaches getItem through getParam, so the returned element does not own native memory.
    Object itemI = getParam(index);
    MethodCollector.o(29471);
    return itemI;
  }

}
