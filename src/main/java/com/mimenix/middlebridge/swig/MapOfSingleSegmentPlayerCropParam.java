/*
 * Presents a native map from String keys to VideoCropParam values as a java.util.Map, forwarding
 * its operations through SingleSegmentPlayerModuleJNI to the native object at swigCPtr. Lookup,
 * replacement and removal all follow the same path: findIterator locates the key, a notEquals test
 * against endIterator decides whether it is present, and the nested Iterator then reads,
 * overwrites or erases that entry. entrySet walks from begin to end and wraps each position in a
 * Map.Entry that reads and writes the native map live. Native memory for the map and for every
 * Iterator is released by delete, called directly or from finalize, after which the pointer is 0.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Extends raw AbstractMap, so get, put and remove take and return Object and are overridden below
 * to cast to String and VideoCropParam.
 */
public class MapOfSingleSegmentPlayerCropParam extends AbstractMap {
  /**
   * Native map address passed to every JNI call along with this wrapper; it is 0 once delete has
   * run.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper must free the native map; delete clears it before freeing, so the map
   * is freed at most once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Allocates a new native map that this wrapper owns and frees in delete.
   */
  public MapOfSingleSegmentPlayerCropParam() {
    this(SingleSegmentPlayerModuleJNI.new_MapOfSingleSegmentPlayerCropParam__SWIG_0(), true);
    // MethodCollector.i and o bracket the body with the same id; they follow this(...) because a
    // constructor call must be the first statement.
    MethodCollector.i(26527);
    MethodCollector.o(26527);
  }

  /**
   * Wraps an existing native map; with cMemoryOwn false, delete only drops the pointer and leaves
   * freeing to whoever owns it.
   */
  protected MapOfSingleSegmentPlayerCropParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns an owning Iterator at key, or one equal to endIterator when the key is absent; callers
   * compare with notEquals before reading through it.
   */
  private Iterator findIterator(String key) {
    MethodCollector.i(26530);
    Iterator localIter = 
      new Iterator(SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_find(swigCPtr, this, key), true);
    MethodCollector.o(26530);
    return localIter;
  }

  private boolean containsEntry(String key) {
    MethodCollector.i(26534);
    boolean flag = SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_containsImpl(swigCPtr, this, key);
    MethodCollector.o(26534);
    return flag;
  }

  /**
   * removeParam calls this only after checking that the iterator is not at end.
   */
  private void removeIterator(Iterator iter) {
    MethodCollector.i(26536);
    SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_removeUnchecked(swigCPtr, this, Iterator.pointerOf(iter), iter);
    MethodCollector.o(26536);
  }

  /**
   * Inserts without searching first; putValue calls it only after findIterator reached end, so the
   * key is new at that point.
   */
  private void putEntry(String key, VideoCropParam value) {
    MethodCollector.i(26535);
    SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_putUnchecked(swigCPtr, this, key, VideoCropParam.getCPtr(value), value);
    MethodCollector.o(26535);
  }

  private int sizeNative() {
    MethodCollector.i(26533);
    int result = SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_sizeImpl(swigCPtr, this);
    MethodCollector.o(26533);
    return result;
  }

  private Iterator beginIterator() {
    MethodCollector.i(26531);
    Iterator localIter = 
      new Iterator(SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_begin(swigCPtr, this), true);
    MethodCollector.o(26531);
    return localIter;
  }

  private Iterator endIterator() {
    MethodCollector.i(26532);
    Iterator localIter =
	  new Iterator(SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_end(swigCPtr, this), true);
  	MethodCollector.o(26532);
    return localIter;
  }

  /**
   * Replace-or-insert: for an existing key the old value is read, the iterator overwrites it and
   * the old value is returned; otherwise putEntry inserts and null is returned. With {"a"→p},
   * putValue("a", q) returns p, and putValue("b", q) returns null.
   */
  public VideoCropParam putValue(String key, VideoCropParam value) {
    MethodCollector.i(26524);
    Iterator localIter = findIterator(key);
    if (localIter.notEquals(endIterator())) {
      VideoCropParam result = localIter.getValue();
      localIter.setValue(value);
      MethodCollector.o(26524);
      return result;
    }
    putEntry(key, value);
    MethodCollector.o(26524);
    return null;
  }

