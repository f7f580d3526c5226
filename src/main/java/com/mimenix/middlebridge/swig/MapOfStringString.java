/*
 * Presents a native String-to-String map as a java.util.Map, forwarding operations through
 * BasicJNI to the native object at swigCPtr. Lookup, replacement and removal locate the key with
 * findIterator and test it against endIterator before the nested Iterator reads, overwrites or
 * erases the entry. entrySet copies each position from begin to end into a HashSet of entries that
 * read and write the native map live. Keys and values cross JNI as Java Strings, so only the map
 * and its iterators hold native memory, which is released by delete or finalize.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Raw AbstractMap subclass, so get, put and remove are Object-typed overrides that forward to the
 * String-typed methods.
 */
public class MapOfStringString extends AbstractMap {
  /**
   * Native map address passed to each JNI call together with this wrapper; 0 after delete.
   */
  private transient long swigCPtr;
  /**
   * Whether delete must free the native map; it is cleared before freeing so the map is freed only
   * once.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Creates and owns a new native map; the MethodCollector calls come after this(...) because that
   * call must come first.
   */
  public MapOfStringString() {
    this(BasicJNI.new_MapOfStringString__SWIG_0(), true);
    MethodCollector.i(26561);
    MethodCollector.o(26561);
  }

  /**
   * Wraps an existing native map; with cMemoryOwn false, delete zeroes the pointer without freeing
   * it.
   */
  protected MapOfStringString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  private boolean containsEntry(String key) {
    MethodCollector.i(26568);
    boolean flag = BasicJNI.MapOfStringString_containsImpl(swigCPtr, this, key);
    MethodCollector.o(26568);
    return flag;
  }

  /**
   * The returned Iterator equals endIterator when the key is absent, so callers test notEquals
   * before reading through it.
   */
  private Iterator findIterator(String key) {
    MethodCollector.i(26564);
    Iterator localIter = new Iterator(BasicJNI.MapOfStringString_find(swigCPtr, this, key), true);
    MethodCollector.o(26564);
    return localIter;
  }

  /**
   * Lets other wrappers pass this map to native code; null maps to 0.
   */
  protected static long getCPtr(MapOfStringString obj) {
    return obj == null ? 0 : obj.swigCPtr;
  }

  /**
   * removeString calls this only after confirming the iterator is not at end.
   */
  private void removeIterator(Iterator iter) {
    MethodCollector.i(26570);
    BasicJNI.MapOfStringString_removeUnchecked(swigCPtr, this, Iterator.pointerOf(iter), iter);
    MethodCollector.o(26570);
  }

  private int sizeNative() {
    MethodCollector.i(26567);
    int result = BasicJNI.MapOfStringString_sizeImpl(swigCPtr, this);
    MethodCollector.o(26567);
    return result;
  }

  private Iterator beginIterator() {
    MethodCollector.i(26565);
    Iterator localIter = new Iterator(BasicJNI.MapOfStringString_begin(swigCPtr, this), true);
    MethodCollector.o(26565);
    return localIter;
  }

  private Iterator endIterator() {
    MethodCollector.i(26566);
    Iterator localIter =
	  new Iterator(BasicJNI.MapOfStringString_end(swigCPtr, this), true);
  	MethodCollector.o(26566);
    return localIter;
  }

  /**
   * Inserts without a lookup; putString reaches it only when find returned end, so the key is new
   * at that point.
   */
  private void putEntry(String key, String value) {
    MethodCollector.i(26569);
    BasicJNI.MapOfStringString_putUnchecked(swigCPtr, this, key, value);
    MethodCollector.o(26569);
  }

  /**
   * Non-String keys return null without a native call, so null covers both a missing key and a key
   * of the wrong type.
   */
  public String getString(Object key) {
    MethodCollector.i(26557);
    if (!(key instanceof String)) {
      MethodCollector.o(26557);
      return null;
    }
    Iterator localIter = findIterator((String)key);
    if (localIter.notEquals(endIterator())) {
      String result = localIter.getValue();
      MethodCollector.o(26557);
      return result;
    }
    MethodCollector.o(26557);
    return null;
  }

