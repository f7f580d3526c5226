/*
 * Presents a native vector of node handles as a java.util.List, so ordinary list code can read and
 * change it. Each public list call goes through a typed method such as getNode or addNode, then a
 * private swig_ helper, which hands the address in swigCPtr to a static native call. The elements
 * live only in native memory, while AbstractList's modCount on the Java side tracks structural
 * changes. The native vector is freed by delete, called directly or from finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells library algorithms that indexed get is cheap, so they loop by index instead
 * of using an iterator; each get here is one native lookup.
 */
public class VectorOfNode extends AbstractList implements RandomAccess {
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native vector itself; delete clears it before freeing, so
   * the free happens at most once.
   */
  protected transient boolean swigCMemOwn;

  private SWIGTYPE_p_std__shared_ptrT_lvve__Node_t swig_get(int position) {
    MethodCollector.i(28985);
    // The handle is built straight from the address the native lookup returns, with false where
    // swig_set and swig_remove pass true.
    SWIGTYPE_p_std__shared_ptrT_lvve__Node_t result = new SWIGTYPE_p_std__shared_ptrT_lvve__Node_t(VectorOfNodeModuleJNI.VectorOfNode_doGet(swigCPtr, this, position), false);
    MethodCollector.o(28985);
    return result;
  }

  private SWIGTYPE_p_std__shared_ptrT_lvve__Node_t swig_set(int position, SWIGTYPE_p_std__shared_ptrT_lvve__Node_t node) {
    MethodCollector.i(28986);
    SWIGTYPE_p_std__shared_ptrT_lvve__Node_t result = new SWIGTYPE_p_std__shared_ptrT_lvve__Node_t(VectorOfNodeModuleJNI.VectorOfNode_doSet(swigCPtr, this, position, SWIGTYPE_p_std__shared_ptrT_lvve__Node_t.getCPtr(node)), true);
    MethodCollector.o(28986);
    return result;
  }

  private void swig_add(SWIGTYPE_p_std__shared_ptrT_lvve__Node_t node) {
    MethodCollector.i(28982);
    VectorOfNodeModuleJNI.VectorOfNode_doAdd__SWIG_0(swigCPtr, this, SWIGTYPE_p_std__shared_ptrT_lvve__Node_t.getCPtr(node));
    MethodCollector.o(28982);
  }

  private void swig_add(int position, SWIGTYPE_p_std__shared_ptrT_lvve__Node_t node) {
    MethodCollector.i(28983);
    VectorOfNodeModuleJNI.VectorOfNode_doAdd__SWIG_1(swigCPtr, this, position, SWIGTYPE_p_std__shared_ptrT_lvve__Node_t.getCPtr(node));
    MethodCollector.o(28983);
  }

  private SWIGTYPE_p_std__shared_ptrT_lvve__Node_t swig_remove(int position) {
    MethodCollector.i(28984);
    SWIGTYPE_p_std__shared_ptrT_lvve__Node_t result = new SWIGTYPE_p_std__shared_ptrT_lvve__Node_t(VectorOfNodeModuleJNI.VectorOfNode_doRemove(swigCPtr, this, position), true);
    MethodCollector.o(28984);
    return result;
  }