  /**
   * Non-String keys return null with no native call, so null means either an absent key or a key
   * of the wrong type, e.g. getParam(5) is null.
   */
  public VideoCropParam getParam(Object key) {
    MethodCollector.i(26523);
    if (!(key instanceof String)) {
      MethodCollector.o(26523);
      return null;
    }
    Iterator localIter = findIterator((String)key);
    if (localIter.notEquals(endIterator())) {
      VideoCropParam result = localIter.getValue();
      MethodCollector.o(26523);
      return result;
    }
    MethodCollector.o(26523);
    return null;
  }

  /**
   * The value is read before removeIterator erases the entry through the same iterator, so the
   * removed value can still be returned; absent or non-String keys give null.
   */
  public VideoCropParam removeParam(Object key) {
    MethodCollector.i(26525);
    if (!(key instanceof String)) {
      MethodCollector.o(26525);
      return null;
    }
    Iterator localIter = findIterator((String)key);
    if (localIter.notEquals(endIterator())) {
      VideoCropParam result = localIter.getValue();
      removeIterator(localIter);
      MethodCollector.o(26525);
      return result;
    }
    MethodCollector.o(26525);
    return null;
  }

  /**
   * Overridden so the native map is emptied; AbstractMap's version would clear the entrySet
   * snapshot instead and leave the native entries in place.
   */
  @Override
  public void clear() {
    MethodCollector.i(26529);
    SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_clear(swigCPtr, this);
    MethodCollector.o(26529);
  }

  /**
   * Non-String keys give false with no native call; String keys are checked natively rather than
   * by scanning entrySet as AbstractMap would.
   */
  @Override
  public boolean containsKey(Object key) {
    MethodCollector.i(26522);
    if (!(key instanceof String)) {
      MethodCollector.o(26522);
      return false;
    }
    boolean containsEntry = containsEntry((String)key);
    MethodCollector.o(26522);
    return containsEntry;
  }

