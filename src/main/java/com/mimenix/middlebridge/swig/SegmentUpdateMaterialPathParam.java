/*
 * Java handle for a native parameter object whose fields, per its JNI module, are a new path and a
 * segment id. Its native address is kept in two forms: converted to the ActionParam base type for
 * the superclass, and unchanged here for this class's own release. delete frees the native object
 * at most once, and finalize calls delete when the handle is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentUpdateMaterialPathParam extends ActionParam {
   /**
    * Native address of this object; reset to zero once delete has run, which makes later delete
    * calls skip the native free.
    */
   private transient long swigCPtr;

   protected SegmentUpdateMaterialPathParam(long cPtr, boolean cMemoryOwn) {
      // The base wrapper gets the address as seen through the ActionParam type, along with the
      // caller's ownership flag.
      super(SegmentUpdateMaterialPathParamModuleJNI.SegmentUpdateMaterialPathParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27251);
      this.swigCPtr = cPtr;
      MethodCollector.o(27251);
   }

   public SegmentUpdateMaterialPathParam() {
      // Allocates a fresh native object and marks this handle as its owner, so delete will free
      // it.
      this(SegmentUpdateMaterialPathParamModuleJNI.new_SegmentUpdateMaterialPathParam(), true);
      MethodCollector.i(27254);
      MethodCollector.o(27254);
   }

   @Override
   public void delete() {
      // Locking the handle keeps an explicit delete and the finalizer's delete from both freeing
      // the same address.
      synchronized (this) {
         MethodCollector.i(27253);
         if (this.swigCPtr != 0L) {
            // The ownership flag is cleared before the native free, so a repeated call cannot free
            // twice; a non-owning handle only forgets the address.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SegmentUpdateMaterialPathParamModuleJNI.delete_SegmentUpdateMaterialPathParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         // Runs even when this address was already zero, so the base part always gets its own
         // release step.
         super.delete();
         MethodCollector.o(27253);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27252);
      this.delete();
      MethodCollector.o(27252);
   }
}
