/*
 * Wraps a native progress-callback object so that native publishing code can report
 * TemplatePublisherStep values back into this Java object. The no-argument constructor allocates
 * the native object and then connects it as a director. createFunctor packages that link as a
 * native std::function handle, and destroyFunctor frees such a handle by its address. swigCMemOwn
 * records whether this wrapper frees the native object, and swigTakeOwnership and
 * swigReleaseOwnership move that duty. delete frees the object at most once and zeroes swigCPtr,
 * and finalize calls delete in case nobody else did.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplatePublishProgressWrapper {
   /**
    * Native address of the wrapped object; 0 after delete, which marks the wrapper as detached.
    */
   private transient long swigCPtr;
   /**
    * True only while this wrapper is responsible for freeing the native object in delete.
    */
   private transient boolean swigCMemOwn;

   protected TemplatePublishProgressWrapper(long cPtr, boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(TemplatePublishProgressWrapper wrapper) {
      // A null wrapper maps to address 0, so native code receives a null pointer instead of Java
      // throwing.
      return wrapper == null ? 0L : wrapper.swigCPtr;
   }

   protected void finalize() {
      MethodCollector.i(27497);
      this.delete();
      MethodCollector.o(27497);
   }

   public static void destroyFunctor(SWIGTYPE_p_std__functionT_void_fTemplatePublisherStepF_t functor) {
      MethodCollector.i(27504);
      TemplateModuleJNI.TemplatePublishProgressWrapper_destroyFunctor(SWIGTYPE_p_std__functionT_void_fTemplatePublisherStepF_t.getCPtr(functor));
      MethodCollector.o(27504);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27498);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Cleared before the native free so that a second delete, such as an explicit
               // delete followed by finalize, cannot free the object twice.
               this.swigCMemOwn = false;
               TemplateModuleJNI.delete_TemplatePublishProgressWrapper(this.swigCPtr);
            }

            // Zeroed even when the object is not owned, so the wrapper is detached either way.
            this.swigCPtr = 0L;
         }
         MethodCollector.o(27498);
      }
   }

   public SWIGTYPE_p_void getVoidPointer() {
      MethodCollector.i(27502);
      // The void view is built with ownership false, so deleting it never frees this object.
      SWIGTYPE_p_void voidPointer = new SWIGTYPE_p_void(TemplatePublishProgressWrapper.getCPtr(this), false);
      MethodCollector.o(27502);
      return voidPointer;
   }

   protected void onProgress(TemplatePublisherStep step) {
      MethodCollector.i(27506);
      // The Java object is passed along with its address; step must not be null because swigValue
      // is called on it.
      TemplateModuleJNI.TemplatePublishProgressWrapper_onProgress(this.swigCPtr, this, step.swigValue());
      MethodCollector.o(27506);
   }

   protected void swigDirectorDisconnect() {
      MethodCollector.i(27499);
      // Ownership is dropped first, so the delete below only zeroes the address and leaves the
      // native object alive.
      this.swigSetCMemOwn(false);
      this.delete();
      MethodCollector.o(27499);
   }

   public void swigReleaseOwnership() {
      MethodCollector.i(27500);
      this.swigSetCMemOwn(false);
      // Ownership passes to the native side; from then on, delete here only detaches.
      TemplateModuleJNI.TemplatePublishProgressWrapper_change_ownership(this, this.swigCPtr, false);
      MethodCollector.o(27500);
   }

   protected void swigSetCMemOwn(boolean cMemoryOwn) {
      this.swigCMemOwn = cMemoryOwn;
   }

   public void swigTakeOwnership() {
      MethodCollector.i(27501);
      this.swigSetCMemOwn(true);
      TemplateModuleJNI.TemplatePublishProgressWrapper_change_ownership(this, this.swigCPtr, true);
      MethodCollector.o(27501);
   }

   public TemplatePublishProgressWrapper() {
      // The native object must exist before the director connection, because that call uses
      // swigCPtr.
      this(TemplateModuleJNI.new_TemplatePublishProgressWrapper(), true);
      MethodCollector.i(27503);
      TemplateModuleJNI.TemplatePublishProgressWrapper_director_connect(this, this.swigCPtr, true, false);
      MethodCollector.o(27503);
   }

   public SWIGTYPE_p_std__functionT_void_fTemplatePublisherStepF_t createFunctor() {
      MethodCollector.i(27505);
      // The returned functor owns its native handle (true); destroyFunctor frees it by address.
      SWIGTYPE_p_std__functionT_void_fTemplatePublisherStepF_t functor = new SWIGTYPE_p_std__functionT_void_fTemplatePublisherStepF_t(TemplateModuleJNI.TemplatePublishProgressWrapper_createFunctor(this.swigCPtr, this), true);
      MethodCollector.o(27505);
      return functor;
   }
}
