/*
 * Presents a native vector of EffectResourceInfo elements as a java.util.List, routing every
 * native operation through static methods of MigrationModuleJNI. List calls cast their Object
 * arguments and go to the typed getItem, setItem, addItem and removeItem methods. Those call
 * private do* helpers, passing swigCPtr, this wrapper and element addresses from
 * EffectResourceInfo.getCPtr. Element results always come back as new EffectResourceInfo wrappers,
 * never null: doGet builds them with false, while doRemove and doSet build them with true. A
 * static getCPtr lets other code hand this vector's address to native calls.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfEffectResourceInfo extends AbstractList implements RandomAccess {
  /**
   * Native vector address. getCPtr exposes it to package code and subclasses, and delete resets it
   * to 0.
   */
  private transient long swigCPtr;
  /**
   * Ownership flag read by delete. delete clears it before the native free, so the vector is
   * released at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts the address as it is. Package code can wrap a vector address this way, choosing
   * ownership with the flag.
   */
  protected VectorOfEffectResourceInfo(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  @Override // java.util.AbstractList, java.util.List
  public Object get(int i) {
    MethodCollector.i(28271);
    EffectResourceInfo item = getItem(i);
    MethodCollector.o(28271);
    return item;
  }

  /**
   * Delegates to removeItem, which bumps modCount so that iterators created earlier throw
   * ConcurrentModificationException on their next step.
   */
  @Override // java.util.AbstractList, java.util.List
  public Object remove(int i) {
    MethodCollector.i(28268);
    EffectResourceInfo removed = removeItem(i);
    MethodCollector.o(28268);
    return removed;
  }

  @Override // java.util.AbstractList, java.util.List
  public Object set(int i, Object o) {
    MethodCollector.i(28270);
    EffectResourceInfo previous = setItem(i, (EffectResourceInfo) o);
    MethodCollector.o(28270);
    return previous;
  }

  @Override // java.util.AbstractList, java.util.List
  public void add(int i, Object o) {
    MethodCollector.i(28269);
    addItem(i, (EffectResourceInfo) o);
    MethodCollector.o(28269);
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public boolean add(Object o) {
    MethodCollector.i(28272);
    boolean added = addItem((EffectResourceInfo) o);
    MethodCollector.o(28272);
    return added;
  }

  /**
   * Called by subList(from, to).clear(), because clear itself is overridden to make a single
   * native call.
   */
  @Override // java.util.AbstractList
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(28256);
    this.modCount++;
    doRemoveRange(fromIndex, toIndex);
    MethodCollector.o(28256);
  }

  // Native pointer of the given wrapper, or 0 for null.
  protected static long getCPtr(VectorOfEffectResourceInfo vectorOfEffectResourceInfo) {
    if (vectorOfEffectResourceInfo == null) {
      return 0L;
    }
    // Reads the field directly, so a deleted wrapper reports 0 just as a null one does.
    return vectorOfEffectResourceInfo.swigCPtr;
  }

  /**
   * Releases an owned vector at garbage collection. The 0 check in delete makes this harmless
   * after an explicit delete.
   */
  @Override // java.lang.Object
  protected void finalize() {
    MethodCollector.i(28249);
    delete();
    MethodCollector.o(28249);
  }

  // Frees the native vector if this wrapper owns it.
  public synchronized void delete() {
    MethodCollector.i(28250);
    // A 0 address means the vector was already deleted or never set, so nothing happens. An
    // unowned address is only forgotten, not freed.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        MigrationModuleJNI.delete_VectorOfEffectResourceInfo(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
    MethodCollector.o(28250);
  }

  public EffectResourceInfo getItem(int i) {
    MethodCollector.i(28251);
    EffectResourceInfo item = doGet(i);
    MethodCollector.o(28251);
    return item;
  }

  public EffectResourceInfo setItem(int i, EffectResourceInfo effectResourceInfo) {
    MethodCollector.i(28252);
    EffectResourceInfo previous = doSet(i, effectResourceInfo);
    MethodCollector.o(28252);
    return previous;
  }

  /**
   * Appends at the end and always reports true. modCount changes before the native call.
   */
  public boolean addItem(EffectResourceInfo effectResourceInfo) {
    MethodCollector.i(28253);
    this.modCount++;
    doAdd(effectResourceInfo);
    MethodCollector.o(28253);
    return true;
  }

  /**
   * No index check is made in Java; i goes straight to the native insert, after modCount is
   * bumped.
   */
  public void addItem(int i, EffectResourceInfo effectResourceInfo) {
    MethodCollector.i(28254);
    this.modCount++;
    doAdd(i, effectResourceInfo);
    MethodCollector.o(28254);
  }

  public EffectResourceInfo removeItem(int i) {
    MethodCollector.i(28255);
    this.modCount++;
    EffectResourceInfo removed = doRemove(i);
    MethodCollector.o(28255);
    return removed;
  }

  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public int size() {
    MethodCollector.i(28257);
    int size = doSize();
    MethodCollector.o(28257);
    return size;
  }

  /**
   * Allocates a native vector through MigrationModuleJNI and takes ownership of it.
   */
  public VectorOfEffectResourceInfo() {
    this(MigrationModuleJNI.new_VectorOfEffectResourceInfo__SWIG_0(), true);
    MethodCollector.i(28258);
    MethodCollector.o(28258);
  }

  /**
   * Asked of the native vector directly rather than derived from size().
   */
  @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
  public boolean isEmpty() {
    MethodCollector.i(28259);
    boolean empty = MigrationModuleJNI.VectorOfEffectResourceInfo_isEmpty(this.swigCPtr, this);
    MethodCollector.o(28259);
    return empty;
  }

  @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
  public void clear() {
    MethodCollector.i(28260);
    MigrationModuleJNI.VectorOfEffectResourceInfo_clear(this.swigCPtr, this);
    MethodCollector.o(28260);
  }

  private void doAdd(EffectResourceInfo effectResourceInfo) {
    MethodCollector.i(28262);
    MigrationModuleJNI.VectorOfEffectResourceInfo_doAdd__SWIG_0(this.swigCPtr, this, EffectResourceInfo.getCPtr(effectResourceInfo), effectResourceInfo);
    MethodCollector.o(28262);
  }

  private void doAdd(int i, EffectResourceInfo effectResourceInfo) {
    MethodCollector.i(28263);
    MigrationModuleJNI.VectorOfEffectResourceInfo_doAdd__SWIG_1(this.swigCPtr, this, i, EffectResourceInfo.getCPtr(effectResourceInfo), effectResourceInfo);
    MethodCollector.o(28263);
  }

  /**
   * Always returns a new wrapper, built with true like the result of doSet and unlike the result
   * of doGet.
   */
  private EffectResourceInfo doRemove(int i) {
    MethodCollector.i(28264);
    EffectResourceInfo effectResourceInfo = new EffectResourceInfo(MigrationModuleJNI.VectorOfEffectResourceInfo_doRemove(this.swigCPtr, this, i), true);
    MethodCollector.o(28264);
    return effectResourceInfo;
  }

  // The returned wrapper does not own the native element.
  private EffectResourceInfo doGet(int i) {
    MethodCollector.i(28265);
    // Because a wrapper is always built, a missing element cannot be detected by checking for
    // null. Each call also yields a distinct object.
    EffectResourceInfo effectResourceInfo = new EffectResourceInfo(MigrationModuleJNI.VectorOfEffectResourceInfo_doGet(this.swigCPtr, this, i), false);
    MethodCollector.o(28265);
    return effectResourceInfo;
  }

  /**
   * The element's address and its wrapper go in together, which keeps the argument reachable
   * during the native call.
   */
  private EffectResourceInfo doSet(int i, EffectResourceInfo effectResourceInfo) {
    MethodCollector.i(28266);
    EffectResourceInfo result = new EffectResourceInfo(MigrationModuleJNI.VectorOfEffectResourceInfo_doSet(this.swigCPtr, this, i, EffectResourceInfo.getCPtr(effectResourceInfo), effectResourceInfo), true);
    MethodCollector.o(28266);
    return result;
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    MethodCollector.i(28267);
    MigrationModuleJNI.VectorOfEffectResourceInfo_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(28267);
  }

  /**
   * size() and the inherited iterator both depend on this native count.
   */
  private int doSize() {
    MethodCollector.i(28261);
    int size = MigrationModuleJNI.VectorOfEffectResourceInfo_doSize(this.swigCPtr, this);
    MethodCollector.o(28261);
    return size;
  }
}
