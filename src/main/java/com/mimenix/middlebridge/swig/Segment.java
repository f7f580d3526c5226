/*
 * Node subclass for a native segment reached through a smart pointer. The constructor gives Node
 * the upcast address and keeps the segment address and ownership flag for its own calls and for
 * delete. getMetaType asks the native object for its type and turns the result into a MetaType
 * enum value.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class Segment extends Node {
  private transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected Segment(long cPtr, boolean cMemoryOwn) {
    // Node receives the address converted by the smart-pointer upcast, with ownership true passed
    // to it whatever cMemoryOwn is.
    super(SegmentModuleJNI.Segment_SWIGSmartPtrUpcast(cPtr), true);
    MethodCollector.i(27171);
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
    MethodCollector.o(27171);
  }

  /**
   * Returns 0 for a null segment so native calls receive a null address.
   */
  protected static long getCPtr(Segment segment) {
    return segment == null ? 0 : segment.swigCPtr;
  }

  @Override
  protected void finalize() {
    MethodCollector.i(27172);
    delete();
    MethodCollector.o(27172);
  }

  @Override // com.mimenix.middlebridge.swig.Node
  public synchronized void delete() {
    MethodCollector.i(27173);
    // Releases the native segment only when owned, zeroes the address, and then lets Node release
    // its own handle.
    if (this.swigCPtr != 0) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        SegmentModuleJNI.delete_Segment(this.swigCPtr);
      }
      this.swigCPtr = 0;
    }
    super.delete();
    MethodCollector.o(27173);
  }

  public MetaType getMetaType() {
    MethodCollector.i(27174);
    // The native call gets this object's address and the wrapper itself, and MetaType.swigToEnum
    // converts the native result into an enum constant.
    MetaType swigToEnum = MetaType.swigToEnum(SegmentModuleJNI.Segment_getMetaType(this.swigCPtr, this));
    MethodCollector.o(27174);
    return swigToEnum;
  }
}
