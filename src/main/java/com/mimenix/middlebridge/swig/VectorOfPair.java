/*
 * Wraps a native vector of pair handles as a java.util.List, so standard collection code can
 * iterate, index and edit it. List methods such as get, add and remove cast their Object argument
 * and call typed methods like getPair and addPair. Those call private swig_ helpers, which call
 * VectorOfPairModuleJNI with the native address in swigCPtr. Only the native side stores elements;
 * the Java object keeps the address, an ownership flag and AbstractList's modCount. Native memory
 * is released through delete, either explicitly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * The raw AbstractList means elements come back as Object; callers cast them to the pair handle
 * type.
 */
public class VectorOfPair extends AbstractList implements RandomAccess {
  /**
   * Native vector address; zero after delete, which is how delete recognises a second call.
   */
  private transient long swigCPtr;
  /**
   * Set by the constructor; the public constructor passes true, while the protected one lets the
   * caller decide whether this wrapper frees the vector.
   */
  protected transient boolean swigCMemOwn;

  private SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t swig_get(int position) {
    MethodCollector.i(29009);
    SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t result = new SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t(VectorOfPairModuleJNI.VectorOfPair_doGet(swigCPtr, this, position), false);
    MethodCollector.o(29009);
    return result;
  }

  private SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t swig_set(int position, SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t pair) {
    MethodCollector.i(29010);
    // The native call returns the address for the previous element, which is wrapped with true,
    // the same as swig_remove does.
    SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t result = new SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t(VectorOfPairModuleJNI.VectorOfPair_doSet(swigCPtr, this, position, SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t.getCPtr(pair)), true);
    MethodCollector.o(29010);
    return result;
  }

  private void swig_add(SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t pair) {
    MethodCollector.i(29006);
    VectorOfPairModuleJNI.VectorOfPair_doAdd__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t.getCPtr(pair));
    MethodCollector.o(29006);
  }

  private void swig_add(int position, SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t pair) {
    MethodCollector.i(29007);
    VectorOfPairModuleJNI.VectorOfPair_doAdd__SWIG_1(swigCPtr, this, position, SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t.getCPtr(pair));
    MethodCollector.o(29007);
  }

  private SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t swig_remove(int position) {
    MethodCollector.i(29008);
    SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t result = new SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t(VectorOfPairModuleJNI.VectorOfPair_doRemove(swigCPtr, this, position), true);
    MethodCollector.o(29008);
    return result;
  }

  private void swig_removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29011);
    VectorOfPairModuleJNI.VectorOfPair_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(29011);
  }

  private int swig_size() {
    MethodCollector.i(29005);
    int result = VectorOfPairModuleJNI.VectorOfPair_doSize(swigCPtr, this);
    MethodCollector.o(29005);
    return result;
  }

  public SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t getPair(int position) {
     MethodCollector.i(28995);
     SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t a = swig_get(position);
     MethodCollector.o(28995);
     return a;
  }

  /**
   * modCount rises before the native removal so that an open iterator throws
   * ConcurrentModificationException on its next step instead of reading shifted positions.
   */
  public SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t removePair(int position) { MethodCollector.i(28999); modCount++; SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t a = swig_remove(position);
     MethodCollector.o(28999);
     return a;
  }

  /**
   * Not a structural change, so modCount is left alone and iterators over the list keep working.
   */
  public SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t setPair(int position, SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t pair) {
     MethodCollector.i(28996);
     SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t a = swig_set(position, pair);
     MethodCollector.o(28996);
     return a;
  }

  /**
   * Returns true unconditionally, matching Collection.add for a list that always accepts the
   * element.
   */
  public boolean addPair(SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t pair) { MethodCollector.i(28997); modCount++; swig_add(pair);
     MethodCollector.o(28997);
     return true;
  }

  public void addPair(int position, SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t pair) { MethodCollector.i(28998); modCount++; swig_add(position, pair);
     MethodCollector.o(28998);
     return;
  }

  public void add(int position, Object pair) {
     MethodCollector.i(29013);
     addPair(position, (SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t) pair);
     MethodCollector.o(29013);
  }

  /**
   * A non-pair argument fails at the cast with ClassCastException, before modCount or the native
   * vector changes.
   */
  public boolean add(Object pair) {
     MethodCollector.i(29016);
     boolean a = addPair((SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t) pair);
     MethodCollector.o(29016);
     return a;
  }

  public void clear() {    MethodCollector.i(29004);
   VectorOfPairModuleJNI.VectorOfPair_clear(swigCPtr, this);
   MethodCollector.o(29004);
   return;
  }

  protected VectorOfPair(long cPtr, boolean cMemoryOwn) {
     swigCMemOwn = cMemoryOwn;
     swigCPtr = cPtr;
  }

  /**
   * Lock on this object so concurrent delete calls, including one from the finalizer, free the
   * vector at most once.
   */
  public synchronized void delete() {
     MethodCollector.i(28994);
     if (swigCPtr != 0) {
       if (swigCMemOwn) {
        // Clearing the flag before the native free means that even if the free fails, a later call
        // will not try it again.
        swigCMemOwn = false;
        VectorOfPairModuleJNI.delete_VectorOfPair(swigCPtr);
       }
        swigCPtr = 0;
     }
     MethodCollector.o(28994);
  }

  /**
   * Frees an owned native vector if the wrapper is garbage collected before delete is called.
   */
  protected void finalize() {
     MethodCollector.i(28993);
     delete();
     MethodCollector.o(28993);
  }

  /**
   * Creates a new empty native vector and marks it owned, so delete frees it.
   */
  public VectorOfPair() {
     this(VectorOfPairModuleJNI.new_VectorOfPair__SWIG_0(), true);
     MethodCollector.i(29002);
     MethodCollector.o(29002);
  }

  public Object get(int position) {
      MethodCollector.i(29015);
      Object a = getPair(position);
      MethodCollector.o(29015);
      return a;
  }

  public boolean isEmpty() {    MethodCollector.i(29003);
     boolean a = VectorOfPairModuleJNI.VectorOfPair_isEmpty(swigCPtr, this);
     MethodCollector.o(29003);
     return a;
  }

  /**
   * Counted once: removePair already raises modCount.
   */
  public Object remove(int position) { MethodCollector.i(29012); Object a = removePair(position);
     MethodCollector.o(29012);
     return a;
  }

  /**
   * AbstractList's subList(...).clear() arrives here with indices shifted by the sublist offset,
   * e.g. subList(2, 4) on the full list gives removeRange(2, 4).
   */
  protected void removeRange(int fromIndex, int toIndex) { MethodCollector.i(29000); modCount++; swig_removeRange(fromIndex, toIndex);
     MethodCollector.o(29000);
     return;
  }

  public Object set(int position, Object pair) {
      MethodCollector.i(29014);
      Object a = setPair(position, (SWIGTYPE_p_std__pairT_lvve__ExecutableState_std__shared_ptrT_lvve__Node_t_t)pair);
      MethodCollector.o(29014);
      return a;
  }

  /**
   * AbstractList's iterator relies on size for hasNext, so each step makes a native size query.
   */
  public int size() {    MethodCollector.i(29001);
     int a = swig_size();
     MethodCollector.o(29001);
     return a;
  }

}
