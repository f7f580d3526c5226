/*
 * Java handle for a native beats object under Node. It keeps its own address and ownership flag,
 * while the Node base is given the smart-pointer upcast. It has no public constructor, so
 * instances come only from an existing native address.
 */
package com.mimenix.middlebridge.swig;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class AiBeats extends Node {
  private transient long swigCPtr;
  /**
   * Held here instead of reusing the base flag, because the base is always told it owns its upcast
   * pointer while this flag follows the constructor argument.
   */
  private transient boolean cMemOwn;

  @Override
  public synchronized void delete() {
    MethodCollector.i(25613);
    if (swigCPtr != 0) {
      if (cMemOwn) {
        cMemOwn = false;
        AiBeatsModuleJNI.delete_AiBeats(swigCPtr);
      }

      swigCPtr = 0;
    }

    super.delete();
    MethodCollector.o(25613);
  }

  @Override
  protected void finalize() {
    MethodCollector.i(25612);
    delete();
    MethodCollector.o(25612);
  }

  protected AiBeats(long cPtr, boolean cMemoryOwn) {
    // The base class always owns the upcast pointer; cMemoryOwn governs only this level's pointer.
    super(AiBeatsModuleJNI.AiBeats_SWIGSmartPtrUpcast(cPtr), true);
    cMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

}
