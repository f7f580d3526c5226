/*
 * Action parameter wrapper for video crop settings. It stores the typed native address here and
 * passes an upcast address to ActionParam. Both levels share ActionParam's ownership flag. delete
 * frees the typed object, then calls the base delete.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class TemplateVideoCropParams extends ActionParam {
   private transient long swigCPtr;

   protected TemplateVideoCropParams(long cPtr, boolean cMemoryOwn) {
      // Ownership is passed through to ActionParam, whose flag this class reads in delete.
      super(TemplateVideoCropParamsModuleJNI.TemplateVideoCropParams_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27574);
      this.swigCPtr = cPtr;
      MethodCollector.o(27574);
   }

   protected void finalize() {
      MethodCollector.i(27575);
      this.delete();
      MethodCollector.o(27575);
   }

   public void delete() {
      synchronized(this) {
         MethodCollector.i(27576);
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               TemplateVideoCropParamsModuleJNI.delete_TemplateVideoCropParams(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // The shared flag is already false after the typed free, so the base delete only clears
         // its address.
         super.delete();
         MethodCollector.o(27576);
      }
   }

   public TemplateVideoCropParams() {
      this(TemplateVideoCropParamsModuleJNI.new_TemplateVideoCropParams(), true);
      MethodCollector.i(27577);
      MethodCollector.o(27577);
   }
}
