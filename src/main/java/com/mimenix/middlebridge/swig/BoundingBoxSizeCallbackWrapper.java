/*
 * Wraps a native size callback as a SWIG director: once the public constructor has created, owned
 * and connected the native object, native code calling onSizeChanged with an LVVESizeF reaches a
 * Java override. createFunctor hands out a native std::function bound to this instance. Unlike the
 * rectangle variant, swigCMemOwn is protected and is written directly rather than through a
 * setter, so subclasses can change it without telling native code.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class BoundingBoxSizeCallbackWrapper {
   private transient long swigCPtr;
   protected transient boolean swigCMemOwn;

   protected BoundingBoxSizeCallbackWrapper(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(BoundingBoxSizeCallbackWrapper obj) {
      // Null maps to 0, the same value that delete leaves behind.
      return obj == null ? 0L : obj.swigCPtr;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(25729);
         // Zeroing swigCPtr outside the ownership check makes repeated delete calls, including the
         // one from finalize, do nothing.
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_BoundingBoxSizeCallbackWrapper(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(25729);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25728);
      this.delete();
      MethodCollector.o(25728);
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fLVVESizeFF_t functor) {
      MethodCollector.i(25735);
      LVVEModuleJNI.BoundingBoxSizeCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fLVVESizeFF_t.getCPtr(functor));
      MethodCollector.o(25735);
   }

   public BoundingBoxSizeCallbackWrapper() {
      this(LVVEModuleJNI.new_BoundingBoxSizeCallbackWrapper(), true);
      MethodCollector.i(25734);
      // This needs the native address already set by the delegated constructor.
      LVVEModuleJNI.BoundingBoxSizeCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(25734);
   }

   protected void onSizeChanged(LVVESizeF size) {
      MethodCollector.i(25737);
      // Subclasses go through the explicit call so the native side does not dispatch back into Java
      if (this.getClass() == BoundingBoxSizeCallbackWrapper.class) {
         LVVEModuleJNI.BoundingBoxSizeCallbackWrapper_onSizeChanged(this.swigCPtr, this, LVVESizeF.getCPtr(size), size);
      } else {
         LVVEModuleJNI.BoundingBoxSizeCallbackWrapper_onSizeChangedSwigExplicitBoundingBoxSizeCallbackWrapper(this.swigCPtr, this, LVVESizeF.getCPtr(size), size);
      }

      MethodCollector.o(25737);
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(25733);
      // This wrapper does not own the callback and never frees it; the callback's lifetime stays
      // with this object.
      SWIGTYPE_p_void pointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(25733);
      return pointer;
   }

   public SWIGTYPE_p_std__functionT_void_fLVVESizeFF_t createFunctor() {
      MethodCollector.i(25736);
      // Passing this lets the native functor call back into this instance; the returned wrapper
      // owns the functor.
      SWIGTYPE_p_std__functionT_void_fLVVESizeFF_t functor = new SWIGTYPE_p_std__functionT_void_fLVVESizeFF_t(LVVEModuleJNI.BoundingBoxSizeCallbackWrapper_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(25736);
      return functor;
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(25730);
      // Clearing ownership before delete means delete only forgets the pointer, so the native
      // object is not freed from here.
      this.swigCMemOwn = false;
      this.delete();
      MethodCollector.o(25730);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(25731);
      this.swigCMemOwn = false;
      // Both sides are updated: the Java flag stops delete from freeing the object, and the native
      // call records the new owner.
      LVVEModuleJNI.BoundingBoxSizeCallbackWrapper_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(25731);
   }

   public void swigTakeOwnership() {
      MethodCollector.i(25732);
      this.swigCMemOwn = true;
      LVVEModuleJNI.BoundingBoxSizeCallbackWrapper_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(25732);
   }
}
