/*
 * Presents a native vector of Relationship objects as a java.util.List by keeping its native
 * address in swigCPtr and forwarding each list operation through VectorOfRelationshipModuleJNI.
 * The List overrides (get, set, add, remove, size) cast their arguments and delegate to typed
 * methods such as getAt and addItem. Those call private native* helpers, which pass the address
 * plus this wrapper to the JNI layer. Whether the native vector is freed depends on swigCMemOwn,
 * which is checked in delete(); finalize() also reaches delete(), and afterwards the stored
 * address is 0.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfRelationship extends AbstractList implements RandomAccess {
  /**
   * True when this wrapper owns the native vector and delete() must free it; it is cleared before
   * freeing so ownership is given up only once.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector, passed first to every JNI call; it is 0 after delete().
   */
  private transient long swigCPtr;

  public VectorOfRelationship() {
    // Allocates an empty native vector and takes ownership of it, so delete(), reached directly or
    // through finalize(), frees it.
    this(VectorOfRelationshipModuleJNI.new_VectorOfRelationship__SWIG_0(), true);
    MethodCollector.i(29098);
    MethodCollector.o(29098);
  }

  /**
   * Wraps an existing native vector. With cMemoryOwn false the wrapper only borrows it, and
   * delete() never frees it.
   */
  protected VectorOfRelationship(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private Relationship nativeRemove(int doRemove) {
    MethodCollector.i(29104);
    long cPtr = VectorOfRelationshipModuleJNI.VectorOfRelationship_doRemove(this.swigCPtr, this, doRemove);
    // A returned address of 0 maps to null; otherwise the removed element is wrapped with
    // ownership true.
    Relationship ret = cPtr == 0 ? null : new Relationship(cPtr, true);
    MethodCollector.o(29104);
    return ret;
  }

  private Relationship nativeGet(int doGet) {
    MethodCollector.i(29105);
    long cPtr = VectorOfRelationshipModuleJNI.VectorOfRelationship_doGet(this.swigCPtr, this, doGet);
    Relationship ret = cPtr == 0 ? null : new Relationship(cPtr, /* takes ownership*/ true);
    MethodCollector.o(29105);
    return ret;
  }

  private void nativeAddAt(int doAdd, Relationship element) {
    MethodCollector.i(29103);
    // The element travels both as its native address from Relationship.getCPtr and as the object
    // itself.
    VectorOfRelationshipModuleJNI.VectorOfRelationship_doAdd__SWIG_1(this.swigCPtr, this, doAdd, Relationship.getCPtr(element), element);
    MethodCollector.o(29103);
  }

  private void nativeAdd(Relationship element) {
    MethodCollector.i(29102);
    VectorOfRelationshipModuleJNI.VectorOfRelationship_doAdd__SWIG_0(this.swigCPtr, this, Relationship.getCPtr(element), element);
    MethodCollector.o(29102);
  }

  private void nativeRemoveRange(int fromIndex, int toIndex) {
    MethodCollector.i(29107);
    VectorOfRelationshipModuleJNI.VectorOfRelationship_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
    MethodCollector.o(29107);
  }

  private Relationship nativeSet(int doSet, Relationship element) {
    MethodCollector.i(29106);
    long cPtr = VectorOfRelationshipModuleJNI.VectorOfRelationship_doSet(this.swigCPtr, this, doSet, Relationship.getCPtr(element), element);
    Relationship ret = cPtr == 0 ? null : new Relationship(cPtr, true);
    MethodCollector.o(29106);
    return ret;
  }

  private int nativeSize() {
    MethodCollector.i(29101);
    int ret = VectorOfRelationshipModuleJNI.VectorOfRelationship_doSize(this.swigCPtr, this);
    MethodCollector.o(29101);
    return ret;
  }

  public Relationship getAt(int index) {
    MethodCollector.i(29091);
    Relationship ret = nativeGet(index);
    MethodCollector.o(29091);
    return ret;
  }

  public Relationship removeAt(int index) {
    MethodCollector.i(29095);
    // Counting the removal in modCount lets AbstractList iterators detect the structural change
    // and fail fast.
    modCount++;
    Relationship ret = nativeRemove(index);
    MethodCollector.o(29095);
    return ret;
  }

  public Relationship setAt(int index, Relationship element) {
    MethodCollector.i(29092);
    Relationship ret = nativeSet(index, element);
    MethodCollector.o(29092);
    return ret;
  }

  @Override
  public void add(int index, Object element) {
    MethodCollector.i(29109);
    // The cast throws ClassCastException for any argument that is not a Relationship, before
    // native code is reached.
    addAt(index, (Relationship) element);
    MethodCollector.o(29109);
  }

  @Override
  public boolean add(Object element) {
    MethodCollector.i(29112);
    boolean b = addItem((Relationship) element);
    MethodCollector.o(29112);
    return b;
  }

  public void addAt(int index, Relationship element) {
    MethodCollector.i(29094);
    ++modCount;
    nativeAddAt(index, element);
    MethodCollector.o(29094);
  }

  public boolean addItem(Relationship element) {
    MethodCollector.i(29093);
    ++modCount;
    nativeAdd(element);
    MethodCollector.o(29093);
    // Always reports the list as changed, as List.add requires for lists that accept every
    // element.
    return true;
  }

  public void clear() {
    MethodCollector.i(29100);
    // Empties the native vector in one JNI call rather than through AbstractList's index-by-index
    // removal.
    VectorOfRelationshipModuleJNI.VectorOfRelationship_clear(this.swigCPtr, this);
    MethodCollector.o(29100);
  }

  public void delete() {
    // Locking on this keeps finalize() and an explicit delete() from freeing the same native
    // vector twice.
    synchronized (this) {
      MethodCollector.i(29090);
      if (this.swigCPtr != 0) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          VectorOfRelationshipModuleJNI.delete_VectorOfRelationship(this.swigCPtr);
        }
        // Zeroing the address, even for a borrowed vector, turns later delete() calls into no-ops.
        this.swigCPtr = 0;
      }
      MethodCollector.o(29090);
    }
  }

  protected void finalize() {
    MethodCollector.i(29089);
    delete();
    MethodCollector.o(29089);
  }

  @Override
  public Object get(int index) {
    MethodCollector.i(29111);
    Relationship element = getAt(index);
    MethodCollector.o(29111);
    return element;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(29099);
    boolean b = VectorOfRelationshipModuleJNI.VectorOfRelationship_isEmpty(this.swigCPtr, this);
    MethodCollector.o(29099);
    return b;
  }

  @Override
  public Object remove(int index) {
    MethodCollector.i(29108);
    Relationship ret = removeAt(index);
    MethodCollector.o(29108);
    return ret;
  }

  /**
   * Reached from AbstractList, for example when a subList is cleared; fromIndex is inclusive and
   * toIndex exclusive.
   */
  protected void removeRange(int fromIndex, int toIndex) {
    MethodCollector.i(29096);
    ++modCount;
    nativeRemoveRange(fromIndex, toIndex);
    MethodCollector.o(29096);
  }

  @Override
  public Object set(int oldIndex, Object element) {
    MethodCollector.i(29110);
    Relationship ret = setAt(oldIndex, (Relationship) element);
    MethodCollector.o(29110);
    return ret;
  }

  @Override
  public int size() {
    MethodCollector.i(29097);
    // Size is read from the native vector on each call, so AbstractList's iterator and search
    // methods see the current native length.
    int size = nativeSize();
    MethodCollector.o(29097);
    return size;
  }
}
