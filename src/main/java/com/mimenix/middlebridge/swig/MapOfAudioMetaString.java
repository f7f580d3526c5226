/*
 * Exposes a native map from AudioMetaKey to String as a java.util.Map, forwarding every read and
 * write through LVVEModuleJNI to the native object whose address is held in swigCPtr. Lookups,
 * updates and removals call findIterator and compare the result with a fresh end() iterator, and
 * the nested Iterator class wraps native iterators for key, value and step operations. entrySet
 * walks from begin() to end() and hands out entries that write back through their iterators.
 * Native memory is released by delete(), called directly or from finalize(), and only when the
 * wrapper owns it.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MapOfAudioMetaString extends AbstractMap {
   /**
    * Address of the native map, set to zero by delete().
    */
   private transient long swigCPtr;
   /**
    * True when this wrapper must free the native map in delete(); it is cleared before the free so
    * the free happens at most once.
    */
   protected transient boolean swigCMemOwn;

   /**
    * Wraps an existing native pointer; with cMemoryOwn false, delete() only zeroes the pointer and
    * never frees the native map.
    */
   protected MapOfAudioMetaString(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   /**
    * Returns a new owned iterator at the key, or one that equals end() when the key is absent; a
    * null key throws NullPointerException from swigValue().
    */
   private Iterator findIterator(AudioMetaKey key) {
      MethodCollector.i(26462);
      Iterator found = new Iterator(LVVEModuleJNI.MapOfAudioMetaString_find(this.swigCPtr, this, key.swigValue()), true);
      MethodCollector.o(26462);
      return found;
   }

   /**
    * Erases the entry at position by passing its native pointer; a null position is sent as zero.
    */
   private void removeIterator(Iterator position) {
      MethodCollector.i(26468);
      LVVEModuleJNI.MapOfAudioMetaString_removeUnchecked(this.swigCPtr, this, Iterator.pointerOf(position), position);
      MethodCollector.o(26468);
   }

   /**
    * Inserts without checking for an existing key; putValue calls it only after findIterator has
    * reached end().
    */
   private void putUnchecked(AudioMetaKey key, String value) {
      MethodCollector.i(26467);
      LVVEModuleJNI.MapOfAudioMetaString_putUnchecked(this.swigCPtr, this, key.swigValue(), value);
      MethodCollector.o(26467);
   }

   private boolean containsImpl(AudioMetaKey key) {
      MethodCollector.i(26466);
      boolean contains = LVVEModuleJNI.MapOfAudioMetaString_containsImpl(this.swigCPtr, this, key.swigValue());
      MethodCollector.o(26466);
      return contains;
   }

   private Iterator begin() {
      MethodCollector.i(26463);
      Iterator first = new Iterator(LVVEModuleJNI.MapOfAudioMetaString_begin(this.swigCPtr, this), true);
      MethodCollector.o(26463);
      return first;
   }

   /**
    * Each call allocates a new owned native iterator, so every comparison against end() creates
    * one.
    */
   private Iterator end() {
      MethodCollector.i(26464);
      Iterator last = new Iterator(LVVEModuleJNI.MapOfAudioMetaString_end(this.swigCPtr, this), true);
      MethodCollector.o(26464);
      return last;
   }

   private int sizeImpl() {
      MethodCollector.i(26465);
      int count = LVVEModuleJNI.MapOfAudioMetaString_sizeImpl(this.swigCPtr, this);
      MethodCollector.o(26465);
      return count;
   }

   /**
    * Allocates a new native map and owns it, so delete() or finalize() will free it.
    */
   public MapOfAudioMetaString() {
      this(LVVEModuleJNI.new_MapOfAudioMetaString__SWIG_0(), true);
      MethodCollector.i(26459);
      MethodCollector.o(26459);
   }

   /**
    * Updates in place when the key exists, otherwise inserts. For example, putValue(k, "a") on an
    * empty map inserts and returns null, and a later putValue(k, "b") overwrites through the found
    * iterator and returns "a".
    */
   public String putValue(AudioMetaKey key, String value) {
      MethodCollector.i(26456);
      MapOfAudioMetaString.Iterator found = this.findIterator(key);
      if (found.notEquals(this.end())) {
         String previous = found.getValue();
         found.setValue(value);
         MethodCollector.o(26456);
         return previous;
      } else {
         this.putUnchecked(key, value);
         MethodCollector.o(26456);
         return null;
      }
   }

   /**
    * Any key that is not an AudioMetaKey, null included, returns null without a native call, the
    * same result as an absent key.
    */
   public String lookup(Object key) {
      MethodCollector.i(26455);
      if (!(key instanceof AudioMetaKey)) {
         MethodCollector.o(26455);
         return null;
      } else {
         MapOfAudioMetaString.Iterator found = this.findIterator((AudioMetaKey)key);
         if (found.notEquals(this.end())) {
            String value = found.getValue();
            MethodCollector.o(26455);
            return value;
         } else {
            MethodCollector.o(26455);
            return null;
         }
      }
   }

   /**
    * Keys that are not AudioMetaKey, null included, return null and leave the map unchanged.
    */
   public String removeValue(Object key) {
      MethodCollector.i(26457);
      if (!(key instanceof AudioMetaKey)) {
         MethodCollector.o(26457);
         return null;
      } else {
         MapOfAudioMetaString.Iterator found = this.findIterator((AudioMetaKey)key);
         if (found.notEquals(this.end())) {
            // The value is read before removeIterator erases the entry so that it can still be
            // returned.
            String value = found.getValue();
            this.removeIterator(found);
            MethodCollector.o(26457);
            return value;
         } else {
            MethodCollector.o(26457);
            return null;
         }
      }
   }

   public void clear() {
      MethodCollector.i(26461);
      LVVEModuleJNI.MapOfAudioMetaString_clear(this.swigCPtr, this);
      MethodCollector.o(26461);
   }

   /**
    * Returns false instead of throwing for any key that is not an AudioMetaKey, null included.
    */
   public boolean containsKey(Object key) {
      MethodCollector.i(26454);
      if (!(key instanceof AudioMetaKey)) {
         MethodCollector.o(26454);
         return false;
      } else {
         boolean contains = this.containsImpl((AudioMetaKey)key);
         MethodCollector.o(26454);
         return contains;
      }
   }

   /**
    * A second call does nothing because the ownership flag is cleared before the native free and
    * the pointer is zeroed even for a non-owning wrapper.
    */
   public synchronized void delete() {
      MethodCollector.i(26452);
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            LVVEModuleJNI.delete_MapOfAudioMetaString(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

      MethodCollector.o(26452);
   }

   /**
    * Builds a HashSet snapshot, not a live view: keys added later are missing and removing from
    * the set leaves the map unchanged, but setValue on an entry writes into the native map.
    */
   public Set<Map.Entry<AudioMetaKey, String>> entrySet() {
      MethodCollector.i(26458);
      Set<Map.Entry<AudioMetaKey, String>> entries = new HashSet<>();
      MapOfAudioMetaString.Iterator current = this.begin();
      MapOfAudioMetaString.Iterator last = this.end();

      // Each entry is backed by its own native iterator.
      for(; current.notEquals(last); current = current.next()) {
         // next() returns a new iterator rather than moving current, so each entry keeps pointing
         // at the position it was built from; the entry inherits Object equality, so the HashSet
         // holds entries by identity.
         entries.add((new Map.Entry() {
            private MapOfAudioMetaString.Iterator iterator;

            public String replaceValue(String value) {
               MethodCollector.i(26440);
               String previous = this.iterator.getValue();
               this.iterator.setValue(value);
               MethodCollector.o(26440);
               return previous;
            }

            public Map.Entry<AudioMetaKey, String> wrap(MapOfAudioMetaString.Iterator iterator) {
               this.iterator = iterator;
               return this;
            }

            public AudioMetaKey getKeyTyped() {
               MethodCollector.i(26438);
               AudioMetaKey key = this.iterator.getKey();
               MethodCollector.o(26438);
               return key;
            }

            public Object getKey() {
               MethodCollector.i(26443);
               AudioMetaKey key = this.getKeyTyped();
               MethodCollector.o(26443);
               return key;
            }

            public Object getValue() {
               MethodCollector.i(26442);
               String value = this.getTypedValue();
               MethodCollector.o(26442);
               return value;
            }

            public String getTypedValue() {
               MethodCollector.i(26439);
               String value = this.iterator.getValue();
               MethodCollector.o(26439);
               return value;
            }

            // Casts to String, so a non-String value throws ClassCastException; returns the value
            // read before the write.
            public Object setValue(Object value) {
               MethodCollector.i(26441);
               String previous = this.replaceValue((String)value);
               MethodCollector.o(26441);
               return previous;
            }
         }).wrap(current));
      }

      MethodCollector.o(26458);
      return entries;
   }

   /**
    * Runs the same guarded delete() when the collector finalizes this wrapper.
    */
   protected void finalize() {
      MethodCollector.i(26451);
      this.delete();
      MethodCollector.o(26451);
   }

   public Object get(Object key) {
      MethodCollector.i(26471);
      String value = this.lookup(key);
      MethodCollector.o(26471);
      return value;
   }

   /**
    * Asks the native map directly instead of comparing sizeImpl() with zero.
    */
   public boolean isEmpty() {
      MethodCollector.i(26460);
      boolean empty = LVVEModuleJNI.MapOfAudioMetaString_isEmpty(this.swigCPtr, this);
      MethodCollector.o(26460);
      return empty;
   }

   /**
    * Casts both arguments, so a wrong key or value type throws ClassCastException, unlike get and
    * remove, which return null.
    */
   public Object put(Object key, Object value) {
      MethodCollector.i(26470);
      String previous = this.putValue((AudioMetaKey)key, (String)value);
      MethodCollector.o(26470);
      return previous;
   }

   public Object remove(Object key) {
      MethodCollector.i(26469);
      String removed = this.removeValue(key);
      MethodCollector.o(26469);
      return removed;
   }

   public int size() {
      MethodCollector.i(26453);
      int count = this.sizeImpl();
      MethodCollector.o(26453);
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
      protected static long pointerOf(MapOfAudioMetaString.Iterator iterator) {
         return iterator == null ? 0L : iterator.swigCPtr;
      }

      public boolean notEquals(MapOfAudioMetaString.Iterator other) {
         MethodCollector.i(26447);
         boolean differs = LVVEModuleJNI.MapOfAudioMetaString_Iterator_isNot(this.swigCPtr, this, pointerOf(other), other);
         MethodCollector.o(26447);
         return differs;
      }

      public AudioMetaKey getKey() {
         MethodCollector.i(26448);
         // Converts the native enum value back to AudioMetaKey through swigToEnum.
         AudioMetaKey key = AudioMetaKey.swigToEnum(LVVEModuleJNI.MapOfAudioMetaString_Iterator_getKey(this.swigCPtr, this));
         MethodCollector.o(26448);
         return key;
      }

      /**
       * Allocates a new owned iterator for the following position and leaves this one unchanged;
       * each is freed only by its own delete() or finalize().
       */
      public MapOfAudioMetaString.Iterator next() {
         MethodCollector.i(26446);
         MapOfAudioMetaString.Iterator following = new MapOfAudioMetaString.Iterator(LVVEModuleJNI.MapOfAudioMetaString_Iterator_getNextUnchecked(this.swigCPtr, this), true);
         MethodCollector.o(26446);
         return following;
      }

      /**
       * Same guarded, repeatable release as the map's delete().
       */
      public synchronized void delete() {
         MethodCollector.i(26445);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_MapOfAudioMetaString_Iterator(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(26445);
      }

      protected void finalize() {
         MethodCollector.i(26444);
         this.delete();
         MethodCollector.o(26444);
      }

      public String getValue() {
         MethodCollector.i(26449);
         String value = LVVEModuleJNI.MapOfAudioMetaString_Iterator_getValue(this.swigCPtr, this);
         MethodCollector.o(26449);
         return value;
      }

      public void setValue(String value) {
         MethodCollector.i(26450);
         LVVEModuleJNI.MapOfAudioMetaString_Iterator_setValue(this.swigCPtr, this, value);
         MethodCollector.o(26450);
      }
   }
}
