/*
 * Presents a native vector of LvVideoStabConfig values as a java.util.List with random access.
 * Calls flow from the List overrides to the public *Item methods and then to private helpers.
 * Those helpers invoke LVVEModuleJNI, passing swigCPtr and this. Adds, inserts and removals bump
 * modCount before the native call, while set does not. The native vector lives until delete runs,
 * either directly or from finalize, and it is freed only if swigCMemOwn is true at that point.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfLvVideoStabConfig extends AbstractList<LvVideoStabConfig> implements RandomAccess {
  /**
   * Native vector address. It is zero once delete has run, and the native calls receive it without
   * any check in Java.
   */
  private transient long swigCPtr;
  /**
   * Tells delete whether to free the native vector. The public constructor sets it true; the
   * protected one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfLvVideoStabConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VectorOfLvVideoStabConfig() {
    // Allocates the native vector and claims ownership of it.
    this(LVVEModuleJNI.new_VectorOfLvVideoStabConfig__SWIG_0(), true);
    MethodCollector.i(28762);
    MethodCollector.o(28762);
  }

  private LvVideoStabConfig removeAt(int index) {
    MethodCollector.i(28768);
    // Ownership flag true: the removed config is handed back as an owning wrapper.
    LvVideoStabConfig result = new LvVideoStabConfig(LVVEModuleJNI.VectorOfLvVideoStabConfig_doRemove(swigCPtr, this, index), true);
    MethodCollector.o(28768);
    return result;
  }

  private LvVideoStabConfig fetchAt(int index) {
    MethodCollector.i(28769);
    // Ownership flag false: the returned config is marked as not owning the native element, unlike
    // the results of removeAt and replaceAt.
    LvVideoStabConfig result = new LvVideoStabConfig(LVVEModuleJNI.VectorOfLvVideoStabConfig_doGet(swigCPtr, this, index), false);
    MethodCollector.o(28769);
    return result;
  }

  private void insert(int index, LvVideoStabConfig value) {
    MethodCollector.i(28767);
    // Sends the index, the element's native pointer and the element object to the native insert;
    // Java does no range check first.
    LVVEModuleJNI.VectorOfLvVideoStabConfig_doAdd__SWIG_1(swigCPtr, this, index, LvVideoStabConfig.getCPtr(value), value);
    MethodCollector.o(28767);
  }

  private void append(LvVideoStabConfig value) {
    MethodCollector.i(28766);
    LVVEModuleJNI.VectorOfLvVideoStabConfig_doAdd__SWIG_0(swigCPtr, this, LvVideoStabConfig.getCPtr(value), value);
    MethodCollector.o(28766);
  }

  private int count() {
    MethodCollector.i(28765);
    int result = LVVEModuleJNI.VectorOfLvVideoStabConfig_doSize(swigCPtr, this);
    MethodCollector.o(28765);
    return result;
  }

  public LvVideoStabConfig getItem(int index) {
    MethodCollector.i(28755);
    LvVideoStabConfig result = fetchAt(index);
    MethodCollector.o(28755);
    return result;
  }

  public LvVideoStabConfig removeItem(int index) {
    MethodCollector.i(28759);
    // Bumped first so that iterators already created by AbstractList fail with
    // ConcurrentModificationException.
    modCount++;
    LvVideoStabConfig result = removeAt(index);
    MethodCollector.o(28759);
    return result;
  }

  public LvVideoStabConfig replaceItem(int index, LvVideoStabConfig value) {
    MethodCollector.i(28756);
    // modCount stays unchanged, because replacing an entry is not a structural change.
    LvVideoStabConfig result = replaceAt(index, value);
    MethodCollector.o(28756);
    return result;
  }

  public void insertItem(int index, LvVideoStabConfig value) {
    MethodCollector.i(28758);
    modCount++;
    insert(index, value);
    MethodCollector.o(28758);
  }

  public boolean addItem(LvVideoStabConfig value) {
    MethodCollector.i(28757);
    modCount++;
    append(value);
    MethodCollector.o(28757);
    // Always true, which Collection.add expects from a list that never refuses an element.
    return true;
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28760);
    modCount++;
    dropRange(fromIndex, toIndex);
    MethodCollector.o(28760);
  }

  private void dropRange(int fromIndex, int toIndex) {
    MethodCollector.i(28771);
    LVVEModuleJNI.VectorOfLvVideoStabConfig_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28771);
  }

  private LvVideoStabConfig replaceAt(int index, LvVideoStabConfig value) {
    MethodCollector.i(28770);
    // The old config comes back with ownership true, matching removeAt.
    LvVideoStabConfig result = new LvVideoStabConfig(LVVEModuleJNI.VectorOfLvVideoStabConfig_doSet(swigCPtr, this, index, LvVideoStabConfig.getCPtr(value), value), true);
    MethodCollector.o(28770);
    return result;
  }

  @Override
  public int size() {
    MethodCollector.i(28761);
    int result = count();
    MethodCollector.o(28761);
    return result;
  }

  @Override
  public void clear() {
    MethodCollector.i(28764);
    LVVEModuleJNI.VectorOfLvVideoStabConfig_clear(swigCPtr, this);
    MethodCollector.o(28764);
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(28763);
    // Answered by the native vector itself, not derived from size().
    boolean result = LVVEModuleJNI.VectorOfLvVideoStabConfig_isEmpty(swigCPtr, this);
    MethodCollector.o(28763);
    return result;
  }

  /**
   * Idempotent and synchronized. The first call zeroes swigCPtr, so a second delete or the later
   * finalize does nothing. When cMemoryOwn was false, only the pointer is cleared.
   */
  public synchronized void delete() {
    MethodCollector.i(28754);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_VectorOfLvVideoStabConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(28754);
  }

  @Override
  protected void finalize() {
    // Lets the garbage collector free an owned native vector when delete was never called
    // explicitly.
    MethodCollector.i(28753);
    delete();
    MethodCollector.o(28753);
  }

  @Override
  public LvVideoStabConfig get(int index) {
    MethodCollector.i(28775);
    LvVideoStabConfig result = getItem(index);
    MethodCollector.o(28775);
    return result;
  }

  @Override
  public LvVideoStabConfig set(int index, LvVideoStabConfig value) {
    MethodCollector.i(28774);
    LvVideoStabConfig result = replaceItem(index, value);
    MethodCollector.o(28774);
    return result;
  }

  @Override
  public void add(int index, LvVideoStabConfig value) {
    MethodCollector.i(28773);
    insertItem(index, value);
    MethodCollector.o(28773);
  }

  @Override
  public LvVideoStabConfig remove(int index) {
    MethodCollector.i(28772);
    LvVideoStabConfig result = removeItem(index);
    MethodCollector.o(28772);
    return result;
  }

  @Override
  public boolean add(LvVideoStabConfig value) {
    MethodCollector.i(28776);
    boolean result = addItem(value);
    MethodCollector.o(28776);
    return result;
  }

}
