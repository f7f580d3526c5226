/*
 * Exposes a native vector of ArticleVideoSegmentRelationship elements through the java.util.List
 * interface while all elements stay in native memory. Calls travel in three layers: a List
 * override, then a public typed method such as getAt or removeAt, then a private do* helper that
 * makes one static call into VectorOfArticleVideoSegmentRelationshipModuleJNI carrying swigCPtr.
 * isEmpty and clear skip the middle layers and call native code at once. Appends, inserts and
 * removals raise modCount to keep AbstractList's fail-fast iteration working. Ownership of the
 * native vector, set at construction, decides whether delete frees it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfArticleVideoSegmentRelationship extends AbstractList implements RandomAccess {
  /**
   * Native address of the vector, used by every call and zeroed by delete; transient excludes it
   * from Java serialization.
   */
  private transient long swigCPtr;
  /**
   * Set when this wrapper must free the native vector on delete; the no-argument constructor sets
   * it to true.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native vector at cPtr without allocating; whether it will be freed later
   * follows cMemoryOwn.
   */
  protected VectorOfArticleVideoSegmentRelationship(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Creates an empty native vector that this wrapper owns.
   */
  public VectorOfArticleVideoSegmentRelationship() {
    this(VectorOfArticleVideoSegmentRelationshipModuleJNI.new_VectorOfArticleVideoSegmentRelationship__SWIG_0(), true);
    MethodCollector.i(27994);
    MethodCollector.o(27994);
  }

  @Override
  public Object get(int i) {
    MethodCollector.i(28007);
    ArticleVideoSegmentRelationship jniResult = getAt(i);
    MethodCollector.o(28007);
    return jniResult;
  }

  @Override
  public Object set(int i, Object object) {
    MethodCollector.i(28006);
    ArticleVideoSegmentRelationship jniResult = setAt(i, (ArticleVideoSegmentRelationship)object);
    MethodCollector.o(28006);
    return jniResult;
  }

  @Override
  public Object remove(int i) {
    MethodCollector.i(28004);
    ArticleVideoSegmentRelationship jniResult = removeAt(i);
    MethodCollector.o(28004);
    return jniResult;
  }

  @Override
  protected void removeRange(int from, int to) {
    MethodCollector.i(27992);
    modCount++;
    doRemoveRange(from, to);
    MethodCollector.o(27992);
  }

  @Override
  public void add(int i, Object object) {
    MethodCollector.i(28005);
    insertAt(i, (ArticleVideoSegmentRelationship)object);
    MethodCollector.o(28005);
  }

  @Override
  public boolean add(Object object) {
    MethodCollector.i(28008);
    boolean jniResult = append((ArticleVideoSegmentRelationship)object);
    MethodCollector.o(28008);
    return jniResult;
  }

  @Override
  public int size() {
    MethodCollector.i(27993);
    int jniResult = doSize();
    MethodCollector.o(27993);
    return jniResult;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(27995);
    boolean jniResult = VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_isEmpty(swigCPtr, this);
    MethodCollector.o(27995);
    return jniResult;
  }

  @Override
  public void clear() {
    MethodCollector.i(27996);
    VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_clear(swigCPtr, this);
    MethodCollector.o(27996);
  }

  private void doAdd(ArticleVideoSegmentRelationship x) {
    MethodCollector.i(27998);
    VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_doAdd__SWIG_0(swigCPtr, this, ArticleVideoSegmentRelationship.getCPtr(x), x);
    MethodCollector.o(27998);
  }

  private void doAdd(int index, ArticleVideoSegmentRelationship x) {
    MethodCollector.i(27999);
    VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_doAdd__SWIG_1(swigCPtr, this, index, ArticleVideoSegmentRelationship.getCPtr(x), x);
    MethodCollector.o(27999);
  }

  private ArticleVideoSegmentRelationship doRemove(int index) {
    // Address 0 maps to null, and any other address gets a new ArticleVideoSegmentRelationship
    // created with the ownership flag true.
    MethodCollector.i(28000);
    long cPtr = VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_doRemove(swigCPtr, this, index);
    ArticleVideoSegmentRelationship jniResult = (cPtr == 0) ? null : new ArticleVideoSegmentRelationship(cPtr, true);
    MethodCollector.o(28000);
    return jniResult;
  }

  private ArticleVideoSegmentRelationship doGet(int index) {
    // Builds a fresh wrapper on every call using the doRemove 0-to-null rule, so repeated gets of
    // one index never return the same Java object.
    MethodCollector.i(28001);
    long cPtr = VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_doGet(swigCPtr, this, index);
    ArticleVideoSegmentRelationship jniResult = (cPtr == 0) ? null : new ArticleVideoSegmentRelationship(cPtr, true);
    MethodCollector.o(28001);
    return jniResult;
  }

  private ArticleVideoSegmentRelationship doSet(int index, ArticleVideoSegmentRelationship val) {
    // Sends the new element as address plus object and returns the replaced one, or null when the
    // native side answers 0.
    MethodCollector.i(28002);
    long cPtr = VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_doSet(swigCPtr, this, index, ArticleVideoSegmentRelationship.getCPtr(val), val);
    ArticleVideoSegmentRelationship jniResult = (cPtr == 0) ? null : new ArticleVideoSegmentRelationship(cPtr, true);
    MethodCollector.o(28002);
    return jniResult;
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    MethodCollector.i(28003);
    VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28003);
  }

  private int doSize() {
    MethodCollector.i(27997);
    int jniResult = VectorOfArticleVideoSegmentRelationshipModuleJNI.VectorOfArticleVideoSegmentRelationship_doSize(swigCPtr, this);
    MethodCollector.o(27997);
    return jniResult;
  }

  /**
   * The native free happens at most once: swigCMemOwn is cleared before it and swigCPtr zeroed
   * after, so a later call from finalize is a no-op, and the lock keeps concurrent callers from
   * racing; a non-owning wrapper only forgets its pointer.
   */
  public void delete() {
    synchronized (this) {
      MethodCollector.i(27986);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          VectorOfArticleVideoSegmentRelationshipModuleJNI.delete_VectorOfArticleVideoSegmentRelationship(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(27986);
    }
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27985);
    delete();
    MethodCollector.o(27985);
  }

  public ArticleVideoSegmentRelationship getAt(int index) {
    MethodCollector.i(27987);
    ArticleVideoSegmentRelationship jniResult = doGet(index);
    MethodCollector.o(27987);
    return jniResult;
  }

  public ArticleVideoSegmentRelationship setAt(int index, ArticleVideoSegmentRelationship val) {
    MethodCollector.i(27988);
    ArticleVideoSegmentRelationship jniResult = doSet(index, val);
    MethodCollector.o(27988);
    return jniResult;
  }

  /**
   * For example, an iterator created while modCount is 4 sees 5 after this increase and throws
   * ConcurrentModificationException on its next step.
   */
  public boolean append(ArticleVideoSegmentRelationship val) {
    MethodCollector.i(27989);
    modCount++;
    doAdd(val);
    MethodCollector.o(27989);
    return true;
  }

  public void insertAt(int index, ArticleVideoSegmentRelationship val) {
    // Same modCount increase as append, then a native insert at index.
    MethodCollector.i(27990);
    modCount++;
    doAdd(index, val);
    MethodCollector.o(27990);
  }

  public ArticleVideoSegmentRelationship removeAt(int index) {
    // Raises modCount, removes the element natively and hands it back wrapped as doRemove does.
    MethodCollector.i(27991);
    modCount++;
    ArticleVideoSegmentRelationship jniResult = doRemove(index);
    MethodCollector.o(27991);
    return jniResult;
  }

}
