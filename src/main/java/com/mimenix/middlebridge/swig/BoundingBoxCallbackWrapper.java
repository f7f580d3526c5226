/*
 * Wraps a native bounding-box callback as a SWIG director, so native code calling onSizeChanged
 * with an LVVERectF can reach a Java override. The public constructor creates and owns the native
 * object, then connects this instance as its director. createFunctor binds a native std::function
 * to this instance. swigCPtr and swigCMemOwn hold the native address and the ownership flag, which
 * delete, the two ownership calls and swigDirectorDisconnect all read or change.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class BoundingBoxCallbackWrapper {
   private transient long swigCPtr;
   private transient boolean swigCMemOwn;

   protected BoundingBoxCallbackWrapper(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(BoundingBoxCallbackWrapper obj) {
      // Returns 0 for null, so callers can pass an absent wrapper without checking it first.
      return obj == null ? 0L : obj.swigCPtr;
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(25719);
         // The pointer is zeroed even when it was not owned, so a second delete, or finalize after
         // an explicit delete, does nothing.
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_BoundingBoxCallbackWrapper(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         MethodCollector.o(25719);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(25718);
      this.delete();
      MethodCollector.o(25718);
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fLVVERectFF_t functor) {
      MethodCollector.i(25725);
      LVVEModuleJNI.BoundingBoxCallbackWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fLVVERectFF_t.getCPtr(functor));
      MethodCollector.o(25725);
   }

   public BoundingBoxCallbackWrapper() {
      this(LVVEModuleJNI.new_BoundingBoxCallbackWrapper(), true);
      MethodCollector.i(25724);
      // This runs after this(...) has stored swigCPtr, because the connect call needs the native
      // address.
      LVVEModuleJNI.BoundingBoxCallbackWrapper_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(25724);
   }

   protected void onSizeChanged(LVVERectF rect) {
      MethodCollector.i(25727);
      // Subclasses go through the explicit call so the native side does not dispatch back into Java
      if (this.getClass() == BoundingBoxCallbackWrapper.class) {
         LVVEModuleJNI.BoundingBoxCallbackWrapper_onSizeChanged(this.swigCPtr, this, LVVERectF.getCPtr(rect), rect);
      } else {
         LVVEModuleJNI.BoundingBoxCallbackWrapper_onSizeChangedSwigExplicitBoundingBoxCallbackWrapper(this.swigCPtr, this, LVVERectF.getCPtr(rect), rect);
      }

      MethodCollector.o(25727);
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(25723);
      // Passing false means the returned pointer never frees this object; after delete it wraps
      // address 0.
      SWIGTYPE_p_void pointer = new SWIGTYPE_p_void(getCPtr(this), false);
      MethodCollector.o(25723);
      return pointer;
   }

   public SWIGTYPE_p_std__functionT_void_fLVVERectFF_t createFunctor() {
      MethodCollector.i(25726);
      // The functor is created owning (true) and receives this object, so its calls can reach the
      // Java callback.
      SWIGTYPE_p_std__functionT_void_fLVVERectFF_t functor = new SWIGTYPE_p_std__functionT_void_fLVVERectFF_t(LVVEModuleJNI.BoundingBoxCallbackWrapper_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(25726);
      return functor;
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(25720);
      // Ownership is dropped first, so the delete that follows only zeroes swigCPtr and leaves the
      // native object alive.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(25720);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(25721);
      this.swigSetCMemOwn(false);
      LVVEModuleJNI.BoundingBoxCallbackWrapper_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(25721);
   }

   public void swigTakeOwnership() {
      MethodCollector.i(25722);
      this.swigSetCMemOwn(true);
      LVVEModuleJNI.BoundingBoxCallbackWrapper_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(25722);
   }

   protected void swigSetCMemOwn(boolean own) {
      this.swigCMemOwn = own;
   }
}
