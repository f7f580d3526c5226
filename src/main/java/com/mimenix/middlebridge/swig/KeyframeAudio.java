/*
 * Wraps a native audio keyframe, a Keyframe subtype. Its constructor upcasts the address for
 * Keyframe and keeps the original address for its own calls and for deletion.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class KeyframeAudio extends Keyframe {
   private transient long swigCPtr;
   private transient boolean memoryOwned;

   protected KeyframeAudio(long swigCPtr, boolean memoryOwned) {
      super(KeyframeAudioModuleJNI.KeyframeAudio_SWIGSmartPtrUpcast(swigCPtr), true);
      MethodCollector.i(26180);
      this.memoryOwned = memoryOwned;
      this.swigCPtr = swigCPtr;
      MethodCollector.o(26180);
   }

   protected static long getCPtr(KeyframeAudio audio) {
      // Returns the un-upcast audio address; a null wrapper gives 0.
      return audio == null ? 0L : audio.swigCPtr;
   }

   @Override
   public void delete() {
      synchronized(this) {
         MethodCollector.i(26182);
         if (this.swigCPtr != 0L) {
            if (this.memoryOwned) {
               this.memoryOwned = false;
               KeyframeAudioModuleJNI.delete_KeyframeAudio(this.swigCPtr);
            }

            this.swigCPtr = 0L;
         }

         // Chains to Keyframe.delete() and then on to Node, so one call releases every layer's
         // handle.
         super.delete();
         MethodCollector.o(26182);
      }

   }

   @Override
   protected void finalize() {
      MethodCollector.i(26181);
      this.delete();
      MethodCollector.o(26181);
   }
}
