/*
 * Presents a native vector of ArticleVideoBgmInfo elements as a java.util.List without holding any
 * element data in Java. Each List override forwards to a public typed method (getAt, setAt,
 * append, insertAt, removeAt), which calls a private do* helper, which makes one static native
 * call in VectorOfArticleVideoBgmInfoModuleJNI with the stored swigCPtr. Size, emptiness and
 * clearing are asked of the native side directly. Changes that alter the size raise modCount so
 * AbstractList iterators can notice them. delete, run directly or from finalize, ends this
 * wrapper's use of the native pointer.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfArticleVideoBgmInfo extends AbstractList implements RandomAccess {
  /**
   * Address of the native vector, passed first to every native call and set to 0 by delete;
   * transient keeps it out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native vector; the public constructor always sets it, while the
   * protected one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native vector without allocating anything; cMemoryOwn decides whether this
   * wrapper's delete frees it.
   */
  protected VectorOfArticleVideoBgmInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Allocates a new, empty native vector and takes ownership of it, so delete or finalize will
   * free it.
   */
  public VectorOfArticleVideoBgmInfo() {
    this(VectorOfArticleVideoBgmInfoModuleJNI.new_VectorOfArticleVideoBgmInfo__SWIG_0(), true);
    MethodCollector.i(27970);
    MethodCollector.o(27970);
  }

  @Override
  public Object get(int i) {
    MethodCollector.i(27983);
    ArticleVideoBgmInfo jniResult = getAt(i);
    MethodCollector.o(27983);
    return jniResult;
  }

  @Override
  public Object set(int i, Object object) {
    MethodCollector.i(27982);
    ArticleVideoBgmInfo jniResult = setAt(i, (ArticleVideoBgmInfo)object);
    MethodCollector.o(27982);
    return jniResult;
  }

  @Override
  public Object remove(int i) {
    MethodCollector.i(27980);
    ArticleVideoBgmInfo jniResult = removeAt(i);
    MethodCollector.o(27980);
    return jniResult;
  }

  @Override
  protected void removeRange(int from, int to) {
    MethodCollector.i(27968);
    modCount++;
    doRemoveRange(from, to);
    MethodCollector.o(27968);
  }

  @Override
  public void add(int i, Object object) {
    MethodCollector.i(27981);
    insertAt(i, (ArticleVideoBgmInfo)object);
    MethodCollector.o(27981);
  }

  @Override
  public boolean add(Object object) {
    MethodCollector.i(27984);
    boolean jniResult = append((ArticleVideoBgmInfo)object);
    MethodCollector.o(27984);
    return jniResult;
  }

  @Override
  public int size() {
    MethodCollector.i(27969);
    int jniResult = doSize();
    MethodCollector.o(27969);
    return jniResult;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(27971);
    boolean jniResult = VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_isEmpty(swigCPtr, this);
    MethodCollector.o(27971);
    return jniResult;
  }

  @Override
  public void clear() {
    MethodCollector.i(27972);
    VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_clear(swigCPtr, this);
    MethodCollector.o(27972);
  }

  private void doAdd(ArticleVideoBgmInfo x) {
    MethodCollector.i(27974);
    VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_doAdd__SWIG_0(swigCPtr, this, ArticleVideoBgmInfo.getCPtr(x), x);
    MethodCollector.o(27974);
  }

  private void doAdd(int index, ArticleVideoBgmInfo x) {
    MethodCollector.i(27975);
    VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_doAdd__SWIG_1(swigCPtr, this, index, ArticleVideoBgmInfo.getCPtr(x), x);
    MethodCollector.o(27975);
  }

  /**
   * A returned address of 0 becomes null; any other address is wrapped in a new
   * ArticleVideoBgmInfo with the ownership flag set to true.
   */
  private ArticleVideoBgmInfo doRemove(int index) {
    MethodCollector.i(27976);
    long cPtr = VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_doRemove(swigCPtr, this, index);
    ArticleVideoBgmInfo jniResult = (cPtr == 0) ? null : new ArticleVideoBgmInfo(cPtr, true);
    MethodCollector.o(27976);
    return jniResult;
  }

  /**
   * Uses the same 0-to-null rule as doRemove, and every call builds a new wrapper, so two gets of
   * one index return distinct Java objects.
   */
  private ArticleVideoBgmInfo doGet(int index) {
    MethodCollector.i(27977);
    long cPtr = VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_doGet(swigCPtr, this, index);
    ArticleVideoBgmInfo jniResult = (cPtr == 0) ? null : new ArticleVideoBgmInfo(cPtr, true);
    MethodCollector.o(27977);
    return jniResult;
  }

  /**
   * The new value goes over as its native address plus the object itself; the previous element
   * returns under the same 0-to-null rule.
   */
  private ArticleVideoBgmInfo doSet(int index, ArticleVideoBgmInfo val) {
    MethodCollector.i(27978);
    long cPtr = VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_doSet(swigCPtr, this, index, ArticleVideoBgmInfo.getCPtr(val), val);
    ArticleVideoBgmInfo jniResult = (cPtr == 0) ? null : new ArticleVideoBgmInfo(cPtr, true);
    MethodCollector.o(27978);
    return jniResult;
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    MethodCollector.i(27979);
    VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(27979);
  }

  private int doSize() {
    MethodCollector.i(27973);
    int jniResult = VectorOfArticleVideoBgmInfoModuleJNI.VectorOfArticleVideoBgmInfo_doSize(swigCPtr, this);
    MethodCollector.o(27973);
    return jniResult;
  }

  /**
   * Frees the native vector only when this wrapper owns it, clearing swigCMemOwn before the free
   * and zeroing swigCPtr after, so a second call, such as finalize after an explicit delete, does
   * nothing; synchronized keeps two threads from both freeing it.
   */
  public void delete() {
    synchronized (this) {
      MethodCollector.i(27962);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          VectorOfArticleVideoBgmInfoModuleJNI.delete_VectorOfArticleVideoBgmInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(27962);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27961);
    delete();
    MethodCollector.o(27961);
  }

  public ArticleVideoBgmInfo getAt(int index) {
    MethodCollector.i(27963);
    ArticleVideoBgmInfo jniResult = doGet(index);
    MethodCollector.o(27963);
    return jniResult;
  }

  public ArticleVideoBgmInfo setAt(int index, ArticleVideoBgmInfo val) {
    MethodCollector.i(27964);
    ArticleVideoBgmInfo jniResult = doSet(index, val);
    MethodCollector.o(27964);
    return jniResult;
  }

  /**
   * Raises modCount before the native append, so an iterator created earlier throws
   * ConcurrentModificationException on its next step.
   */
  public boolean append(ArticleVideoBgmInfo val) {
    MethodCollector.i(27965);
    modCount++;
    doAdd(val);
    MethodCollector.o(27965);
    return true;
  }

  /**
   * Inserts at index natively after the same modCount increase as append.
   */
  public void insertAt(int index, ArticleVideoBgmInfo val) {
    MethodCollector.i(27966);
    modCount++;
    doAdd(index, val);
    MethodCollector.o(27966);
  }

  /**
   * Counts a size change, then removes natively and returns the removed element wrapped as
   * doRemove does.
   */
  public ArticleVideoBgmInfo removeAt(int index) {
    MethodCollector.i(27967);
    modCount++;
    ArticleVideoBgmInfo jniResult = doRemove(index);
    MethodCollector.o(27967);
    return jniResult;
  }

}
