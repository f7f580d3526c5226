/*
 * Java handle for a native session that offers only release: delete frees the session through
 * LVVEModuleJNI when this handle owns it, and finalize calls delete when the handle is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Session {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   public void delete() {
      // Locked so the finalizer and an explicit call cannot both reach the native free.
      synchronized (this) {
         MethodCollector.i(27270);
         // Zero means already released, and the call does nothing.
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               // Cleared before freeing, so the session is freed at most once.
               this.swigCMemOwn = false;
               LVVEModuleJNI.delete_Session(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         MethodCollector.o(27270);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27269);
      this.delete();
      MethodCollector.o(27269);
   }
}
