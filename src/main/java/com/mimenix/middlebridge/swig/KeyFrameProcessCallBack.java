/*
 * Lets Java code receive keyframe-processing progress from native code. The public constructor
 * allocates a native callback object and connects it to this Java instance, so native calls to
 * onProgress can reach an overriding subclass. createFunctor wraps the callback in a native
 * std::function, which the caller later frees with destroyFunctor. swigTakeOwnership and
 * swigReleaseOwnership set the owner flag, and that flag decides whether delete() frees the native
 * object.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyFrameProcessCallBack {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   public KeyFrameProcessCallBack() {
      this(LVVEModuleJNI.new_KeyFrameProcessCallBack(), true);
      MethodCollector.i(26170);
      // Runs after this(...) has stored swigCPtr, so the connect call links the newly allocated
      // native object to this instance.
      LVVEModuleJNI.KeyFrameProcessCallBack_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(26170);
   }

   protected KeyFrameProcessCallBack(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t functor) {
      MethodCollector.i(26171);
      // Static, so it frees a functor by its address, independent of any callback instance.
      LVVEModuleJNI.KeyFrameProcessCallBack_destroyFunctor(SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t.getCPtr(functor));
      MethodCollector.o(26171);
   }

   protected static long getCPtr(KeyFrameProcessCallBack callBack) {
      // A null callback maps to address 0.
      return callBack == null ? 0L : callBack.swigCPtr;
   }

   public SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t createFunctor() {
      MethodCollector.i(26172);
      // The flag true marks the returned wrapper as owning the new native functor.
      SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t functor = new SWIGTYPE_p_std__functionT_void_fstd__string_const_long_long_char_pF_t(LVVEModuleJNI.KeyFrameProcessCallBack_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(26172);
      return functor;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(26165);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_KeyFrameProcessCallBack(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }
         MethodCollector.o(26165);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26164);
      this.delete();
      MethodCollector.o(26164);
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(26169);
      // Passed false, so the wrapper is a non-owning alias of this object's address; it goes stale
      // once delete() zeroes the address.
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(26169);
      return voidPointer;
   }

   protected void onProgress(String tag, long progress, String message) {
      MethodCollector.i(26173);
      // An exact-class instance calls the native base implementation. A subclass uses the explicit
      // variant, so a super.onProgress call runs the base body instead of being routed back to its
      // own override.
      if (this.getClass() == KeyFrameProcessCallBack.class) {
         LVVEModuleJNI.KeyFrameProcessCallBack_onProgress(this.swigCPtr, this, tag, progress, message);
      } else {
         LVVEModuleJNI.KeyFrameProcessCallBack_onProgressSwigExplicitKeyFrameProcessCallBack(this.swigCPtr, this, tag, progress, message);
      }

      MethodCollector.o(26173);
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(26166);
      // Ownership is cleared first, so the delete() that follows only drops the address and does
      // not free the native object.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(26166);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(26167);
      this.swigSetCMemOwn(false);
      // Updates the native side's ownership record to match the Java flag; after this, delete()
      // will no longer free the native object.
      LVVEModuleJNI.KeyFrameProcessCallBack_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(26167);
   }

   protected void swigSetCMemOwn(boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
   }

   public void swigTakeOwnership() {
      MethodCollector.i(26168);
      this.swigSetCMemOwn(true);
      // The reverse of swigReleaseOwnership: delete() and finalization will free the native object
      // again.
      LVVEModuleJNI.KeyFrameProcessCallBack_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(26168);
   }
}