  /**
   * The value is read before the entry is erased through the same iterator so it can be returned;
   * missing or non-String keys give null.
   */
  public String removeString(Object key) {
    MethodCollector.i(26559);
    if (!(key instanceof String)) {
      MethodCollector.o(26559);
      return null;
    }
    Iterator localIter = findIterator((String)key);
    if (localIter.notEquals(endIterator())) {
      String result = localIter.getValue();
      removeIterator(localIter);
      MethodCollector.o(26559);
      return result;
    }
    MethodCollector.o(26559);
    return null;
  }

  /**
   * Clears the native map directly; AbstractMap's clear would only empty the entrySet copy.
   */
  @Override
  public void clear() {
    MethodCollector.i(26563);
    BasicJNI.MapOfStringString_clear(swigCPtr, this);
    MethodCollector.o(26563);
  }

  /**
   * Non-String keys give false; String keys are checked natively instead of by AbstractMap's scan
   * over entrySet.
   */
  @Override
  public boolean containsKey(Object key) {
    MethodCollector.i(26556);
    if (!(key instanceof String)) {
      MethodCollector.o(26556);
      return false;
    }
    boolean containsEntry = containsEntry((String)key);
    MethodCollector.o(26556);
    return containsEntry;
  }

  /**
   * Synchronized so explicit calls and the finalizer run one at a time; dropping ownership first
   * and zeroing the pointer make repeat calls do nothing.
   */
  public synchronized void delete() {
    MethodCollector.i(26554);
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        BasicJNI.delete_MapOfStringString(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(26554);
  }

  /**
   * Returns a fresh snapshot set, not a view: each entry is tied to its own native iterator, so
   * reads and setValue hit the native map, but later inserts or removals do not change the set.
   */
  public Set<Map.Entry<String, String>> entrySet() {
    MethodCollector.i(26560);
    Set<Map.Entry<String, String>> result = new HashSet<>();
    // end is computed once; next yields a new Iterator, so the previous one stays bound to its
    // entry.
    for (Iterator iter = beginIterator(), end = endIterator(); iter.notEquals(end);iter = iter.next()) {
      // Entries keep Object's equals and hashCode, so the HashSet stores them by identity.
      result.add((new Map.Entry<String, String>() {
        private Iterator entryIterator;

        // Reads the old value first so it can be returned, then overwrites it at this entry's
        // native position.
        public String replaceValue(String object) {
          MethodCollector.i(26542);
          String currentValue = entryIterator.getValue();
          entryIterator.setValue(object);
          MethodCollector.o(26542);
          return currentValue;
        }

        // Attaches the loop's current iterator and returns the entry so it can go straight into
        // add.
        public Map.Entry<String, String> bind(Iterator iter) {
          entryIterator = iter;
          return this;
        }

        @Override
        public String getKey() {
          MethodCollector.i(26545);
          String readKey = readKey();
          MethodCollector.o(26545);
          return readKey;
        }

        public String readKey() {
           MethodCollector.i(26540);
          String key = entryIterator.getKey();
          MethodCollector.o(26540);
          return key;
        }

        @Override
        public String getValue() {
          MethodCollector.i(26544);
          String readValue = readValue();
          MethodCollector.o(26544);
          return readValue;
        }

        public String readValue() {
          MethodCollector.i(26541);
          String value = entryIterator.getValue();
          MethodCollector.o(26541);
          return value;
        }

        @Override
        public String setValue(String object) {
          MethodCollector.i(26543);
          String replaceValue = replaceValue(object);
          MethodCollector.o(26543);
          return replaceValue;
        }
      }).bind(iter));
    }
    MethodCollector.o(26560);
    return result;
  }

  /**
   * Frees an owned native map when the wrapper is collected if delete was not already called.
   */
  protected void finalize() {
    MethodCollector.i(26553);
    delete();
    MethodCollector.o(26553);
  }

  /**
   * Forwards to getString, which handles non-String keys by returning null.
   */
  public Object get(Object paramObject) {
    MethodCollector.i(26573);
    String str = getString(paramObject);
    MethodCollector.o(26573);
    return str;
  }

  /**
   * Answered natively; AbstractMap would otherwise build the full entrySet.
   */
  @Override
  public boolean isEmpty() {
    MethodCollector.i(26562);
    boolean result = BasicJNI.MapOfStringString_isEmpty(swigCPtr, this);
    MethodCollector.o(26562);
    return result;
  }

  /**
   * For an existing key the old value is returned and overwritten in place; otherwise the pair is
   * inserted and null returned. With {"k"→"v1"}, putString("k", "v2") returns "v1" and
   * putString("x", "y") returns null.
   */
  public String putString(String key, String value) {
    MethodCollector.i(26558);
    Iterator localIter = findIterator(key);
    if (localIter.notEquals(endIterator())) {
      String result = localIter.getValue();
      localIter.setValue(value);
      MethodCollector.o(26558);
      return result;
    }
    putEntry(key, value);
    MethodCollector.o(26558);
    return null;
  }

  /**
   * Casts both arguments, so a non-String key or value throws ClassCastException before native
   * code runs.
   */
  public Object put(Object object1, Object object2) {
    MethodCollector.i(26572);
    String str = putString((String)object1, (String)object2);
    MethodCollector.o(26572);
    return str;
  }

  public Object remove(Object key) {
    MethodCollector.i(26571);
    String str = removeString(key);
    MethodCollector.o(26571);
    return str;
  }

  /**
   * Taken from native code rather than by counting an entrySet copy.
   */
  @Override
  public int size() {
    MethodCollector.i(26555);
    int sizeNative = sizeNative();
    MethodCollector.o(26555);
    return sizeNative;
  }

  /**
   * Owning wrapper for a native map position; every Iterator created by the map methods owns its
   * native iterator and frees it in delete or finalize.
   */
  protected static class Iterator {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    protected Iterator(long pointer, boolean ownMemory) {
      swigCMemOwn = ownMemory;
      swigCPtr = pointer;
    }

    /**
     * Null becomes 0 so a missing iterator can still be passed to JNI.
     */
    protected static long pointerOf(Iterator obj) {
      return obj == null ? 0 : obj.swigCPtr;
    }

    /**
     * True when the two iterators point at different native positions; tested against end to
     * decide presence.
     */
    public boolean notEquals(Iterator arg0) {
      MethodCollector.i(26549);
      boolean result = BasicJNI.MapOfStringString_Iterator_isNot(swigCPtr, this, pointerOf(arg0), arg0);
      MethodCollector.o(26549);
      return result;
    }

    /**
     * Produces a separate Iterator for the following position, which entrySet needs so each entry
     * keeps its own.
     */
    public Iterator next() {
      MethodCollector.i(26548);
      Iterator result =
	      new Iterator(BasicJNI.MapOfStringString_Iterator_getNextUnchecked(swigCPtr, this),
	          true);
      MethodCollector.o(26548);
      return result;
    }

    /**
     * Frees an owned native iterator once, then zeroes the pointer so repeat calls do nothing.
     */
    public synchronized void delete() {
      MethodCollector.i(26547);
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          BasicJNI.delete_MapOfStringString_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
      MethodCollector.o(26547);
    }

    protected void finalize() {
      MethodCollector.i(26546);
      delete();
      MethodCollector.o(26546);
    }

    public String getKey() {
      MethodCollector.i(26550);
      String key = BasicJNI.MapOfStringString_Iterator_getKey(swigCPtr, this);
      MethodCollector.o(26550);
      return key;
    }

    /**
     * Values come back as Java Strings, so nothing native needs releasing afterwards.
     */
    public String getValue() {
      MethodCollector.i(26551);
      String value = BasicJNI.MapOfStringString_Iterator_getValue(swigCPtr, this);
      MethodCollector.o(26551);
      return value;
    }

    public void setValue(String arg0) {
      MethodCollector.i(26552);
      BasicJNI.MapOfStringString_Iterator_setValue(swigCPtr, this, arg0);
      MethodCollector.o(26552);
    }
  }
}
