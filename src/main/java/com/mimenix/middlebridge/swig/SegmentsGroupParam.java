/*
 * Java handle for a native parameter object whose field, per its JNI module, is a vector of
 * segment ids. The superclass holds the address upcast to ActionParam, while this class keeps the
 * raw address for its own release. delete frees the native object at most once and then releases
 * the base part; finalize calls delete when the handle is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentsGroupParam extends ActionParam {
   /**
    * Native address of this object, zero after delete.
    */
   private transient long swigCPtr;

   protected SegmentsGroupParam(long cPtr, boolean cMemoryOwn) {
      // The superclass stores the base-type address and the ownership flag it is given.
      super(SegmentsGroupParamModuleJNI.SegmentsGroupParam_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27265);
      this.swigCPtr = cPtr;
      MethodCollector.o(27265);
   }

   public SegmentsGroupParam() {
      // Allocates a new native object owned by this handle.
      this(SegmentsGroupParamModuleJNI.new_SegmentsGroupParam(), true);
      MethodCollector.i(27268);
      MethodCollector.o(27268);
   }

   @Override
   public void delete() {
      synchronized (this) {
         MethodCollector.i(27267);
         if (this.swigCPtr != 0L) {
            // The ownership flag is the inherited one; clearing it before the native free makes
            // repeated calls harmless.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SegmentsGroupParamModuleJNI.delete_SegmentsGroupParam(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         // Always runs, so the base part is released even when this level had nothing left to
         // free.
         super.delete();
         MethodCollector.o(27267);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27266);
      this.delete();
      MethodCollector.o(27266);
   }
}
