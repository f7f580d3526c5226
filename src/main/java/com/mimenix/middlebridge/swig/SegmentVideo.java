/*
 * Java view of a native video segment, held by the Segment base through an upcast address and here
 * through its own address. It reads the metadata type, the reverse flag and the video material
 * with native calls on that address, turning a nonzero material address into a new MaterialVideo
 * wrapper. delete releases this level once and then the base level; finalize triggers it when the
 * wrapper is collected.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class SegmentVideo extends Segment {
   /**
    * Whether delete should free the native segment at swigCPtr.
    */
   private transient boolean swigCMemOwn;
   private transient long swigCPtr;

   protected SegmentVideo(long cPtr, boolean cMemoryOwn) {
      // The base always receives true as its ownership flag; cMemoryOwn is stored below and
      // governs only this level's free.
      super(SegmentVideoModuleJNI.SegmentVideo_SWIGSmartPtrUpcast(cPtr), true);
      MethodCollector.i(27255);
      this.swigCMemOwn = cMemoryOwn;
      this.swigCPtr = cPtr;
      MethodCollector.o(27255);
   }

   protected static long getCPtr(SegmentVideo video) {
      // A null wrapper maps to address zero, so callers can pass a missing segment to native code
      // without a null check.
      return video == null ? 0L : video.swigCPtr;
   }

   @Override
   public MetaType getMetaType() {
      MethodCollector.i(27260);
      // Native code returns a plain int, which swigToEnum maps to a MetaType constant.
      MetaType metaType = MetaType.swigToEnum(SegmentVideoModuleJNI.SegmentVideo_getMetaType(this.swigCPtr, this));
      MethodCollector.o(27260);
      return metaType;
   }

   public boolean getReverse() {
      MethodCollector.i(27258);
      boolean reverse = SegmentVideoModuleJNI.SegmentVideo_getReverse(this.swigCPtr, this);
      MethodCollector.o(27258);
      return reverse;
   }

   public MaterialVideo getMaterial() {
      MethodCollector.i(27259);
      long materialCPtr = SegmentVideoModuleJNI.SegmentVideo_getMaterial(this.swigCPtr, this);
      MaterialVideo material;
      // Address zero means the segment has no material, reported as null instead of a wrapper.
      if (materialCPtr == 0L) {
         material = null;
      } else {
         // Each call builds a new wrapper marked as owner of the returned address.
         material = new MaterialVideo(materialCPtr, true);
      }

      MethodCollector.o(27259);
      return material;
   }

   @Override
   public void delete() {
      synchronized (this) {
         MethodCollector.i(27257);
         // Zero means already released; the native free is skipped and only the base release runs.
         if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
               this.swigCMemOwn = false;
               SegmentVideoModuleJNI.delete_SegmentVideo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
         }
         super.delete();
         MethodCollector.o(27257);
      }
   }

   @Override
   protected void finalize() {
      MethodCollector.i(27256);
      this.delete();
      MethodCollector.o(27256);
   }
}
