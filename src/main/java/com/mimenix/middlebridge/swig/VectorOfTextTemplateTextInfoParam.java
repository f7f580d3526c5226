/*
 * Exposes a native vector of TextTemplateTextInfoParam as a java.util list, so callers can index,
 * add, replace and remove elements while the storage stays in native memory. The Object-typed List
 * methods cast their argument to the element type and forward to typed methods. Those typed
 * methods raise modCount when the size changes, then call private do-methods that reach the vector
 * through VectorOfTextTemplateTextInfoParamModuleJNI with the stored address. A flag decides
 * ownership: a wrapper that owns its vector frees it in delete, and finalize also calls delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfTextTemplateTextInfoParam extends AbstractList implements RandomAccess {
  /**
   * Native address of the vector, and 0 once delete has run.
   */
  private transient long swigCPtr;
  /**
   * If true, delete frees the native vector. The public constructor sets it, and the protected one
   * takes it from its caller.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfTextTemplateTextInfoParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public TextTemplateTextInfoParam getParam(int index) {
    MethodCollector.i(29427);
    TextTemplateTextInfoParam itemI = getItem(index);
    MethodCollector.o(29427);
    return itemI;
  }

  public TextTemplateTextInfoParam setItem(int index, TextTemplateTextInfoParam val) {
    MethodCollector.i(29428);
    TextTemplateTextInfoParam itemI = doSet(index,val);
    MethodCollector.o(29428);
    return itemI;
  }

  public boolean add(TextTemplateTextInfoParam val) {
    MethodCollector.i(29429);
    // modCount rises before the insert, so an iterator taken earlier from AbstractList fails with
    // ConcurrentModificationException instead of reading a list that has grown.
    modCount++;
    // doAdd always returns true, so this method never reports the list as unchanged.
    boolean added = doAdd(val);
    MethodCollector.o(29429);
    return added;
  }

  public void add(int index,TextTemplateTextInfoParam val) {
    MethodCollector.i(29430);
    modCount++;
    doAdd(index,val);
    MethodCollector.o(29430);
  }

  public TextTemplateTextInfoParam removeParam(int index) {
    MethodCollector.i(29431);
    modCount++;
    TextTemplateTextInfoParam itemI = doRemove(index);
    MethodCollector.o(29431);
    return itemI;
  }

  /**
   * AbstractList calls this itself, for example when a subList view is cleared. Both bounds go to
   * native code without any check on the Java side.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29432);
    modCount++;
    doRemoveRange(fromIndex, toIndex);
    MethodCollector.o(29432);
  }

  public int size() {
    MethodCollector.i(29433);
    int size = doSize();
    MethodCollector.o(29433);
    return size;
  }

  public VectorOfTextTemplateTextInfoParam() {
    // Java requires the this(...) call to come first, so the native vector is allocated before the
    // MethodCollector pair opens. The new wrapper owns the vector.
    this(VectorOfTextTemplateTextInfoParamModuleJNI.new_VectorOfTextTemplateTextInfoParam__SWIG_0(), true);
    MethodCollector.i(29434);
    MethodCollector.o(29434);
  }
  public boolean isEmpty() {
    MethodCollector.i(29435);
    // Passing this beside the address keeps the wrapper reachable during the native call, so
    // finalize cannot free the vector while the call is running.
    boolean empty = VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_isEmpty(this.swigCPtr, this);
    MethodCollector.o(29435);
    return empty;
  }
  public void clear() {
    MethodCollector.i(29436);
    VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_clear(this.swigCPtr, this);
    MethodCollector.o(29436);
  }
  private int doSize() {
    MethodCollector.i(29437);
    int size = VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_doSize(this.swigCPtr, this);
    MethodCollector.o(29437);
    return size;
  }
  private boolean doAdd(TextTemplateTextInfoParam arg0) {
    MethodCollector.i(29438);
    VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_doAdd__SWIG_0(this.swigCPtr, this, TextTemplateTextInfoParam.getCPtr(arg0), arg0);
    MethodCollector.o(29438);
    return true;
  }
  private void doAdd(int arg0, TextTemplateTextInfoParam arg1) {
    MethodCollector.i(29439);
    VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_doAdd__SWIG_1(this.swigCPtr, this, arg0, TextTemplateTextInfoParam.getCPtr(arg1), arg1);
    MethodCollector.o(29439);
  }
  private TextTemplateTextInfoParam doRemove(int arg0) {
    MethodCollector.i(29440);
    // The removed element's address is wrapped with ownership true, so the returned wrapper is now
    // the one that frees it.
    TextTemplateTextInfoParam rv = new TextTemplateTextInfoParam(VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_doRemove(this.swigCPtr, this, arg0), true);
    MethodCollector.o(29440);
    return rv;
  }
  private TextTemplateTextInfoParam getItem(int arg0) {
    MethodCollector.i(29441);
    // Ownership false means the returned wrapper only points at the element inside the vector and
    // never frees it.
    TextTemplateTextInfoParam rv = new TextTemplateTextInfoParam(VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_doGet(this.swigCPtr, this, arg0), false);
    MethodCollector.o(29441);
    return rv;
  }
  private TextTemplateTextInfoParam doSet(int arg0, TextTemplateTextInfoParam arg1) {
    MethodCollector.i(29442);
    // As with doRemove, the address that comes back is wrapped with ownership true.
    TextTemplateTextInfoParam rv = new TextTemplateTextInfoParam(VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_doSet(this.swigCPtr, this, arg0, TextTemplateTextInfoParam.getCPtr(arg1), arg1), true);
    MethodCollector.o(29442);
    return rv;
  }
  private void doRemoveRange(int arg0, int arg1) {
    MethodCollector.i(29443);
    VectorOfTextTemplateTextInfoParamModuleJNI.VectorOfTextTemplateTextInfoParam_doRemoveRange(this.swigCPtr, this, arg0, arg1);
    MethodCollector.o(29443);
  }

  /**
   * The method is synchronized, so a caller and the finalizer cannot both free the vector. For an
   * owned wrapper, the first call clears the flag, frees the vector and zeroes the address, and a
   * second call sees 0 and does nothing. For a wrapper that does not own its vector, only the
   * address is zeroed.
   */
  public synchronized void delete() {
    MethodCollector.i(29426);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfTextTemplateTextInfoParamModuleJNI.delete_VectorOfTextTemplateTextInfoParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(29426);
  }

  protected void finalize() {
    MethodCollector.i(29425);
    // An owned vector that the caller never deleted is released when the wrapper is collected.
    // After an explicit delete, this call changes nothing.
    delete();
    MethodCollector.o(29425);
  }

  public Object remove(int index) {
    MethodCollector.i(29444);
    Object itemI = removeParam(index);
    MethodCollector.o(29444);
    return itemI;
  }

  public Object set(int index, Object val) {
    MethodCollector.i(29446);
    // For a non-null value of another type, the cast throws ClassCastException before the native
    // vector is touched.
    Object itemI = setItem(index,(TextTemplateTextInfoParam)val);
    MethodCollector.o(29446);
    return itemI;
  }

  public boolean add(Object val) {
    MethodCollector.i(29448);
    boolean added = add((TextTemplateTextInfoParam)val);
    MethodCollector.o(29448);
    return added;
  }

  public void add(int index,Object val) {
    MethodCollector.i(29445);
    add(index,(TextTemplateTextInfoParam)val);
    MethodCollector.o(29445);
  }
  /**
   * The path runs get, then getParam, then getItem, so the element returned here does not own its
   * native memory.
   */
  public Object get(int index) {
    MethodCollector.i(29447);
    Object itemI = getParam(index);
    MethodCollector.o(29447);
    return itemI;
  }

}
