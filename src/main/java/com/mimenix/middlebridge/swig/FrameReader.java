/*
 * Java handle to a native frame reader: create() looks up a native instance, the two
 * getVideoFrames methods and getAudioFrames pass the stored address together with this object to
 * native calls, and delete() or finalize() drops the address. Every method body is bracketed by a
 * MethodCollector.i and MethodCollector.o call sharing one number. After delete() the stored
 * address is 0, and later calls pass 0 to the native side.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class FrameReader {
  /**
   * Native address of the reader; 0 means there is none or it has been released.
   */
  private transient long swigCPtr;
  /**
   * Set to true only when delete() should call delete_FrameReader.
   */
  protected transient boolean swigCMemOwn;

  protected FrameReader(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static FrameReader create() {
    MethodCollector.i(26004);
    long cPtr = LVVEModuleJNI.FrameReader_create();
    // A zero address yields null instead of a wrapper. A nonzero address is wrapped with ownership
    // false, so delete() on that wrapper clears the address without calling delete_FrameReader.
    FrameReader ret = (cPtr == 0) ? null : new FrameReader(cPtr, false);
    MethodCollector.o(26004);
    return ret;
  }

  public int getVideoFramesOpt(String vid, VectorOfInt start_ts, int pixelSize, int imgIndex, boolean useVideoSize, SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t callback) {
    MethodCollector.i(26001);
    // start_ts is passed both as its native address and as the Java object; callback is passed as
    // its address only.
    int ret = LVVEModuleJNI.FrameReader_getVideoFramesOpt(swigCPtr, this, vid, VectorOfInt.getCPtr(start_ts), start_ts, pixelSize, imgIndex, useVideoSize, SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t.getCPtr(callback));
    MethodCollector.o(26001);
    return ret;
  }

  public int getVideoFrames(String vid, VectorOfLongLong start_ts, int pixelSize, int imgIndex, boolean useVideoSize, SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t callback) {
    MethodCollector.i(26000);
    // Same shape as getVideoFramesOpt, but the start times are a VectorOfLongLong and the call
    // goes to the __SWIG_0 native entry.
    int ret = LVVEModuleJNI.FrameReader_getVideoFrames__SWIG_0(swigCPtr, this, vid, VectorOfLongLong.getCPtr(start_ts), start_ts, pixelSize, imgIndex, useVideoSize, SWIGTYPE_p_std__functionT_bool_fvoid_p_unsigned_char_p_unsigned_int_unsigned_int_long_longF_t.getCPtr(callback));
    MethodCollector.o(26000);
    return ret;
  }

  public VectorOfFloat getAudioFrames(String vid, int sampleRate, long startMs, long durationMs, long ptsRange, SWIGTYPE_p_long_long ptsArray) {
    MethodCollector.i(26003);
    // The native result is wrapped with true passed as the ownership argument, so the returned
    // VectorOfFloat is marked as owning it.
    VectorOfFloat ret = new VectorOfFloat(LVVEModuleJNI.FrameReader_getAudioFrames__SWIG_0(swigCPtr, this, vid, sampleRate, startMs, durationMs, ptsRange, SWIGTYPE_p_long_long.getCPtr(ptsArray)), true);
    MethodCollector.o(26003);
    return ret;
  }

  public synchronized void delete() {
    MethodCollector.i(25999);
    // The zero check makes a second call a no-op, and clearing swigCMemOwn before the native
    // delete keeps the object from being freed twice.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        LVVEModuleJNI.delete_FrameReader(swigCPtr);
      }
      swigCPtr = 0;
    }
    MethodCollector.o(25999);
  }

  protected void finalize() {
    MethodCollector.i(25998);
    delete();
    MethodCollector.o(25998);
  }

  public int releaseGetFramesReader() {
    MethodCollector.i(26002);
    int ret = LVVEModuleJNI.FrameReader_releaseGetFramesReader(swigCPtr, this);
    MethodCollector.o(26002);
    return ret;
  }

}
