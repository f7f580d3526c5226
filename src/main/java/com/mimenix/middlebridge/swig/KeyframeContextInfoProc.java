/*
 * Lets Java code supply keyframe context to native code. Native code calls getKeyframeContextInfo
 * with a KeyframeContextInfo, and a Java subclass can override that method to fill the struct and
 * return a boolean. The public constructor allocates the native object and connects it to this
 * instance, so those calls reach the override. createFunctor exposes the object as a native
 * std::function that takes a KeyframeContextInfo reference and returns bool; destroyFunctor frees
 * it. The owner flag decides whether delete() frees the native object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeContextInfoProc {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   public KeyframeContextInfoProc() {
      this(LVVEModuleJNI.new_KeyframeContextInfoProc(), true);
      MethodCollector.i(26199);
      // Runs after this(...) has stored the address. Connecting links calls on the native object
      // back to this Java instance.
      LVVEModuleJNI.KeyframeContextInfoProc_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(26199);
   }

   protected KeyframeContextInfoProc(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_bool_flvve__KeyframeContextInfo_RF_t functor) {
      MethodCollector.i(26200);
      // Frees a functor made by createFunctor, working from its address alone, with no instance
      // needed.
      LVVEModuleJNI.KeyframeContextInfoProc_destroyFunctor(SWIGTYPE_p_std__functionT_bool_flvve__KeyframeContextInfo_RF_t.getCPtr(functor));
      MethodCollector.o(26200);
   }

   protected static long getCPtr(KeyframeContextInfoProc proc) {
      return proc == null ? 0L : proc.swigCPtr;
   }

   public SWIGTYPE_p_std__functionT_bool_flvve__KeyframeContextInfo_RF_t createFunctor() {
      MethodCollector.i(26201);
      // The flag true marks the returned wrapper as owning the new native functor.
      SWIGTYPE_p_std__functionT_bool_flvve__KeyframeContextInfo_RF_t functor = new SWIGTYPE_p_std__functionT_bool_flvve__KeyframeContextInfo_RF_t(LVVEModuleJNI.KeyframeContextInfoProc_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(26201);
      return functor;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(26194);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_KeyframeContextInfoProc(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(26194);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26193);
      this.delete();
      MethodCollector.o(26193);
   }

   protected boolean getKeyframeContextInfo(KeyframeContextInfo info) {
      MethodCollector.i(26202);
      boolean result;
      // The exact class goes to the native base implementation. A subclass uses the explicit
      // variant, so super.getKeyframeContextInfo runs the base body instead of re-entering the
      // override. The info object is passed both as an address and as a wrapper.
      if (this.getClass() == KeyframeContextInfoProc.class) {
         result = LVVEModuleJNI.KeyframeContextInfoProc_getKeyframeContextInfo(this.swigCPtr, this, KeyframeContextInfo.getCPtr(info), info);
      } else {
         result = LVVEModuleJNI.KeyframeContextInfoProc_getKeyframeContextInfoSwigExplicitKeyframeContextInfoProc(this.swigCPtr, this, KeyframeContextInfo.getCPtr(info), info);
      }

      MethodCollector.o(26202);
      return result;
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(26198);
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(26198);
      return voidPointer;
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(26195);
      // Ownership is dropped first, so the following delete() releases only the Java handle and
      // leaves the native object alive.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(26195);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(26196);
      this.swigSetCMemOwn(false);
      // Brings the native ownership record in line with the cleared flag; from here on, delete()
      // will not free the native object.
      LVVEModuleJNI.KeyframeContextInfoProc_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(26196);
   }

   protected void swigSetCMemOwn(boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
   }

   public void swigTakeOwnership() {
      MethodCollector.i(26197);
      this.swigSetCMemOwn(true);
      // Restores ownership on both sides, so delete() and finalization will free the native object
      // again.
      LVVEModuleJNI.KeyframeContextInfoProc_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(26197);
   }
}
