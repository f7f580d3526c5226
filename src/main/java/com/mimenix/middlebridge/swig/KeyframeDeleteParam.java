/*
 * A parameter object for deleting a keyframe. It wraps a native struct whose seg_id and
 * keyframe_id strings are reached through KeyframeDeleteParamModuleJNI. It extends ActionParam,
 * which holds the upcast address and the owner flag.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeDeleteParam extends ActionParam {
   private transient long swigCPtr;

   public KeyframeDeleteParam() {
      this(KeyframeDeleteParamModuleJNI.new_KeyframeDeleteParam(), true);
      MethodCollector.i(26206);
      MethodCollector.o(26206);
   }

   protected KeyframeDeleteParam(long swigCPtr, boolean cMemoryOwn) {
      // The owner flag, swigCMemOwn, lives in ActionParam and is shared by both layers; only this
      // class keeps the un-upcast address.
      super(KeyframeDeleteParamModuleJNI.KeyframeDeleteParam_SWIGUpcast(swigCPtr), cMemoryOwn);
      MethodCollector.i(26203);
      this.swigCPtr = swigCPtr;
      MethodCollector.o(26203);
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26205);
         if (this.swigCPtr != 0L) {
            // The shared flag is cleared here, so by the time super.delete() runs it is already
            // false.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               KeyframeDeleteParamModuleJNI.delete_KeyframeDeleteParam(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         super.delete();
         MethodCollector.o(26205);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26204);
      this.delete();
      MethodCollector.o(26204);
   }
}