  /**
   * Synchronized so an explicit delete and the finalizer run one at a time; the ownership flag
   * drops before the native delete and the pointer is zeroed, so later calls do nothing.
   */
  public synchronized void delete() {
    MethodCollector.i(26520);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        SingleSegmentPlayerModuleJNI.delete_MapOfSingleSegmentPlayerCropParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26520);
  }

  /**
   * Builds a new HashSet on every call rather than a view: one entry per native position from
   * begin to end, each bound to its own Iterator. getValue and setValue reach the native map, but
   * entries added or removed later do not change the returned set.
   */
  public Set<Map.Entry<String, VideoCropParam>> entrySet() {
    MethodCollector.i(26526);
    Set<Map.Entry<String, VideoCropParam>> result = new HashSet<>();
    // end is fetched once; next returns a new Iterator, so each entry keeps the one it was bound
    // to.
    for (Iterator iter = beginIterator(), end = endIterator(); iter.notEquals(end);iter = iter.next()) {
      // The anonymous entry does not override equals or hashCode, so the HashSet holds entries by
      // identity.
      result.add((new Map.Entry<String, VideoCropParam>() {
        private Iterator entryIterator;

        // Returns the previous value, as Map.Entry.setValue requires, and writes the new one at
        // this entry's native position.
        public VideoCropParam replaceValue(VideoCropParam object) {
          MethodCollector.i(26508);
          VideoCropParam currentValue = entryIterator.getValue();
          entryIterator.setValue(object);
          MethodCollector.o(26508);
          return currentValue;
        }

        // Called right after construction to attach the loop's current iterator; it returns the
        // entry so it can be passed straight to add.
        public Map.Entry<String, VideoCropParam> bind(Iterator iter) {
          entryIterator = iter;
          return this;
        }

        public VideoCropParam currentValue() {
          MethodCollector.i(26507);
          VideoCropParam currentValue = entryIterator.getValue();
          MethodCollector.o(26507);
          return currentValue;
        }

        @Override
        public String getKey() {
          MethodCollector.i(26511);
          String readKey = readKey();
          MethodCollector.o(26511);
          return readKey;
        }

        public String readKey() {
          MethodCollector.i(26506);
          String key = entryIterator.getKey();
          MethodCollector.o(26506);
          return key;
        }

        @Override
        public VideoCropParam getValue() {
          MethodCollector.i(26510);
          VideoCropParam currentValue = currentValue();
          MethodCollector.o(26510);
          return currentValue;
        }

        @Override
        public VideoCropParam setValue(VideoCropParam object) {
          MethodCollector.i(26509);
          VideoCropParam currentValue = replaceValue(object);
          MethodCollector.o(26509);
          return currentValue;
        }
      }).bind(iter));
    }
    MethodCollector.o(26526);
    return result;
  }

  /**
   * Runs delete when the wrapper is collected, so an owned native map is freed even if delete was
   * never called.
   */
  protected void finalize() {
    MethodCollector.i(26519);
    delete();
    MethodCollector.o(26519);
  }

  public Object get(Object paramObject) {
    MethodCollector.i(26539);
    VideoCropParam param = getParam(paramObject);
    MethodCollector.o(26539);
    return param;
  }

  @Override
  public boolean isEmpty() {
    MethodCollector.i(26528);
    boolean result = SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_isEmpty(swigCPtr, this);
    MethodCollector.o(26528);
    return result;
  }

  /**
   * Both arguments are cast, so a non-String key or a non-VideoCropParam value throws
   * ClassCastException before any native call.
   */
  public Object put(Object object1, Object object2) {
    MethodCollector.i(26538);
    VideoCropParam value = putValue((String)object1, (VideoCropParam)object2);
    MethodCollector.o(26538);
    return value;
  }

  public Object remove(Object key) {
    MethodCollector.i(26537);
    VideoCropParam value = removeParam(key);
    MethodCollector.o(26537);
    return value;
  }

  /**
   * Asks native code for the count; AbstractMap's default would build the whole entrySet just to
   * count it.
   */
  @Override
  public int size() {
    MethodCollector.i(26521);
    int sizeNative = sizeNative();
    MethodCollector.o(26521);
    return sizeNative;
  }

  /**
   * Owning wrapper for a native map position; find, begin, end and next each create one with
   * ownership true, and its delete or finalize frees that native iterator.
   */
  protected static class Iterator {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    protected Iterator(long pointer, boolean ownMemory) {
      swigCMemOwn = ownMemory;
      swigCPtr = pointer;
    }

    /**
     * Gives 0 for null, so callers can pass a missing iterator to JNI as a zero pointer.
     */
    protected static long pointerOf(Iterator iter) {
      return iter == null ? 0 : iter.swigCPtr;
    }

    public void setValue(VideoCropParam object) {
      MethodCollector.i(26518);
      SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_Iterator_setValue(swigCPtr, this, VideoCropParam.getCPtr(object), object);
      MethodCollector.o(26518);
    }

    /**
     * True when the two iterators sit at different native positions; comparing with endIterator is
     * how presence is tested.
     */
    public boolean notEquals(Iterator arg0) {
      MethodCollector.i(26515);
      boolean result = SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_Iterator_isNot(swigCPtr, this, pointerOf(arg0), arg0);
      MethodCollector.o(26515);
      return result;
    }

    /**
     * The returned VideoCropParam is constructed with its ownership flag set to true.
     */
    public VideoCropParam getValue() {
      MethodCollector.i(26517);
      VideoCropParam result =
          new VideoCropParam(SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_Iterator_getValue(swigCPtr, this),
              true);
      MethodCollector.o(26517);
      return result;
    }

    /**
     * Returns a new Iterator for the following position; entrySet relies on getting a separate
     * object so each entry keeps its own iterator.
     */
    public Iterator next() {
      MethodCollector.i(26514);
      Iterator result =
	      new Iterator(SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_Iterator_getNextUnchecked(swigCPtr, this),
	          true);
      MethodCollector.o(26514);
      return result;
    }

    /**
     * Same once-only release as the map's delete, applied to the native iterator.
     */
    public synchronized void delete() {
      MethodCollector.i(26513);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          SingleSegmentPlayerModuleJNI.delete_MapOfSingleSegmentPlayerCropParam_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(26513);
    }

    protected void finalize() {
      MethodCollector.i(26512);
      delete();
      MethodCollector.o(26512);
    }

    public String getKey() {
      MethodCollector.i(26516);
      String key = SingleSegmentPlayerModuleJNI.MapOfSingleSegmentPlayerCropParam_Iterator_getKey(swigCPtr, this);
      MethodCollector.o(26516);
      return key;
    }
  }
}
