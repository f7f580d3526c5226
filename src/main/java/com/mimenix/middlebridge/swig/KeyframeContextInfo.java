/*
 * A Java handle on a native struct with three fields: capture_width, play_head and
 * track_px_per_ms. Each get/set pair reads or writes the field directly in native memory, so no
 * value is cached on the Java side. The public constructor allocates and owns a fresh struct,
 * while the protected one wraps an existing address with ownership chosen by the caller.
 * KeyframeContextInfoProc passes instances of this class to native code by address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeContextInfo {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   public KeyframeContextInfo() {
      // Ownership is true, so delete() or finalization will free this struct.
      this(LVVEModuleJNI.new_KeyframeContextInfo(), true);
      MethodCollector.i(26192);
      MethodCollector.o(26192);
   }

   protected KeyframeContextInfo(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   protected static long getCPtr(KeyframeContextInfo info) {
      // A null wrapper maps to address 0. KeyframeContextInfoProc uses this to hand an info object
      // to native code.
      return info == null ? 0L : info.swigCPtr;
   }

   /**
    * Only an owning handle frees the struct, but every handle zeroes its address. Any getter or
    * setter called afterwards passes address 0.
    */
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26184);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_KeyframeContextInfo(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(26184);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26183);
      this.delete();
      MethodCollector.o(26183);
   }

   public double getCapture_width() {
      MethodCollector.i(26187);
      double value = LVVEModuleJNI.KeyframeContextInfo_capture_width_get(this.swigCPtr, this);
      MethodCollector.o(26187);
      return value;
   }

   /**
    * play_head crosses as a long, while the other two fields are doubles.
    */
   public long getPlay_head() {
      MethodCollector.i(26191);
      long value = LVVEModuleJNI.KeyframeContextInfo_play_head_get(this.swigCPtr, this);
      MethodCollector.o(26191);
      return value;
   }

   public double getTrack_px_per_ms() {
      MethodCollector.i(26189);
      double value = LVVEModuleJNI.KeyframeContextInfo_track_px_per_ms_get(this.swigCPtr, this);
      MethodCollector.o(26189);
      return value;
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(26185);
      // A non-owning alias of this struct's address; it is invalid once delete() runs.
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(26185);
      return voidPointer;
   }

   public void setCapture_width(double value) {
      MethodCollector.i(26186);
      LVVEModuleJNI.KeyframeContextInfo_capture_width_set(this.swigCPtr, this, value);
      MethodCollector.o(26186);
   }

   public void setPlay_head(long value) {
      MethodCollector.i(26190);
      LVVEModuleJNI.KeyframeContextInfo_play_head_set(this.swigCPtr, this, value);
      MethodCollector.o(26190);
   }

   public void setTrack_px_per_ms(double value) {
      MethodCollector.i(26188);
      LVVEModuleJNI.KeyframeContextInfo_track_px_per_ms_set(this.swigCPtr, this, value);
      MethodCollector.o(26188);
   }
}
