/*
 * Native entry points for two types: a map from string keys to VideoCropParam values used for
 * player crop settings, and the single-segment player itself. Map calls take the raw map address
 * and its wrapper. Iteration goes through begin/end cursors compared with isNot and moved with
 * getNextUnchecked. SingleSegmentPlayer_create takes three strings plus a crop map and returns a
 * new native address. The other player calls play, export and cancel on an existing one.
 */
package com.mimenix.middlebridge.swig;

public class SingleSegmentPlayerModuleJNI {
    public static final native long new_MapOfSingleSegmentPlayerCropParam__SWIG_0();

    /**
     * Copy constructor: builds a new native map from another map's address and wrapper.
     */
    public static final native long new_MapOfSingleSegmentPlayerCropParam__SWIG_1(long otherCPtr, MapOfSingleSegmentPlayerCropParam other);

    public static final native void delete_MapOfSingleSegmentPlayerCropParam(long cPtr);

    /**
     * Looks up a key and returns a native cursor address rather than a value.
     */
    public static final native long MapOfSingleSegmentPlayerCropParam_find(long cPtr, MapOfSingleSegmentPlayerCropParam self, String key);

    /**
     * Stores a value under a key, passing the value as both raw address and wrapper.
     */
    public static final native void MapOfSingleSegmentPlayerCropParam_putUnchecked(long cPtr, MapOfSingleSegmentPlayerCropParam self, String key, long valueCPtr, VideoCropParam value);

    public static final native boolean MapOfSingleSegmentPlayerCropParam_isEmpty(long cPtr, MapOfSingleSegmentPlayerCropParam self);

    public static final native void MapOfSingleSegmentPlayerCropParam_clear(long cPtr, MapOfSingleSegmentPlayerCropParam self);

    public static final native boolean MapOfSingleSegmentPlayerCropParam_containsImpl(long cPtr, MapOfSingleSegmentPlayerCropParam self, String key);

    public static final native long MapOfSingleSegmentPlayerCropParam_begin(long cPtr, MapOfSingleSegmentPlayerCropParam self);

    public static final native long MapOfSingleSegmentPlayerCropParam_end(long cPtr, MapOfSingleSegmentPlayerCropParam self);

    /**
     * Removes the entry under a cursor, so a caller must first get one from find or begin.
     */
    public static final native void MapOfSingleSegmentPlayerCropParam_removeUnchecked(long cPtr, MapOfSingleSegmentPlayerCropParam self, long iteratorCPtr, MapOfSingleSegmentPlayerCropParam.Iterator iterator);

    public static final native int MapOfSingleSegmentPlayerCropParam_sizeImpl(long cPtr, MapOfSingleSegmentPlayerCropParam self);

    public static final native void delete_MapOfSingleSegmentPlayerCropParam_Iterator(long cPtr);

    public static final native boolean MapOfSingleSegmentPlayerCropParam_Iterator_isNot(long cPtr, MapOfSingleSegmentPlayerCropParam.Iterator self, long otherCPtr, MapOfSingleSegmentPlayerCropParam.Iterator other);

    public static final native String MapOfSingleSegmentPlayerCropParam_Iterator_getKey(long cPtr, MapOfSingleSegmentPlayerCropParam.Iterator self);

    public static final native long MapOfSingleSegmentPlayerCropParam_Iterator_getValue(long cPtr, MapOfSingleSegmentPlayerCropParam.Iterator self);

    public static final native void MapOfSingleSegmentPlayerCropParam_Iterator_setValue(long cPtr, MapOfSingleSegmentPlayerCropParam.Iterator self, long valueCPtr, VideoCropParam value);

    /**
     * Returns the address of the next cursor; the Unchecked name leaves end-of-map checks to the
     * caller, as SetOfString's iterator does with hasNext.
     */
    public static final native long MapOfSingleSegmentPlayerCropParam_Iterator_getNextUnchecked(long cPtr, MapOfSingleSegmentPlayerCropParam.Iterator self);

    public static final native void delete_SingleSegmentPlayer(long cPtr);

    public static final native long SingleSegmentPlayer_create(String first, String second, String third, long cropParamsCPtr, MapOfSingleSegmentPlayerCropParam cropParams);

    public static final native long SingleSegmentPlayer_getSession(long cPtr, SingleSegmentPlayer self);

    public static final native void SingleSegmentPlayer_playSegment(long cPtr, SingleSegmentPlayer self);

    /**
     * Starts an export to target using an ExportConfig passed as address and wrapper, plus two
     * long arguments.
     */
    public static final native void SingleSegmentPlayer_startExportSegment(long cPtr, SingleSegmentPlayer self, String target, long configCPtr, ExportConfig config, long firstValue, long secondValue);

    public static final native void SingleSegmentPlayer_cancelExportSegment(long cPtr, SingleSegmentPlayer self);
}
