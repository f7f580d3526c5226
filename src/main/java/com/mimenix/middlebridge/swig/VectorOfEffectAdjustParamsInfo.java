/*
 * Presents a native vector of EffectAdjustParamsInfo elements as a java.util.List. The untyped
 * List methods cast their Object arguments and forward to the typed getItem, setItem, addItem and
 * removeItem methods. Those reach private do* helpers, which pass swigCPtr, the wrapper itself
 * and, for elements, EffectAdjustParamsInfo.getCPtr results to static native methods of
 * VectorOfEffectAdjustParamsInfoModuleJNI. Each nonzero element address that comes back becomes a
 * new EffectAdjustParamsInfo wrapper, and a 0 address becomes null. The swigCPtr and swigCMemOwn
 * fields, plus the inherited modCount, are the only state. Every method except the protected
 * constructor wraps its body in MethodCollector.i and MethodCollector.o calls with a matching
 * number.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfEffectAdjustParamsInfo extends AbstractList implements RandomAccess {
  /**
   * Address of the native vector, passed first to every native call. It is 0 after delete, and any
   * call made after that passes 0 to the native side. transient keeps it out of Java
   * serialization.
   */
  private transient long swigCPtr;
  /**
   * Tells delete whether it must free the native vector. delete sets it to false before freeing,
   * so the same vector is freed at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native address without allocating anything. Pass true only when this
   * wrapper should free the vector in delete.
   */
  protected VectorOfEffectAdjustParamsInfo(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  @Override // java.util.AbstractList, java.util.List
  public Object get(int i) {
    MethodCollector.i(28247);
    EffectAdjustParamsInfo item = getItem(i);
    MethodCollector.o(28247);
    return item;
  }

  @Override // java.util.AbstractList, java.util.List
  public Object remove(int i) {
    MethodCollector.i(28244);
    EffectAdjustParamsInfo removed = removeItem(i);
    MethodCollector.o(28244);
    return removed;
  }

  /**
   * The cast throws ClassCastException for an argument of the wrong type before any native call.
   * Unlike add and remove, set leaves modCount alone because the size does not change.
   */
  @Override // java.util.AbstractList, java.util.List
  public Object set(int i, Object o) {
    MethodCollector.i(28246);
    EffectAdjustParamsInfo previous = setItem(i, (EffectAdjustParamsInfo) o);
    MethodCollector.o(28246);
    return previous;
  }

  @Override // java.util.AbstractList, java.util.List
  public void add(int i, Object o) {
    MethodCollector.i(28245);
    addItem(i, (EffectAdjustParamsInfo) o);
    MethodCollector.o(28245);
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public boolean add(Object o) {
    MethodCollector.i(28248);
    boolean added = addItem((EffectAdjustParamsInfo) o);
    MethodCollector.o(28248);
    return added;
  }

  /**
   * Reached through subList(from, to).clear(). The half-open range from fromIndex to toIndex is
   * removed in one native call, and modCount is bumped first so that open iterators fail fast.
   */
  @Override // java.util.AbstractList
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28232);
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
    MethodCollector.o(28232);
  }

  /**
   * Frees an owned native vector when the wrapper is garbage-collected. After an explicit delete
   * this does nothing, because swigCPtr is already 0.
   */
  @Override // java.lang.Object
  protected void finalize() {
    MethodCollector.i(28225);
    delete();
    MethodCollector.o(28225);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    MethodCollector.i(28226);
    // The method is synchronized and clears swigCMemOwn before the native free, so a later call,
    // explicit or from finalize, finds nothing to free. With a 0 pointer the whole method does
    // nothing.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        VectorOfEffectAdjustParamsInfoModuleJNI.delete_VectorOfEffectAdjustParamsInfo(this.swigCPtr);
      }
      // The address is zeroed even when the vector is not owned, so later calls pass 0 rather than
      // the borrowed address.
      this.swigCPtr = 0L;
    }
    MethodCollector.o(28226);
  }

  public EffectAdjustParamsInfo getItem(int i) {
    MethodCollector.i(28227);
    EffectAdjustParamsInfo item = doGet(i);
    MethodCollector.o(28227);
    return item;
  }

  public EffectAdjustParamsInfo setItem(int i, EffectAdjustParamsInfo effectAdjustParamsInfo) {
    MethodCollector.i(28228);
    EffectAdjustParamsInfo previous = doSet(i, effectAdjustParamsInfo);
    MethodCollector.o(28228);
    return previous;
  }

  /**
   * Always returns true. modCount rises before the native append, so the change is counted even if
   * the native call throws.
   */
  public boolean addItem(EffectAdjustParamsInfo effectAdjustParamsInfo) {
    MethodCollector.i(28229);
    this.modCount++;
    doAdd(effectAdjustParamsInfo);
    MethodCollector.o(28229);
    return true;
  }

  public void addItem(int i, EffectAdjustParamsInfo effectAdjustParamsInfo) {
    MethodCollector.i(28230);
    this.modCount++;
    doAdd(i, effectAdjustParamsInfo);
    MethodCollector.o(28230);
  }

  public EffectAdjustParamsInfo removeItem(int i) {
    MethodCollector.i(28231);
    this.modCount++;
    EffectAdjustParamsInfo removed = doRemove(i);
    MethodCollector.o(28231);
    return removed;
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public int size() {
    MethodCollector.i(28233);
    int size = doSize();
    MethodCollector.o(28233);
    return size;
  }

  /**
   * Creates and owns a new native vector, so delete or finalization frees it. The MethodCollector
   * calls come after this(...) because Java requires that call to come first.
   */
  public VectorOfEffectAdjustParamsInfo() {
    this(VectorOfEffectAdjustParamsInfoModuleJNI.new_VectorOfEffectAdjustParamsInfo__SWIG_0(), true);
    MethodCollector.i(28234);
    MethodCollector.o(28234);
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public boolean isEmpty() {
    MethodCollector.i(28235);
    boolean empty = VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_isEmpty(this.swigCPtr, this);
    MethodCollector.o(28235);
    return empty;
  }

  @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
  public void clear() {
    MethodCollector.i(28236);
    VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_clear(this.swigCPtr, this);
    MethodCollector.o(28236);
  }

  /**
   * The wrapper is passed along with its address, which keeps it reachable while the native code
   * reads the element.
   */
  private void doAdd(EffectAdjustParamsInfo effectAdjustParamsInfo) {
    MethodCollector.i(28238);
    VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_doAdd__SWIG_0(this.swigCPtr, this, EffectAdjustParamsInfo.getCPtr(effectAdjustParamsInfo), effectAdjustParamsInfo);
    MethodCollector.o(28238);
  }

  private void doAdd(int i, EffectAdjustParamsInfo effectAdjustParamsInfo) {
    MethodCollector.i(28239);
    VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_doAdd__SWIG_1(this.swigCPtr, this, i, EffectAdjustParamsInfo.getCPtr(effectAdjustParamsInfo), effectAdjustParamsInfo);
    MethodCollector.o(28239);
  }

  /**
   * A 0 result becomes null. Any other address is wrapped in a new EffectAdjustParamsInfo
   * constructed with true.
   */
  private EffectAdjustParamsInfo doRemove(int i) {
    MethodCollector.i(28240);
    long ptr = VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_doRemove(this.swigCPtr, this, i);
    EffectAdjustParamsInfo effectAdjustParamsInfo = ptr == 0 ? null : new EffectAdjustParamsInfo(ptr, true);
    MethodCollector.o(28240);
    return effectAdjustParamsInfo;
  }

  /**
   * Builds a new wrapper on every call, so calling get(0) twice yields two distinct Java objects
   * for one native element. A 0 address yields null.
   */
  private EffectAdjustParamsInfo doGet(int i) {
    MethodCollector.i(28241);
    long ptr = VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_doGet(this.swigCPtr, this, i);
    EffectAdjustParamsInfo effectAdjustParamsInfo = ptr == 0 ? null : new EffectAdjustParamsInfo(ptr, true);
    MethodCollector.o(28241);
    return effectAdjustParamsInfo;
  }

  private EffectAdjustParamsInfo doSet(int i, EffectAdjustParamsInfo effectAdjustParamsInfo) {
    MethodCollector.i(28242);
    long ptr = VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_doSet(this.swigCPtr, this, i, EffectAdjustParamsInfo.getCPtr(effectAdjustParamsInfo), effectAdjustParamsInfo);
    EffectAdjustParamsInfo result = ptr == 0 ? null : new EffectAdjustParamsInfo(ptr, true);
    MethodCollector.o(28242);
    return result;
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    MethodCollector.i(28243);
    VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28243);
  }

  private int doSize() {
    MethodCollector.i(28237);
    int size = VectorOfEffectAdjustParamsInfoModuleJNI.VectorOfEffectAdjustParamsInfo_doSize(this.swigCPtr, this);
    MethodCollector.o(28237);
    return size;
  }
}
