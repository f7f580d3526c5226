/*
 * Exposes a native map from int keys to PairFloat values as a java.util.Map, forwarding each
 * operation through LVVEModuleJNI to the native object at swigCPtr. Find, update and remove locate
 * the key with findIterator and test it against a fresh end() iterator, and the nested Iterator
 * class reads, writes and steps through native positions. Values cross the boundary as PairFloat
 * native pointers taken from PairFloat.getCPtr and are wrapped in new PairFloat objects on the way
 * back. entrySet builds entries backed by iterators, and delete(), also reached from finalize(),
 * frees native memory only when the wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapOfDevideResult extends AbstractMap {
   /**
    * Address of the native map, zeroed by delete().
    */
   private transient long swigCPtr;
   /**
    * Tells delete() to free the native map; it is cleared before the free so the free runs at most
    * once.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native pointer; with cMemoryOwn false the native map is never freed here.
    */
   protected MapOfDevideResult(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   /**
    * Takes an int, so an Integer caller is unboxed and a null Integer throws NullPointerException
    * before any native call.
    */
   private Iterator findIterator(int key) {
      MethodCollector.i(26496);
      Iterator found = new Iterator(LVVEModuleJNI.MapOfDevideResult_find(this.swigCPtr, this, key), true);
      MethodCollector.o(26496);
      return found;
   }

   /**
    * Erases the entry at position through its native pointer, sending zero for null.
    */
   private void removeIterator(Iterator position) {
      MethodCollector.i(26502);
      LVVEModuleJNI.MapOfDevideResult_removeUnchecked(this.swigCPtr, this, Iterator.pointerOf(position), position);
      MethodCollector.o(26502);
   }

   /**
    * Passes the native pointer of value together with value itself and skips the existence check
    * that putValue has already done.
    */
   private void putUnchecked(int key, PairFloat value) {
      MethodCollector.i(26501);
      LVVEModuleJNI.MapOfDevideResult_putUnchecked(this.swigCPtr, this, key, PairFloat.getCPtr(value), value);
      MethodCollector.o(26501);
   }

   private boolean containsImpl(int key) {
      MethodCollector.i(26500);
      boolean contains = LVVEModuleJNI.MapOfDevideResult_containsImpl(this.swigCPtr, this, key);
      MethodCollector.o(26500);
      return contains;
   }

   private Iterator begin() {
      MethodCollector.i(26497);
      Iterator first = new Iterator(LVVEModuleJNI.MapOfDevideResult_begin(this.swigCPtr, this), true);
      MethodCollector.o(26497);
      return first;
   }

   /**
    * Allocates a new owned iterator on every call, so each comparison against end() creates one.
    */
   private Iterator end() {
      MethodCollector.i(26498);
      Iterator last = new Iterator(LVVEModuleJNI.MapOfDevideResult_end(this.swigCPtr, this), true);
      MethodCollector.o(26498);
      return last;
   }

   private int sizeImpl() {
      MethodCollector.i(26499);
      int count = LVVEModuleJNI.MapOfDevideResult_sizeImpl(this.swigCPtr, this);
      MethodCollector.o(26499);
      return count;
   }

   /**
    * Creates a new native map that this wrapper owns.
    */
   public MapOfDevideResult() {
      this(LVVEModuleJNI.new_MapOfDevideResult__SWIG_0(), true);
      MethodCollector.i(26493);
      MethodCollector.o(26493);
   }

   /**
    * For example, putValue(3, p) on an empty map finds no entry, calls putUnchecked(3, p) and
    * returns null; a later putValue(3, q) returns a PairFloat for p and writes q through the
    * iterator.
    */
   public PairFloat putValue(Integer key, PairFloat value) {
      MethodCollector.i(26490);
      MapOfDevideResult.Iterator found = this.findIterator(key);
      if (found.notEquals(this.end())) {
         PairFloat previous = found.getValue();
         found.setValue(value);
         MethodCollector.o(26490);
         return previous;
      } else {
         this.putUnchecked(key.intValue(), value);
         MethodCollector.o(26490);
         return null;
      }
   }

   /**
    * Only Integer keys are looked up: lookup(3L) returns null even when key 3 exists, because a
    * Long fails the instanceof check, and null returns null the same way.
    */
   public PairFloat lookup(Object key) {
      MethodCollector.i(26489);
      if (!(key instanceof Integer)) {
         MethodCollector.o(26489);
         return null;
      } else {
         MapOfDevideResult.Iterator found = this.findIterator((Integer)key);
         if (found.notEquals(this.end())) {
            PairFloat value = found.getValue();
            MethodCollector.o(26489);
            return value;
         } else {
            MethodCollector.o(26489);
            return null;
         }
      }
   }

   /**
    * Non-Integer keys, null included, return null and change nothing.
    */
   public PairFloat removeValue(Object key) {
      MethodCollector.i(26491);
      if (!(key instanceof Integer)) {
         MethodCollector.o(26491);
         return null;
      } else {
         MapOfDevideResult.Iterator found = this.findIterator((Integer)key);
         if (found.notEquals(this.end())) {
            // Reads the value before removeIterator erases the entry so that it can be returned.
            PairFloat value = found.getValue();
            this.removeIterator(found);
            MethodCollector.o(26491);
            return value;
         } else {
            MethodCollector.o(26491);
            return null;
         }
      }
   }

   public void clear() {
      MethodCollector.i(26495);
      LVVEModuleJNI.MapOfDevideResult_clear(this.swigCPtr, this);
      MethodCollector.o(26495);
   }

   /**
    * Returns false rather than throwing for null or non-Integer keys such as a Long.
    */
   public boolean containsKey(Object key) {
      MethodCollector.i(26488);
      if (!(key instanceof Integer)) {
         MethodCollector.o(26488);
         return false;
      } else {
         boolean contains = this.containsImpl((Integer)key);
         MethodCollector.o(26488);
         return contains;
      }
   }

   /**
    * Repeatable: the ownership flag is cleared before the native free and the pointer is zeroed in
    * every case, so later calls do nothing.
    */
   public synchronized void delete() {
      MethodCollector.i(26486);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            LVVEModuleJNI.delete_MapOfDevideResult(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      MethodCollector.o(26486);
   }

   /**
    * Returns a HashSet snapshot: later insertions are not seen and removing from the set leaves
    * the map unchanged, while entry setValue writes into the native map.
    */
   public Set<Map.Entry<Integer, PairFloat>> entrySet() {
      MethodCollector.i(26492);
      Set<Map.Entry<Integer, PairFloat>> entries = new HashSet<>();
      MapOfDevideResult.Iterator current = this.begin();
      MapOfDevideResult.Iterator last = this.end();

      // Each entry is backed by its own native iterator.
      for(; current.notEquals(last); current = current.next()) {
         // Each pass builds a new entry around current; because next() returns a new iterator,
         // earlier entries keep their own positions, and identity equality from Object keeps every
         // entry distinct in the set.
         entries.add((new Map.Entry() {
            private MapOfDevideResult.Iterator iterator;

            public PairFloat replaceValue(PairFloat value) {
               MethodCollector.i(26474);
               PairFloat previous = this.iterator.getValue();
               this.iterator.setValue(value);
               MethodCollector.o(26474);
               return previous;
            }

            public Map.Entry<Integer, PairFloat> wrap(MapOfDevideResult.Iterator iterator) {
               this.iterator = iterator;
               return this;
            }

            // Boxes the iterator's int key into an Integer.
            public Integer getKeyTyped() {
               MethodCollector.i(26472);
               Integer key = this.iterator.getKey();
               MethodCollector.o(26472);
               return key;
            }

            public PairFloat getValueTyped() {
               MethodCollector.i(26473);
               PairFloat value = this.iterator.getValue();
               MethodCollector.o(26473);
               return value;
            }

            public Object getKey() {
               MethodCollector.i(26477);
               Integer key = this.getKeyTyped();
               MethodCollector.o(26477);
               return key;
            }

            public Object getValue() {
               MethodCollector.i(26476);
               PairFloat value = this.getValueTyped();
               MethodCollector.o(26476);
               return value;
            }

            // Casts to PairFloat, so any other type throws ClassCastException; returns the value
            // read before the write.
            public Object setValue(Object value) {
               MethodCollector.i(26475);
               PairFloat previous = this.replaceValue((PairFloat)value);
               MethodCollector.o(26475);
               return previous;
            }
         }).wrap(current));
      }

      MethodCollector.o(26492);
      return entries;
   }

   /**
    * Frees native memory at finalization through the same guarded delete().
    */
   protected void finalize() {
      MethodCollector.i(26485);
      this.delete();
      MethodCollector.o(26485);
   }

   public Object get(Object key) {
      MethodCollector.i(26505);
      PairFloat value = this.lookup(key);
      MethodCollector.o(26505);
      return value;
   }

   /**
    * Queries the native map directly rather than going through sizeImpl().
    */
   public boolean isEmpty() {
      MethodCollector.i(26494);
      boolean empty = LVVEModuleJNI.MapOfDevideResult_isEmpty(this.swigCPtr, this);
      MethodCollector.o(26494);
      return empty;
   }

   /**
    * Casts both arguments, so a non-Integer key or non-PairFloat value throws ClassCastException,
    * and a null key throws NullPointerException when putValue unboxes it.
    */
   public Object put(Object key, Object value) {
      MethodCollector.i(26504);
      PairFloat previous = this.putValue((Integer)key, (PairFloat)value);
      MethodCollector.o(26504);
      return previous;
   }

   public Object remove(Object key) {
      MethodCollector.i(26503);
      PairFloat removed = this.removeValue(key);
      MethodCollector.o(26503);
      return removed;
   }

   public int size() {
      MethodCollector.i(26487);
      int count = this.sizeImpl();
      MethodCollector.o(26487);
      return count;
   }

   /**
    * Wrapper over a native iterator with the same pointer and ownership rules as the map; every
    * instance created in this file is owned.
    */
   protected static class Iterator {
      private transient long swigCPtr;
      protected transient boolean swigCMemOwn;

      protected Iterator(long cPtr, boolean cMemoryOwn) {
         this.swigCMemOwn = cMemoryOwn;
         this.swigCPtr = cPtr;
      }

      /**
       * Maps null to zero so native calls can receive an absent iterator.
       */
      protected static long pointerOf(MapOfDevideResult.Iterator iterator) {
         return iterator == null ? 0L : iterator.swigCPtr;
      }

      /**
       * Sends the native pointer of value along with the object itself.
       */
      public void setValue(PairFloat value) {
         MethodCollector.i(26484);
         LVVEModuleJNI.MapOfDevideResult_Iterator_setValue(this.swigCPtr, this, PairFloat.getCPtr(value), value);
         MethodCollector.o(26484);
      }

      public boolean notEquals(MapOfDevideResult.Iterator other) {
         MethodCollector.i(26481);
         boolean differs = LVVEModuleJNI.MapOfDevideResult_Iterator_isNot(this.swigCPtr, this, pointerOf(other), other);
         MethodCollector.o(26481);
         return differs;
      }

      /**
       * Each call builds a new PairFloat around the returned native pointer, so two calls give two
       * distinct Java objects.
       */
      public PairFloat getValue() {
         MethodCollector.i(26483);
         PairFloat value = new PairFloat(LVVEModuleJNI.MapOfDevideResult_Iterator_getValue(this.swigCPtr, this), true);
         MethodCollector.o(26483);
         return value;
      }

      public int getKey() {
         MethodCollector.i(26482);
         int key = LVVEModuleJNI.MapOfDevideResult_Iterator_getKey(this.swigCPtr, this);
         MethodCollector.o(26482);
         return key;
      }

      /**
       * Returns a new owned iterator for the following position and leaves this one unchanged.
       */
      public MapOfDevideResult.Iterator next() {
         MethodCollector.i(26480);
         MapOfDevideResult.Iterator following = new MapOfDevideResult.Iterator(LVVEModuleJNI.MapOfDevideResult_Iterator_getNextUnchecked(this.swigCPtr, this), true);
         MethodCollector.o(26480);
         return following;
      }

      public synchronized void delete() {
         MethodCollector.i(26479);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_MapOfDevideResult_Iterator(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(26479);
      }

      /**
       * Releases the native iterator at finalization through the guarded delete().
       */
      protected void finalize() {
         MethodCollector.i(26478);
         this.delete();
         MethodCollector.o(26478);
      }
   }
}
