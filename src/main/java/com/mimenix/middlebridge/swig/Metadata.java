/*
 * Reads properties of a media file from a native metadata object.
 * MetadataRetriever.getMetadataByPath wraps a returned pointer as owned, and the public
 * constructor creates a new native object. Each getter passes the stored pointer and this wrapper
 * to an LVVEModuleJNI field read and returns the value unchanged, so every read reflects the
 * native object at the moment of the call. delete frees the object once when owned and zeroes the
 * pointer; finalize repeats delete, which then does nothing.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Metadata {
  /**
   * Cleared before the native free, so a later delete cannot free the same object again.
   */
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  public Metadata() {
    this(LVVEModuleJNI.new_Metadata__SWIG_0(), true);
    MethodCollector.i(26742);
    MethodCollector.o(26742);
  }

  /**
   * Adopts an existing pointer: true makes delete free it, false means delete only forgets it.
   */
  protected Metadata(long paramLong, boolean paramBoolean) {
    this.swigCMemOwn = paramBoolean;
    this.swigCPtr = paramLong;
  }

  public void delete() {
    // The lock makes the check, free and clear one step, so concurrent delete calls, or delete
    // racing finalize, free the object at most once.
    synchronized (this) {
      MethodCollector.i(26728);
      if (this.swigCPtr != 0L) {
        if (this.swigCMemOwn) {
          this.swigCMemOwn = false;
          LVVEModuleJNI.delete_Metadata(this.swigCPtr);
        }
        // Zeroed even when not owned, so after delete this wrapper never refers to the native
        // object.
        this.swigCPtr = 0;
      }
      MethodCollector.o(26728);
      return;
    }
  }

  protected void finalize() {
    MethodCollector.i(26727);
    delete();
    MethodCollector.o(26727);
  }

  /**
   * Getters do not check swigCPtr, so reading after delete passes a zero pointer to the native
   * side.
   */
  public int getBitrate() {
    MethodCollector.i(26734);
    int i = LVVEModuleJNI.Metadata_bitrate_get(this.swigCPtr, this);
    MethodCollector.o(26734);
    return i;
  }

  public long getCodec() {
    MethodCollector.i(26740);
    long l = LVVEModuleJNI.Metadata_codec_get(this.swigCPtr, this);
    MethodCollector.o(26740);
    return l;
  }

  public long getDuration() {
    MethodCollector.i(26733);
    long l = LVVEModuleJNI.Metadata_duration_get(this.swigCPtr, this);
    MethodCollector.o(26733);
    return l;
  }

  public int getFps() {
    MethodCollector.i(26735);
    int i = LVVEModuleJNI.Metadata_fps_get(this.swigCPtr, this);
    MethodCollector.o(26735);
    return i;
  }

  public int getHeight() {
    MethodCollector.i(26731);
    int i = LVVEModuleJNI.Metadata_height_get(this.swigCPtr, this);
    MethodCollector.o(26731);
    return i;
  }

  public long getKeyFrameCount() {
    MethodCollector.i(26741);
    long l = LVVEModuleJNI.Metadata_keyFrameCount_get(this.swigCPtr, this);
    MethodCollector.o(26741);
    return l;
  }

  /**
   * Latitude and longitude are returned as raw long values with no scaling on the Java side.
   */
  public long getLatitude() {
    MethodCollector.i(26738);
    long l = LVVEModuleJNI.Metadata_latitude_get(this.swigCPtr, this);
    MethodCollector.o(26738);
    return l;
  }

  public long getLongitude() {
    MethodCollector.i(26739);
    long l = LVVEModuleJNI.Metadata_longitude_get(this.swigCPtr, this);
    MethodCollector.o(26739);
    return l;
  }

  public long getMaxDuration() {
    MethodCollector.i(26737);
    long l = LVVEModuleJNI.Metadata_maxDuration_get(this.swigCPtr, this);
    MethodCollector.o(26737);
    return l;
  }

  public String getPath() {
    MethodCollector.i(26729);
    String str = LVVEModuleJNI.Metadata_path_get(this.swigCPtr, this);
    MethodCollector.o(26729);
    return str;
  }

  public long getRotation() {
    MethodCollector.i(26732);
    long l = LVVEModuleJNI.Metadata_rotation_get(this.swigCPtr, this);
    MethodCollector.o(26732);
    return l;
  }

  public int getWidth() {
    MethodCollector.i(26730);
    int i = LVVEModuleJNI.Metadata_width_get(this.swigCPtr, this);
    MethodCollector.o(26730);
    return i;
  }

  public boolean hasAudio() {
    MethodCollector.i(26736);
    boolean bool = LVVEModuleJNI.Metadata_hasAudio_get(this.swigCPtr, this);
    MethodCollector.o(26736);
    return bool;
  }
}
