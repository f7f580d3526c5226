/*
 * Presents a native list of PairResourceInfo values as a java.util sequential list.
 * AbstractSequentialList builds its index-based get, set, add and remove on top of listIterator,
 * and the iterator here moves native iterator handles through begin, advance, next, previous,
 * insert and erase. The list and each Iterator wrapper hold a native address and an ownership
 * flag, and delete frees the native object only when that flag is set. Each native step returns a
 * fresh owning Iterator wrapper rather than moving the old one. Each method brackets its work with
 * MethodCollector i and o calls that share one number, and paths that throw call o first so every
 * i is matched.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractSequentialList;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public class ListPairResourceInfo extends AbstractSequentialList {
  /**
   * Native list address that every call passes along with this; set to 0 by delete, after which
   * calls carry 0.
   */
  private transient long nativePtr;
  /**
   * When true, delete frees the native list; when false the native side keeps responsibility for
   * it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native list without allocating one; cMemoryOwn decides whether delete will
   * free it.
   */
  protected ListPairResourceInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  private int doSize() {
    MethodCollector.i(26354);
    int ret = LVVEModuleJNI.ListPairResourceInfo_doSize(nativePtr, this);
    MethodCollector.o(26354);
    return ret;
  }

  /**
   * Removes the element at pos natively and wraps the iterator the native call hands back as a new
   * owning Iterator; listIterator's remove drops that result.
   */
  public ListPairResourceInfo.Iterator erase(ListPairResourceInfo.Iterator pos) {
    MethodCollector.i(26350);
    ListPairResourceInfo.Iterator ret = new ListPairResourceInfo.Iterator(LVVEModuleJNI.ListPairResourceInfo_remove(nativePtr, this, ListPairResourceInfo.Iterator.getPointer(pos), pos), true);
    MethodCollector.o(26350);
    return ret;
  }

  /**
   * Inserts x natively at pos and returns an owning Iterator for the result, which listIterator's
   * add keeps as lastReturned.
   */
  public ListPairResourceInfo.Iterator insert(ListPairResourceInfo.Iterator pos, PairResourceInfo x) {
    MethodCollector.i(26353);
    ListPairResourceInfo.Iterator ret = new ListPairResourceInfo.Iterator(LVVEModuleJNI.ListPairResourceInfo_insert(nativePtr, this, ListPairResourceInfo.Iterator.getPointer(pos), pos, PairResourceInfo.getCPtr(x), x), true);
    MethodCollector.o(26353);
    return ret;
  }

  /**
   * Always returns true, as Collection.add requires when the list grows, because addLast itself
   * reports nothing.
   */
  public boolean addPair(PairResourceInfo val) {
    MethodCollector.i(26345);
    addLast(val);
    MethodCollector.o(26345);
    return true;
  }

  @Override
  public boolean add(Object val) {
    MethodCollector.i(26358);
    // The cast means a non-PairResourceInfo argument fails with ClassCastException before anything
    // reaches native code.
    boolean ret = addPair((PairResourceInfo)val);
    MethodCollector.o(26358);
    return ret;
  }

  public int previousIndexOf(ListPairResourceInfo.Iterator pos) {
    MethodCollector.i(26355);
    int ret = LVVEModuleJNI.ListPairResourceInfo_doPreviousIndex(nativePtr, this, ListPairResourceInfo.Iterator.getPointer(pos), pos);
    MethodCollector.o(26355);
    return ret;
  }

  public void addLast(PairResourceInfo val) {
    MethodCollector.i(26351);
    LVVEModuleJNI.ListPairResourceInfo_addLast(nativePtr, this, PairResourceInfo.getCPtr(val), val);
    MethodCollector.o(26351);
  }

  public int nextIndexOf(ListPairResourceInfo.Iterator pos) {
    MethodCollector.i(26356);
    int ret = LVVEModuleJNI.ListPairResourceInfo_doNextIndex(nativePtr, this, ListPairResourceInfo.Iterator.getPointer(pos), pos);
    MethodCollector.o(26356);
    return ret;
  }

  @Override
  public void clear() {
    MethodCollector.i(26349);
    LVVEModuleJNI.ListPairResourceInfo_clear(nativePtr, this);
    MethodCollector.o(26349);
  }

  public boolean hasNextAt(ListPairResourceInfo.Iterator pos) {
    MethodCollector.i(26357);
    boolean ret = LVVEModuleJNI.ListPairResourceInfo_doHasNext(nativePtr, this, ListPairResourceInfo.Iterator.getPointer(pos), pos);
    MethodCollector.o(26357);
    return ret;
  }

  /**
   * Returns an owning Iterator at the first position, which listIterator's startAt then advances.
   */
  public ListPairResourceInfo.Iterator begin() {
    MethodCollector.i(26352);
    ListPairResourceInfo.Iterator ret = new ListPairResourceInfo.Iterator(LVVEModuleJNI.ListPairResourceInfo_begin(nativePtr, this), true);
    MethodCollector.o(26352);
    return ret;
  }

  public ListPairResourceInfo() {
    // this(...) must come first, so the native list is allocated and owned before the tracing i
    // call runs.
    this(LVVEModuleJNI.new_ListPairResourceInfo__SWIG_0(), true);
    MethodCollector.i(26347);
    MethodCollector.o(26347);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    MethodCollector.i(26342);
    // Frees the native list on collection if delete was never called; because delete is
    // idempotent, an earlier explicit call makes this a no-op.
    delete();
    MethodCollector.o(26342);
  }

  public synchronized void delete() {
    MethodCollector.i(26343);
    // Ownership is cleared before the native free and the address is zeroed in every case, so a
    // second delete, or a finalize after delete, never frees the same list twice.
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_ListPairResourceInfo(nativePtr);
      }
      nativePtr = 0;
    }
    MethodCollector.o(26343);
  }

  public boolean isEmpty() {
    MethodCollector.i(26348);
    boolean ret = LVVEModuleJNI.ListPairResourceInfo_isEmpty(nativePtr, this);
    MethodCollector.o(26348);
    return ret;
  }

  @Override
  public ListIterator<PairResourceInfo> listIterator(int index) {
    MethodCollector.i(26346);
    ListIterator<PairResourceInfo> it = new ListIterator<PairResourceInfo>() {
      // Java by default has iterator point just before the next value.
      private ListPairResourceInfo.Iterator cursor;

      // Element last returned by next/previous or inserted by add; remove() and set() need it.
      private ListPairResourceInfo.Iterator lastReturned;

      public ListIterator<PairResourceInfo> startAt(int idx) {
        MethodCollector.i(26321);
        // Index equal to size is allowed and places the cursor at the end, so with size 3 index 3
        // gives hasNext false, while index 4 or -1 throws.
        if (idx < 0 || idx > size()) {
          IndexOutOfBoundsException e = new IndexOutOfBoundsException("Index: " + idx);
          MethodCollector.o(26321);
          throw e;
        }
        // advance returns a new wrapper, so the one from begin is dropped and its native handle is
        // freed only when it is finalized.
        cursor = begin();
        cursor = cursor.advance(idx);
        MethodCollector.o(26321);
        return this;
      }

      public void add(PairResourceInfo val) {
        MethodCollector.i(26331);
        addAtCursor(val);
        MethodCollector.o(26331);
      }

      public void addAtCursor(PairResourceInfo val) {
        MethodCollector.i(26322);
        // cursor is left unchanged while the inserted element becomes lastReturned, so a following
        // set overwrites what was just added.
        lastReturned = insert(cursor, val);
        MethodCollector.o(26322);
      }

      public void set(PairResourceInfo val) {
        MethodCollector.i(26332);
        setCurrent(val);
        MethodCollector.o(26332);
      }

      // Requires a preceding next, previous or add.
      public void setCurrent(PairResourceInfo val) {
        MethodCollector.i(26323);
        if (lastReturned == null) {
          IllegalStateException e = new IllegalStateException();
          MethodCollector.o(26323);
          throw e;
        }
        // Writes through lastReturned rather than cursor, because after next the cursor has
        // already moved past the returned element.
        lastReturned.setUnchecked(val);
        MethodCollector.o(26323);
      }

      // Can be safely called at any time.
      public int nextIndex() {
        MethodCollector.i(26326);
        int ret = nextIndexOf(cursor);
        MethodCollector.o(26326);
        return ret;
      }

      public int previousIndex() {
        MethodCollector.i(26325);
        int ret = previousIndexOf(cursor);
        MethodCollector.o(26325);
        return ret;
      }

      public boolean hasNext() {
        MethodCollector.i(26330);
        boolean ret = hasNextAt(cursor);
        MethodCollector.o(26330);
        return ret;
      }

      public boolean hasPrevious() {
        MethodCollector.i(26329);
        // A previous index of -1 means the cursor sits before the first element.
        boolean ret = previousIndex() != -1;
        MethodCollector.o(26329);
        return ret;
      }

      public PairResourceInfo next() {
        MethodCollector.i(26334);
        PairResourceInfo ret = nextElement();
        MethodCollector.o(26334);
        return ret;
      }

      public PairResourceInfo nextElement() {
        MethodCollector.i(26328);
        if (!hasNext()) {
          NoSuchElementException e = new NoSuchElementException();
          MethodCollector.o(26328);
          throw e;
        }
        // lastReturned is saved before the cursor moves so deref reads the element just passed;
        // with the cursor at index 0, next returns element 0 and leaves the cursor at index 1.
        lastReturned = cursor;
        cursor = cursor.nextUnchecked();
        PairResourceInfo ret = lastReturned.deref();
        MethodCollector.o(26328);
        return ret;
      }

      public PairResourceInfo previous() {
        MethodCollector.i(26333);
        PairResourceInfo ret = previousElement();
        MethodCollector.o(26333);
        return ret;
      }

      public PairResourceInfo previousElement() {
        MethodCollector.i(26327);
        if (previousIndex() < 0) {
          NoSuchElementException e = new NoSuchElementException();
          MethodCollector.o(26327);
          throw e;
        }
        // Here the cursor moves first and is then recorded, so both refer to the same element;
        // from index 2, previous returns element 1 and nextIndex becomes 1.
        cursor = cursor.previousUnchecked();
        lastReturned = cursor;
        PairResourceInfo ret = lastReturned.deref();
        MethodCollector.o(26327);
        return ret;
      }

      public void remove() {
        MethodCollector.i(26324);
        if (lastReturned == null) {
          IllegalStateException e = new IllegalStateException();
          MethodCollector.o(26324);
          throw e;
        }
        // Clearing lastReturned afterwards makes a second remove, or a set without a new next or
        // previous, throw IllegalStateException.
        erase(lastReturned);
        lastReturned = null;
        MethodCollector.o(26324);
      }
    }.startAt(index);
    MethodCollector.o(26346);
    return it;
  }

  @Override
  public int size() {
    MethodCollector.i(26344);
    int ret = doSize();
    MethodCollector.o(26344);
    return ret;
  }
  /**
   * Java handle on one native list position; moves never change it but return a new wrapper that
   * owns its own native handle.
   */
  public static class Iterator {
    private transient long nativePtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      nativePtr = cPtr;
    }

    protected static long getPointer(ListPairResourceInfo.Iterator obj) {
      // A null iterator maps to address 0 for the native calls.
      return (obj == null) ? 0 : obj.nativePtr;
    }

    /**
     * Performs no bounds check; previousElement calls it only after previousIndex has confirmed an
     * earlier element exists.
     */
    public ListPairResourceInfo.Iterator previousUnchecked() {
      MethodCollector.i(26339);
      ListPairResourceInfo.Iterator ret = new ListPairResourceInfo.Iterator(LVVEModuleJNI.ListPairResourceInfo_Iterator_previous_unchecked(nativePtr, this), true);
      MethodCollector.o(26339);
      return ret;
    }

    /**
     * Does not check that the position holds an element; nextElement checks hasNext first, and the
     * value is read straight from the list's storage.
     */
    public PairResourceInfo deref() {
      MethodCollector.i(26340);
      // Wrapped with ownership false, since the native object belongs to the list; deleting the
      // returned PairResourceInfo does not free it.
      PairResourceInfo ret = new PairResourceInfo(LVVEModuleJNI.ListPairResourceInfo_Iterator_deref_unchecked(nativePtr, this), false);
      MethodCollector.o(26340);
      return ret;
    }

    /**
     * Performs no end check; nextElement calls it only after hasNext returns true.
     */
    public ListPairResourceInfo.Iterator nextUnchecked() {
      MethodCollector.i(26338);
      ListPairResourceInfo.Iterator ret = new ListPairResourceInfo.Iterator(LVVEModuleJNI.ListPairResourceInfo_Iterator_next_unchecked(nativePtr, this), true);
      MethodCollector.o(26338);
      return ret;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      MethodCollector.i(26335);
      delete();
      MethodCollector.o(26335);
    }

    /**
     * Same idempotent release as the list's delete: ownership is cleared before the native free
     * and the address is always zeroed.
     */
    public synchronized void delete() {
      MethodCollector.i(26336);
      if (nativePtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          LVVEModuleJNI.delete_ListPairResourceInfo_Iterator(nativePtr);
        }
        nativePtr = 0;
      }
      MethodCollector.o(26336);
    }

    /**
     * Replaces the element at this position in place, with no check that the position holds one.
     */
    public void setUnchecked(PairResourceInfo val) {
      MethodCollector.i(26337);
      LVVEModuleJNI.ListPairResourceInfo_Iterator_set_unchecked(nativePtr, this, PairResourceInfo.getCPtr(val), val);
      MethodCollector.o(26337);
    }

    /**
     * Moves n positions in one native call; startAt passes only indexes already checked against 0
     * to size.
     */
    public ListPairResourceInfo.Iterator advance(long n) {
      MethodCollector.i(26341);
      ListPairResourceInfo.Iterator ret = new ListPairResourceInfo.Iterator(LVVEModuleJNI.ListPairResourceInfo_Iterator_advance_unchecked(nativePtr, this, n), true);
      MethodCollector.o(26341);
      return ret;
    }
  }
}
