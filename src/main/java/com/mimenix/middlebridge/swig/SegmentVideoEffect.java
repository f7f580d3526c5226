/*
 * Java view of a native video effect segment, held by the Segment base through an upcast address
 * and here through its own address. Its only read is the metadata type, converted from the native
 * int code. delete frees this level at most once and then releases the base; finalize calls delete
 * on collection.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentVideoEffect extends Segment {
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected SegmentVideoEffect(long cPtr, boolean cMemoryOwn) {
      // The base is always told it owns its upcast address; cMemoryOwn is kept separately and
      // decides only whether this level is freed.
      super(SegmentVideoEffectModuleJNI.SegmentVideoEffect_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(27261);
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      MethodCollector.o(27261);
   }

   @Override
   public MetaType getMetaType() {
      MethodCollector.i(27264);
      // The int code from native code becomes a MetaType through swigToEnum.
      MetaType metaType = MetaType.swigToEnum(SegmentVideoEffectModuleJNI.SegmentVideoEffect_getMetaType(this.swigCPtr, this));
      MethodCollector.o(27264);
      return metaType;
   }

   @Override
   public void delete() {
      synchronized (this) {
         MethodCollector.i(27263);
         if (this.swigCPtr != 0L) {
            // Clearing the flag first means a second call, for example from finalize, finds
            // nothing left to free.
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SegmentVideoEffectModuleJNI.delete_SegmentVideoEffect(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         // Called whether or not this level held an address, so the Segment part is always
         // released too.
         super.delete();
         MethodCollector.o(27263);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27262);
      this.delete();
      MethodCollector.o(27262);
   }
}