  private void swig_removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28987);
    VectorOfNodeModuleJNI.VectorOfNode_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28987);
  }

  private int swig_size() {
    MethodCollector.i(28981);
    int result = VectorOfNodeModuleJNI.VectorOfNode_doSize(swigCPtr, this);
    MethodCollector.o(28981);
    return result;
  }

  public SWIGTYPE_p_std__shared_ptrT_lvve__Node_t getNode(int position) {
     MethodCollector.i(28971);
     SWIGTYPE_p_std__shared_ptrT_lvve__Node_t a = swig_get(position);
     MethodCollector.o(28971);
     return a;
  }

  /**
   * modCount is raised before the native removal so open iterators fail fast: an iterator made at
   * modCount 4 sees 5 on its next step and throws ConcurrentModificationException.
   */
  public SWIGTYPE_p_std__shared_ptrT_lvve__Node_t removeNode(int position) { MethodCollector.i(28975); modCount++; SWIGTYPE_p_std__shared_ptrT_lvve__Node_t a = swig_remove(position);
     MethodCollector.o(28975);
     return a;
  }

  /**
   * modCount stays unchanged because replacing an element keeps the size, which AbstractList does
   * not treat as a structural change.
   */
  public SWIGTYPE_p_std__shared_ptrT_lvve__Node_t setNode(int position, SWIGTYPE_p_std__shared_ptrT_lvve__Node_t node) {
     MethodCollector.i(28972);
     SWIGTYPE_p_std__shared_ptrT_lvve__Node_t a = swig_set(position, node);
     MethodCollector.o(28972);
     return a;
  }

  /**
   * Always returns true, as the Collection contract asks of a list that accepted the element.
   */
  public boolean addNode(SWIGTYPE_p_std__shared_ptrT_lvve__Node_t node) { MethodCollector.i(28973); modCount++; swig_add(node);
     MethodCollector.o(28973);
     return true;
  }

  public void addNode(int position, SWIGTYPE_p_std__shared_ptrT_lvve__Node_t node) { MethodCollector.i(28974); modCount++; swig_add(position, node);
     MethodCollector.o(28974);
     return;
  }

  public void add(int position, Object node) {
     MethodCollector.i(28989);
     addNode(position, (SWIGTYPE_p_std__shared_ptrT_lvve__Node_t) node);
     MethodCollector.o(28989);
  }

  /**
   * The cast runs before addNode, so a wrong element type throws ClassCastException and leaves
   * modCount and the native vector untouched.
   */
  public boolean add(Object node) {
     MethodCollector.i(28992);
     boolean a = addNode((SWIGTYPE_p_std__shared_ptrT_lvve__Node_t) node);
     MethodCollector.o(28992);
     return a;
  }

  public void clear() {    MethodCollector.i(28980);
   VectorOfNodeModuleJNI.VectorOfNode_clear(swigCPtr, this);
   MethodCollector.o(28980);
   return;
  }

  protected VectorOfNode(long cPtr, boolean cMemoryOwn) {
     swigCMemOwn = cMemoryOwn;
     swigCPtr = cPtr;
  }

  /**
   * Once swigCPtr is zero, later calls do nothing; synchronized so a direct call and the finalizer
   * cannot both free the vector.
   */
  public synchronized void delete() {
     MethodCollector.i(28970);
     if (swigCPtr != 0) {
       if (swigCMemOwn) {
        swigCMemOwn = false;
        VectorOfNodeModuleJNI.delete_VectorOfNode(swigCPtr);
       }
        swigCPtr = 0;
     }
     MethodCollector.o(28970);
  }

  /**
   * Frees an owned native vector when the wrapper is collected without an explicit delete.
   */
  protected void finalize() {
     MethodCollector.i(28969);
     delete();
     MethodCollector.o(28969);
  }

  public VectorOfNode() {
     this(VectorOfNodeModuleJNI.new_VectorOfNode__SWIG_0(), true);
     MethodCollector.i(28978);
     MethodCollector.o(28978);
  }

  public Object get(int position) {
      MethodCollector.i(28991);
      Object a = getNode(position);
      MethodCollector.o(28991);
      return a;
  }

  public boolean isEmpty() {    MethodCollector.i(28979);
     boolean a = VectorOfNodeModuleJNI.VectorOfNode_isEmpty(swigCPtr, this);
     MethodCollector.o(28979);
     return a;
  }

  public Object remove(int position) { MethodCollector.i(28988); Object a = removeNode(position);
     MethodCollector.o(28988);
     return a;
  }

  /**
   * AbstractList sends subList(from, to).clear() here with the sublist offset added; fromIndex is
   * inclusive and toIndex exclusive.
   */
  protected void removeRange(int fromIndex, int toIndex) { MethodCollector.i(28976); modCount++; swig_removeRange(fromIndex, toIndex);
     MethodCollector.o(28976);
     return;
  }

  public Object set(int position, Object node) {
      MethodCollector.i(28990);
      Object a = setNode(position, (SWIGTYPE_p_std__shared_ptrT_lvve__Node_t)node);
      MethodCollector.o(28990);
      return a;
  }

  public int size() {    MethodCollector.i(28977);
     int a = swig_size();
     MethodCollector.o(28977);
     return a;
  }

}
