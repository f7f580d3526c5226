/*
 * Java handle for a native parameter object whose fields, per its JNI module, are a segment id, a
 * resource id and a play head position. The superclass keeps the upcast ActionParam address and
 * this class the raw one for release. delete frees the native object at most once and then
 * releases the base part; finalize calls delete on collection.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SetFigureToAllParams extends ActionParam {
   private transient long swigCPtr;

   protected SetFigureToAllParams(long cPtr, boolean cMemoryOwn) {
      // The base part is built on the upcast address with the given ownership flag.
      super(SetFigureToAllParamsModuleJNI.SetFigureToAllParams_SWIGUpcast(cPtr), cMemoryOwn);
      MethodCollector.i(27279);
      this.swigCPtr = cPtr;
      MethodCollector.o(27279);
   }

   public SetFigureToAllParams() {
      // Allocates a native object this handle owns.
      this(SetFigureToAllParamsModuleJNI.new_SetFigureToAllParams(), true);
      MethodCollector.i(27282);
      MethodCollector.o(27282);
   }

   @Override
   public void delete() {
      synchronized (this) {
         MethodCollector.i(27281);
         if (this.swigCPtr != 0L) {
            // Clearing the ownership flag before freeing means a later delete, such as from
            // finalize, frees nothing more.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SetFigureToAllParamsModuleJNI.delete_SetFigureToAllParams(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         // Always called, so the base wrapper is released as well.
         super.delete();
         MethodCollector.o(27281);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27280);
      this.delete();
      MethodCollector.o(27280);
   }
}
